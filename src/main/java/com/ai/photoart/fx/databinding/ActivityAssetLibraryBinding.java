/*
 * Wraps the inflated asset library screen layout and holds direct references to eleven of its
 * child views, so callers can reach them without repeated lookups. inflate builds the view tree
 * from the layout resource and passes its root to bind. bind finds each child by id and stops at
 * the first one that is absent; otherwise it passes the root and all found views to the private
 * constructor. Every field is final, so once built the object never changes, and getRoot returns
 * the same root on every call.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityAssetLibraryBinding implements ViewBinding {
    /**
     * Root of the layout; it is kept private and reached only through getRoot, which the
     * ViewBinding interface requires.
     */
    @NonNull
    private final FrameLayout rootView;
    @NonNull
    public final ImageView btnBack;
    @NonNull
    public final ImageView btnDismissReviewTips;
    @NonNull
    public final LinearLayout btnFabUpload;
    @NonNull
    public final ImageView btnInfo;
    @NonNull
    public final LinearLayout lyReviewTips;
    @NonNull
    public final FrameLayout lyTabLayout;
    @NonNull
    public final LinearLayout lyTitle;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final CustomTextView tvFabUpload;
    @NonNull
    public final CustomTextView tvTitle;
    @NonNull
    public final ViewPager2 viewPager;
    /**
     * Only bind calls this, and only after every lookup returned non-null, so each field holds a
     * real view.
     */
    private ActivityAssetLibraryBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
            @NonNull ImageView btnDismissReviewTips, @NonNull LinearLayout btnFabUpload,
            @NonNull ImageView btnInfo, @NonNull LinearLayout lyReviewTips,
            @NonNull FrameLayout lyTabLayout, @NonNull LinearLayout lyTitle,
            @NonNull TabLayout tabLayout, @NonNull CustomTextView tvFabUpload,
            @NonNull CustomTextView tvTitle, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnDismissReviewTips = btnDismissReviewTips;
        this.btnFabUpload = btnFabUpload;
        this.btnInfo = btnInfo;
        this.lyReviewTips = lyReviewTips;
        this.lyTabLayout = lyTabLayout;
        this.lyTitle = lyTitle;
        this.tabLayout = tabLayout;
        this.tvFabUpload = tvFabUpload;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssetLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so layout params are settled later when the caller places the
        // root, for example through setContentView.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssetLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false, because with true it returns the parent instead of the
        // layout's own root, and bind needs that root. When attachToParent is true, parent must be
        // non-null for the addView call below.
        View root = inflater.inflate(R.layout.activity_asset_library, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssetLibraryBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so that after a break out of the block the error can name
        // the view that was missing.
        int id;
        // Lookups run in field order and the first null ends the block, so if both btn_back and
        // view_pager were absent, only btn_back is reported.
        missingId: {
            id = R.id.btn_back;
            ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }

            id = R.id.btn_dismiss_review_tips;
            ImageView btnDismissReviewTips = ViewBindings.findChildViewById(rootView, id);
            if (btnDismissReviewTips == null) {
                break missingId;
            }

            id = R.id.btn_fab_upload;
            LinearLayout btnFabUpload = ViewBindings.findChildViewById(rootView, id);
            if (btnFabUpload == null) {
                break missingId;
            }

            id = R.id.btn_info;
            ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnInfo == null) {
                break missingId;
            }

            id = R.id.ly_review_tips;
            LinearLayout lyReviewTips = ViewBindings.findChildViewById(rootView, id);
            if (lyReviewTips == null) {
                break missingId;
            }

            id = R.id.ly_tab_layout;
            FrameLayout lyTabLayout = ViewBindings.findChildViewById(rootView, id);
            if (lyTabLayout == null) {
                break missingId;
            }

            id = R.id.ly_title;
            LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_fab_upload;
            CustomTextView tvFabUpload = ViewBindings.findChildViewById(rootView, id);
            if (tvFabUpload == null) {
                break missingId;
            }

            id = R.id.tv_title;
            CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast expects the layout's root to be a FrameLayout; any other root type fails
            // here with a ClassCastException rather than with the missing-view error.
            return new ActivityAssetLibraryBinding((FrameLayout) rootView, btnBack,
                    btnDismissReviewTips, btnFabUpload, btnInfo, lyReviewTips, lyTabLayout,
                    lyTitle, tabLayout, tvFabUpload, tvTitle, viewPager);
        }
        // Reached only through a break. The message ends with the full resource name that
        // getResourceName gives for the missing id, and the failure surfaces as a
        // NullPointerException.
        String missingId = ObfuscatedStrings.decrypt("",
                "").concat(rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
