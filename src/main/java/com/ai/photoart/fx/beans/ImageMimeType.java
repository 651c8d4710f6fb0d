/*
 * Links each supported save format to its MIME type, its file extension with the leading dot, and
 * the Bitmap.CompressFormat used to encode it, so one constant gives all three.
 */
package com.ai.photoart.fx.beans;

import android.graphics.Bitmap;

/**
 * 图片保存格式
 */
public enum ImageMimeType {

    JPEG("image/jpeg", ".jpg", Bitmap.CompressFormat.JPEG),
    PNG("image/png", ".png", Bitmap.CompressFormat.PNG),
    WEBP("image/webp", ".webp", Bitmap.CompressFormat.WEBP);

    private final String mimeType;

    private final String extension;

    private final Bitmap.CompressFormat compressFormat;

    ImageMimeType(String mimeType, String extension, Bitmap.CompressFormat compressFormat) {
        this.mimeType = mimeType;
        this.extension = extension;
        this.compressFormat = compressFormat;
    }

    /**
     * Returns the MIME string, such as image/png for PNG.
     */
    public String getMineType() {
        return mimeType;
    }

    public String getExtension() {
        return extension;
    }

    public Bitmap.CompressFormat getCompressFormat() {
        return compressFormat;
    }
}
