/*
 * Registers existing image and video files with the shared media store. The public entry points
 * check the path and the file, split the file name into a base name and a display name, and pass
 * these, the current time and the parent folder to a record builder. The builder fills
 * ContentValues and inserts a row through the ContentResolver. Success is reported as a non-null
 * Uri, or as its string form. insertVideoFile only forwards to addVideoToGallery, and the callers
 * here always pass a null location.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.utils.FileUtils;

import java.io.File;

public class MediaStoreUtils {
    private static final String galleryTag = ObfuscatedStrings.decrypt("", "");

    /**
     * 添加图片到相册
     *
     * @return 是否添加成功
     */
    public static boolean addImageToGallery(String filePath, Context context) {
        // An empty path or a missing context returns false before any file access.
        if (TextUtils.isEmpty(filePath) || context == null) {
            return false;
        }

        File tempFile = new File(filePath);
        if (!FileUtils.isFileExists(tempFile)) {
            return false;
        }
        String fileName = tempFile.getName();
        // The base name is everything before the last match of a constant string. The name must
        // contain it, because an index of -1 makes substring throw.
        int index = (fileName.lastIndexOf(ObfuscatedStrings.decrypt("", "")));
        String name = fileName.substring(0, index);
        // Joining the base with the rest of the name from index rebuilds the original file name,
        // so displayName equals fileName.
        String displayName = name + fileName.substring(index);
        // Holder for the orientation value; it is never written here, so the record stores 0.
        int[] degree = new int[1];
        Uri uri = insertImageRecord(
                context.getContentResolver(),
                name,
                System.currentTimeMillis(),
                null,
                tempFile.getParent(),
                displayName,
                degree
        );
        return uri != null;
    }

    /**
     * Adds the picture file to the gallery.
     *
     * @return the gallery uri of the picture, or null
     */
    public static String insertImage(Context context, String filePath) {
        if (TextUtils.isEmpty(filePath) || context == null || !FileUtils.isFileExists(new File(filePath))) {
            return null;
        }
        File file = new File(filePath);
        String fileName = file.getName();
        int index = fileName.lastIndexOf('.');
        // Unlike addImageToGallery, a name with no dot or a leading dot falls back to the whole
        // name as the title. For example, "photo.png" gives "photo", while ".nomedia" stays
        // ".nomedia".
        Uri uri = insertImageRecord(context.getContentResolver(), index > 0 ? fileName.substring(0, index) : fileName,
                System.currentTimeMillis(), null, file.getParent(), fileName, new int[1]);
        return uri == null ? null : uri.toString();
    }

    public static boolean insertVideoFile(Context context, File file) {
        return addVideoToGallery(file.getAbsolutePath(), context);
    }

    /**
     * Builds the row for the file at directory/filename. Only element 0 of degree is read,
     * latitude and longitude are added only for a non-null location, and the method returns
     * ContentResolver.insert's result: the new row's Uri or null.
     */
    private static Uri insertImageRecord(ContentResolver cr, String name, long dateTaken, Location location, String directory, String filename, int[] degree) {
        File file = new File(directory, filename);
        // Holds the file's length in bytes, which is 0 when the file does not exist; that value is
        // what gets stored below.
        long dateModifiedSeconds = file.length();
        ContentValues values = new ContentValues(9);
        values.put(ObfuscatedStrings.decrypt("", ""), name);
        values.put(ObfuscatedStrings.decrypt("", ""), filename);
        values.put(ObfuscatedStrings.decrypt("", ""), dateTaken);
        // Stores a fixed constant, not anything taken from the file.
        values.put(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        values.put(ObfuscatedStrings.decrypt("", ""), degree[0]);
        values.put(ObfuscatedStrings.decrypt("", ""), file.getAbsolutePath());
        values.put(ObfuscatedStrings.decrypt("", ""), Long.valueOf(dateModifiedSeconds));
        if (location != null) {
            values.put(ObfuscatedStrings.decrypt("", ""), Double.valueOf(location.getLatitude()));
            values.put(ObfuscatedStrings.decrypt("", ""), Double.valueOf(location.getLongitude()));
        }
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * 添加视频到相册
     *
     * @return 是否添加成功
     */
    public static boolean addVideoToGallery(String filePath, Context context) {
        if (TextUtils.isEmpty(filePath) || context == null) {
            return false;
        }
        File tempFile = new File(filePath);
        if (!FileUtils.isFileExists(tempFile)) {
            return false;
        }
        String fileName = tempFile.getName();
        int index = fileName.lastIndexOf(ObfuscatedStrings.decrypt("", ""));
        String name = fileName.substring(0, index);
        String displayName = name + fileName.substring(index);
        Uri uri = insertVideoRecord(context.getContentResolver(), name, System.currentTimeMillis(), null, tempFile.getParent(), displayName);
        return uri != null;
    }

    /**
     * Ensures the directory exists, then inserts a row describing directory/filename with its byte
     * size. The stored path is made by joining directory and filename with a constant string
     * rather than through File.
     */
    public static Uri insertVideoRecord(ContentResolver cr, String name, long dateTaken, Location location, String directory, String filename) {
        String filePath = directory + ObfuscatedStrings.decrypt("", "") + filename;
        try {
            File directoryFile = new File(directory);
            // mkdirs failures are not checked, and any exception here is only printed while
            // insertion continues.
            if (!directoryFile.exists()) {
                directoryFile.mkdirs();
            }
            File tagFile = new File(directory, filename);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Size is 0 when the file is absent.
        long fileSize = new File(directory, filename).length();
        ContentValues values = new ContentValues(9);
        values.put(ObfuscatedStrings.decrypt("", ""), name);
        values.put(ObfuscatedStrings.decrypt("", ""), filename);
        values.put(ObfuscatedStrings.decrypt("", ""), Long.valueOf(dateTaken));
        values.put(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        values.put(ObfuscatedStrings.decrypt("", ""), filePath);
        values.put(ObfuscatedStrings.decrypt("", ""), Long.valueOf(fileSize));
        if (location != null) {
            values.put(ObfuscatedStrings.decrypt("", ""), Double.valueOf(location.getLatitude()));
            values.put(ObfuscatedStrings.decrypt("", ""), Double.valueOf(location.getLongitude()));
        }
        return cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }


}
