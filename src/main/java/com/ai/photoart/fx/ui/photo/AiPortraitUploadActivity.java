/*
 * An upload screen for a style group. The group travels in the intent and the saved state next to
 * the chosen style, and readStyleFromArgs turns the group's children into the list of styles to
 * choose from. When no style is given, the group's first child is used.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;

import java.util.ArrayList;

/**
 * AI 写真：与换脸上传页相同，可选的风格是所点风格组里的风格
 */
public class AiPortraitUploadActivity extends SwapFaceUploadActivity {

    // PhotoStyleGroup
    public static final String EXTRA_STYLE_GROUP = "extra_style_group";

    private PhotoStyleGroup styleGroup;

    /**
     * The style may be null, in which case readStyleFromArgs falls back to the group's first
     * child.
     */
    public static void start(Context context, PhotoStyleGroup styleGroup, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, AiPortraitUploadActivity.class);
        intent.putExtra(EXTRA_STYLE_GROUP, styleGroup);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    @Override
    void readStyleFromArgs(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // When saved state is present, both values are read from it alone and the intent is
        // ignored; the two sources are never mixed.
        if (savedInstanceState != null) {
            styleGroup = savedInstanceState.getParcelable(EXTRA_STYLE_GROUP);
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            styleGroup = intent.getParcelableExtra(EXTRA_STYLE_GROUP);
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }
        // A fresh list replaces any earlier one, so only the group's children are offered. A
        // missing group or child list leaves it empty.
        styleList = new ArrayList<>();
        if (styleGroup != null && styleGroup.getChildList() != null) {
            styleList.addAll(styleGroup.getChildList());
        }
        // A given style is not checked against the list and is kept even if the group lacks it.
        if (photoStyle == null && !styleList.isEmpty()) {
            photoStyle = styleList.get(0);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The group is saved so the saved-state branch of readStyleFromArgs can read it back after
        // recreation.
        outState.putParcelable(EXTRA_STYLE_GROUP, styleGroup);
    }
}
