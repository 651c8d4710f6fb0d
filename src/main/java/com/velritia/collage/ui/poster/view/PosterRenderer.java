package com.velritia.collage.ui.poster.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws a built poster (background, photos, foreground and decorations) into a bitmap of its size.
 */
public class PosterRenderer {
    private final View posterView;

    public PosterRenderer(View posterView) {
        this.posterView = posterView;
    }

    public Bitmap render() {
        if (posterView.getWidth() <= 0 || posterView.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(posterView.getWidth(), posterView.getHeight(), Bitmap.Config.ARGB_8888);
        posterView.draw(new Canvas(bitmap));
        return bitmap;
    }
}
