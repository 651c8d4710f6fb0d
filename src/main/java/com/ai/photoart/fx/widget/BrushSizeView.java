/*
 * Draws a filled white circle centred in the view whose size comes from a 0-100 progress value,
 * turned into pixels by toBrushSize.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Preview of the brush: a circle as large as the brush that a seek bar progress (0-100) gives.
 */
public class BrushSizeView extends View {

    private static final float MIN_SIZE_DP = 4f;
    private static final float MAX_SIZE_DP = 40f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Brush size in pixels; it stays 0 until the first toBrushSize call, so nothing visible is
     * drawn before then.
     */
    private int brushSize;

    public BrushSizeView(Context context) {
        this(context, null);
    }

    public BrushSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrushSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    public int toBrushSize(int progress) {
        float density = getResources().getDisplayMetrics().density;
        // Progress is clamped to 0-100 and mapped linearly onto 4-40 dp, e.g. progress 50 gives 22
        // dp, which is 44 px at density 2; progress -10 gives 4 dp.
        float sizeDp = MIN_SIZE_DP + (MAX_SIZE_DP - MIN_SIZE_DP) * Math.max(0, Math.min(progress, 100)) / 100f;
        brushSize = Math.round(sizeDp * density);
        invalidate();
        return brushSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // brushSize is used as the circle's radius.
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, brushSize, paint);
    }
}
