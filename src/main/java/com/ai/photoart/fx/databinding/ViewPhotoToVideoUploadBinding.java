/*
 * Wraps the view_photo_to_video_upload layout, whose ConstraintLayout root holds a
 * CustomButtonView, seven ImageViews, a CardView, a CustomTextView, two FrameLayouts and a plain
 * View, all found by resource ID. The inflate overloads produce the root and pass it to bind, the
 * sole caller of the private constructor. bind checks thirteen IDs in turn and throws on the first
 * missing one. The fourteenth public field, lyBottom, is not looked up but taken from the root, so
 * it and getRoot return the same object.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ViewPhotoToVideoUploadBinding implements ViewBinding {
    /**
     * Private reference to the root; the public lyBottom field refers to the same
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButtonView btnContinue;

    @NonNull
    public final ImageView btnHelp;

    @NonNull
    public final ImageView ivAddLeft;

    @NonNull
    public final ImageView ivAddRight;

    @NonNull
    public final ImageView ivChangeLeft;

    @NonNull
    public final ImageView ivChangeRight;

    @NonNull
    public final ImageView ivLeft;

    @NonNull
    public final ImageView ivRight;

    /**
     * Same instance as getRoot(), so changing its layout or visibility affects the binding's root.
     */
    @NonNull
    public final ConstraintLayout lyBottom;

    @NonNull
    public final CardView lyUpload;

    @NonNull
    public final CustomTextView tvUploadTitle;

    @NonNull
    public final FrameLayout viewMaskLeft;

    @NonNull
    public final FrameLayout viewMaskRight;

    /**
     * Declared as plain View, so callers get only base View methods without casting.
     */
    @NonNull
    public final View viewStroke;

    private ViewPhotoToVideoUploadBinding(@NonNull ConstraintLayout rootView,
            @NonNull CustomButtonView btnContinue, @NonNull ImageView btnHelp,
            @NonNull ImageView ivAddLeft, @NonNull ImageView ivAddRight,
            @NonNull ImageView ivChangeLeft, @NonNull ImageView ivChangeRight,
            @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
            @NonNull ConstraintLayout lyBottom, @NonNull CardView lyUpload,
            @NonNull CustomTextView tvUploadTitle, @NonNull FrameLayout viewMaskLeft,
            @NonNull FrameLayout viewMaskRight, @NonNull View viewStroke) {
        this.rootView = rootView;
        this.btnContinue = btnContinue;
        this.btnHelp = btnHelp;
        this.ivAddLeft = ivAddLeft;
        this.ivAddRight = ivAddRight;
        this.ivChangeLeft = ivChangeLeft;
        this.ivChangeRight = ivChangeRight;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.lyBottom = lyBottom;
        this.lyUpload = lyUpload;
        this.tvUploadTitle = tvUploadTitle;
        this.viewMaskLeft = viewMaskLeft;
        this.viewMaskRight = viewMaskRight;
        this.viewStroke = viewStroke;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached root with no parent; the caller must add it to a hierarchy before it
        // is shown.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while false defers attaching, so the view given to
        // bind is the layout's own ConstraintLayout root and not the parent.
        View root = inflater.inflate(R.layout.view_photo_to_video_upload, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewPhotoToVideoUploadBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its resource name.
        int id;
        // Thirteen lookups come before construction, and a break from any of them leaves id naming
        // that lookup; for example, id holds R.id.iv_left when the first six were found and
        // iv_left was not, and the later lookups never run.
        missingId: {
            id = R.id.btn_continue;
            // findChildViewById does not match the root, so every ID here must belong to a
            // descendant.
            CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btn_help;
            ImageView btnHelp = ViewBindings.findChildViewById(rootView, id);
            if (btnHelp == null) {
                break missingId;
            }

            id = R.id.iv_add_left;
            ImageView ivAddLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivAddLeft == null) {
                break missingId;
            }

            id = R.id.iv_add_right;
            ImageView ivAddRight = ViewBindings.findChildViewById(rootView, id);
            if (ivAddRight == null) {
                break missingId;
            }

            id = R.id.iv_change_left;
            ImageView ivChangeLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeLeft == null) {
                break missingId;
            }

            id = R.id.iv_change_right;
            ImageView ivChangeRight = ViewBindings.findChildViewById(rootView, id);
            if (ivChangeRight == null) {
                break missingId;
            }

            id = R.id.iv_left;
            ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
            if (ivLeft == null) {
                break missingId;
            }

            id = R.id.iv_right;
            ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight == null) {
                break missingId;
            }

            // The bottom layout is the root view itself.
            ConstraintLayout lyBottom = (ConstraintLayout) rootView;

            // The cast just above runs before ly_upload is checked, so a root that is not a
            // ConstraintLayout throws ClassCastException even when later IDs are missing.
            id = R.id.ly_upload;
            CardView lyUpload = ViewBindings.findChildViewById(rootView, id);
            if (lyUpload == null) {
                break missingId;
            }

            id = R.id.tv_upload_title;
            CustomTextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadTitle == null) {
                break missingId;
            }

            id = R.id.view_mask_left;
            FrameLayout viewMaskLeft = ViewBindings.findChildViewById(rootView, id);
            if (viewMaskLeft == null) {
                break missingId;
            }

            id = R.id.view_mask_right;
            FrameLayout viewMaskRight = ViewBindings.findChildViewById(rootView, id);
            if (viewMaskRight == null) {
                break missingId;
            }

            id = R.id.view_stroke;
            View viewStroke = ViewBindings.findChildViewById(rootView, id);
            if (viewStroke == null) {
                break missingId;
            }

            // The root is cast again here for the private rootView field; both casts yield the
            // same object as lyBottom.
            return new ViewPhotoToVideoUploadBinding((ConstraintLayout) rootView, btnContinue,
                    btnHelp, ivAddLeft, ivAddRight, ivChangeLeft, ivChangeRight, ivLeft, ivRight,
                    lyBottom, lyUpload, tvUploadTitle, viewMaskLeft, viewMaskRight, viewStroke);
        }
        // getResourceName returns the package-qualified name of the failed ID, which makes the
        // thrown message point at the exact view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
