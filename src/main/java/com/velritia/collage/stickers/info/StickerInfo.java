package com.velritia.collage.stickers.info;

/**
 * One sticker: its picture's path inside the app's assets and the group it belongs to.
 */
public class StickerInfo {
    public int resId;
    public String groupName;
    public String imagePath;
}
