/*
 * Plain font record; FontManager reads fontPath and TextStickerView copies fontName.
 */
package com.velritia.collage.ui.custom.text.helpr;

public class TextFontInfo {
    public String icon;
    public boolean isDownloading;
    public String fontName;
    public String fontPath;
}
