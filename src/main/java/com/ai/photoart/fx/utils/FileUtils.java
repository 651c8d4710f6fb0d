/*
 * Static helpers for files, streams and Android URIs. Path lookup runs from getFileFromUri into
 * getFilePathFromUri, which dispatches by document authority or URI scheme and falls back to
 * getDataColumn for content-provider queries. Output naming runs resolveOutputUri through
 * getGifWebpSuffix and getMimeType, so a GIF or WebP source can swap the tail of the save path for
 * the matching tag. The other methods copy or delete data, test MIME types and path prefixes, and
 * format sizes and timestamps, sharing only the string constants and one date formatter.
 */
package com.ai.photoart.fx.utils;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.FileChannel;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Cannot be instantiated; every member is static.
 */
public class FileUtils {
    private FileUtils() {}

    private static final String RESERVED_TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * GIF_TAG and WEBP_TAG are returned by getGifWebpSuffix and getSuffixOrDefault, and WEBP_TAG
     * also by getCompressSuffix for WEBP; DEFAULT_TAG is only the fallback of getSuffixOrDefault.
     */
    public static final String GIF_TAG = ObfuscatedStrings.decrypt("", "");
    public static final String WEBP_TAG = ObfuscatedStrings.decrypt("", "");
    public static final String DEFAULT_TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * One formatter is shared by both timestamp helpers and is built with the default locale.
     */
    private static final SimpleDateFormat TIMESTAMP_FORMAT = new SimpleDateFormat(ObfuscatedStrings.decrypt("", ""));

    /**
     * True only for a non-null type equal to one of two accepted strings; null returns false.
     */
    public static boolean isWebpMimeType(String mimeType) {
        return mimeType != null && (mimeType.equals(ObfuscatedStrings.decrypt("", "")) || mimeType.equals(ObfuscatedStrings.decrypt("", "")));
    }

    /**
     * Returns saveUri unchanged unless forbidTagResults is set and oldUri's MIME type is GIF or
     * WebP; in that case the tail of the save path from the last separator onward is replaced with
     * the tag. Any exception falls back to saveUri, including a path with no separator, where
     * substring(-1) throws.
     */
    public static Uri resolveOutputUri(Context context, boolean forbidTagResults, Uri oldUri, Uri saveUri) {
        try {
            String tag = getGifWebpSuffix(context, forbidTagResults, oldUri);
            if (TextUtils.isEmpty(tag)) {
                return saveUri;
            }
            String oldPath;
            // HTTP URLs keep their full string so the scheme and host survive the rewrite; other
            // URIs use only the path, which is rebuilt as a file URI below.
            if (isHttpUrl(saveUri.toString())) {
                oldPath = saveUri.toString();
            } else {
                oldPath = saveUri.getPath();
            }
            String suffix = oldPath.substring(oldPath.lastIndexOf(ObfuscatedStrings.decrypt("", "")));
            // String.replace swaps every occurrence of that tail text in the path, not only the
            // final one.
            String newPath = oldPath.replace(suffix, tag);
            Uri newUri;
            if (isHttpUrl(newPath)) {
                newUri = Uri.parse(newPath);
            } else {
                newUri = Uri.fromFile(new File(newPath));
            }
            return newUri;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return saveUri;
    }


    /**
     * Returns a File for the uri, or null. The first scheme reads the path directly and the second
     * asks the content resolver for a single column. If neither yields a path, getFilePathFromUri
     * tries the document and media lookups. The returned File is not checked for existence.
     */
    public static File getFileFromUri(Context context, final Uri uri) {
        if (uri == null) {
            return null;
        }
        String path = null;
        if (ObfuscatedStrings.decrypt("", "").equals(uri.getScheme())) {
            path = uri.getPath();
        } else if (ObfuscatedStrings.decrypt("", "").equals(uri.getScheme())) {
            final String[] proj = {ObfuscatedStrings.decrypt("", "")};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, proj, null,
                        null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the provider
                    // lacks the column; that exception is swallowed below, so the fallback lookup
                    // still runs.
                    final int columnIndex = cursor.getColumnIndexOrThrow(ObfuscatedStrings.decrypt("", ""));
                    path = cursor.getString(columnIndex);
                }
            } catch (IllegalArgumentException ignored) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        if (path == null) {
            path = getFilePathFromUri(context, uri);
        }
        if (path != null) {
            return new File(path);
        }
        return null;
    }

