package com.ai.photoart.fx.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class WatermarkUtils {

    /** Watermark width as a part of the picture's width. */
    private static final float WATERMARK_WIDTH_RATIO = 0.25f;
    /** Margin to the picture's right and bottom edges as a part of its width. */
    private static final float MARGIN_RATIO = 0.02f;

    /**
     * A copy of the picture with the watermark drawn in its bottom right corner, scaled to the picture's width.
     */
    public static Bitmap addWatermark(Context context, Bitmap src, Bitmap watermark) {
        Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
        if (watermark == null || watermark.getWidth() <= 0 || watermark.getHeight() <= 0) {
            return result;
        }
        int width = result.getWidth();
        int height = result.getHeight();
        float markWidth = width * WATERMARK_WIDTH_RATIO;
        float markHeight = markWidth * watermark.getHeight() / watermark.getWidth();
        float margin = width * MARGIN_RATIO;
        RectF dst = new RectF(width - margin - markWidth, height - margin - markHeight,
                width - margin, height - margin);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(watermark, new Rect(0, 0, watermark.getWidth(), watermark.getHeight()), dst,
                new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        return result;
    }
}
