package com.ai.photoart.fx.utils;

import android.text.TextUtils;

import java.util.Locale;

public class TextFormatter {

    /**
     * First letter upper case, the rest as given.
     */
    public static String capitalize(String text) {
        if (TextUtils.isEmpty(text)) {
            return text;
        }
        return text.substring(0, 1).toUpperCase(Locale.getDefault()) + text.substring(1);
    }
}
