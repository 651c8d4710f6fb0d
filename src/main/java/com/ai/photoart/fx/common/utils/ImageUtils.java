/*
 * Gives screens single entry points for decoding, picture info and watermarking by forwarding to
 * BitmapUtils and WatermarkUtils, without adding logic of its own.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.ai.photoart.fx.beans.ImageBaseInfo;
import com.ai.photoart.fx.utils.WatermarkUtils;

public class ImageUtils {

    public static Bitmap decodeBitmap(String path) {
        return BitmapUtils.decodeBitmap(path);
    }

    public static ImageBaseInfo getImageInfo(String path) {
        return BitmapUtils.getImageInfo(path);
    }

    /**
     * The picture with the watermark in its corner, ready to be saved.
     */
    public static Bitmap saveBitmapToCache(Context context, Bitmap bitmap, Bitmap watermark) {
        // Returns only the watermarked bitmap; nothing is written here.
        return WatermarkUtils.addWatermark(context, bitmap, watermark);
    }
}
