/*
 * Describes one adjustment option in the editor: its index, its name and icon resources, and a
 * progress value, all fixed. It also has a mutable isClicked flag.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 编辑页“调整”中的一项（亮度、对比度……），index 为 0 时是重置项
 */
public class PhotoEditorAdjustItem {

    private final int index;

    @StringRes
    private final int nameResId;

    @DrawableRes
    private final int coverDrawable;

    private final int changeProgress;

    /**
     * Public and not final, unlike the other fields, so callers set it directly to mark a click.
     * It starts as false.
     */
    public boolean isClicked;

    public PhotoEditorAdjustItem(int index, @StringRes int nameResId, @DrawableRes int coverDrawable, int changeProgress) {
        this.index = index;
        this.nameResId = nameResId;
        this.coverDrawable = coverDrawable;
        this.changeProgress = changeProgress;
    }

    public int getIndex() {
        return index;
    }

    @StringRes
    public int getNameResId() {
        return nameResId;
    }

    @DrawableRes
    public int getCoverDrawable() {
        return coverDrawable;
    }

    public int getChangeProgress() {
        return changeProgress;
    }
}
