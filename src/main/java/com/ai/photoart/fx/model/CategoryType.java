package com.ai.photoart.fx.model;

import android.content.Context;

import com.ai.photoart.fx.material.model.MaterialCategory;
import com.photo.ai.art.agecam.fx.R;

import java.util.Collections;
import java.util.List;

/**
 * 作品页的任务分类；最后一项收纳其余分类
 */
public enum CategoryType {

    IMAGE(R.string.category_image, Collections.singletonList("image")),
    VIDEO(R.string.category_video, Collections.singletonList("video")),
    OTHER(R.string.category_other, Collections.emptyList());

    private final int titleRes;

    private final List<String> categories;

    CategoryType(int titleRes, List<String> categories) {
        this.titleRes = titleRes;
        this.categories = categories;
    }

    /**
     * 拉取任务时按这些分类过滤
     */
    public List<String> getCategories() {
        return categories;
    }

    public CharSequence getTitle(Context context) {
        return context.getString(titleRes);
    }

    public static CategoryType fromMaterialCategory(MaterialCategory category) {
        if (category == MaterialCategory.IMAGE) {
            return IMAGE;
        } else if (category == MaterialCategory.VIDEO) {
            return VIDEO;
        }
        return OTHER;
    }
}
