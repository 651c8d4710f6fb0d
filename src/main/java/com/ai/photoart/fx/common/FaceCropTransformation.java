/*
 * Glide bitmap transformation that crops a square region centred on a face bounding box and
 * returns it as a new bitmap taken from the pool. The transform finds the box centre and its
 * larger side, then draws that square of the source into a target of the same size. The requested
 * output width and height are ignored. The disk cache key, equals and hashCode are all derived
 * from the four bound coordinates, so Glide reuses results only for identical boxes. A single
 * static paint is shared by every instance.
 */
package com.ai.photoart.fx.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.FaceBean;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.util.Objects;

public class FaceCropTransformation extends BitmapTransformation {

    /**
     * Added into hashCode so this transformation's hashes differ from other transformations with
     * the same coordinates.
     */
    private static final String transformId = ObfuscatedStrings.decrypt("", "");

    /**
     * Written first into the disk cache key, which keeps this transformation's cache entries apart
     * from other transformations' entries.
     */
    private static final byte[] transformIdBytes = ObfuscatedStrings.decrypt("", "").getBytes(Key.CHARSET);

    public static final int PAINT_FLAGS = Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG;

    private static final Paint paint = new Paint(PAINT_FLAGS);

    private final FaceBean.Bounds bounds;

    public FaceCropTransformation(FaceBean.Bounds bounds) {
        this.bounds = bounds;
    }

    private static void releaseCanvas(Canvas canvas) {
        canvas.setBitmap(null);
    }

    @NonNull
    private static Bitmap.Config getSafeConfig(@NonNull Bitmap bitmap) {
        // getConfig can return null, so ARGB_8888 is used in that case to give the pool a valid
        // config to allocate with.
        return bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(transformIdBytes);
        // Four floats of four bytes each fill the 16-byte buffer exactly, so any change to a
        // coordinate changes the key.
        messageDigest.update(ByteBuffer.allocate(16).putFloat(bounds.getLeft()).putFloat(bounds.getTop())
                .putFloat(bounds.getRight()).putFloat(bounds.getBottom()).array());
    }


    @Override
    protected Bitmap transform(
            @NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = (int) (bounds.getRight() - bounds.getLeft());
        int height = (int) (bounds.getBottom() - bounds.getTop());
        // Example: left 100, top 50, right 300 and bottom 200 give width 200, height 150, centre
        // (200, 125) and m 200. The source rect is then (100, 25, 300, 225) and the result is 200
        // by 200.
        int cX = (int) ((bounds.getLeft() / 2.0f) + (bounds.getRight() / 2.0f));
        int cY = (int) ((bounds.getTop() / 2.0f) + (bounds.getBottom() / 2.0f));
        int m = Math.max(width, height);

        // Square of the larger face side, centred on the face
        Rect srcRect = new Rect(cX - m / 2, cY - m / 2, cX + m / 2, cY + m / 2);
        Rect dest = new Rect(0, 0, m, m);
        Bitmap bitmap = pool.get(m, m, getSafeConfig(toTransform));
        // Copies the source's hasAlpha setting onto the pooled bitmap.
        TransformationUtils.setAlpha(toTransform, bitmap);

        try {
            Canvas canvas = new Canvas(bitmap);
            canvas.drawBitmap(toTransform, srcRect, dest, paint);
            // Detaches the pooled bitmap from the canvas once drawing is done.
            releaseCanvas(canvas);
        } catch (Exception e) {
            // If drawing fails, the pooled bitmap is still returned, without the cropped pixels.
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof FaceCropTransformation)) {
            return false;
        }
        FaceBean.Bounds other = ((FaceCropTransformation) o).bounds;
        // Two null bounds count as equal, while one null against a non-null does not.
        if (bounds == null || other == null) {
            return bounds == other;
        }
        return Objects.equals(bounds.getLeft(), other.getLeft())
                && Objects.equals(bounds.getTop(), other.getTop())
                && Objects.equals(bounds.getRight(), other.getRight())
                && Objects.equals(bounds.getBottom(), other.getBottom());
    }

    @Override
    public int hashCode() {
        return transformId.hashCode() +
                Objects.hash(bounds.getLeft(), bounds.getTop(), bounds.getRight(), bounds.getBottom());
    }
}
