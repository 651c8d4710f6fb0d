/*
 * One item in a pop-up menu: a caller-chosen id plus resource ids for its title, icon and colour,
 * all fixed at construction.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 弹出菜单中的一项
 */
public class PopEnumItem {

    /**
     * A plain number, separate from the resource ids, for callers to tell which item was picked.
     */
    private final int id;

    @StringRes
    private final int titleRes;

    @DrawableRes
    private final int iconRes;

    /**
     * A colour resource id, not a colour value; it must be resolved before use.
     */
    @ColorRes
    private final int colorRes;

    public PopEnumItem(int id, @StringRes int titleRes, @DrawableRes int iconRes, @ColorRes int colorRes) {
        this.id = id;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
        this.colorRes = colorRes;
    }

    public int getId() {
        return id;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    @ColorRes
    public int getColorRes() {
        return colorRes;
    }
}
