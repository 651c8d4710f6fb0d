package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import com.ai.photoart.fx.contract.media.config.CropConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import appinfo.AppContext;

/**
 * Decodes the chosen pictures upright and crops each around its centre to the first aspect ratio of the crop config,
 * off the main thread; the callback hears of it on the main thread.
 */
public class ImageCropTask {

    /** The longer side of a decoded picture at most. */
    private static final int MAX_SIZE = 2048;

    public interface CropCallback {
        void onCropSuccess(ArrayList<Bitmap> cropedBitmaps, int requestCode);

        void onCropError(int requestCode);

        void onCropCancel(int requestCode);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private CropCallback callback;
    private ArrayList<Uri> sourceUris;
    private CropConfig cropConfig;
    private int requestCode;

    public void setCallback(CropCallback callback) {
        this.callback = callback;
    }

    public void setSourceUris(ArrayList<Uri> sourceUris) {
        this.sourceUris = sourceUris;
    }

    public ArrayList<Uri> getSourceUris() {
        return sourceUris;
    }

    public void setCropConfig(CropConfig cropConfig) {
        this.cropConfig = cropConfig;
    }

    public void execute(ArrayList<Uri> uris) {
        final List<Uri> input = new ArrayList<>(uris);
        ThreadUtils.runOnIoThread(() -> {
            ArrayList<Bitmap> result = new ArrayList<>();
            try {
                Context context = AppContext.getContext();
                for (Uri uri : input) {
                    Bitmap bitmap = BitmapUtils.decodeScaledBitmap(
                            context.getContentResolver().openInputStream(uri),
                            context.getContentResolver().openInputStream(uri),
                            MAX_SIZE);
                    if (bitmap == null) {
                        continue;
                    }
                    bitmap = BitmapUtils.rotateBitmap(bitmap, getOrientationFromUri(context, uri));
                    result.add(cropToRatio(bitmap, getAspectRatio()));
                }
            } catch (Exception e) {
                e.printStackTrace();
                mainHandler.post(() -> {
                    if (callback != null) {
                        callback.onCropError(requestCode);
                    }
                });
                return;
            }
            mainHandler.post(() -> {
                if (callback != null) {
                    callback.onCropSuccess(result, requestCode);
                }
            });
        });
    }

    private float getAspectRatio() {
        if (cropConfig == null || cropConfig.getAspectRatioOptions().isEmpty()) {
            return 0f;
        }
        return cropConfig.getAspectRatioOptions().get(0).getValue();
    }

    /**
     * The centre part of the bitmap with width / height = ratio; the bitmap itself when ratio is not positive.
     */
    public static Bitmap cropToRatio(Bitmap bitmap, float ratio) {
        if (ratio <= 0f) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int cropWidth = width;
        int cropHeight = Math.round(width / ratio);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = Math.round(height * ratio);
        }
        return Bitmap.createBitmap(bitmap, (width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight);
    }

    /**
     * The rotation in degrees that turns the picture upright: the media store's orientation, else its EXIF.
     */
    public static int getOrientationFromUri(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in != null) {
                return exifToDegrees(new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
            case ExifInterface.ORIENTATION_TRANSPOSE:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
            case ExifInterface.ORIENTATION_FLIP_VERTICAL:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
            case ExifInterface.ORIENTATION_TRANSVERSE:
                return 270;
            default:
                return 0;
        }
    }
}
