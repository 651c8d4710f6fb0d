/*
 * Binds R.layout.layout_banner_home to a holder whose final fields point at its RelativeLayout
 * root and eight views beneath it. The two-argument inflate creates the tree, optionally adds it
 * to a parent, and passes it to bind; the one-argument form delegates with no parent. bind
 * resolves each child by id in declaration order and constructs the holder only when none is
 * missing, so a returned binding never has a null field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;
import com.youth.banner.view.BannerViewPager;

public final class LayoutBannerHomeBinding implements ViewBinding {
    /**
     * Backs getRoot; bind casts the same root view into both this field and bannerContainer, so
     * they are one object.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout bannerContainer;

    @NonNull
    public final ImageView bannerDefaultImage;

    @NonNull
    public final TextView bannerTitle;

    /**
     * View from the com.youth.banner library that the layout must contain for bind to succeed.
     */
    @NonNull
    public final BannerViewPager bannerViewPager;

    @NonNull
    public final LinearLayout circleIndicator;

    @NonNull
    public final LinearLayout indicatorInside;

    @NonNull
    public final TextView numIndicator;

    @NonNull
    public final TextView numIndicatorInside;

    @NonNull
    public final LinearLayout titleView;

    /**
     * Reachable only through bind, which has already confirmed that every argument is non-null.
     */
    private LayoutBannerHomeBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout bannerContainer, @NonNull ImageView bannerDefaultImage,
            @NonNull TextView bannerTitle, @NonNull BannerViewPager bannerViewPager,
            @NonNull LinearLayout circleIndicator, @NonNull LinearLayout indicatorInside,
            @NonNull TextView numIndicator, @NonNull TextView numIndicatorInside,
            @NonNull LinearLayout titleView) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.bannerDefaultImage = bannerDefaultImage;
        this.bannerTitle = bannerTitle;
        this.bannerViewPager = bannerViewPager;
        this.circleIndicator = circleIndicator;
        this.indicatorInside = indicatorInside;
        this.numIndicator = numIndicator;
        this.numIndicatorInside = numIndicatorInside;
        this.titleView = titleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutBannerHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root receives no layout params from its XML, and
        // attachToRoot is fixed at false.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutBannerHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // attachToRoot is always false here so the inflater returns the new root rather than
        // parent; attaching is done by hand on the next lines.
        View root = inflater.inflate(R.layout.layout_banner_home, parent, false);
        // A null parent is only valid with attachToRoot false, since addView is invoked on parent.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutBannerHomeBinding bind(@NonNull View rootView) {
        // Stops at the first missing child view and reports its resource name.
        RelativeLayout bannerContainer = (RelativeLayout) rootView;

        int id;
        // A lookup that returns null breaks out here with id still set to that view's id; for
        // example, a missing circleIndicator skips the remaining four lookups and the return.
        missingId: {
            id = R.id.bannerDefaultImage;
            ImageView bannerDefaultImage = ViewBindings.findChildViewById(rootView, id);
            if (bannerDefaultImage == null) {
                break missingId;
            }

            id = R.id.bannerTitle;
            TextView bannerTitle = ViewBindings.findChildViewById(rootView, id);
            if (bannerTitle == null) {
                break missingId;
            }

            id = R.id.bannerViewPager;
            BannerViewPager bannerViewPager = ViewBindings.findChildViewById(rootView, id);
            if (bannerViewPager == null) {
                break missingId;
            }

            id = R.id.circleIndicator;
            LinearLayout circleIndicator = ViewBindings.findChildViewById(rootView, id);
            if (circleIndicator == null) {
                break missingId;
            }

            id = R.id.indicatorInside;
            LinearLayout indicatorInside = ViewBindings.findChildViewById(rootView, id);
            if (indicatorInside == null) {
                break missingId;
            }

            id = R.id.numIndicator;
            TextView numIndicator = ViewBindings.findChildViewById(rootView, id);
            if (numIndicator == null) {
                break missingId;
            }

            id = R.id.numIndicatorInside;
            TextView numIndicatorInside = ViewBindings.findChildViewById(rootView, id);
            if (numIndicatorInside == null) {
                break missingId;
            }

            id = R.id.titleView;
            LinearLayout titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            return new LayoutBannerHomeBinding((RelativeLayout) rootView, bannerContainer,
                    bannerDefaultImage, bannerTitle, bannerViewPager, circleIndicator,
                    indicatorInside, numIndicator, numIndicatorInside, titleView);
        }
        // Converts the failing id to its full name, a string ending in :id/circleIndicator in that
        // example, so the error names the view.
        String missingId = rootView.getResources().getResourceName(id);
        // Builds the message from the result of the decrypt call plus the name and throws it as a
        // NullPointerException.
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
