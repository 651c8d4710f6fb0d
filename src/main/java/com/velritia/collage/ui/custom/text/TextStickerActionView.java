/*
 * Draws the selection frame as a closed quadrilateral through four corner points, with a round
 * handle on each corner. It also answers which handle a touch lands on. Callers pass the corners
 * to setCorners whenever the label moves, and that call redraws the view. The isOn* checks test
 * only the stored corners, so they are correct only after the latest setCorners.
 */
package com.velritia.collage.ui.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

/**
 * The frame drawn around the selected label, with its four handles: delete at the top left corner,
 * copy at the top right, rotate/scale at the bottom right and edit at the bottom left.
 */
public class TextStickerActionView extends View {
    /**
     * Corner copies in view coordinates, in the order top left, top right, bottom right, bottom
     * left, which is also the order the frame path follows.
     */
    private final PointF lt = new PointF();
    private final PointF rt = new PointF();
    private final PointF rb = new PointF();
    private final PointF lb = new PointF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path framePath = new Path();
    /**
     * Drawn radius of each handle in pixels; the touch radius is twice this.
     */
    private final float handleRadius;

    public TextStickerActionView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        // Twelve density-independent pixels, so a density of 2 gives a 24 px radius.
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        framePaint.setColor(0xffffffff);
        handlePaint.setColor(0xffffffff);
    }

    /**
     * Points are copied with set, so the caller may reuse its PointF objects.
     */
    public void setCorners(PointF lt, PointF rt, PointF rb, PointF lb) {
        this.lt.set(lt);
        this.rt.set(rt);
        this.rb.set(rb);
        this.lb.set(lb);
        invalidate();
    }

    public boolean isOnDelete(int x, int y) {
        return isNear(lt, x, y);
    }

    public boolean isOnCopy(int x, int y) {
        return isNear(rt, x, y);
    }

    public boolean isOnRotate(int x, int y) {
        return isNear(rb, x, y);
    }

    public boolean isOnEdit(int x, int y) {
        return isNear(lb, x, y);
    }

    /**
     * Each corner is tested on its own, so on a very small label more than one isOn* check can be
     * true for the same touch.
     */
    private boolean isNear(PointF p, int x, int y) {
        float dx = x - p.x;
        float dy = y - p.y;
        // Squared distances avoid a square root: 4·r² equals (2r)², so with r = 24 any touch
        // within 48 px of the corner counts, for example 40 px to the right.
        return dx * dx + dy * dy <= handleRadius * handleRadius * 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        framePath.reset();
        framePath.moveTo(lt.x, lt.y);
        framePath.lineTo(rt.x, rt.y);
        framePath.lineTo(rb.x, rb.y);
        framePath.lineTo(lb.x, lb.y);
        framePath.close();
        // The frame is drawn before the circles, so the handles cover the frame lines at the
        // corners.
        canvas.drawPath(framePath, framePaint);
        canvas.drawCircle(lt.x, lt.y, handleRadius, handlePaint);
        canvas.drawCircle(rt.x, rt.y, handleRadius, handlePaint);
        canvas.drawCircle(rb.x, rb.y, handleRadius, handlePaint);
        canvas.drawCircle(lb.x, lb.y, handleRadius, handlePaint);
    }
}
