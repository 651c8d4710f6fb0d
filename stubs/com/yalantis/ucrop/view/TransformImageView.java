// Stand-in for uCrop's TransformImageView (com.github.yalantis:ucrop, not in Maven Central):
// loads the picture of a Uri into an ImageView drawn through a matrix and tells its listener when it is loaded.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class TransformImageView extends ImageView {

    public interface TransformImageListener {

        void onLoadComplete();

        void onLoadFailure(@NonNull Exception e);

        void onRotate(float currentAngle);

        void onScale(float currentScale);
    }

    protected final Matrix currentImageMatrix = new Matrix();
    protected Bitmap bitmap;
    protected Uri outputUri;
    protected TransformImageListener transformImageListener;
    private int maxBitmapSize;

    public TransformImageView(Context context) {
        this(context, null);
    }

    public TransformImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setTransformImageListener(TransformImageListener transformImageListener) {
        this.transformImageListener = transformImageListener;
    }

    public void setMaxBitmapSize(int maxBitmapSize) {
        this.maxBitmapSize = maxBitmapSize;
    }

    /**
     * Decodes synchronously on the caller's thread, applies no EXIF rotation and lets stream
     * errors escape as exceptions; uCrop loads in a background task, rotates by EXIF and reports
     * load errors through onLoadFailure.
     */
    public void setImageUri(@NonNull Uri imageUri, Uri outputUri) throws Exception {
        this.outputUri = outputUri;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(imageUri, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // With a max size of zero or less nothing is downsampled here; uCrop then derives a limit
        // from the screen size.
        while (maxBitmapSize > 0 && Math.max(options.outWidth, options.outHeight) / options.inSampleSize > maxBitmapSize) {
            options.inSampleSize *= 2;
        }
        Bitmap decoded = decode(imageUri, options);
        if (decoded == null) {
            if (transformImageListener != null) {
                transformImageListener.onLoadFailure(new IllegalArgumentException("Cannot decode " + imageUri));
            }
            return;
        }
        bitmap = decoded;
        setImageBitmap(decoded);
        onImageLaidOut();
        if (transformImageListener != null) {
            transformImageListener.onLoadComplete();
        }
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options options) throws Exception {
        try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    protected void onImageLaidOut() {
    }

    public float getCurrentScale() {
        float[] values = new float[9];
        currentImageMatrix.getValues(values);
        return (float) Math.hypot(values[Matrix.MSCALE_X], values[Matrix.MSKEW_Y]);
    }

    public void postScale(float deltaScale, float px, float py) {
        Matrix matrix = new Matrix(currentImageMatrix);
        matrix.postScale(deltaScale, deltaScale, px, py);
        setImageMatrixInternal(matrix);
    }

    public void postTranslate(float deltaX, float deltaY) {
        Matrix matrix = new Matrix(currentImageMatrix);
        matrix.postTranslate(deltaX, deltaY);
        setImageMatrixInternal(matrix);
    }

    protected void setImageMatrixInternal(Matrix matrix) {
        currentImageMatrix.set(matrix);
        setImageMatrix(matrix);
        if (transformImageListener != null) {
            transformImageListener.onScale(getCurrentScale());
        }
    }
}
