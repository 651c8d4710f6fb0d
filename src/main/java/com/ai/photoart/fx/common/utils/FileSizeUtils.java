package com.ai.photoart.fx.common.utils;

import java.io.File;

public class FileSizeUtils {

    /**
     * Size in bytes of a file, or of all files under a folder; 0 when it does not exist.
     */
    public static long getSize(File file) {
        if (file == null || !file.exists()) {
            return 0L;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getSize(child);
            }
        }
        return size;
    }
}
