/*
 * Wraps the view_poster_compose layout: a FrameLayout root with two FrameLayout containers and two
 * ImageViews, each resolved by resource ID. inflate creates the tree and passes its root to bind.
 * bind is the only path to the private constructor; it looks up the four children in field order
 * and throws on the first one missing, so a returned binding never holds a null field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ViewPosterComposeBinding implements ViewBinding {
    /**
     * Exposed only through getRoot, which returns the same FrameLayout that bind received.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout decorateContainer;

    @NonNull
    public final FrameLayout maskContainer;

    @NonNull
    public final ImageView viewBackground;

    @NonNull
    public final ImageView viewForeground;

    private ViewPosterComposeBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout decorateContainer, @NonNull FrameLayout maskContainer,
            @NonNull ImageView viewBackground, @NonNull ImageView viewForeground) {
        this.rootView = rootView;
        this.decorateContainer = decorateContainer;
        this.maskContainer = maskContainer;
        this.viewBackground = viewBackground;
        this.viewForeground = viewForeground;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPosterComposeBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent; the returned root is detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPosterComposeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed even when a parent is given, because inflating with attach would return
        // the parent rather than the layout root that bind must cast to FrameLayout.
        View root = inflater.inflate(R.layout.view_poster_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPosterComposeBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // If view_background alone is missing, decorate_container and mask_container are found
        // first, then the break leaves id at R.id.view_background and view_foreground is never
        // checked.
        missingId: {
            id = R.id.decorate_container;
            FrameLayout decorateContainer = ViewBindings.findChildViewById(rootView, id);
            if (decorateContainer == null) {
                break missingId;
            }

            id = R.id.mask_container;
            FrameLayout maskContainer = ViewBindings.findChildViewById(rootView, id);
            if (maskContainer == null) {
                break missingId;
            }

            id = R.id.view_background;
            ImageView viewBackground = ViewBindings.findChildViewById(rootView, id);
            if (viewBackground == null) {
                break missingId;
            }

            id = R.id.view_foreground;
            ImageView viewForeground = ViewBindings.findChildViewById(rootView, id);
            if (viewForeground == null) {
                break missingId;
            }

            return new ViewPosterComposeBinding((FrameLayout) rootView, decorateContainer,
                    maskContainer, viewBackground, viewForeground);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so this failure needs no throws clause and surfaces
        // at the inflate or bind call site.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
