/*
 * Describes one pattern entry whose kind is chosen by the int type field. The is... methods test
 * that field, and the static factories build the colour, mosaic and empty kinds. Colour entries
 * use bgColor and gradients use gradientInfo. Picture entries use icon and imagePath, which
 * getIconBitmap and getImageBitmap pass to BitmapUtils.loadBitmap.
 */
package com.velritia.collage.model;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.ai.photoart.fx.common.utils.BitmapUtils;

/**
 * One background/brush material: a plain colour, a gradient, a mosaic, an empty placeholder or a
 * picture whose icon and image lie in local files (imageURL is where an online one is fetched from).
 */
public class PatternInfo {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_COLOR = 1;
    public static final int TYPE_GRADIENT = 2;
    public static final int TYPE_MOSAIC = 3;
    public static final int TYPE_MOSAIC_EMOJI = 4;
    public static final int TYPE_MOSAIC_BRUSH = 5;
    public static final int TYPE_EMPTY = 6;

    public int resId;
    public int groupId;
    public String groupName;
    public String icon;
    public String imagePath;
    public String imageURL;
    /**
     * Defaults to TYPE_IMAGE, so a bare new PatternInfo() counts as a picture until a factory or
     * caller sets another type.
     */
    public int type = TYPE_IMAGE;
    /**
     * Matters only for TYPE_COLOR. isTransparent needs both the colour type and this value, so a
     * picture entry that keeps the default transparent colour is not transparent.
     */
    public int bgColor = Color.TRANSPARENT;
    public GradientInfo gradientInfo;
    public ResourceType resType = ResourceType.ASSET;
    public boolean isDownloading;

    public static PatternInfo colorInfo(int color, String groupName) {
        PatternInfo info = new PatternInfo();
        info.type = TYPE_COLOR;
        info.bgColor = color;
        info.groupName = groupName;
        return info;
    }

    /**
     * The "none" entry: a transparent colour.
     */
    public static PatternInfo transInfo() {
        // The null group name leaves this entry outside any named group, unlike the entries
        // PatternGroupInfo.colorInfo builds.
        return colorInfo(Color.TRANSPARENT, null);
    }

    public static PatternInfo mosaicInfo() {
        PatternInfo info = new PatternInfo();
        info.type = TYPE_MOSAIC;
        return info;
    }

    /**
     * The blank cell that closes a group in a list.
     */
    public static PatternInfo lastEmptyInfo(int groupResId, String groupName) {
        PatternInfo info = new PatternInfo();
        // Only the type, group id and group name are set; icon, paths and gradient stay null.
        info.type = TYPE_EMPTY;
        info.groupId = groupResId;
        info.groupName = groupName;
        return info;
    }

    public boolean isEmpty() {
        return type == TYPE_EMPTY;
    }

    public boolean isColor() {
        return type == TYPE_COLOR;
    }

    public boolean isGradient() {
        return type == TYPE_GRADIENT;
    }

    public boolean isMosaic() {
        return type == TYPE_MOSAIC;
    }

    public boolean isMosaicEmoji() {
        return type == TYPE_MOSAIC_EMOJI;
    }

    public boolean isMosaicBrush() {
        return type == TYPE_MOSAIC_BRUSH;
    }

    public boolean isTransparent() {
        return type == TYPE_COLOR && bgColor == Color.TRANSPARENT;
    }

    /**
     * A picture pattern, drawn repeated as a texture.
     */
    public boolean isTiledImage() {
        return type == TYPE_IMAGE;
    }

    public int getBgColor() {
        return bgColor;
    }

    public GradientInfo getGradientInfo() {
        return gradientInfo;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getIcon() {
        // Gives an empty string instead of null. getIconBitmap, by contrast, passes the raw field.
        return icon == null ? "" : icon;
    }

    public ResourceType getResType() {
        return resType;
    }

    public String getImageFilePath() {
        return imagePath;
    }

    public String getImageURL() {
        return imageURL;
    }

    public Bitmap getIconBitmap() {
        return BitmapUtils.loadBitmap(icon);
    }

    public Bitmap getImageBitmap() {
        return BitmapUtils.loadBitmap(imagePath);
    }

    /**
     * A linear gradient between colors, top to bottom.
     */
    public static class GradientInfo {
        public int[] colors;

        public GradientDrawable getDrawable(int cornerRadius) {
            // The first colour of the array is at the top and the last at the bottom. The corner
            // radius is applied in pixels as given.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            drawable.setCornerRadius(cornerRadius);
            return drawable;
        }
    }
}
