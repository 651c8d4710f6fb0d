/*
 * Binds the activity_custom_swap_generate layout to typed final fields. The layout has a
 * FrameLayout root with a back button, a wait-in-background button, a face image, progress and
 * title rows, a top ConstraintLayout, loading and tips text, and a card holding an image view.
 * inflate creates the layout and passes its root to bind. bind resolves the ten child ids in a
 * fixed order, builds the binding only when all are present, and otherwise throws, naming the
 * first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityCustomSwapGenerateBinding implements ViewBinding {
    /**
     * Returned by getRoot. bind casts the inflated root to FrameLayout before storing it here.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CustomTextView btnWaitInBackground;

    /**
     * Typed as ShapeableImageView, so material shape members are available to callers through this
     * field.
     */
    @NonNull
    public final ShapeableImageView ivFace;

    @NonNull
    public final LinearLayout lyProgress;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final ConstraintLayout lyTop;

    @NonNull
    public final CustomTextView tvLoading;

    @NonNull
    public final CustomTextView tvTips;

    @NonNull
    public final CardView videoContainer;

    /**
     * Declared as ImageView, so callers get only ImageView members through it.
     */
    @NonNull
    public final ImageView videoView;

    /**
     * Private, so instances exist only after bind has found every one of the ten views.
     */
    private ActivityCustomSwapGenerateBinding(@NonNull FrameLayout rootView,
            @NonNull ImageView btnBack, @NonNull CustomTextView btnWaitInBackground,
            @NonNull ShapeableImageView ivFace, @NonNull LinearLayout lyProgress,
            @NonNull LinearLayout lyTitle, @NonNull ConstraintLayout lyTop,
            @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvTips,
            @NonNull CardView videoContainer, @NonNull ImageView videoView) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnWaitInBackground = btnWaitInBackground;
        this.ivFace = ivFace;
        this.lyProgress = lyProgress;
        this.lyTitle = lyTitle;
        this.lyTop = lyTop;
        this.tvLoading = tvLoading;
        this.tvTips = tvTips;
        this.videoContainer = videoContainer;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCustomSwapGenerateBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies no parent and no attaching, so the root is returned detached and without
        // container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCustomSwapGenerateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the layout's own root, which bind needs.
        // Passing parent lets its layout params be generated.
        View root = inflater.inflate(R.layout.activity_custom_swap_generate, parent, false);
        // parent must be non-null when this is true, since addView is called on it without a
        // check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's top view and a FrameLayout, or the cast at construction
     * throws ClassCastException.
     */
    @NonNull
    public static ActivityCustomSwapGenerateBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // Each failed lookup leaves this block with id set to that lookup's id. For example, if
        // the first six views are found but tv_loading is absent, id is R.id.tv_loading when the
        // throw runs.
        missingId: {
            id = R.id.btn_back;
            // findChildViewById returns null when no descendant under rootView has the id. Only
            // that null triggers the break.
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_wait_in_background;
            CustomTextView btnWaitInBackground = ViewBindings.findChildViewById(rootView, id);
            if (btnWaitInBackground == null) {
                break missingId;
            }

            id = R.id.iv_face;
            ShapeableImageView ivFace = ViewBindings.findChildViewById(rootView, id);
            if (ivFace == null) {
                break missingId;
            }

            id = R.id.ly_progress;
            LinearLayout lyProgress = ViewBindings.findChildViewById(rootView, id);
            if (lyProgress == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.ly_top;
            ConstraintLayout lyTop = ViewBindings.findChildViewById(rootView, id);
            if (lyTop == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            id = R.id.video_container;
            CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) {
                break missingId;
            }

            id = R.id.video_view;
            ImageView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) {
                break missingId;
            }

            // Reached only when all ten lookups are non-null, so every @NonNull field is actually
            // non-null.
            return new ActivityCustomSwapGenerateBinding((FrameLayout) rootView, btnBack,
                    btnWaitInBackground, ivFace, lyProgress, lyTitle, lyTop, tvLoading, tvTips,
                    videoContainer, videoView);
        }
        // Resolves the failed numeric id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view's resource name is concatenated after the decrypt result, so it always
        // ends the message.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
