// Stand-in for uCrop's CropImageView (com.github.yalantis:ucrop, not in Maven Central).
// The picture always covers the crop rectangle (centred, scaled to fill it); a crop cuts the bitmap to that
// rectangle, read back through the image matrix, and writes it to the output Uri.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.yalantis.ucrop.callback.BitmapCropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class CropImageView extends TransformImageView {

    interface CropBoundsChangeListener {
        void onCropAspectRatioChanged(float cropRatio);
    }

    private final RectF cropRect = new RectF();
    private float targetAspectRatio;
    private float maxScaleMultiplier;
    private long imageToWrapCropBoundsAnimDuration;
    private CropBoundsChangeListener cropBoundsChangeListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setCropBoundsChangeListener(CropBoundsChangeListener cropBoundsChangeListener) {
        this.cropBoundsChangeListener = cropBoundsChangeListener;
    }

    public void setTargetAspectRatio(float targetAspectRatio) {
        this.targetAspectRatio = targetAspectRatio;
        if (cropBoundsChangeListener != null) {
            cropBoundsChangeListener.onCropAspectRatioChanged(targetAspectRatio);
        }
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long imageToWrapCropBoundsAnimDuration) {
        this.imageToWrapCropBoundsAnimDuration = imageToWrapCropBoundsAnimDuration;
    }

    void setCropRect(RectF rect) {
        cropRect.set(rect);
        setImageToWrapCropBounds(false);
    }

    @Override
    protected void onImageLaidOut() {
        setImageToWrapCropBounds(false);
    }

    /**
     * Empty here, since nothing animates; uCrop cancels its running wrap and zoom animations.
     */
    public void cancelAllAnimations() {
    }

    /**
     * Ignores animate and always recentres the image at the fill scale, dropping any earlier pan
     * or zoom; uCrop moves and scales only as far as needed and animates when asked.
     */
    public void setImageToWrapCropBounds(boolean animate) {
        if (bitmap == null || cropRect.isEmpty()) {
            return;
        }
        float scale = Math.max(cropRect.width() / bitmap.getWidth(), cropRect.height() / bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(cropRect.centerX() - bitmap.getWidth() * scale / 2f,
                cropRect.centerY() - bitmap.getHeight() * scale / 2f);
        setImageMatrixInternal(matrix);
    }

    /**
     * Runs synchronously on the caller's thread over the decoded bitmap; uCrop crops in a
     * background task and answers on the main thread.
     */
    public void cropAndSaveImage(@NonNull Bitmap.CompressFormat compressFormat, int compressQuality,
                                 @NonNull BitmapCropCallback cropCallback) {
        if (bitmap == null || outputUri == null) {
            cropCallback.onCropFailure(new IllegalStateException("No image to crop"));
            return;
        }
        RectF area = new RectF();
        if (cropRect.isEmpty()) {
            float ratio = targetAspectRatio > 0 ? targetAspectRatio : (float) bitmap.getWidth() / bitmap.getHeight();
            float width = Math.min(bitmap.getWidth(), bitmap.getHeight() * ratio);
            float height = width / ratio;
            area.set((bitmap.getWidth() - width) / 2f, (bitmap.getHeight() - height) / 2f,
                    (bitmap.getWidth() + width) / 2f, (bitmap.getHeight() + height) / 2f);
        } else {
            Matrix inverse = new Matrix();
            currentImageMatrix.invert(inverse);
            inverse.mapRect(area, cropRect);
        }
        int left = Math.max(0, Math.round(area.left));
        int top = Math.max(0, Math.round(area.top));
        int width = Math.min(bitmap.getWidth(), Math.round(area.right)) - left;
        int height = Math.min(bitmap.getHeight(), Math.round(area.bottom)) - top;
        try (OutputStream out = new FileOutputStream(new File(outputUri.getPath()))) {
            Bitmap cropped = Bitmap.createBitmap(bitmap, left, top, width, height);
            cropped.compress(compressFormat, compressQuality, out);
            cropCallback.onBitmapCropped(outputUri, left, top, width, height);
        } catch (Exception e) {
            cropCallback.onCropFailure(e);
        }
    }
}
