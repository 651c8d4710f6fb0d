/*
 * Decodes a list of image URIs into bitmaps on a background thread, scaling each through
 * BitmapUtils.decodeScaledBitmap with maxSize and rotating it when a non-zero angle is known.
 * Callers set the source URIs, request code and callback, then execute the task. onPreExecute
 * reports onLoadStarted, doInBackground decodes every URI in sourceUris, and onPostExecute hands
 * the collected list to onBitmapsLoaded with the same request code. URIs that fail to decode are
 * left out of the list. The static helpers map between EXIF orientation constants and degrees and
 * look up an integer id for content and document URIs through ContentResolver queries.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;

public class BitmapLoadTask extends AsyncTask<ArrayList<Uri>, Void, ArrayList<Bitmap>> {
    private String logTag = ObfuscatedStrings.decrypt("", "");

    /**
     * Limit handed to BitmapUtils.decodeScaledBitmap for every decode. It is 1920 unless
     * setMaxPixels overwrites it before the task runs.
     */
    public int maxSize = 1920;
    private int maxBytes = 5242880;

    private ArrayList<Uri> sourceUris;
    /**
     * Results accumulate in this field. decodeAll appends to it and returns this same list object,
     * so onPostExecute receives this instance.
     */
    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    private BitmapLoadCallback callback;
    /**
     * Passed back unchanged to onLoadStarted and onBitmapsLoaded. It is 0 unless setRequestCode is
     * called.
     */
    private int requestCode = 0;

    /**
     * These methods are invoked from onPreExecute and onPostExecute, so AsyncTask runs them on the
     * main thread.
     */
    public interface BitmapLoadCallback {
        void onLoadStarted(int code);

        void onBitmapsLoaded(ArrayList<Bitmap> bitmaps, int code);

        void onItemFailed(int code);
    }

    /**
     * Only exact values of 0, 90, 180 and 270 map to their constants. Any other angle, such as 45
     * or -90, falls back to ORIENTATION_NORMAL, just as 0 does.
     */
    public static int exifOrientationFromAngle(float angle) {
        if (angle == 0) {
            return ExifInterface.ORIENTATION_NORMAL;
        } else if (angle == 90.0f) {
            return ExifInterface.ORIENTATION_ROTATE_90;
        } else if (angle == 180.0f) {
            return ExifInterface.ORIENTATION_ROTATE_180;
        } else if (angle == 270.0f) {
            return ExifInterface.ORIENTATION_ROTATE_270;
        } else {
            return ExifInterface.ORIENTATION_NORMAL;
        }
    }

    /**
     * Only the three rotate constants give a non-zero angle; for example, ORIENTATION_ROTATE_270
     * gives 270. Flips, transposes, ORIENTATION_UNDEFINED and any unknown value all give 0.
     */
    public static int angleFromExifOrientation(int exifOrientation) {
        int angle = 0;
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
            default:
                break;
        }

        return angle;
    }

    /**
     * URIs that are not document URIs are queried directly. Document URIs are routed by their
     * authority to a MediaStore or downloads query. Any exception in this chain, and any document
     * authority matching none of the three checks, gives -1.
     */
    public static int getImageId(final Context context, final Uri imageUri) {
        try {
            if (!DocumentsContract.isDocumentUri(context, imageUri)) {
                return queryImageIdFromContent(context, imageUri);
            }
            if (isExternalStorageDocument(imageUri)) {
                String docId = DocumentsContract.getDocumentId(imageUri);
                // split[1] is the part of the document id after the separator. An id without a
                // separator throws ArrayIndexOutOfBoundsException, which the catch below turns
                // into -1.
                String[] split = docId.split(ObfuscatedStrings.decrypt("", ""));
                final Uri contentUri;
                String selection = ObfuscatedStrings.decrypt("", "");
                String[] selectionArgs = {split[1]};
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                return queryImageId(context, contentUri, selection, selectionArgs);
            } else if (isDownloadsDocument(imageUri)) {
                String id = DocumentsContract.getDocumentId(imageUri);
                // The downloads document id is parsed as a long and appended to a base content
                // URI. A non-numeric id throws NumberFormatException and ends in -1.
                Uri contentUri = ContentUris.withAppendedId(Uri.parse(ObfuscatedStrings.decrypt("", "")),
                        Long.valueOf(id));
                return queryImageId(context, contentUri, null, null);
            } else if (isMediaDocument(imageUri)) {
                String docId = DocumentsContract.getDocumentId(imageUri);
                String[] split = docId.split(ObfuscatedStrings.decrypt("", ""));
                String type = split[0];

                // The first part of the id picks the images, video or audio table. contentUri
                // stays null if the type matches none of the three comparisons.
                Uri contentUri = null;
                if (ObfuscatedStrings.decrypt("", "").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (ObfuscatedStrings.decrypt("", "").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (ObfuscatedStrings.decrypt("", "").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                ObfuscatedStrings.decrypt("", "");
                final String selection = ObfuscatedStrings.decrypt("", "");
                final String[] selectionArgs = {split[1]};
                return queryImageId(context, contentUri, selection, selectionArgs);
            }
        } catch (Exception e) {

        }
        return -1;
    }

    /**
     * Queries a single-column projection and returns the first row's value as an int. A null
     * cursor or an empty result gives -1, and the finally block closes the cursor on every return
     * path.
     */
    public static int queryImageId(Context context, Uri uri, String selection, String[] selectionArgs) {
        final String[] projection = {ObfuscatedStrings.decrypt("", "")};
        final Cursor cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                null);
        if (cursor == null) return -1;
        try {
            if (!cursor.moveToFirst()) return -1;
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Same lookup as queryImageId, but it queries the given URI with no selection. getImageId uses
     * it for URIs that are not document URIs.
     */
    protected static int queryImageIdFromContent(Context context, Uri photoUri) {
        final String[] projection = {ObfuscatedStrings.decrypt("", "")};
        final Cursor cursor = context.getContentResolver().query(photoUri, projection, null, null, null);
        if (cursor == null) return -1;
        try {
            if (!cursor.moveToFirst()) return -1;
            return cursor.getInt(0);
        } finally {
            cursor.close();
        }
    }

    /**
     * Each of these authority checks compares a fixed string with uri.getAuthority(). A URI
     * without an authority yields null there, and equals(null) is false, so it never matches.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return ObfuscatedStrings.decrypt("", "").equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return ObfuscatedStrings.decrypt("", "").equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return ObfuscatedStrings.decrypt("", "").equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return ObfuscatedStrings.decrypt("", "").equals(uri.getAuthority());
    }

    /**
     * Walks the field sourceUris, which setSourceUris fills. Null decode results are skipped, so
     * the returned list can be shorter than the input, and its positions need not line up with the
     * URIs.
     */
    private ArrayList<Bitmap> decodeAll(ArrayList<Uri> srcItems) {
        for (int index = 0; index < sourceUris.size(); index++) {
            Uri itemUri = sourceUris.get(index);
            Bitmap itemBitmap = decodeBitmap(itemUri);


            if (itemBitmap != null) {
                bitmaps.add(itemBitmap);
            }
        }

        return bitmaps;
    }

    /**
     * rotateAngle starts at -1, meaning no angle is known. One scheme reads the EXIF orientation
     * from the file path; another assigns the value returned by getImageId. A failure anywhere in
     * decoding returns null for this URI.
     */
    public Bitmap decodeBitmap(Uri photoUri) {
        int rotateAngle = -1;
        String uriScheme = photoUri.getScheme();
        // Log messages are built but never written out
        new StringBuilder().append(logTag).append(ObfuscatedStrings.decrypt("", "")).append(uriScheme);

        // A null or empty scheme skips both lookups, leaving -1, so no rotation is applied.
        if (!TextUtils.isEmpty(uriScheme)) {
            if (uriScheme.equalsIgnoreCase(ObfuscatedStrings.decrypt("", ""))) {
                ExifInterface exifInterface = null;
                try {
                    // If the EXIF read fails, the stack trace is printed and the angle stays -1.
                    exifInterface = new ExifInterface(photoUri.getPath());
                    int orientation = exifInterface.getAttributeInt(ObfuscatedStrings.decrypt("", ""),
                            ExifInterface.ORIENTATION_NORMAL);
                    rotateAngle = angleFromExifOrientation(orientation);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (uriScheme.equalsIgnoreCase(ObfuscatedStrings.decrypt("", ""))) {
                rotateAngle = getImageId(App.context(), photoUri);
            }
        }

        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(photoUri.toString());
        Bitmap bitmap = null;
        try {
            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(rotateAngle);
            // Two independent input streams over the same URI are opened and handed to the decoder
            // together. A missing file, or a null result reaching getConfig, throws into the catch
            // below.
            Bitmap originBmp = BitmapUtils.decodeScaledBitmap(
                    App.context().getContentResolver().openInputStream(photoUri),
                    App.context().getContentResolver().openInputStream(photoUri),
                    maxSize);
            // Bitmaps in another config, such as RGB_565, are copied into a mutable ARGB_8888
            // bitmap before any rotation.
            if (originBmp.getConfig() != Bitmap.Config.ARGB_8888) {
                originBmp = originBmp.copy(Bitmap.Config.ARGB_8888, true);
            }
            if (rotateAngle != -1 && rotateAngle != 0) {
                Matrix matrix = new Matrix();
                float pivotX = originBmp.getWidth();
                float pivotY = originBmp.getHeight();
                // createBitmap with a matrix sizes its output to the bounds of the transformed
                // image, so the pivot point does not shift the result. For 90 or 270 degrees the
                // dimensions swap; for example, 1920x1080 becomes 1080x1920.
                matrix.setRotate(rotateAngle, pivotX, pivotY);
                bitmap = Bitmap.createBitmap(originBmp, 0, 0,
                        originBmp.getWidth(), originBmp.getHeight(), matrix, true);
            } else {
                bitmap = originBmp;
            }

            int width = bitmap.getWidth();
            int height = bitmap.getHeight();

            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(width)
                    .append(ObfuscatedStrings.decrypt("", "")).append(height);
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }


        return bitmap;
    }

    @Override
    protected ArrayList<Bitmap> doInBackground(ArrayList<Uri>... lists) {
        // The arguments passed to execute are not read. The URIs must already be set through
        // setSourceUris, or the loop in decodeAll meets a null list.
        return decodeAll(sourceUris);
    }

    /**
     * Returns the string value of one column from the first row, or null when the cursor is null
     * or empty. There is no catch here, so getColumnIndexOrThrow's IllegalArgumentException
     * reaches the caller, while the finally block still closes the cursor.
     */
    public String getDataColumn(Context context, Uri uri, String selection,
                                String[] selectionArgs) {

        ObfuscatedStrings.decrypt("", "");
        String column = ObfuscatedStrings.decrypt("", "");
        String[] projection = {
                column
        };

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    public ArrayList<Uri> getSourceUris() {
        return sourceUris;
    }

    public BitmapLoadCallback getCallback() {
        return callback;
    }

    @Override
    protected void onPostExecute(ArrayList<Bitmap> cropedBitmaps) {
        ObfuscatedStrings.decrypt("", "");
        if (callback != null) {
            callback.onBitmapsLoaded(cropedBitmaps, requestCode);
        }
    }

    @Override
    protected void onPreExecute() {
        ObfuscatedStrings.decrypt("", "");
        if (callback != null) {
            callback.onLoadStarted(requestCode);
        }
    }

    /**
     * Overwrites maxSize, the limit passed to the decoder. It must be called before execute for
     * the background decodes to use it.
     */
    public void setMaxPixels(int maxPixels) {
        maxSize = maxPixels;
    }

    /**
     * Copies the items into a list the task owns, reusing the same list object across calls. Later
     * changes to the caller's list do not reach the task, but getSourceUris returns the task's own
     * list. A null argument throws NullPointerException from addAll.
     */
    public void setSourceUris(ArrayList<Uri> srcItems) {
        if (sourceUris == null) {
            sourceUris = new ArrayList<>();
        }
        sourceUris.clear();
        sourceUris.addAll(srcItems);
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setCallback(BitmapLoadCallback delegate) {
        this.callback = delegate;
    }
}
