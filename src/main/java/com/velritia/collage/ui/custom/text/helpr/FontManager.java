package com.velritia.collage.ui.custom.text.helpr;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.File;

/**
 * Finds the typeface of a font: a font without a file is the system font; a font with a file is
 * usable once that file is on the device.
 */
public class FontManager {
    private static final FontManager INSTANCE = new FontManager();

    public static FontManager getInstance() {
        return INSTANCE;
    }

    public boolean isFontDownloaded(TextFontInfo fontInfo) {
        return TextUtils.isEmpty(fontInfo.fontPath) || new File(fontInfo.fontPath).exists();
    }

    public static Typeface getTypeface(Context context, TextFontInfo fontInfo) {
        if (fontInfo == null || TextUtils.isEmpty(fontInfo.fontPath) || !new File(fontInfo.fontPath).exists()) {
            return Typeface.DEFAULT;
        }
        return Typeface.createFromFile(fontInfo.fontPath);
    }
}
