/*
 * Immutable pair of a longest side in pixels and a JPEG quality, which ImageRepository reads when
 * it encodes photos.
 */
package com.ai.photoart.fx.model;

/**
 * 上传前压缩图片的参数：最长边与 JPEG 质量
 */
public final class ImageEncodeConfig {

    /**
     * DEFAULT asks for a longest side of 1024 and quality 90; the constructor itself does not
     * check either range.
     */
    public static final ImageEncodeConfig DEFAULT = new ImageEncodeConfig(1024, 90);

    private final int maxSide;

    private final int quality;

    public ImageEncodeConfig(int maxSide, int quality) {
        this.maxSide = maxSide;
        this.quality = quality;
    }

    public int getMaxSide() {
        return maxSide;
    }

    public int getQuality() {
        return quality;
    }
}
