/*
 * Saves images, videos and PDFs into app-private folders, public storage folders and the shared
 * media store, and copies existing files or content URIs into those places. Private folders come
 * from Context.getDir with MODE_PRIVATE and are created on demand. New names are built from
 * System.currentTimeMillis(), so two saves in the same millisecond to the same folder with the
 * same suffix produce the same path and the later one overwrites. Byte copies go through
 * copyFileToStream and copyStream, which close the streams they are given on success, and bitmap
 * writes go through saveBitmap. Gallery saves branch on SDK level: up to Android 10 they write a
 * real file under a public folder and then announce it through insertImageToMediaStore,
 * sendMediaBroadcast and scanMediaFile, and above that they insert a MediaStore row and write
 * through its file descriptor.
 */
package com.ai.photoart.fx.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.settings.AppPreferences;
import com.quametix.common.utils.Logger2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

/**
 * All members are static, and the only fields are final strings set once when the class loads, so
 * calls share no mutable state beyond the file system.
 */
public class MediaStorageUtils {
    private static final String logTag = ObfuscatedStrings.decrypt("", "");

    /**
     * Folder name used in two ways: as the private directory name passed to getDir, and as the
     * sub-folder appended under the public Pictures, Downloads and Movies folders.
     */
    private static final String appDir = ObfuscatedStrings.decrypt("", "");
    private static final String cacheDir = ObfuscatedStrings.decrypt("", "");
    private static final String tempDir = ObfuscatedStrings.decrypt("", "");
    private static final String dataDir = ObfuscatedStrings.decrypt("", "");
    /**
     * FileProvider authority passed to getUriForFile in insertImageToMediaStore. It has to match a
     * provider declared for the app, otherwise getUriForFile throws there and the exception is
     * swallowed.
     */
    public static final String fileProviderAuthority = ObfuscatedStrings.decrypt("", "");
    /**
     * Deletes files in the app dir that are not in the saved photo paths.
     */
    public static void deleteUnusedFiles() {
        try {
            File appStorage = App.context().getDir(appDir, Context.MODE_PRIVATE);
            if (!appStorage.exists()) {
                appStorage.mkdirs();
            }
            File[] files = appStorage.listFiles();
            // listFiles returns null when the directory cannot be read, and the loop is then
            // skipped.
            if (files != null) {
                for (File file : files) {
                    // Matching is by exact absolute path string, so a saved entry in any other
                    // form does not protect its file. The saved list is read again from
                    // preferences for each file, and sub-directories are listed too, but
                    // File.delete only removes them when empty.
                    if (!AppPreferences.getFacialPhotoPaths(App.context()).contains(file.getAbsolutePath())) {
                        boolean deleted = file.delete();
                        if (deleted) {
                            ObfuscatedStrings.decrypt("", "");
                            file.getAbsolutePath();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies in to out in 1444-byte chunks until read returns -1, then closes both streams, so
     * callers cannot reuse either stream afterwards. For example, a 3000-byte input is read as
     * 1444, 1444 and 112 bytes. On any exception it returns false and neither stream is closed
     * here.
     */
    public static boolean copyStream(InputStream in, OutputStream out) {
        try {
            byte[] buffer = new byte[1444];
            int byteCount;
            while ((byteCount = in.read(buffer)) != -1) {
                out.write(buffer, 0, byteCount);
            }
            in.close();
            out.close();
            return true;
        } catch (Exception e) {
            ObfuscatedStrings.decrypt("", "");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns copyStream's result, so on success out is already closed. If the source is missing
     * or opening it throws, it returns false and out is left open for the caller.
     */
    public static boolean copyFileToStream(String fileOldPath, OutputStream out) {
        Logger2.verboseTagged(MediaStorageUtils.logTag, ObfuscatedStrings.decrypt("", "") + fileOldPath);
        try {
            File oldfile = new File(fileOldPath);
            if (oldfile.exists()) { //check old file exists
                // This input stream is closed by copyStream only when the copy succeeds.
                InputStream inStream = new FileInputStream(fileOldPath); //file exists, open origin stream
                return copyStream(inStream, out);
            } else {
                String.format(ObfuscatedStrings.decrypt("", ""), fileOldPath);
            }
        } catch (Exception e) {
            ObfuscatedStrings.decrypt("", "");
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Copies the file at the given path into the local cache folder.
     *
     * @param fileOldPath origin path
     * @return new file path, or an empty string on failure
     */
    public static String copyToCache(String fileOldPath) {
        // The result is the new absolute path in the private cache folder, or "" if the copy
        // fails. The name joins a fixed text, the current millisecond time, another fixed text and
        // the source suffix from FileUtils.getNameSuffix.
        File dir = App.context().getDir(MediaStorageUtils.cacheDir, Context.MODE_PRIVATE);
        String dirPath = dir.getAbsolutePath();
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String fileName = ObfuscatedStrings.decrypt("", "") + (System.currentTimeMillis()) + ObfuscatedStrings.decrypt("", "") + FileUtils.getNameSuffix(new File(fileOldPath));

        File file = new File(dirPath, fileName);
        // The try-with-resources closes out again after copyStream has closed it, and a second
        // close on a FileOutputStream has no effect.
        try (OutputStream out = new FileOutputStream(file)) {

            // After a failed copy, the file opened above stays on disk, possibly empty or partial,
            // and the caller only gets the empty string.
            if (!copyFileToStream(fileOldPath, out)) {
                return "";
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }

        return file.getAbsolutePath();
    }

    public static String getDataDirPath() {
        File dir = App.context().getDir(dataDir, Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    public static File getAppDir() {
        File dir = App.context().getDir(appDir, Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The returned path ends with a separator, so callers append a bare file name to it.
     * saveBitmapToGallery, for example, appends a millisecond time and an extension.
     */
    public static String getPublicDirPath(String folderName) {
        String publicPath = Environment
                .getExternalStoragePublicDirectory(folderName).toString() + File.separator + appDir + File.separator;
        File folder = new File(publicPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return publicPath;
    }

    public static String getTempDirPath() {
        File dir = App.context().getDir(tempDir, Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }


    /**
     * Only builds a string, either Pictures or Downloads plus appDir, ending with a separator. No
     * folder is created or checked.
     */
    public static String getRelativeDirPath(boolean isPicture) {
        String folder;
        if (isPicture) {
            folder = Environment.DIRECTORY_PICTURES + File.separator + appDir + File.separator;
        } else {
            folder = Environment.DIRECTORY_DOWNLOADS + File.separator + appDir + File.separator;
        }
        return folder;
    }

    public static String getCacheDirPath() {
        File dir = App.context().getDir(cacheDir, Context.MODE_PRIVATE);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Fills seven entries: the file name under two keys, one fixed value, the given time under
     * three keys, and the file length in bytes. The time is passed in so all three stamps share
     * one value, and saveVideoToGallery passes milliseconds.
     */
    public static ContentValues buildMediaValues(File file, long currentTime) {
        ContentValues values = new ContentValues();
        values.put(ObfuscatedStrings.decrypt("", ""), file.getName());
        values.put(ObfuscatedStrings.decrypt("", ""), file.getName());
        values.put(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        values.put(ObfuscatedStrings.decrypt("", ""), currentTime);
        values.put(ObfuscatedStrings.decrypt("", ""), currentTime);
        values.put(ObfuscatedStrings.decrypt("", ""), currentTime);
        values.put(ObfuscatedStrings.decrypt("", ""), file.length());
        return values;
    }

    /**
     * Only returns a path inside the app folder made from a fixed text, the current millisecond
     * time and another fixed text. No file is created, so the caller must write it.
     */
    public static String createNewFilePath() {
        File dir = App.context().getDir(appDir, Context.MODE_PRIVATE);
        String dirPath = dir.getAbsolutePath();
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        String fileName = ObfuscatedStrings.decrypt("", "") + (System.currentTimeMillis()) + ObfuscatedStrings.decrypt("", "");
        File file = new File(dirPath, fileName);
        return file.getAbsolutePath();
    }

    /**
     * Compresses with the format from mimeType and the given quality, which Bitmap.compress reads
     * on a 0 to 100 scale, and replaces any file already at path. Exceptions are recorded in
     * Crashlytics and rethrown to the caller. Errors such as OutOfMemoryError are recorded but not
     * rethrown, so the method can return normally without having written a complete file.
     */
    public static void saveBitmap(Bitmap bitmap, String path, ImageMimeType mimeType, int quality)
            throws Exception {
        // Throws NullPointerException before any file is opened, so a null bitmap leaves no empty
        // file behind.
        Objects.requireNonNull(bitmap);
        try {
            File file = new File(path);
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(mimeType.getCompressFormat(), quality, out);
            out.flush();
            out.close();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            throw e;
        } catch (Error e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes the bitmap as a one-page PDF into public Downloads/appDir, named by the current
     * millisecond time, and returns that File even if writing failed.
     */
    public static File saveBitmapAsPdf(Context context, Bitmap bitmap) {
        File pdf = new File(MediaStorageUtils.getPublicDirPath(Environment.DIRECTORY_DOWNLOADS) + System.currentTimeMillis() + ObfuscatedStrings.decrypt("", ""));
        try {
            // mkdir creates one level only, and getPublicDirPath has already tried mkdirs for the
            // whole folder.
            if (!pdf.getParentFile().exists()) {
                pdf.getParentFile().mkdir();
            }
            if (!pdf.exists()) {
                pdf.createNewFile();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        PdfDocument document = new PdfDocument();

        try {
            // The page takes the bitmap's pixel size as its size in PDF points. A 1080x1920
            // bitmap, for example, gives a 1080x1920 page, and the bitmap is drawn unscaled at
            // 0,0.
            PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), 1).create();
            PdfDocument.Page page = document.startPage(pageInfo);
            page.getCanvas().drawBitmap(bitmap, 0, 0, new Paint());
            document.finishPage(page);
            document.writeTo(new FileOutputStream(pdf));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The document is still closed after an IOException, because that catch does not return.
        document.close();

        final String saveToPath = pdf.getAbsolutePath();
        // Only above Android 10 is the file announced and an activity started. On Android 10 and
        // below the PDF is written without any media notification.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            sendMediaBroadcast(saveToPath, context);
            scanMediaFile(saveToPath, context);
            Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""));
            intent.addCategory(ObfuscatedStrings.decrypt("", ""));
            intent.setType(ObfuscatedStrings.decrypt("", ""));
            // context should be an Activity, because startActivity from other contexts without
            // FLAG_ACTIVITY_NEW_TASK can throw, and no catch surrounds this call.
            context.startActivity(intent);
        }
        return pdf;
    }

    /**
     * Saves a bitmap to the public pictures gallery.
     *
     */
    public static String saveBitmapToGallery(Context context, Bitmap bitmap, ImageMimeType mimeType) {
        String saveToPath = null;
        // On SDK 29 and below, a real file is written under public Pictures/appDir and then
        // registered three ways.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {//Android10
            File imageFolder = new File(MediaStorageUtils.getPublicDirPath(Environment.DIRECTORY_PICTURES) + System.currentTimeMillis() + mimeType.getExtension());
            // saveBitmapToPath swallows write failures, so this branch returns the path even when
            // nothing usable was written.
            saveBitmapToPath(bitmap, mimeType, imageFolder.getAbsolutePath());

            insertImageToMediaStore(imageFolder.getAbsolutePath(), context);
            sendMediaBroadcast(imageFolder.getAbsolutePath(), context);
            scanMediaFile(imageFolder.getAbsolutePath(), context);
            return imageFolder.getAbsolutePath();
        } else {
            String fileName = System.currentTimeMillis() + mimeType.getExtension();
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            Uri imageCollection;
            imageCollection = MediaStore.Images.Media.getContentUri(ObfuscatedStrings.decrypt("", ""));
            contentValues.put(ObfuscatedStrings.decrypt("", ""), fileName);
            contentValues.put(ObfuscatedStrings.decrypt("", ""), Environment.DIRECTORY_PICTURES + File.separator + appDir);
            // If insert returns null, openFileDescriptor fails inside the try, and done stays
            // false, so the method returns null.
            Uri uri = resolver.insert(imageCollection, contentValues);
            boolean done = false;
            try {
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, ObfuscatedStrings.decrypt("", ""), null)) {
                    // Quality is fixed at 100 here. The descriptor is closed by the
                    // try-with-resources, and done is compress's own result.
                    done = bitmap.compress(mimeType.getCompressFormat(), 100, new FileOutputStream(pfd.getFileDescriptor()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The returned path is rebuilt from the public Pictures folder and fileName, not read
            // back from the inserted row. It names the stored file only if the store keeps that
            // name and folder.
            saveToPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + appDir + File.separator + fileName;
            return done ? saveToPath : null;
        }
    }

    /**
     * Follows the same two branches as saveBitmapToGallery but copies the source bytes unchanged.
     * The mime type from BitmapUtils only chooses the extension.
     */
    public static String saveFileToGallery(Context context, String fileOldPath) {
        String saveToPath = null;
        ImageMimeType mimeType = BitmapUtils.getImageMimeType(fileOldPath);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {//Android10
            File imageFolder = new File(MediaStorageUtils.getPublicDirPath(Environment.DIRECTORY_PICTURES) + System.currentTimeMillis() + mimeType.getExtension());

            try (OutputStream out = new FileOutputStream(imageFolder)){

                // The copy result is not checked, so a missing source still registers and returns
                // the new, empty file.
                MediaStorageUtils.copyFileToStream(fileOldPath, out);

            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }

            insertImageToMediaStore(imageFolder.getAbsolutePath(), context);
            sendMediaBroadcast(imageFolder.getAbsolutePath(), context);
            scanMediaFile(imageFolder.getAbsolutePath(), context);
            return imageFolder.getAbsolutePath();
        } else {
            String fileName = System.currentTimeMillis() + mimeType.getExtension();
            ContentResolver resolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            Uri imageCollection;
            imageCollection = MediaStore.Images.Media.getContentUri(ObfuscatedStrings.decrypt("", ""));
            contentValues.put(ObfuscatedStrings.decrypt("", ""), fileName);
            contentValues.put(ObfuscatedStrings.decrypt("", ""), Environment.DIRECTORY_PICTURES + File.separator + appDir);
            Uri uri = resolver.insert(imageCollection, contentValues);
            boolean done = false;
            try {
                try (ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, ObfuscatedStrings.decrypt("", ""), null)) {
                    // copyStream closes this stream on success, and the descriptor underneath is
                    // closed by the try-with-resources.
                    OutputStream out = new FileOutputStream(pfd.getFileDescriptor());
                    done = MediaStorageUtils.copyFileToStream(fileOldPath, out);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            saveToPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + appDir + File.separator  +fileName;
            return done ? saveToPath : null;
        }
    }


    public static File saveBitmapToAppDir(Bitmap bitmap, ImageMimeType mimeType) {
        return saveBitmapToAppDirWithQuality(bitmap,mimeType,100);
    }

    /**
     * Failures from saveBitmap are printed and dropped, so the returned File may be missing or
     * incomplete. Callers that need the image should check exists() or length().
     */
    public static File saveBitmapToAppDirWithQuality(Bitmap bitmap, ImageMimeType mimeType, int quality) {
        File dir = App.context().getDir(appDir, Context.MODE_PRIVATE);
        String dirPath = dir.getAbsolutePath();
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        String fileName = ObfuscatedStrings.decrypt("", "") + (System.currentTimeMillis()) + mimeType.getExtension();
        File file = new File(dirPath, fileName);


        try {
            saveBitmap(bitmap,file.getAbsolutePath(), mimeType,quality);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ObfuscatedStrings.decrypt("", "");
        file.toString();

        return file;


    }

    /**
     * Copies the content of the given uri into the app dir, keeping the uri's file name.
     */
    public static File copyMediaToAppDir(Context context, Uri uri) {
        File dir = App.context().getDir(appDir, Context.MODE_PRIVATE);
        String dirPath = dir.getAbsolutePath();
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String origFileName = ObfuscatedStrings.decrypt("", "");
        try {
            String path = uri.getPath();
            // Keeps the text after the last occurrence of a fixed separator in the uri path, and
            // otherwise falls back to the default name. For content uris that path segment is
            // whatever the provider put there.
            if (path != null && path.lastIndexOf(ObfuscatedStrings.decrypt("", "")) != -1) {
                origFileName = path.substring(path.lastIndexOf(ObfuscatedStrings.decrypt("", "")) + 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String fileName = ObfuscatedStrings.decrypt("", "") + (System.currentTimeMillis()) + ObfuscatedStrings.decrypt("", "") + origFileName;
        File file = new File(dirPath, fileName);

        // A null stream from openInputStream makes copyStream fail with false, but that result is
        // ignored, so the file is still returned, possibly empty.
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)){
            copyStream(inputStream,out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes the bitmap at quality 100 to the exact path given and returns the File whether or not
     * writing succeeded.
     */
    public static File saveBitmapToPath(Bitmap bitmap, ImageMimeType mimeType, String pathName) {
        File file = new File(pathName);
        if (file.getParentFile() != null && !file.getParentFile().exists()) {
            // Only the immediate parent is created. Deeper missing folders make the write fail,
            // which saveBitmap reports and this method swallows.
            file.getParentFile().mkdir();
        }

        try {
            saveBitmap(bitmap,file.getAbsolutePath(), mimeType,100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ObfuscatedStrings.decrypt("", "");
        file.toString();
        return file;
    }

    /**
     * Same as saveBitmapToAppDir but in the private cache folder, with quality fixed at 100 and
     * failures swallowed.
     */
    public static File saveBitmapToCacheDir(Bitmap bitmap, ImageMimeType mimeType) {
        File dir = App.context().getDir(cacheDir, Context.MODE_PRIVATE);
        String dirPath = dir.getAbsolutePath();
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        String fileName = ObfuscatedStrings.decrypt("", "") + (System.currentTimeMillis()) + mimeType.getExtension();

        File file = new File(dirPath, fileName);

        try {
            saveBitmap(bitmap,file.getAbsolutePath(), mimeType,100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ObfuscatedStrings.decrypt("", "");
        file.toString();

        return file;
    }

    public static boolean saveVideoToGallery(Context context, File file) {
        try {
            ContentResolver contentResolver = context.getContentResolver();
            long currentTime = System.currentTimeMillis();

            ContentValues values = buildMediaValues(file, currentTime);
            // The row holds the file name, the timestamps and the size, but no data yet.
            Uri uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);

            boolean done = false;

            // Writes through the resolver only when both the device SDK and the app's target SDK
            // are at least 29. Otherwise it copies into public Movies/appDir, and the inserted row
            // is left without data written through it.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.Q) {
                OutputStream out = null;
                try {
                    out = context.getContentResolver().openOutputStream(uri);
                    // copyFileToStream closes out on success. After a failure out stays open, and
                    // done stays false.
                    done = copyFileToStream(file.getPath(), out);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
            } else {
                String publicPath = MediaStorageUtils.getPublicDirPath(Environment.DIRECTORY_MOVIES);
                File fileDataPath = new File(publicPath, file.getName());
                try {
                    done = copyFileToStream(file.getPath(), new FileOutputStream(fileDataPath));
                } catch (IOException exception) {
                    exception.printStackTrace();
                }

                // Only this branch notifies the scanner, and it does so even if the copy failed.
                sendMediaBroadcast(fileDataPath.getAbsolutePath(),context);
                scanMediaFile(fileDataPath.getAbsolutePath(),context);
            }

            // The broadcast carries the inserted uri, which is null if insert failed.
            Intent intent = new Intent(ObfuscatedStrings.decrypt("", ""), uri);
            context.sendBroadcast(intent);
            return done;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Copies the content of the given uri into the app dir under a new file name.
     */
    public static File copyMediaFileToAppDir(Context context, Uri uri) {
        File dir = App.context().getDir(appDir, Context.MODE_PRIVATE);
        String dirPath = dir.getAbsolutePath();
        File dirFile = new File(dirPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }

        // Unlike copyMediaToAppDir, the name does not keep any part of the uri, only a fixed text,
        // the current millisecond time and a fixed ending.
        String fileName = ObfuscatedStrings.decrypt("", "") + (System.currentTimeMillis()) + ObfuscatedStrings.decrypt("", "");
        File file = new File(dirPath, fileName);

        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)){
            // The copy result is ignored as in copyMediaToAppDir, so a failed read still returns
            // the file.
            copyStream(inputStream,out);
            return file;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Registers an existing file path with the media store, then notifies observers of the file's
     * FileProvider uri.
     */
    private static void insertImageToMediaStore(String path, Context context) {
        try {
            ObfuscatedStrings.decrypt("", "");
            ContentValues image = new ContentValues();
            image.put(ObfuscatedStrings.decrypt("", ""), path);
            // lastModified is in milliseconds since the epoch, and it is 0 if the file does not
            // exist.
            image.put(ObfuscatedStrings.decrypt("", ""), new File(path).lastModified());
            ContentResolver resolver = context.getContentResolver();
            resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
            Uri.parse(ObfuscatedStrings.decrypt("", "") + path);
            // getUriForFile throws IllegalArgumentException when the file lies outside the
            // provider's configured paths. The catch absorbs it after the insert has already
            // happened.
            Uri imgUri =FileProvider.getUriForFile(context, fileProviderAuthority, new File(path));
            resolver.notifyChange(imgUri, null);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    private static void sendMediaBroadcast(String path, Context context) {
        try {
            ObfuscatedStrings.decrypt("", "");
            Intent intentBroadcast = new Intent(ObfuscatedStrings.decrypt("", ""));
            intentBroadcast.setData(Uri.fromFile(new File(path)));
            context.sendBroadcast(intentBroadcast);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void scanMediaFile(String path, Context context) {
        try {
            ObfuscatedStrings.decrypt("", "");
            // A null MIME array lets the scanner infer the type from the extension. The empty
            // callback means callers are never told when the scan ends.
            MediaScannerConnection.scanFile(context, new String[]{path}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