    /**
     * Copies is to os with a 1024-byte buffer and returns true after flushing, or false if any
     * exception occurs. Closing the buffered wrappers in finally closes the streams they wrap, so
     * both caller streams end up closed either way and must not be reused.
     */
    public static boolean copyStream(InputStream is, OutputStream os) {
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        try {
            try {
                bis = new BufferedInputStream(is);
                bos = new BufferedOutputStream(os);
                byte[] buff = new byte[1024];
                int len;
                while (-1 != (len = bis.read(buff))) {
                    os.write(buff, 0, len);
                }
                os.flush();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        } finally {
            closeQuietly(bis);
            closeQuietly(bos);
        }
    }

    /**
     * Only IOException is swallowed; a null argument is ignored.
     */
    public static void closeQuietly(@Nullable Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Copies the whole content of fromUri into toUri through file channels. Both URIs must open to
     * a FileInputStream and a FileOutputStream, otherwise IllegalArgumentException is thrown.
     * Equal URIs return at once, so a file is never opened against itself. Closing the streams in
     * finally also closes their channels.
     */
    public static void copyUri(@NonNull Context context, @NonNull Uri fromUri, @NonNull Uri toUri) throws IOException {
        if (fromUri.equals(toUri)) return;
        FileChannel outputChannel = null;
        FileChannel inputChannel = null;
        InputStream fin = null;
        OutputStream fout = null;
        try {
            fin = context.getContentResolver().openInputStream(fromUri);
            fout = context.getContentResolver().openOutputStream(toUri);
            if (!(fin instanceof FileInputStream) || !(fout instanceof FileOutputStream)) {
                throw new IllegalArgumentException(ObfuscatedStrings.decrypt("", ""));
            }
            inputChannel = ((FileInputStream) fin).getChannel();
            outputChannel = ((FileOutputStream) fout).getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
        } finally {
            if (fin != null) {
                fin.close();
            }
            if (fout != null) {
                fout.close();
            }
        }
    }

    /**
     * Same channel copy for plain paths. Paths that are equal ignoring case count as the same
     * file, and nothing is copied. A missing source throws FileNotFoundException before the output
     * file is opened, because the input stream is created first.
     */
    public static void copyFile(@NonNull String fromPath, @NonNull String toPath) throws IOException {
        if (fromPath.equalsIgnoreCase(toPath)) return;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            inputChannel = new FileInputStream(new File(fromPath)).getChannel();
            outputChannel = new FileOutputStream(new File(toPath)).getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
        } finally {
            if (inputChannel != null) {
                inputChannel.close();
            }
            if (outputChannel != null) {
                outputChannel.close();
            }
        }
    }

    /**
     * Deletes children depth-first before their directory, since File.delete fails on a non-empty
     * directory. Null or missing files are ignored, and the boolean results of delete are not
     * checked.
     */
    public static void deleteRecursively(File file) {
        if (file == null) return;
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {
            file.delete();
        }
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // listFiles returns null on an I/O error, and in that case, as with an empty
            // directory, only the directory itself is deleted.
            if (files == null || files.length == 0) {
                file.delete();
                return;
            }
            for (int i = 0; i < files.length; i++) {
                deleteRecursively(files[i]);
            }
            file.delete();
        }
    }

    /**
     * Formats the current time with the shared TIMESTAMP_FORMAT.
     */
    public static String getCurrentTimestamp() {
        long timestamp = System.currentTimeMillis();
        return TIMESTAMP_FORMAT.format(timestamp);
    }

    /**
     * Same as getCurrentTimestamp with prefix in front; a null prefix becomes the text "null"
     * through string concatenation.
     */
    public static String getPrefixedTimestamp(String prefix) {
        long timestamp = System.currentTimeMillis();
        return prefix + TIMESTAMP_FORMAT.format(timestamp);
    }

    /**
     * Queries uri for a single column and returns its string value from the first row. It returns
     * null when the cursor is null or empty, or when the column is missing. selection and
     * selectionArgs go straight to the resolver, and the cursor is always closed.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        ObfuscatedStrings.decrypt("", "");
        final String column = ObfuscatedStrings.decrypt("", "");
        final String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int column_index = cursor.getColumnIndexOrThrow(ObfuscatedStrings.decrypt("", ""));
                return cursor.getString(column_index);
            }
        } catch (IllegalArgumentException e) {
            String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), e.getMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * Maps a compress format to a file suffix. WEBP shares WEBP_TAG with the GIF/WebP helpers, and
     * any other constant, such as the lossy and lossless WebP values, yields an empty string.
     */
    public static String getCompressSuffix(Bitmap.CompressFormat format) {
        switch (format) {
            case JPEG:
                return ObfuscatedStrings.decrypt("", "");
            case PNG:
                return ObfuscatedStrings.decrypt("", "");
            case WEBP:
                return WEBP_TAG;
            default:
                return "";
        }
    }

