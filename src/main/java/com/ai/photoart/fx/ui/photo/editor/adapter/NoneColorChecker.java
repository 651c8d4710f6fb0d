package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.graphics.Color;

import com.velritia.collage.view.compose.color.ColorItem;

/**
 * The "none" entry of a colour list is the transparent colour: it shows the none icon instead of a swatch.
 */
public final class NoneColorChecker {

    private NoneColorChecker() {
    }

    public static boolean isNoneColor(ColorItem item) {
        return item.getColor() == Color.TRANSPARENT;
    }
}
