/*
 * Image slot that keeps its bitmap and fixed slot position, so PosterComposeView can read and swap
 * photos between slots.
 */
package com.velritia.collage.ui.poster.view;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * One photo slot of a poster; shows its photo centre-cropped.
 */
public class PosterItemView extends AppCompatImageView {
    /**
     * Position of this slot in the template's photoRects list.
     */
    private final int index;
    /**
     * Kept alongside setImageBitmap so getImage returns the same bitmap for swaps.
     */
    private Bitmap image;

    public PosterItemView(Context context, int index) {
        super(context);
        this.index = index;
        setScaleType(ScaleType.CENTER_CROP);
    }

    public int getIndex() {
        return index;
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        setImageBitmap(bitmap);
    }

    public Bitmap getImage() {
        return image;
    }
}
