package com.ai.photoart.fx.material.model;

import android.content.Context;

import com.photo.ai.art.agecam.fx.R;

/**
 * 生成页的两个分栏：图片与视频
 */
public enum MaterialTab {

    PRIMARY(R.string.category_image),
    SECONDARY(R.string.category_video);

    private final int titleRes;

    MaterialTab(int titleRes) {
        this.titleRes = titleRes;
    }

    public CharSequence getTitle(Context context) {
        return context.getString(titleRes);
    }
}
