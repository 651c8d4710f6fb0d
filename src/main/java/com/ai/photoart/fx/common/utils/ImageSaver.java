package com.ai.photoart.fx.common.utils;

import android.graphics.Bitmap;

import com.ai.photoart.fx.beans.ImageMimeType;

import java.io.File;

public class ImageSaver {

    public static File saveBitmapToFile(Bitmap bitmap, ImageMimeType mimeType) {
        return MediaStorageUtils.saveBitmapToAppDir(bitmap, mimeType);
    }
}
