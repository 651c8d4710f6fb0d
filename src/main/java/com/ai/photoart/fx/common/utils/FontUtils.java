package com.ai.photoart.fx.common.utils;

import android.graphics.Typeface;

public class FontUtils {

    public static Typeface getDefaultTypeface() {
        return Typeface.DEFAULT;
    }

    public static Typeface getNumberTypeface() {
        return TypefaceLoader.getDisplayTypeface();
    }
}
