package com.ai.photoart.fx.common.utils;

import android.widget.TextView;

public class ViewTextUtils {

    public static void setText(TextView textView, String text) {
        GradientTextUtils.setGradientText(textView, text);
    }
}
