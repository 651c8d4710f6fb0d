package com.ai.photoart.fx.material.model;

import android.content.Context;

import com.photo.ai.art.agecam.fx.R;

/**
 * 生成页的素材分栏，tag 用作付费来源标记；PRIMARY / SECONDARY 为生成页的图片栏与视频栏
 */
public enum MaterialCategory2 {

    DEFAULT("default"),
    RECOMMEND("recommend"),
    SEEDANCE("seedance"),
    PRIMARY("image", R.string.category_image),
    SECONDARY("video", R.string.category_video);

    private final String tag;
    private final int titleRes;

    MaterialCategory2(String tag) {
        this(tag, 0);
    }

    MaterialCategory2(String tag, int titleRes) {
        this.tag = tag;
        this.titleRes = titleRes;
    }

    public String getTag() {
        return tag;
    }

    /** The category of a home tab's category tag; DEFAULT where none has it. */
    public static MaterialCategory2 fromTag(String tag) {
        for (MaterialCategory2 category : values()) {
            if (category.tag.equals(tag)) {
                return category;
            }
        }
        return DEFAULT;
    }

    /** The tab title of a generate page tab (PRIMARY, SECONDARY). */
    public CharSequence getTitle(Context context) {
        return context.getText(titleRes);
    }
}
