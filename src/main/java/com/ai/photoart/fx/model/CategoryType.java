/*
 * The three task tabs of the works page, each with a title string resource, plus the mapping from
 * a MaterialCategory onto them.
 */
package com.ai.photoart.fx.model;

import android.content.Context;

import com.ai.photoart.fx.material.model.MaterialCategory;
import com.photo.ai.art.agecam.fx.R;

/**
 * 作品页的任务分类；最后一项收纳其余分类
 */
public enum CategoryType {

    IMAGE(R.string.category_image),
    VIDEO(R.string.category_video),
    OTHER(R.string.category_other);

    private final int titleRes;

    CategoryType(int titleRes) {
        this.titleRes = titleRes;
    }

    public CharSequence getTitle(Context context) {
        return context.getString(titleRes);
    }

    /**
     * IMAGE and VIDEO map to their namesakes. MAIN, and also null because the == comparisons fail,
     * fall through to OTHER.
     */
    public static CategoryType fromMaterialCategory(MaterialCategory category) {
        if (category == MaterialCategory.IMAGE) {
            return IMAGE;
        } else if (category == MaterialCategory.VIDEO) {
            return VIDEO;
        }
        return OTHER;
    }
}
