/*
 * Binds the dialog_common_loading layout, a ConstraintLayout root with one loading text view;
 * inflate creates the tree and bind finds tv_loading by id, throwing a NullPointerException named
 * after that id when it is absent.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogCommonLoadingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final CustomTextView tvLoading;

    private DialogCommonLoadingBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomTextView tvLoading) {
        this.rootView = rootView;
        this.tvLoading = tvLoading;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root itself, which bind
        // needs; parent only supplies layout params before the optional addView.
        View root = inflater.inflate(R.layout.dialog_common_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonLoadingBinding bind(@NonNull View rootView) {
        int id = R.id.tv_loading;
        CustomTextView tvLoading = (CustomTextView) ViewBindings.findChildViewById(rootView, id);
        if (tvLoading != null) {
            // rootView must be the ConstraintLayout root; the cast fails on any other view type.
            return new DialogCommonLoadingBinding((ConstraintLayout) rootView, tvLoading);
        }
        // With a single lookup, id here is always R.id.tv_loading, so the message always ends with
        // tv_loading's resource name.
        String decrypt = ObfuscatedStrings.decrypt("", "");
        throw new NullPointerException(decrypt.concat(rootView.getResources()
                .getResourceName(id)));
    }
}
