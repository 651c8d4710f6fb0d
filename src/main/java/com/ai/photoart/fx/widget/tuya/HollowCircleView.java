/*
 * Draws one white circle with a 2 px outline, centered in the view. Call setRadiusRange before
 * toRadius, which maps progress into that range, stores the result for onDraw and schedules a
 * redraw.
 */
package com.ai.photoart.fx.widget.tuya;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of a brush: a hollow circle whose radius a seek bar progress (0-100) sets within a range.
 */
public class HollowCircleView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int maxRadius;
    private int minRadius;
    private int radius;

    public HollowCircleView(Context context) {
        this(context, null);
    }

    public HollowCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HollowCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2f);
        paint.setColor(Color.WHITE);
    }

    /**
     * Takes the maximum first, then the minimum; until this is called both are 0, so every radius
     * comes out 0.
     */
    public void setRadiusRange(int maxRadius, int minRadius) {
        this.maxRadius = maxRadius;
        this.minRadius = minRadius;
    }

    public int toRadius(int progress) {
        // Progress is clamped to 0..100, and the integer product is divided last, e.g. min 10, max
        // 50, progress 37 gives 10 + 40*37/100 = 10 + 14 = 24.
        radius = minRadius + (maxRadius - minRadius) * Math.max(0, Math.min(progress, 100)) / 100;
        invalidate();
        return radius;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
    }
}
