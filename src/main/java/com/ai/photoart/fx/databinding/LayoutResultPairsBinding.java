/*
 * Wraps R.layout.layout_result_pairs: a LinearLayout root with a LinearLayout found by id
 * container and a CustomTextView found by id tv_title. inflate builds the tree and passes it to
 * bind. bind checks both children in order and builds the binding only when both exist.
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

public final class LayoutResultPairsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final CustomTextView tvTitle;

    private LayoutResultPairsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutResultPairsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutResultPairsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The fully qualified R names the same class as the import, so this resolves exactly like
        // the short form.
        View root = inflater.inflate(com.photo.ai.art.agecam.fx.R.layout.layout_result_pairs, parent, false);
        // parent must not be null when attachToRoot is true, as addView is called on it.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutResultPairsBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        int id;
        // A missing container breaks out before tv_title is looked up, so id names container and
        // the throw reports only that view.
        missingId: {
            id = R.id.container;
            LinearLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = com.photo.ai.art.agecam.fx.R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast fails with ClassCastException when the root is not a LinearLayout.
            return new LayoutResultPairsBinding((LinearLayout) rootView, container, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
