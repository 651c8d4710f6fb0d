/*
 * Draws a strip of vertical bars, one per amplitude sample, centered on the view's mid-height.
 * setData stores the samples and the bar pitch, then requests a new layout, because onMeasure
 * derives the width from the sample count, and a redraw. onDraw puts each bar in the middle of its
 * own column, pixelsPerSample wide.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class WaveformStripView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float[] amplitudes;
    private int pixelsPerSample = 1;

    public WaveformStripView(Context context) {
        this(context, null);
    }

    public WaveformStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    public void setData(float[] amplitudes, int pixelsPerSample) {
        this.amplitudes = amplitudes;
        // Clamped to at least 1 so a zero or negative pitch cannot collapse the measured width or
        // the bar spacing.
        this.pixelsPerSample = Math.max(1, pixelsPerSample);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The desired width is samples times pitch, e.g. 50 samples at 3 px gives 150; resolveSize
        // then yields to an exact or at-most spec.
        int width = amplitudes == null ? 0 : amplitudes.length * pixelsPerSample;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (amplitudes == null) {
            return;
        }
        float centerY = getHeight() / 2f;
        paint.setStrokeWidth(Math.max(1f, pixelsPerSample / 2f));
        for (int i = 0; i < amplitudes.length; i++) {
            float x = i * pixelsPerSample + pixelsPerSample / 2f;
            // Magnitude is capped at 1, so -0.5 reaches a quarter of the view height above and
            // below center, and anything at or beyond 1 fills the full height.
            float half = Math.min(1f, Math.abs(amplitudes[i])) * centerY;
            canvas.drawLine(x, centerY - half, x, centerY + half, paint);
        }
    }
}
