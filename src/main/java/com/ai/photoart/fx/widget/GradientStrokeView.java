/*
 * Draws a rounded-rectangle ring that fills the view, filled with a horizontal gradient between
 * two color resources. onSizeChanged rebuilds the path as an outer rounded rectangle plus an inner
 * one inset by strokeWidth, and the even-odd fill leaves only the band between them.
 * setStrokeStyle stores new dimensions and reruns that rebuild at the current size.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.photo.ai.art.agecam.fx.R;

public class GradientStrokeView extends View {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Defaults are 2 dp stroke, 12 dp outer radius and 10 dp inner radius until setStrokeStyle
     * replaces them.
     */
    private float strokeWidth;
    private float outerRadius;
    private float innerRadius;
    private Paint paint;
    private Path path;
    private RectF outerRect;
    private RectF innerRect;

    public GradientStrokeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public GradientStrokeView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GradientStrokeView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        path = new Path();
        outerRect = new RectF();
        innerRect = new RectF();

        strokeWidth = DeviceUtils.dpToPx(context, 2.0F);
        outerRadius = DeviceUtils.dpToPx(context, 12.0F);
        innerRadius = DeviceUtils.dpToPx(context, 10.0F);
    }

    public void setStrokeStyle(float strokeWidth, float outerRadius, float innerRadius) {
        this.strokeWidth = strokeWidth;
        this.outerRadius = outerRadius;
        this.innerRadius = innerRadius;
        // Passes the current size as both new and old so the path is rebuilt with the new stroke
        // values without a layout change.
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The gradient runs from x 0 to the view width, so it is recreated for every new size.
        paint.setShader(new LinearGradient(0, 0, w, 0, new int[]{getContext().getColor(R.color.gradient_position0), getContext().getColor(R.color.gradient_position100)}, null, Shader.TileMode.CLAMP));

        // The stroke is the area between the outer and the inner rounded rect
        outerRect = new RectF(0, 0, w, h);
        if (innerRect != null) {
            path.reset();
            path.addRoundRect(outerRect, outerRadius, outerRadius, Path.Direction.CW);
            path.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CW);
            path.setFillType(Path.FillType.EVEN_ODD);
            invalidate();
        }

        // Inset by strokeWidth on every side; at 200 by 100 px with a 6 px stroke the inner
        // rectangle is 6, 6, 194, 94, leaving a ring 6 px thick.
        innerRect = new RectF(strokeWidth, strokeWidth, w - strokeWidth, h - strokeWidth);
        if (outerRect != null) {
            path.reset();
            path.addRoundRect(outerRect, outerRadius, outerRadius, Path.Direction.CW);
            path.addRoundRect(innerRect, innerRadius, innerRadius, Path.Direction.CW);
            path.setFillType(Path.FillType.EVEN_ODD);
            invalidate();
        }
    }
}
