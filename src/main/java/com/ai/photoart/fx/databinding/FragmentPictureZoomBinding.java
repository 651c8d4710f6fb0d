/*
 * Binds the fragment_picture_zoom layout. bind finds the close button and a PhotoView by id, then
 * passes the root FrameLayout to the constructor twice: once as the private value returned by
 * getRoot and once as the public rootView field. inflate builds the tree, can add it to a parent,
 * and calls bind.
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
import com.luck.picture.lib.photoview.PhotoView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentPictureZoomBinding implements ViewBinding {

    /**
     * Same object as the public rootView field. This private copy is what getRoot returns.
     */
    @NonNull
    private final FrameLayout rootView_;

    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final PhotoView resultImage;

    /**
     * Set from the same view as rootView_, so both fields always refer to the one root
     * FrameLayout.
     */
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public static FragmentPictureZoomBinding bind(@NonNull View view) {
        ImageView btnClose = (ImageView) ViewBindings.findChildViewById(view, R.id.btn_close);
        // Each id gets its own throw naming it directly, so btn_close is reported first when both
        // views are missing.
        if (btnClose == null) {
            throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(view.getResources().getResourceName(R.id.btn_close)));
        }
        PhotoView resultImage = (PhotoView) ViewBindings.findChildViewById(view, R.id.result_image);
        if (resultImage != null) {
            // Cast after both lookups succeed. The layout's top element must be a FrameLayout.
            FrameLayout rootView = (FrameLayout) view;
            return new FragmentPictureZoomBinding(rootView, btnClose, resultImage, rootView);
        } else {
            throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(view.getResources().getResourceName(R.id.result_image)));
        }
    }

    @NonNull
    public static FragmentPictureZoomBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentPictureZoomBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup,
            boolean attachToParent
    ) {
        View root = layoutInflater.inflate(R.layout.fragment_picture_zoom, viewGroup, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true and viewGroup is null.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView_;
    }

    private FragmentPictureZoomBinding(
            @NonNull FrameLayout rootView_,
            @NonNull ImageView btnClose,
            @NonNull PhotoView resultImage,
            @NonNull FrameLayout rootView
    ) {
        this.rootView_ = rootView_;
        this.btnClose = btnClose;
        this.resultImage = resultImage;
        this.rootView = rootView;
    }
}
