package com.ai.photoart.fx.common.utils;

import java.io.File;

public class FileSizeUtils {

    /**
     * Size in bytes of a file, or of all files under a folder; 0 when it does not exist.
     */
    public static long getSize(File file) {
        return FileUtils.getFileSize(file);
    }
}
