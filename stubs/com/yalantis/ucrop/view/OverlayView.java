// Stand-in for uCrop's OverlayView (com.github.yalantis:ucrop, not in Maven Central):
// the crop frame of the target aspect ratio, centred in the padded view, with its dimmed surround and grid.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

public class OverlayView extends View {

    public static final int FREESTYLE_CROP_MODE_DISABLE = 0;

    interface OverlayViewChangeListener {
        void onCropRectUpdated(RectF cropRect);
    }

    private final RectF cropViewRect = new RectF();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float targetAspectRatio;
    private int freestyleCropMode;
    private int dimmedColor;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private int cropGridRowCount = 2;
    private int cropGridColumnCount = 2;
    private OverlayViewChangeListener overlayViewChangeListener;

    public OverlayView(Context context) {
        this(context, null);
    }

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setStyle(Paint.Style.STROKE);
        gridPaint.setStyle(Paint.Style.STROKE);
    }

    void setOverlayViewChangeListener(OverlayViewChangeListener overlayViewChangeListener) {
        this.overlayViewChangeListener = overlayViewChangeListener;
    }

    @NonNull
    public RectF getCropViewRect() {
        return cropViewRect;
    }

    /**
     * Stored but unused: this stub handles no touch, so the frame never moves; uCrop lets the user
     * drag or resize it when freestyle mode is on.
     */
    public void setFreestyleCropMode(int freestyleCropMode) {
        this.freestyleCropMode = freestyleCropMode;
    }

    public void setDimmedColor(int dimmedColor) {
        this.dimmedColor = dimmedColor;
        invalidate();
    }

    public void setCircleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        invalidate();
    }

    public void setShowCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        invalidate();
    }

    public void setShowCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        invalidate();
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
    }

    public void setCropGridRowCount(int cropGridRowCount) {
        this.cropGridRowCount = cropGridRowCount;
    }

    public void setCropGridColumnCount(int cropGridColumnCount) {
        this.cropGridColumnCount = cropGridColumnCount;
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        setupCropBounds();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        setupCropBounds();
    }

    private void setupCropBounds() {
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0 || targetAspectRatio <= 0) {
            return;
        }
        float cropWidth = Math.min(width, height * targetAspectRatio);
        float cropHeight = cropWidth / targetAspectRatio;
        float left = getPaddingLeft() + (width - cropWidth) / 2f;
        float top = getPaddingTop() + (height - cropHeight) / 2f;
        cropViewRect.set(left, top, left + cropWidth, top + cropHeight);
        if (overlayViewChangeListener != null) {
            overlayViewChangeListener.onCropRectUpdated(cropViewRect);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        Path path = new Path();
        if (circleDimmedLayer) {
            path.addCircle(cropViewRect.centerX(), cropViewRect.centerY(),
                    Math.min(cropViewRect.width(), cropViewRect.height()) / 2f, Path.Direction.CW);
        } else {
            path.addRect(cropViewRect, Path.Direction.CW);
        }
        canvas.clipPath(path, Region.Op.DIFFERENCE);
        canvas.drawColor(dimmedColor);
        canvas.restore();
        if (showCropGrid) {
            for (int i = 1; i < cropGridRowCount + 1; i++) {
                float y = cropViewRect.top + cropViewRect.height() * i / (cropGridRowCount + 1);
                canvas.drawLine(cropViewRect.left, y, cropViewRect.right, y, gridPaint);
            }
            for (int i = 1; i < cropGridColumnCount + 1; i++) {
                float x = cropViewRect.left + cropViewRect.width() * i / (cropGridColumnCount + 1);
                canvas.drawLine(x, cropViewRect.top, x, cropViewRect.bottom, gridPaint);
            }
        }
        if (showCropFrame) {
            canvas.drawRect(cropViewRect, framePaint);
        }
    }
}
