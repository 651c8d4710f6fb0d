/*
 * Decodes, resizes, rotates and inspects pictures from file paths, raw resources, content URIs and
 * streams. decodeBitmap chains decodeFile, getExifDegrees and rotateBitmap to turn a photo
 * upright. decodeScaledBitmap pairs a power-of-two subsampled decode with scaleBitmap to meet an
 * exact size limit. The info and type queries decode only the bounds, so no pixels are loaded, and
 * unknown types fall back to JPEG. Several public methods only forward to others.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.beans.ImageMimeType;

import appinfo.AppContext;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtils {

    /** A file is taken as a picture of this type when its own type is none of the known ones. */
    private static final ImageMimeType DEFAULT_MIME_TYPE = ImageMimeType.JPEG;

    public static Bitmap decodeFile(String path) {
        if (path == null) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The picture of a file, turned upright by its EXIF orientation.
     */
    public static Bitmap decodeBitmap(String path) {
        Bitmap bitmap = decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        return rotateBitmap(bitmap, getExifDegrees(path));
    }

    public static Bitmap loadBitmap(String path) {
        return decodeBitmap(path);
    }

    public static Bitmap loadBitmap(Context context, int rawResId) {
        try (InputStream in = context.getResources().openRawResource(rawResId)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Decodes a picture so that its longer side is at most {@code maxSize}: the first stream is read for the
     * bounds, the second for the pixels. Both streams are closed.
     */
    public static Bitmap decodeScaledBitmap(InputStream boundsStream, InputStream pixelsStream, int maxSize)
            throws IOException {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(boundsStream, null, options);
            // A failed bounds decode leaves both sizes at -1, so the sample size stays 1 and the
            // full decode below decides the outcome.
            int longSide = Math.max(options.outWidth, options.outHeight);
            int sampleSize = 1;
            // Doubles the sample size while one more halving would still keep the long side at or
            // above maxSize. For example, 4000x3000 with maxSize 1024 stops at 2, because 4000/4
            // is 1000; the decode gives about 2000x1500, and scaleBitmap then brings it to
            // 1024x768.
            while (longSide / (sampleSize * 2) >= maxSize) {
                sampleSize *= 2;
            }
            // Uses fresh options, because the bounds-only flag must not carry over into the pixel
            // decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize;
            Bitmap bitmap = BitmapFactory.decodeStream(pixelsStream, null, options);
            if (bitmap == null) {
                return null;
            }
            return scaleBitmap(bitmap, maxSize);
        } finally {
            // Both streams are closed here, even on failure, so callers hand over two separately
            // opened streams of the same picture and give up both.
            boundsStream.close();
            pixelsStream.close();
        }
    }

    /**
     * The bitmap scaled down so that its longer side is {@code maxSize}; the same bitmap when it is small enough.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxSize) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (maxSize <= 0 || longSide <= maxSize) {
            return bitmap;
        }
        // Both sides get the same factor, which keeps the aspect ratio: 3000x2000 with maxSize
        // 1000 gives 1000x667, and the floor of 1 keeps a 5000x1 strip from dropping to zero
        // height.
        float scale = (float) maxSize / longSide;
        int width = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int height = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degrees) {
        // Multiples of 360, including 0 and negative ones, return the input object itself rather
        // than a copy.
        if (degrees % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static int getExifDegrees(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three pure rotations are handled. Mirrored or transposed orientations, a
            // missing tag and any failure to read the file all give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static ImageBaseInfo getImageInfo(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        long size = path == null ? 0L : new File(path).length();
        return toImageInfo(options, size);
    }

    public static ImageBaseInfo getImageInfo(Uri uri) {
        return getImageInfoFromUri(uri);
    }

    public static ImageBaseInfo getImageInfoFromUri(Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        long size = 0L;
        try (InputStream in = AppContext.getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The stream is reopened because decoding used up the first one. The count is 0 when the
        // stream cannot be opened, and only the bytes read so far if reading fails midway.
        try (InputStream in = AppContext.getContext().getContentResolver().openInputStream(uri)) {
            byte[] buffer = new byte[8192];
            int read;
            while (in != null && (read = in.read(buffer)) != -1) {
                size += read;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return toImageInfo(options, size);
    }

    private static ImageBaseInfo toImageInfo(BitmapFactory.Options options, long size) {
        // Clamps the -1 that a failed decode leaves, so callers see 0 by 0; the mime type then
        // stays null.
        return new ImageBaseInfo(Math.max(options.outWidth, 0), Math.max(options.outHeight, 0),
                options.outMimeType, size);
    }

    /**
     * The type of a picture by its mime type ("image/png"...); JPEG when unknown.
     */
    public static ImageMimeType toMimeType(String mimeType) {
        if (mimeType != null) {
            for (ImageMimeType type : ImageMimeType.values()) {
                // Compares case-insensitively against each known type in declaration order, so the
                // first match wins; null or an unmatched string falls through to JPEG.
                if (mimeType.equalsIgnoreCase(type.getMineType())) {
                    return type;
                }
            }
        }
        return DEFAULT_MIME_TYPE;
    }

    public static ImageMimeType getFormatFromMimeType(String mimeType) {
        return toMimeType(mimeType);
    }

    /**
     * The type of the picture in a file, read from its content.
     */
    public static ImageMimeType getMimeType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A file that cannot be decoded leaves the mime type null and so reports JPEG.
        BitmapFactory.decodeFile(path, options);
        return toMimeType(options.outMimeType);
    }

    public static ImageMimeType getImageMimeType(String path) {
        return getMimeType(path);
    }

    public static ImageMimeType getFormatFromPath(String path) {
        return getMimeType(path);
    }

    /**
     * The type a copy of the file is saved in: the type of the picture of that file.
     */
    public static ImageMimeType getFileName(String path) {
        return getMimeType(path);
    }
}
