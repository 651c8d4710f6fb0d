/*
 * Keeps two rectangles in view coordinates: contentRect, set by the caller, and cropRect, the
 * frame drawn as a white stroke and returned rounded by getCropRect. Setting the content or the
 * ratio refits the frame from scratch and discards any drag. A touch-down picks a mode (corner
 * index 0 to 3, MOVE or NONE), and each move applies that mode.
 */
package com.velritia.collage.ui.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop frame over the picture's content rectangle. A ratio (width / height) of 0 leaves the frame
 * free; any other ratio fits the largest centred frame of that ratio into the content. Dragging inside
 * moves the frame, dragging a corner resizes it (keeping a fixed ratio), always within the content.
 */
public class CropImageView extends View {
    /**
     * The drag modes share one int with the corner indexes 0 to 3 that hitCorner returns, so these
     * values must stay outside that range.
     */
    private static final int NONE = -1;
    private static final int MOVE = 4;

    private final RectF contentRect = new RectF();
    private final RectF cropRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchSlop;
    private final float minSize;
    private float ratioWH;
    private int dragMode = NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        // The corner hit distance and the smallest frame side, converted from dp to pixels: 72 and
        // 144 at density 3.
        touchSlop = 24 * density;
        minSize = 48 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(0xffffffff);
    }

    public void setCropContentRect(RectF rect) {
        contentRect.set(rect);
        fitCropRect();
    }

    public void setFloatRationWH(float ratio) {
        ratioWH = ratio;
        fitCropRect();
    }

    public Rect getCropRect() {
        return new Rect(Math.round(cropRect.left), Math.round(cropRect.top),
                Math.round(cropRect.right), Math.round(cropRect.bottom));
    }

    private void fitCropRect() {
        float w = contentRect.width();
        float h = contentRect.height();
        if (ratioWH > 0) {
            // Content wider than the ratio keeps its full height, otherwise its full width.
            // Example: 1000x500 content at ratio 1 gives a 500x500 frame.
            if (w / h > ratioWH) {
                w = h * ratioWH;
            } else {
                h = w / ratioWH;
            }
        }
        float cx = contentRect.centerX();
        float cy = contentRect.centerY();
        cropRect.set(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(cropRect, framePaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested before the inside, so a touch near a corner resizes rather
                // than moves. A touch hitting neither returns false, and the gesture is not
                // followed.
                dragMode = hitCorner(x, y);
                if (dragMode == NONE && cropRect.contains(x, y)) {
                    dragMode = MOVE;
                }
                lastX = x;
                lastY = y;
                return dragMode != NONE;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == MOVE) {
                    // The step is clamped by the gaps to each content edge, so the frame stops
                    // flush at the border. Example: 10 pixels from the right edge, a 30-pixel step
                    // right moves it only 10.
                    float dx = Math.max(contentRect.left - cropRect.left, Math.min(contentRect.right - cropRect.right, x - lastX));
                    float dy = Math.max(contentRect.top - cropRect.top, Math.min(contentRect.bottom - cropRect.bottom, y - lastY));
                    cropRect.offset(dx, dy);
                } else if (dragMode != NONE) {
                    resizeCorner(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                dragMode = NONE;
                return true;
        }
    }

    /**
     * 0 top left, 1 top right, 2 bottom right, 3 bottom left.
     */
    private int hitCorner(float x, float y) {
        float[][] corners = {{cropRect.left, cropRect.top}, {cropRect.right, cropRect.top},
                {cropRect.right, cropRect.bottom}, {cropRect.left, cropRect.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) <= touchSlop && Math.abs(y - corners[i][1]) <= touchSlop) {
                return i;
            }
        }
        return NONE;
    }

    private void resizeCorner(float x, float y) {
        // The dragged corner moves while the opposite corner stays fixed; limitX and limitY are
        // the content edges on the dragged side.
        boolean left = dragMode == 0 || dragMode == 3;
        boolean top = dragMode == 0 || dragMode == 1;
        float fixedX = left ? cropRect.right : cropRect.left;
        float fixedY = top ? cropRect.bottom : cropRect.top;
        float limitX = left ? contentRect.left : contentRect.right;
        float limitY = top ? contentRect.top : contentRect.bottom;
        // Size is the finger's distance from the fixed corner, capped at the room to the content
        // edge and then raised to at least minSize.
        float w = Math.max(minSize, Math.min(Math.abs(x - fixedX), Math.abs(limitX - fixedX)));
        float h = Math.max(minSize, Math.min(Math.abs(y - fixedY), Math.abs(limitY - fixedY)));
        // With a ratio, the side too long for that ratio shrinks. Example: w 300 and h 100 at
        // ratio 1 give 100x100.
        if (ratioWH > 0) {
            if (w / h > ratioWH) {
                w = h * ratioWH;
            } else {
                h = w / ratioWH;
            }
        }
        // Builds the frame outward from the fixed corner; dragging corner 0 places it left of and
        // above (fixedX, fixedY).
        cropRect.set(left ? fixedX - w : fixedX, top ? fixedY - h : fixedY,
                left ? fixedX : fixedX + w, top ? fixedY : fixedY + h);
    }
}
