/*
 * Binds the views of the fragment_home_diy_lab2 layout to typed final fields, so callers reach
 * them without repeated lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind looks up nine child views by id in a fixed order and hands them, with the root, to
 * the private constructor. A binding therefore exists only when every looked-up view was found,
 * and its fields never change afterwards. bind can also be called on a view tree that was inflated
 * elsewhere.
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
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeDiyLab2Binding implements ViewBinding {
    /**
     * Root of the inflated tree and the value getRoot returns; bind stores the same object here
     * and in rootView_.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Public alias of the root view, taken from the same cast in bind, so rootView_ == getRoot()
     * for every instance.
     */
    @NonNull
    public final FrameLayout rootView_;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final LinearLayout tabLayoutContainer;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final TabLayout tabs;

    @NonNull
    public final ExoPlayerVideoView videoTop;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private, so instances come only from bind, which passes every argument non-null once its
     * lookups succeed.
     */
    private FragmentHomeDiyLab2Binding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout contentLayout,
            @NonNull LinearLayout tabLayoutContainer, @NonNull FrameLayout titleLayout,
            @NonNull FrameLayout rootView_, @NonNull TabLayout tabs,
            @NonNull ExoPlayerVideoView videoTop, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.tabLayoutContainer = tabLayoutContainer;
        this.titleLayout = titleLayout;
        this.rootView_ = rootView_;
        this.tabs = tabs;
        this.videoTop = videoTop;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeDiyLab2Binding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params generated from a container
        // and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeDiyLab2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. A given parent only supplies layout params, and
        // attaching happens below, so bind always receives the inflated root itself rather than
        // the parent.
        View root = inflater.inflate(R.layout.fragment_home_diy_lab2, parent, false);
        // When attachToParent is true the parent must be non-null, or addView throws
        // NullPointerException. The view is added before bind runs, so if a lookup in bind then
        // fails, the view stays in the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeDiyLab2Binding bind(@NonNull View rootView) {
        // Breaks out with the id of the first child view that is missing.
        int id;
        // Each lookup sets id first, so on a break the variable holds exactly the id that failed.
        // The order decides which id is reported: with both tab_layout and view_pager absent, the
        // message names tab_layout.
        missingId: {
            id = R.id.app_bar_layout;
            // findChildViewById searches the root's descendants only, so an id carried only by the
            // root is not matched. A root that is not a ViewGroup makes this first lookup fail.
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

            id = R.id.ly_tablayout;
            LinearLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (tabLayoutContainer == null) {
                break missingId;
            }

            id = R.id.ly_title;
            FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            // The cast runs only after the six lookups above succeed. A root that is not a
            // FrameLayout throws ClassCastException here, not the missing-view exception.
            FrameLayout rootView_ = (FrameLayout) rootView;

            id = R.id.tab_layout;
            TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }

            id = R.id.video_top;
            ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
            if (videoTop == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Reached only when all nine lookups returned non-null, which is what lets every field
            // be marked @NonNull.
            return new FragmentHomeDiyLab2Binding((FrameLayout) rootView, appBar, collapsingToolbar,
                    coordinator, contentLayout, tabLayoutContainer, titleLayout, rootView_, tabs,
                    videoTop, viewPager);
        }
        // Turns the failing numeric id into its resource name, so the message identifies the
        // missing view.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports a layout that lacks a required view as NullPointerException, with a message
        // ending in that resource name.
        throw new NullPointerException(ObfuscatedStrings.decrypt("","").concat(missingId));
    }
}
