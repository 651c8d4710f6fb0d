package com.velritia.collage.model;

import android.graphics.Bitmap;

import com.ai.photoart.fx.common.utils.BitmapUtils;

/**
 * One brush of the brush list: type 0 is a plain brush, painting a colour or the picture at
 * iconPath.
 */
public class BrushInfo {
    public int type;
    public boolean color;
    public int bgColor;
    public String iconPath;

    public int getType() {
        return type;
    }

    public boolean isColor() {
        return color;
    }

    public int getBgColor() {
        return bgColor;
    }

    public Bitmap getIconBitmap() {
        return BitmapUtils.loadBitmap(iconPath);
    }
}
