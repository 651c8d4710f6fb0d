/*
 * A FrameLayout that draws its children into an offscreen layer and then erases corner shapes from
 * that layer, which gives rounded corners and an optional notch cut into one top corner. A white
 * fill paint in DST_OUT mode does the erasing, so the children's pixels become transparent
 * wherever a corner path is drawn, and the layer is then restored onto the real canvas. Sizes come
 * from XML attributes or from setRadius and setCropSize, both of which invalidate the view so it
 * redraws. The layout direction decides which top corner gets the notch.
 */
package com.ai.photoart.fx.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.photo.ai.art.agecam.fx.R;
import com.ai.photoart.fx.common.utils.DeviceUtils;

public class CustomCardView extends FrameLayout {

    /**
     * DST_OUT paint: it adds no colour of its own but removes the destination pixels under each
     * path.
     */
    private final Paint fillPaint;
    /**
     * Used for saveLayer; a null xfermode composites the layer back in normal mode.
     */
    private final Paint clearPaint;
    private int radius;
    private int cropRadius;
    private int cropWidth;
    private int cropHeight;

    public CustomCardView(Context context) {
        this(context, null);
    }

    public CustomCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads radius (index 3), crop radius (1), crop width (2) and crop height (0). Without attrs
     * all of them stay 0, which disables every corner shape until the setters are called.
     */
    public CustomCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.CustomCardView, 0, 0);
            radius = typedArray.getDimensionPixelSize(3, 0);
            cropRadius = typedArray.getDimensionPixelSize(1, 0);
            cropWidth = typedArray.getDimensionPixelSize(2, 0);
            cropHeight = typedArray.getDimensionPixelSize(0, 0);
            typedArray.recycle();
        }

        fillPaint = new Paint();
        fillPaint.setColor(Color.WHITE);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));

        clearPaint = new Paint();
        clearPaint.setXfermode(null);
    }

    private void drawBottomLeft(Canvas canvas) {
        if (radius > 0) {
            int height = getHeight();
            Path path = new Path();
            path.moveTo(0, height - radius);
            path.lineTo(0, height);
            path.lineTo(radius, height);
            // Each corner path encloses the corner square minus its quarter circle, so only the
            // area outside the rounded corner is erased. With radius 20 and height 100 the square
            // spans x 0..20, y 80..100, and the arc runs from (20,100) to (0,80).
            path.arcTo(new RectF(0, height - radius * 2, radius * 2, height), 90, 90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawBottomRight(Canvas canvas) {
        if (radius > 0) {
            int height = getHeight();
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - radius, height);
            path.lineTo(width, height);
            path.lineTo(width, height - radius);
            path.arcTo(new RectF(width - radius * 2, height - radius * 2, width, height), 0, 90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawTopLeft(Canvas canvas) {
        if (radius > 0) {
            Path path = new Path();
            path.moveTo(0, radius);
            path.lineTo(0, 0);
            path.lineTo(DeviceUtils.dpToPx(getContext(), 12.0F), 0);
            // A negative sweep runs counter-clockwise from the top of the circle (-90) to its left
            // side (-180), ending on the moveTo point.
            path.arcTo(new RectF(0, 0, radius * 2, radius * 2), -90, -90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    /**
     * Used for RTL layouts, and mirrors drawCropRight to erase a notch with rounded inner joins at
     * the top-left.
     */
    private void drawCropLeft(Canvas canvas) {
        if (cropRadius > 0 && cropWidth > 0 && cropHeight > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width+cropWidth, 0);
            path.lineTo(0, 0);
            path.lineTo(0, cropHeight);
            path.arcTo(new RectF(0, cropHeight-cropRadius, cropRadius*2, cropHeight+cropRadius), 180, 90);
            path.lineTo(cropWidth-cropRadius*2, cropHeight-cropRadius);
            path.arcTo(new RectF(cropWidth-cropRadius*3, cropHeight-cropRadius*3, cropWidth-cropRadius, cropHeight-cropRadius), 90, -90);
            path.lineTo(cropWidth-cropRadius, cropHeight-cropRadius*2);
            path.arcTo(new RectF(cropWidth-cropRadius, 0, cropWidth+cropRadius, cropRadius*2), 180, 90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    private void drawTopRight(Canvas canvas) {
        if (radius > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width - radius, 0);
            path.lineTo(width, 0);
            path.lineTo(width, radius);
            path.arcTo(new RectF(width - radius * 2, 0, width, radius * 2), 0, -90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    /**
     * Traces down the right edge to cropHeight, rounds an outer corner, runs back along y =
     * cropHeight - cropRadius, makes a concave turn and goes up to the top edge with another
     * rounded join. The enclosed region at the top-right is erased.
     */
    private void drawCropRight(Canvas canvas) {
        if (cropRadius > 0 && cropWidth > 0 && cropHeight > 0) {
            int width = getWidth();
            Path path = new Path();
            path.moveTo(width-cropWidth, 0);
            path.lineTo(width, 0);
            path.lineTo(width, cropHeight);
            path.arcTo(new RectF(width-cropRadius*2, cropHeight-cropRadius, width, cropHeight+cropRadius), 0, -90);
            path.lineTo(width-cropWidth+cropRadius*2, cropHeight-cropRadius);
            path.arcTo(new RectF(width-cropWidth+cropRadius, cropHeight-cropRadius*3, width-cropWidth+cropRadius*3, cropHeight-cropRadius), 90, 90);
            path.lineTo(width-cropWidth+cropRadius, cropHeight-cropRadius*2);
            path.arcTo(new RectF(width-cropWidth-cropRadius, 0, width-cropWidth+cropRadius, cropRadius*2), 0, -90);
            path.close();
            canvas.drawPath(path, fillPaint);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Without this layer the DST_OUT paths would also clear pixels already drawn behind this
        // view. With the layer, only this view's children are erased, and restore composites the
        // result.
        canvas.saveLayer(
                new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                clearPaint,
                Canvas.ALL_SAVE_FLAG
        );
        super.dispatchDraw(canvas);

        if (cropRadius > 0 && cropWidth > 0 && cropHeight > 0) {
            // Clamps cropRadius to a third of the smaller crop side so offsets such as cropHeight
            // - cropRadius*3 stay non-negative. For example, a 60x90 crop with radius 30 becomes
            // radius 20. The clamped value is stored back, so a later setCropSize must pass the
            // radius again.
            cropRadius = Math.min(Math.min(cropWidth, cropHeight) / 3, cropRadius);
            // RTL puts the notch on the left and rounds the top right corner; LTR does the
            // reverse. The bottom corners are rounded in both cases.
            if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
                drawCropLeft(canvas);
                drawTopRight(canvas);
            } else {
                drawTopLeft(canvas);
                drawCropRight(canvas);
            }
        } else {
            drawTopLeft(canvas);
            drawTopRight(canvas);
        }
        drawBottomLeft(canvas);
        drawBottomRight(canvas);

        canvas.restore();
    }

    /**
     * Passing 0 for any of the three sizes turns the notch off and brings back both rounded top
     * corners.
     */
    public void setCropSize(int cropRadius, int width, int height) {
        this.cropRadius = cropRadius;
        cropWidth = width;
        cropHeight = height;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }
}
