/*
 * One entry in the tool list: a business type string paired with the resource ids of its title and
 * cover image.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * 工具箱中推荐的一个图片工具
 */
public class PhotoToolRecommend {

    private final String businessType;

    /**
     * Holds a string resource id, not text; it has to be resolved through a Context before
     * display.
     */
    @StringRes
    private final int title;

    @DrawableRes
    private final int coverDrawable;

    public PhotoToolRecommend(String businessType, @StringRes int title, @DrawableRes int coverDrawable) {
        this.businessType = businessType;
        this.title = title;
        this.coverDrawable = coverDrawable;
    }

    public String getBusinessType() {
        return businessType;
    }

    @StringRes
    public int getTitle() {
        return title;
    }

    @DrawableRes
    public int getCoverDrawable() {
        return coverDrawable;
    }
}
