/*
 * Binds the fragment_billing layout, whose root is a ConstraintLayout, to typed references for
 * seventeen child views and the root itself. These include a purchase button with its glow view,
 * the app's ExoPlayerVideoView banner, the product and subscription lists inside a
 * NestedScrollView, a loading overlay and several text views. Both inflate paths end in bind,
 * which resolves sixteen child ids in a fixed order and builds the binding once all are found. If
 * any lookup fails, the sequence stops and a NullPointerException names that id. The root is
 * exposed twice, as the private rootView returned by getRoot and as the public layoutRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentBillingBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout btnPurchase;

    /**
     * Typed as the app's own ExoPlayerVideoView, so a layout declaring a different view class
     * under intro_banner would not satisfy this field.
     */
    @NonNull
    public final ExoPlayerVideoView introBanner;

    @NonNull
    public final ImageView ivArrow;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final LinearLayout layoutAgreement;

    @NonNull
    public final LinearLayout layoutProducts;

    /**
     * This is the same object as the root view, not a separate child; bind fills it with the cast
     * root instead of looking up an id.
     */
    @NonNull
    public final ConstraintLayout layoutRoot;

    @NonNull
    public final LinearLayout layoutTitleBar;

    /**
     * A FrameLayout found by id like any other child, so it must exist in the layout even if it is
     * only shown at times.
     */
    @NonNull
    public final FrameLayout loadingView;

    @NonNull
    public final RecyclerView rvSubs;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TextView tvCredits;

    @NonNull
    public final TextView tvPrivacy;

    @NonNull
    public final TextView tvSubsTips;

    @NonNull
    public final TextView tvTerms;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewButtonGlow;

    private FragmentBillingBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnPurchase, @NonNull ExoPlayerVideoView introBanner, @NonNull ImageView ivArrow, @NonNull ImageView ivBack, @NonNull LinearLayout layoutAgreement, @NonNull LinearLayout layoutProducts, @NonNull ConstraintLayout layoutRoot, @NonNull LinearLayout layoutTitleBar, @NonNull FrameLayout loadingView, @NonNull RecyclerView rvSubs, @NonNull NestedScrollView scrollView, @NonNull TextView tvCredits, @NonNull TextView tvPrivacy, @NonNull TextView tvSubsTips, @NonNull TextView tvTerms, @NonNull TextView tvTitle, @NonNull View viewButtonGlow) {
        this.rootView = rootView;
        this.btnPurchase = btnPurchase;
        this.introBanner = introBanner;
        this.ivArrow = ivArrow;
        this.ivBack = ivBack;
        this.layoutAgreement = layoutAgreement;
        this.layoutProducts = layoutProducts;
        this.layoutRoot = layoutRoot;
        this.layoutTitleBar = layoutTitleBar;
        this.loadingView = loadingView;
        this.rvSubs = rvSubs;
        this.scrollView = scrollView;
        this.tvCredits = tvCredits;
        this.tvPrivacy = tvPrivacy;
        this.tvSubsTips = tvSubsTips;
        this.tvTerms = tvTerms;
        this.tvTitle = tvTitle;
        this.viewButtonGlow = viewButtonGlow;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false mean the root is returned detached and without parent-derived
        // LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBillingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, so a supplied parent only shapes LayoutParams and
        // attaching is done by hand below.
        View root = inflater.inflate(R.layout.fragment_billing, parent, false);
        // A true flag requires a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBillingBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first missing view.
        int id;
        missingId: {
            // Ids are checked in field order, so when several views are missing the error names
            // whichever comes first here, for example btn_purchase before intro_banner.
            id = R.id.btn_purchase;
            FrameLayout btnPurchase = ViewBindings.findChildViewById(rootView, id);
            if (btnPurchase == null) {
                break missingId;
            }

            id = R.id.intro_banner;
            ExoPlayerVideoView introBanner = ViewBindings.findChildViewById(rootView, id);
            if (introBanner == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.layout_agreement;
            LinearLayout layoutAgreement = ViewBindings.findChildViewById(rootView, id);
            if (layoutAgreement == null) {
                break missingId;
            }

            id = R.id.layout_products;
            LinearLayout layoutProducts = ViewBindings.findChildViewById(rootView, id);
            if (layoutProducts == null) {
                break missingId;
            }

            // layout_root has no lookup between these steps; that field is satisfied by the root
            // view passed to the constructor.
            id = R.id.layout_title_bar;
            LinearLayout layoutTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitleBar == null) {
                break missingId;
            }

            id = R.id.loading_view;
            FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
            if (loadingView == null) {
                break missingId;
            }

            id = R.id.rv_subs;
            // The RecyclerView is bound before any adapter exists; setting one up is left to the
            // caller.
            RecyclerView rvSubs = ViewBindings.findChildViewById(rootView, id);
            if (rvSubs == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.tv_credits;
            TextView tvCredits = ViewBindings.findChildViewById(rootView, id);
            if (tvCredits == null) {
                break missingId;
            }

            id = R.id.tv_privacy;
            TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
            if (tvPrivacy == null) {
                break missingId;
            }

            id = R.id.tv_subs_tips;
            TextView tvSubsTips = ViewBindings.findChildViewById(rootView, id);
            if (tvSubsTips == null) {
                break missingId;
            }

            id = R.id.tv_terms;
            TextView tvTerms = ViewBindings.findChildViewById(rootView, id);
            if (tvTerms == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_button_glow;
            // Typed as plain View, so any view class under view_button_glow is accepted.
            View viewButtonGlow = ViewBindings.findChildViewById(rootView, id);
            if (viewButtonGlow == null) {
                break missingId;
            }

            // rootView is cast once for the private root and once for layoutRoot, so both fields
            // hold the same ConstraintLayout; a different root type throws a ClassCastException
            // here.
            return new FragmentBillingBinding((ConstraintLayout) rootView, btnPurchase, introBanner, ivArrow, ivBack, layoutAgreement, layoutProducts, (ConstraintLayout) rootView, layoutTitleBar, loadingView, rvSubs, scrollView, tvCredits, tvPrivacy, tvSubsTips, tvTerms, tvTitle, viewButtonGlow);
        }
        // The id left over from the failed step is turned into its resource name for the
        // NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
