/*
 * Binds the views of the fragment_home_main layout, whose root is a LinearLayout, to typed final
 * fields. inflate creates the tree and hands the root to bind. bind resolves eight children by id
 * in a set order, then builds the binding through the private constructor. Any absent child aborts
 * with an exception naming it, so a returned binding always has every field set.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeMainBinding implements ViewBinding {
    /**
     * Root returned by getRoot; typed LinearLayout because bind casts the view it is given to that
     * class.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as rootView, published as a public field.
     */
    @NonNull
    public final LinearLayout rootView_;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout customSwapLayout;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private constructor; bind is the only caller, and it supplies non-null views only.
     */
    private FragmentHomeMainBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout customSwapLayout, @NonNull FrameLayout titleLayout,
            @NonNull LinearLayout rootView_, @NonNull TabLayout tabs,
            @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.customSwapLayout = customSwapLayout;
        this.titleLayout = titleLayout;
        this.rootView_ = rootView_;
        this.tabs = tabs;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is neither attached nor given container-derived layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeMainBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false, so the returned view is the layout's own root, which
        // bind expects.
        View root = inflater.inflate(R.layout.fragment_home_main, parent, false);
        // A true attachToParent with a null parent throws NullPointerException from addView. The
        // view is added before bind, so it remains attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeMainBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first child view that is missing.
        int id;
        // id is reassigned before every lookup, so after a break it names the first view missing
        // in this order; ly_custom_swap is reported ahead of ly_title if both are absent.
        missingId: {
            id = R.id.app_bar_layout;
            // Searches the root's child views and their descendants, not the root itself.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.collapsing_toolbar_layout;
            CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
            if (coordinator == null) {
                break missingId;
            }

            id = R.id.ly_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.ly_custom_swap;
            FrameLayout customSwapLayout = ViewBindings.findChildViewById(rootView, id);
            if (customSwapLayout == null) {
                break missingId;
            }

            id = R.id.ly_title;
            FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // Cast after the first six lookups succeed; a root that is not a LinearLayout throws
            // ClassCastException here rather than the missing-view error.
            LinearLayout rootView_ = (LinearLayout) rootView;

            id = R.id.tab_layout;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when every lookup found its view.
            return new FragmentHomeMainBinding((LinearLayout) rootView, appBar, collapsingToolbar,
                    coordinator, contentLayout, customSwapLayout, titleLayout, rootView_, tabs,
                    viewPager);
        }
        // Maps the failing id back to its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails with NullPointerException whose message ends with the missing view's resource
        // name.
        throw new NullPointerException(ObfuscatedStrings.decrypt("","").concat(missingId));
    }
}
