package com.ai.photoart.fx.material.model;

import android.content.Context;

import com.photo.ai.art.agecam.fx.R;

/**
 * 生成页的两个分栏：图片与视频
 */
public enum MaterialTab {

    PRIMARY("primary", R.string.category_image),
    SECONDARY("secondary", R.string.category_video);

    private final String code;

    private final int titleRes;

    MaterialTab(String code, int titleRes) {
        this.code = code;
        this.titleRes = titleRes;
    }

    public String getCode() {
        return code;
    }

    public CharSequence getTitle(Context context) {
        return context.getString(titleRes);
    }
}
