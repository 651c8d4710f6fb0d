/*
 * Static helpers that read and write UTF-8 text in app storage and read text assets. Reads return
 * null on an IOException and writes return false, printing the stack trace in both cases. Files
 * and assets are read through readStream, which loads the whole stream into memory before decoding
 * it.
 */
package com.ai.photoart.fx.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import appinfo.AppContext;

public class FileStorage {

    /**
     * A file in the app's private folder of that name.
     */
    public static File getFile(String dirName, String fileName) {
        // Context.getDir creates the directory if it does not exist yet.
        return new File(AppContext.getContext().getDir(dirName, Context.MODE_PRIVATE), fileName);
    }

    public static String readFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static boolean writeFile(File file, String content) {
        File parent = file.getParentFile();
        // Missing parent folders are created first; if that fails, opening the stream throws and
        // the method returns false.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            // A null content writes an empty file; any existing content is replaced, not appended
            // to.
            out.write(content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static String readAsset(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return readStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The text saved in the app's files folder under that name, or null.
     */
    public static String getString(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        // A missing path or a directory gives null without trying to open it, so no stack trace is
        // printed.
        return file.isFile() ? readFile(file) : null;
    }

    private static String readStream(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Bytes are decoded once at the end, so a multi-byte character split across two 8 KB reads
        // still decodes correctly.
        return out.toString(StandardCharsets.UTF_8.name());
    }
}
