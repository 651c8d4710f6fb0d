/*
 * Holds one text sticker's layout and style values as public fields; copySelected reads the
 * colors, texture and font size from it to clone a sticker. The default hint is loaded from app
 * resources when an instance is created, so the App instance must already exist.
 */
package com.velritia.collage.ui.custom.text;

import android.graphics.Bitmap;
import android.graphics.Rect;

import com.ai.photoart.fx.App;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.model.PatternInfo;
import com.ai.photoart.fx.common.utils.BitmapUtils;

public class TextStickerLayoutInfo {

    public float sizeRatio = 3.0f;
    public Rect rect;
    public float rotation = 0.0f;
    public float shadowRadius = 0.0f;
    public boolean italic = false;
    public float letterSpacing =  0f;
    public int shadowOffset = 0;
    public PatternInfo bgTexture;
    public String fontName;
    public String imagePath = "";
    public int textColor = 0xffffffff;
    public int textAlpha = 255;
    public int bgAlpha = 255;
    public String hintText = App.getInstance().getResources().getText(R.string.taptoinput).toString();
    public boolean editable = false;
    public boolean flipped = false;
    public float letterScale = 12f;
    public int shadowColor = 0xff000000;
    public boolean underline = false;
    public int fontSize = 30;
    public int layer = -1;
    public int gravity = 0;

    /**
     * Needs bgTexture to be set first.
     */
    public Bitmap getBgBitmap() {
        return bgTexture.getImageBitmap();
    }

    /**
     * Loads the bitmap from imagePath on each call.
     */
    public Bitmap getImageBitmap() {
        return BitmapUtils.loadBitmap(imagePath);
    }

    public void setBgTexture(PatternInfo p) {
        bgTexture = p;
    }
}
