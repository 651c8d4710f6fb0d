/*
 * Darkens the view outside one rectangle by painting four bands around it, so the area inside
 * stays undimmed. setClearRect stores the rectangle and asks for a redraw.
 */
package com.velritia.collage.ui.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * Dims everything outside the clear rectangle.
 */
public class CropMaskView extends View {
    /**
     * Colour comes from the constructor, and each band is filled with it.
     */
    private final Paint maskPaint = new Paint();
    private final Rect clearRect = new Rect();

    public CropMaskView(Context context) {
        super(context);
        maskPaint.setColor(0x99000000);
    }

    /**
     * The rectangle is copied into clearRect, so later changes to the caller's Rect have no effect
     * until this is called again.
     */
    public void setClearRect(Rect rect) {
        clearRect.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        // The top and bottom bands span the full width, and the side strips only span top to
        // bottom, so no pixel is painted twice; before setClearRect all sides are 0, so the bottom
        // band covers the whole view.
        canvas.drawRect(0, 0, w, clearRect.top, maskPaint);
        canvas.drawRect(0, clearRect.bottom, w, h, maskPaint);
        canvas.drawRect(0, clearRect.top, clearRect.left, clearRect.bottom, maskPaint);
        canvas.drawRect(clearRect.right, clearRect.top, w, clearRect.bottom, maskPaint);
    }
}
