/*
 * Holds one crop option as three int values: a ratio type, an icon resource id and a title value.
 * All three are fixed by the constructor and only read back through getters.
 */
package com.velritia.collage.model;

/**
 * One crop ratio option of the editor.
 */
public class CropItem {
    private final int ratioType;
    private final int iconResId;
    private final int title;

    public CropItem(int ratioType, int iconResId, int title) {
        this.ratioType = ratioType;
        this.iconResId = iconResId;
        this.title = title;
    }

    public int getRatioType() {
        return ratioType;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getTitle() {
        return title;
    }
}
