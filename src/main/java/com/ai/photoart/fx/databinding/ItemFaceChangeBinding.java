/*
 * Wraps the item_face_change layout so callers can reach its root ConstraintLayout and its
 * iv_origin image without repeated view lookups. Both inflate overloads end in bind, which finds
 * the single child view and builds the holder. If iv_origin is absent, bind throws a
 * NullPointerException whose message ends with that id's resource name.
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
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ItemFaceChangeBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView originImage;

    private ItemFaceChangeBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView originImage) {
        this.rootLayout = rootLayout;
        this.originImage = originImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFaceChangeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaceChangeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // The layout is always inflated without attaching, then added by hand when attachToParent
        // is true, so the returned view is the inflated root itself and not the parent.
        View root = inflater.inflate(R.layout.item_face_change, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaceChangeBinding bind(@NonNull View rootView) {
        // i holds the id being checked so that the failure path can turn the same id into its
        // resource name.
        int i = R.id.iv_origin;
        ShapeableImageView originImage = ViewBindings.findChildViewById(rootView, i);
        if (originImage == null) {
            String missingId = rootView.getResources().getResourceName(i);
            throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
        }
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        return new ItemFaceChangeBinding((ConstraintLayout) rootView, originImage);
    }
}