    /**
     * Divides fileSize by the base up to three times, switching to the next unit string each time
     * the value still exceeds the base. The base is 1000 above Android N and 1024 otherwise.
     * Example with base 1000: 1500000 becomes 1500 and then 1.5, stopping after two steps with the
     * second larger unit. A value of exactly 1000 is not scaled, because the test is strictly
     * greater.
     */
    public static String formatFileSize(double fileSize) {
        int baseSize = Build.VERSION.SDK_INT > Build.VERSION_CODES.N ? 1000 : 1024;
        String result = ObfuscatedStrings.decrypt("", "");
        if (fileSize > baseSize) {
            fileSize = fileSize / baseSize;
            result = ObfuscatedStrings.decrypt("", "");
        }
        if (fileSize > baseSize) {
            fileSize = fileSize / baseSize;
            result = ObfuscatedStrings.decrypt("", "");
        }
        if (fileSize > baseSize) {
            fileSize = fileSize / baseSize;
            result = ObfuscatedStrings.decrypt("", "");
        }
        return String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), fileSize, result);
    }

    /**
     * HTTP and remote-prefixed URIs return their full string; all others return only the path
     * component, which Uri.getPath gives as null for opaque URIs.
     */
    public static String getPathForUri(Uri uri) {
        String path;
        if (isHttpUrl(uri.toString()) || isRemotePath(uri.toString())) {
            path = uri.toString();
        } else {
            path = uri.getPath();
        }
        return path;
    }

    /**
     * Content URIs ask the resolver; any other scheme guesses from the extension of the URI string
     * through MimeTypeMap, which returns null for unknown extensions.
     */
    public static String getMimeType(Context context, Uri uri) {
        if (uri == null) return null;
        String mimeType;
        if (uri.getScheme().equals(ObfuscatedStrings.decrypt("", ""))) {
            mimeType = context.getContentResolver().getType(uri);
        } else {
            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.toLowerCase());
        }
        return mimeType;
    }

    /**
     * Resolves the file system path of the given uri.
     *
     * @param context context
     * @param uri     uri of the file
     * @return the file path, or null if it cannot be resolved
     */
    @SuppressLint("NewApi")
    public static String getFilePathFromUri(final Context context, final Uri uri) {
        if (null == uri) return null;
        // Document URIs are dispatched by authority, and the external storage, downloads and media
        // branches each decode the document id differently. Unmatched authorities, other volume
        // types and unparsable download ids all fall through to the final null.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            if (isExternalStorageDocument(uri)) {
                String docId = DocumentsContract.getDocumentId(uri);
                // The document id is split into a volume type and a relative path; indexing
                // split[1] needs both parts to be present.
                String[] split = docId.split(ObfuscatedStrings.decrypt("", ""));
                String type = split[0];
                // Only one volume type maps to the external storage directory; any other volume
                // returns null.
                if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + ObfuscatedStrings.decrypt("", "") + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                final String id = DocumentsContract.getDocumentId(uri);
                if (!TextUtils.isEmpty(id)) {
                    try {
                        // The downloads id must parse as a long; a NumberFormatException is
                        // swallowed and the method returns null.
                        final Uri contentUri = ContentUris.withAppendedId(Uri.parse(ObfuscatedStrings.decrypt("", "")), Long.valueOf(id));
                        return getDataColumn(context, contentUri, null, null);
                    } catch (NumberFormatException e) {
                        e.getMessage();
                    }
                }
            } else if (isMediaDocument(uri)) {
                final String docId = DocumentsContract.getDocumentId(uri);
                final String[] split = docId.split(ObfuscatedStrings.decrypt("", ""));
                final String type = split[0];
                // contentUri stays null for a type that matches none of the three branches, and
                // that null is passed on to getDataColumn.
                Uri contentUri = null;
                if (ObfuscatedStrings.decrypt("", "").equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if (ObfuscatedStrings.decrypt("", "").equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if (ObfuscatedStrings.decrypt("", "").equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                ObfuscatedStrings.decrypt("", "");
                // The id part of the document id becomes the single selection argument against the
                // chosen media table.
                final String[] selectionArgs = {split[1]};
                final String selection = ObfuscatedStrings.decrypt("", "");
                return getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else {
            // For non-document URIs, the first scheme returns the last path segment for the photos
            // authority and the provider's data column for any other authority; the second scheme
            // returns the raw path.
            if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(uri.getScheme())) {
                if (isGooglePhotosUri(uri)) {
                    return uri.getLastPathSegment();
                } else {
                    return getDataColumn(context, uri, null, null);
                }
            } else if (ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
        }
        return null;
    }

    /**
     * Returns GIF_TAG or WEBP_TAG only when forbidTagResult is true and the MIME type matches,
     * testing GIF first. Every other case, including a null type, returns an empty string, which
     * resolveOutputUri reads as keeping the save URI.
     */
    public static String getGifWebpSuffix(Context context, boolean forbidTagResult, Uri data) {
        if (forbidTagResult) {
            String mimeType = getMimeType(context, data);
            if (isGifMimeType(mimeType)) {
                return GIF_TAG;
            } else if (isWebpMimeType(mimeType)) {
                return WEBP_TAG;
            }
        }
        return "";
    }

    /**
     * Get Suffix from [@param URI] Or Default Suffix Text
     *
     * @param context
     * @param data    local/http path or uri
     */
    public static String getSuffixOrDefault(Context context, boolean forbidTagResults, Uri data) {
        // Same checks as getGifWebpSuffix, but the fallback is DEFAULT_TAG instead of an empty
        // string.
        String reservedTag = DEFAULT_TAG;
        if (forbidTagResults) {
            String mimeType = getMimeType(context, data);
            if (isGifMimeType(mimeType)) {
                reservedTag = GIF_TAG;
            } else if (isWebpMimeType(mimeType)) {
                reservedTag = WEBP_TAG;
            }
        }
        return reservedTag;
    }


    /**
     * Null or empty input is false; otherwise this is a single case-sensitive prefix test.
     */
    public static boolean isHttpUrl(String uri) {
        if (TextUtils.isEmpty(uri)) return false;
        return uri.startsWith(ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * Requires an existing regular file that holds at least one byte.
     */
    public static boolean isValidFile(File file) {
        return isFileExists(file) && file.isFile() && file.length() > 0;
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return ObfuscatedStrings.decrypt("", "").equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return ObfuscatedStrings.decrypt("", "").equals(uri.getAuthority());
    }

    public static boolean isFileExists(File file) {
        if (file == null) {
            return false;
        }
        try {
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Checks existence only, so a directory also counts.
     */
    public static boolean isPathExists(String path) {
        if (path == null) {
            return false;
        }
        try {
            File file = new File(path);
            if (!file.exists()) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean isGifMimeType(String mimeType) {
        return mimeType != null && (mimeType.equals(ObfuscatedStrings.decrypt("", "")) || mimeType.equals(ObfuscatedStrings.decrypt("", "")));
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return ObfuscatedStrings.decrypt("", "").equals(uri.getAuthority());
    }

    public static boolean isImageMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith(ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * Null or empty input is false; otherwise true if the string starts with any of four prefixes,
     * compared case-sensitively.
     */
    public static boolean isRemotePath(String remote) {
        if (TextUtils.isEmpty(remote)) {
            return false;
        }
        return remote.startsWith(ObfuscatedStrings.decrypt("", "")) ||
                remote.startsWith(ObfuscatedStrings.decrypt("", "")) ||
                remote.startsWith(ObfuscatedStrings.decrypt("", "")) ||
                remote.startsWith(ObfuscatedStrings.decrypt("", ""));
    }

    public static boolean isVideoMimeType(String mimeType) {
        return mimeType != null && mimeType.startsWith(ObfuscatedStrings.decrypt("", ""));
    }

    public static boolean isMediaDocument(Uri path) {
        return ObfuscatedStrings.decrypt("", "").equals(path.getAuthority());

    }

    /**
     * Lower-cases the path before the suffix test, so the match ignores case; a null or empty path
     * is false.
     */
    public static boolean hasSuffix(String path) {
        if (TextUtils.isEmpty(path)) return false;
        return path.toLowerCase().endsWith(ObfuscatedStrings.decrypt("", ""));
    }
}
