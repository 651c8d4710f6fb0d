/*
 * Draws a translucent white track over the whole view, then a bar from the horizontal centre: to
 * the right for positive values and to the left for negative ones, in the colour set by
 * setCurrentColor.
 */
package com.ai.photoart.fx.ui.photo.editor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The level bar of an adjust item: a track with the value (-100..100) drawn from its middle in the current colour.
 */
public class AdjustProgressView extends View {

    private static final int MAX = 100;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public AdjustProgressView(Context context) {
        this(context, null);
    }

    public AdjustProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(0x33FFFFFF);
    }

    public void setCurrentColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    public void setProgress(int progress) {
        // Values outside -100 to 100 are clamped, so the bar never leaves the view.
        this.progress = Math.max(-MAX, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        canvas.drawRect(0, 0, width, height, trackPaint);
        float middle = width / 2f;
        // With width 200 and progress -50, middle is 100 and end is 50, so the bar covers x 50 to
        // 100. min and max order the edges for either sign.
        float end = middle + middle * progress / MAX;
        canvas.drawRect(Math.min(middle, end), 0, Math.max(middle, end), height, progressPaint);
    }
}
