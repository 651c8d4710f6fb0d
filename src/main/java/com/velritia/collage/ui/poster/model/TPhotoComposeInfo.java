package com.velritia.collage.ui.poster.model;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * A poster template: a background and a foreground picture (file paths) and the photo slots, each a
 * rectangle in fractions (0..1) of the poster's width and height. A negative resId is the "no poster" entry.
 */
public class TPhotoComposeInfo {
    public int resId;
    public String backgroundPath;
    public String foregroundPath;
    public ArrayList<RectF> photoRects = new ArrayList<>();
}
