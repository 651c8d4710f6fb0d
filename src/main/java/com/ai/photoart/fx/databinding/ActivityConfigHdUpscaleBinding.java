/*
 * Binds the views of the activity_config_hd_upscale layout to typed final fields, so callers reach
 * each view without doing their own lookups. Callers either pass an already inflated root to bind,
 * or call an inflate overload, which inflates the layout and then goes through bind. bind resolves
 * thirteen child ids in a fixed order and builds the binding only when every one is found.
 * Otherwise it throws, naming the first absent id. The private constructor sets every field once,
 * and the fields never change afterwards.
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
import com.vellaria.ad.manager.AdBannerView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityConfigHdUpscaleBinding implements ViewBinding {
    /**
     * The layout's top-level view, returned by getRoot. It is typed as ConstraintLayout because
     * bind casts the root to that type before storing it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout adContainer;

    @NonNull
    public final AdBannerView bannerView;

    @NonNull
    public final ImageView btnBack;

    @NonNull
    public final CustomTextView btnContinue;

    @NonNull
    public final ImageView ivOriginImg;

    @NonNull
    public final LinearLayout lyBottom;

    @NonNull
    public final ConstraintLayout lyContainer;

    @NonNull
    public final CardView lyOriginImg;

    @NonNull
    public final LinearLayout lyTitle;

    @NonNull
    public final CustomTextView tvOriginMime;

    @NonNull
    public final CustomTextView tvOriginSize;

    @NonNull
    public final CustomTextView tvOriginWh;

    @NonNull
    public final CustomTextView tvTitle;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found and is non-null.
     */
    private ActivityConfigHdUpscaleBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout adContainer, @NonNull AdBannerView bannerView,
            @NonNull ImageView btnBack, @NonNull CustomTextView btnContinue,
            @NonNull ImageView ivOriginImg, @NonNull LinearLayout lyBottom,
            @NonNull ConstraintLayout lyContainer, @NonNull CardView lyOriginImg,
            @NonNull LinearLayout lyTitle, @NonNull CustomTextView tvOriginMime,
            @NonNull CustomTextView tvOriginSize, @NonNull CustomTextView tvOriginWh,
            @NonNull CustomTextView tvTitle) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.bannerView = bannerView;
        this.btnBack = btnBack;
        this.btnContinue = btnContinue;
        this.ivOriginImg = ivOriginImg;
        this.lyBottom = lyBottom;
        this.lyContainer = lyContainer;
        this.lyOriginImg = lyOriginImg;
        this.lyTitle = lyTitle;
        this.tvOriginMime = tvOriginMime;
        this.tvOriginSize = tvOriginSize;
        this.tvOriginWh = tvOriginWh;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attaching, so the root gets no layout params from a container and
     * stays detached.
     */
    @NonNull
    public static ActivityConfigHdUpscaleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityConfigHdUpscaleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false even when attaching, because otherwise inflate would return parent
        // instead of the new root, and bind needs the new root. Passing parent still lets the
        // root's layout params be generated for that container.
        View root = inflater.inflate(R.layout.activity_config_hd_upscale, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be the layout's top view and must be a ConstraintLayout, or the cast at
     * construction throws ClassCastException.
     */
    @NonNull
    public static ActivityConfigHdUpscaleBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        // The labeled block lets every failed lookup jump to the single throw below, with id still
        // holding the id that failed. For example, if the first eleven lookups succeed and
        // tv_origin_wh is null, id is R.id.tv_origin_wh and the message names it.
        missingId: {
            id = R.id.ad_container;
            // findChildViewById returns null when no descendant of rootView carries the id, and
            // that is the only way out of the block early.
            FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }

            id = R.id.banner_view;
            AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
            if (bannerView == null) {
                break missingId;
            }

            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_continue;
            CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.iv_origin_img;
            ImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
            if (ivOriginImg == null) {
                break missingId;
            }

            id = R.id.ly_bottom;
            LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
            if (lyBottom == null) {
                break missingId;
            }

            id = R.id.ly_container;
            ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
            if (lyContainer == null) {
                break missingId;
            }

            id = R.id.ly_origin_img;
            CardView lyOriginImg = ViewBindings.findChildViewById(rootView, id);
            if (lyOriginImg == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.tv_origin_mime;
            CustomTextView tvOriginMime = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginMime == null) {
                break missingId;
            }

            id = R.id.tv_origin_size;
            CustomTextView tvOriginSize = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginSize == null) {
                break missingId;
            }

            id = R.id.tv_origin_wh;
            CustomTextView tvOriginWh = ViewBindings.findChildViewById(rootView, id);
            if (tvOriginWh == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // Reached only when all thirteen lookups returned non-null views, so the constructor's
            // @NonNull contract holds.
            return new ActivityConfigHdUpscaleBinding((ConstraintLayout) rootView, adContainer,
                    bannerView, btnBack, btnContinue, ivOriginImg, lyBottom, lyContainer,
                    lyOriginImg, lyTitle, tvOriginMime, tvOriginSize, tvOriginWh, tvTitle);
        }
        // Converts the numeric id into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // The missing view's resource name is appended to the decrypt result, so the name always
        // ends the message.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
