/*
 * Gives typed access to R.layout.layout_result_list: a LinearLayout root, a LinearLayout found by
 * id list_container and a CustomTextView found by id tv_title. inflate creates the tree and
 * delegates to bind. bind checks the two children in that order before building the binding.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class LayoutResultListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Child LinearLayout distinct from rootView; bind finds it by id beneath the root.
     */
    @NonNull
    public final LinearLayout listContainer;

    @NonNull
    public final CustomTextView tvTitle;

    private LayoutResultListBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout listContainer, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.listContainer = listContainer;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResultListBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutResultListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        View root = inflater.inflate(R.layout.layout_result_list, parent, false);
        // Requires a non-null parent when true, because addView is called on it.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutResultListBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // If list_container is absent, id keeps its value and tv_title is never looked up, so only
        // the first missing view is reported.
        missingId: {
            id = R.id.list_container;
            LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
            if (listContainer == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new LayoutResultListBinding((LinearLayout) rootView, listContainer, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the result of the decrypt call followed by the full resource name of the
        // missing id.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
