/*
 * Wraps the view_item_text_font layout, a FrameLayout holding two ImageViews, a ProgressBar, a
 * TextView and a plain View, each found by resource ID. Callers either inflate, which always
 * routes through bind, or call bind on a view they already have. bind checks the five IDs in field
 * order and throws on the first one absent, so every field of a returned binding is non-null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ViewItemTextFontBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivOnline;

    @NonNull
    public final ImageView ivPreview;

    @NonNull
    public final ProgressBar pbDownload;

    @NonNull
    public final TextView tvTextFont;

    /**
     * Typed as plain View, so only base View operations are available without a cast.
     */
    @NonNull
    public final View viewSelectFlag;

    private ViewItemTextFontBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivOnline,
            @NonNull ImageView ivPreview, @NonNull ProgressBar pbDownload,
            @NonNull TextView tvTextFont, @NonNull View viewSelectFlag) {
        this.rootView = rootView;
        this.ivOnline = ivOnline;
        this.ivPreview = ivPreview;
        this.pbDownload = pbDownload;
        this.tvTextFont = tvTextFont;
        this.viewSelectFlag = viewSelectFlag;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemTextFontBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflated root is returned detached, and the caller is responsible for
        // adding it to a hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewItemTextFontBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when attaching, since attaching through the inflater would return
        // the parent instead of the layout root that bind must receive.
        View root = inflater.inflate(R.layout.view_item_text_font, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemTextFontBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // For example, if only view_select_flag is missing, four lookups succeed and id ends at
        // R.id.view_select_flag, whose name goes into the exception.
        missingId: {
            id = R.id.iv_online;
            ImageView ivOnline = ViewBindings.findChildViewById(rootView, id);
            if (ivOnline == null) {
                break missingId;
            }

            id = R.id.iv_preview;
            ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
            if (ivPreview == null) {
                break missingId;
            }

            id = R.id.pb_download;
            ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
            if (pbDownload == null) {
                break missingId;
            }

            id = R.id.tv_text_font;
            TextView tvTextFont = ViewBindings.findChildViewById(rootView, id);
            if (tvTextFont == null) {
                break missingId;
            }

            id = R.id.view_select_flag;
            View viewSelectFlag = ViewBindings.findChildViewById(rootView, id);
            if (viewSelectFlag == null) {
                break missingId;
            }

            // The root itself is cast, not looked up, since findChildViewById skips the view it is
            // called on.
            return new ViewItemTextFontBinding((FrameLayout) rootView, ivOnline, ivPreview,
                    pbDownload, tvTextFont, viewSelectFlag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
