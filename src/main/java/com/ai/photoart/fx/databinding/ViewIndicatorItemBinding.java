/*
 * View binding for an indicator item layout. inflate builds the view tree, and bind looks up the
 * two child views by id, failing at once if either is absent. The result keeps the FrameLayout
 * root and both children as final fields for callers to show or hide.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ViewIndicatorItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final View viewSelected;

    @NonNull
    public final View viewUnselect;

    /**
     * Private, so instances only come from bind, which has already checked that both children
     * exist.
     */
    private ViewIndicatorItemBinding(@NonNull FrameLayout rootView, @NonNull View viewSelected,
            @NonNull View viewUnselect) {
        this.rootView = rootView;
        this.viewSelected = viewSelected;
        this.viewUnselect = viewUnselect;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewIndicatorItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewIndicatorItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and then adds the root by hand, so bind receives the
        // layout root rather than the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_indicator_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewIndicatorItemBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the return to the error path, with
        // id still holding the id that was not found.
        missingId: {
            id = R.id.view_selected;
            View viewSelected = ViewBindings.findChildViewById(rootView, id);
            if (viewSelected == null) {
                break missingId;
            }

            id = R.id.view_unselect;
            View viewUnselect = ViewBindings.findChildViewById(rootView, id);
            if (viewUnselect == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a FrameLayout; any other root type throws
            // ClassCastException.
            return new ViewIndicatorItemBinding((FrameLayout) rootView, viewSelected, viewUnselect
            );
        }
        String missingId = ObfuscatedStrings.decrypt("", "");
        String resourceName = rootView.getResources().getResourceName(id);

        // For example, if view_unselect is absent, id is R.id.view_unselect and its resource name
        // ends the exception message.
        throw new NullPointerException(missingId.concat(resourceName));
    }
}
