/*
 * Holds an image's width, height, MIME type string and file size, and all four are fixed at
 * construction.
 */
package com.ai.photoart.fx.beans;

/**
 * 图片的宽高、格式与文件大小
 */
public class ImageBaseInfo {

    private final int width;

    private final int height;

    private final String mimeType;

    /**
     * The size is held as a long, so file sizes beyond the int range still fit.
     */
    private final long size;

    public ImageBaseInfo(int width, int height, String mimeType, long size) {
        this.width = width;
        this.height = height;
        this.mimeType = mimeType;
        this.size = size;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }
}
