/*
 * Fills an outer rounded rectangle with a dark translucent color while leaving a rounded hole
 * unpainted, using an even-odd path. setOuter and setHole each rebuild the path from both current
 * rectangles, so they can be called in either order; until setOuter is called the outer rectangle
 * is empty and nothing is painted. ClipFrameView uses it to shade the thumbnails outside the
 * selected range.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public class MaskView extends View {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private Paint paint;
    private Path path;
    private RectF outerRect;
    private RectF holeRect;
    private float outerRadius;
    private float holeRadius;

    public MaskView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MaskView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MaskView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // Default shade from a color resource; setMaskColor replaces it.
        paint.setColor(getContext().getColor(R.color.color_black_60p));

        path = new Path();
        outerRect = new RectF();
        holeRect = new RectF();
    }

    public void setHole(@NonNull RectF holeRect, float holeRadius) {
        this.holeRect = holeRect;
        this.holeRadius = holeRadius;
        if (outerRect != null) {
            path.reset();
            // With even-odd fill the hole is unpainted only where it lies inside the outer
            // rectangle.
            path.addRoundRect(outerRect, outerRadius, outerRadius, Path.Direction.CW);
            path.addRoundRect(this.holeRect, holeRadius, holeRadius, Path.Direction.CW);
            path.setFillType(Path.FillType.EVEN_ODD);
            invalidate();
        }
    }

    public void setOuter(@NonNull RectF outerRect, float outerRadius) {
        this.outerRect = outerRect;
        this.outerRadius = outerRadius;
        if (holeRect != null) {
            path.reset();
            path.addRoundRect(this.outerRect, outerRadius, outerRadius, Path.Direction.CW);
            path.addRoundRect(holeRect, holeRadius, holeRadius, Path.Direction.CW);
            path.setFillType(Path.FillType.EVEN_ODD);
            invalidate();
        }
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    public void setMaskColor(@ColorInt int color) {
        paint.setColor(color);
        invalidate();
    }
}
