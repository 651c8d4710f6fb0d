/*
 * One entry in the share panel: a type number plus the resource ids of its title and icon.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 分享面板中的一项
 */
public class ShareItemModel {

    private final int type;

    @StringRes
    private final int titleRes;

    /**
     * The only field that is not final, so the icon can be swapped after creation while the type
     * and title stay fixed.
     */
    @DrawableRes
    private int iconRes;

    public ShareItemModel(int type, @StringRes int titleRes, @DrawableRes int iconRes) {
        this.type = type;
        this.titleRes = titleRes;
        this.iconRes = iconRes;
    }

    public int getType() {
        return type;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(@DrawableRes int iconRes) {
        this.iconRes = iconRes;
    }
}
