/*
 * Draws a rounded rectangle whose fill and outline each get a left-to-right gradient built from
 * the current bounds. Both color setters and onBoundsChange go through updateShaders, which
 * recomputes the inset rectangle and both shaders, so colors can be set before or after the bounds
 * are known. setCornerRadius only asks for a redraw, because draw reads the radius directly.
 */
package com.ai.photoart.fx.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A rounded rectangle filled with one horizontal gradient and outlined with another.
 */
public class RoundedGradientDrawable extends Drawable {

    private final Paint solidPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Fixed at construction; serves as the stroke width and, halved, as the inset of the shape.
     */
    private final float lineWidth;

    private int[] solidColors;
    private int[] lineColors;
    private float cornerRadius;

    public RoundedGradientDrawable(float lineWidth) {
        this.lineWidth = lineWidth;
        solidPaint.setStyle(Paint.Style.FILL);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(lineWidth);
    }

    public void setSolidColors(int[] solidColors) {
        this.solidColors = solidColors;
        updateShaders(getBounds());
    }

    public void setLineColors(int[] lineColors) {
        this.lineColors = lineColors;
        updateShaders(getBounds());
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidateSelf();
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        updateShaders(bounds);
    }

    private void updateShaders(Rect bounds) {
        rect.set(bounds);
        // A stroke is centered on its path, so insetting by half the width keeps it wholly inside
        // the bounds, e.g. width 4 on bounds 0..100 gives a rect of 2..98.
        rect.inset(lineWidth / 2, lineWidth / 2);
        solidPaint.setShader(createShader(bounds, solidColors));
        linePaint.setShader(createShader(bounds, lineColors));
        invalidateSelf();
    }

    @Nullable
    private static Shader createShader(Rect bounds, int[] colors) {
        // A gradient needs at least two colors, and empty bounds have no span; a null shader
        // leaves the paint drawing its own solid color.
        if (colors == null || colors.length < 2 || bounds.isEmpty()) {
            return null;
        }
        // The gradient spans the full bounds width, not the inset rect; null positions spread the
        // colors evenly, and CLAMP extends the end colors past the edges.
        return new LinearGradient(bounds.left, 0, bounds.right, 0, colors, null, Shader.TileMode.CLAMP);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, solidPaint);
        // A stroke width of 0 would still draw a hairline, so the outline is skipped entirely.
        if (lineWidth > 0) {
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, linePaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        solidPaint.setAlpha(alpha);
        linePaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        solidPaint.setColorFilter(colorFilter);
        linePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the rounded corners and any alpha leave parts of the
        // bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
