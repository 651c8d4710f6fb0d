/*
 * Holds the four image views of the item_face_upload layout under its root ConstraintLayout: an
 * origin image, a placeholder, a FaceClipImageView preview and a stroke image. Each inflate
 * creates the view tree detached, adds it to the parent only when asked, and hands it to bind.
 * bind looks up the ids in a fixed order and builds the holder only when all four are found. The
 * first missing id stops the search, and its resource name is appended to the thrown
 * NullPointerException.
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
import com.ai.photoart.fx.widget.FaceClipImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ItemFaceUploadBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ShapeableImageView originImage;

    @NonNull
    public final ShapeableImageView placeholderImage;

    /**
     * The only view of the FaceClipImageView type, so the layout must declare iv_preview with that
     * class for the typed lookup in bind to succeed.
     */
    @NonNull
    public final FaceClipImageView previewImage;

    @NonNull
    public final ShapeableImageView strokeImage;

    private ItemFaceUploadBinding(@NonNull ConstraintLayout rootLayout, @NonNull ShapeableImageView originImage,
                                  @NonNull ShapeableImageView placeholderImage, @NonNull FaceClipImageView previewImage, @NonNull ShapeableImageView strokeImage) {
        this.rootLayout = rootLayout;
        this.originImage = originImage;
        this.placeholderImage = placeholderImage;
        this.previewImage = previewImage;
        this.strokeImage = strokeImage;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemFaceUploadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemFaceUploadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
        // Passing false keeps the return value equal to the inflated root, which bind needs, even
        // when a parent is given for layout parameters.
        View root = inflater.inflate(R.layout.item_face_upload, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemFaceUploadBinding bind(@NonNull View rootView) {
        // i is reassigned before each lookup, so on failure it still holds the id that was not
        // found. For example, if iv_origin and iv_placeholder exist but iv_preview does not, the
        // message names iv_preview and iv_stroke is never searched.
        int i = R.id.iv_origin;
        ShapeableImageView originImage = ViewBindings.findChildViewById(rootView, i);
        if (originImage != null) {
            i = R.id.iv_placeholder;
            ShapeableImageView placeholderImage = ViewBindings.findChildViewById(rootView, i);
            if (placeholderImage != null) {
                i = R.id.iv_preview;
                FaceClipImageView previewImage = ViewBindings.findChildViewById(rootView, i);
                if (previewImage != null) {
                    i = R.id.iv_stroke;
                    ShapeableImageView strokeImage = ViewBindings.findChildViewById(rootView, i);
                    if (strokeImage != null) {
                        return new ItemFaceUploadBinding((ConstraintLayout) rootView, originImage,
                                placeholderImage, previewImage, strokeImage);
                    }
                }
            }
        }
        // Reached only when one of the nested lookups returned null; the resource name comes from
        // whichever id i held at that moment.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
