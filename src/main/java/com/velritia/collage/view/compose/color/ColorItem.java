package com.velritia.collage.view.compose.color;

/**
 * One colour swatch of a colour list.
 */
public class ColorItem {
    private final int color;

    public ColorItem(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }
}
