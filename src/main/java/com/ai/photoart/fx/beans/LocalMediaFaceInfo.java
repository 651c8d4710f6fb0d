/*
 * Represents one entry in the photo picker list, which either wraps a gallery LocalMedia or holds
 * a bare path. Equality and hashing use only type and imagePath. Two entries with the same type
 * and path therefore count as equal even if their LocalMedia objects differ.
 */
package com.ai.photoart.fx.beans;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.Objects;

/**
 * 选图列表中的一项：相册媒体(0)、内置示例图(1)或最近使用的图片(2)
 */
public class LocalMediaFaceInfo {

    private final int type;

    private final LocalMedia localMedia;

    private final String imagePath;

    public LocalMediaFaceInfo(int type, LocalMedia localMedia) {
        this.type = type;
        this.localMedia = localMedia;
        // The path is copied from the media when the entry is built, and a null media gives a null
        // path.
        this.imagePath = localMedia == null ? null : localMedia.getPath();
    }

    public LocalMediaFaceInfo(int type, String imagePath) {
        this.type = type;
        this.localMedia = null;
        this.imagePath = imagePath;
    }

    public int getType() {
        return type;
    }

    public LocalMedia getLocalMedia() {
        return localMedia;
    }

    public String getImagePath() {
        return imagePath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LocalMediaFaceInfo)) return false;
        LocalMediaFaceInfo that = (LocalMediaFaceInfo) o;
        // Objects.equals treats two null paths as equal, so two entries of the same type that both
        // lack a path are equal.
        return type == that.type && Objects.equals(imagePath, that.imagePath);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, imagePath);
    }
}
