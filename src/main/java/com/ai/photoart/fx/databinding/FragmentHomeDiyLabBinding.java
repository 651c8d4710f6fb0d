/*
 * Binds the views of the fragment_home_diy_lab layout to typed final fields. inflate creates the
 * tree and forwards its root to bind. bind resolves eight child views by id, stopping at the first
 * absent one, and only then calls the private constructor. The result holds the root twice, as
 * rootView and rootView_, plus the found children, and none of them change after construction.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeDiyLabBinding implements ViewBinding {
    /**
     * Returned by getRoot; it is the same object bind stores in rootView_.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Same instance as rootView, exposed as a public field; both come from casting the view passed
     * to bind.
     */
    @NonNull
    public final FrameLayout rootView_;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final ImageView gotoTopButton;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final FrameLayout titleLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ExoPlayerVideoView videoTop;

    /**
     * Only bind calls this, after every lookup has produced a non-null view.
     */
    private FragmentHomeDiyLabBinding(@NonNull FrameLayout rootView,
            @NonNull AppBarLayout appBar, @NonNull ImageView gotoTopButton,
            @NonNull CollapsingToolbarLayout collapsingToolbar,
            @NonNull CoordinatorLayout coordinator, @NonNull ConstraintLayout contentLayout,
            @NonNull FrameLayout titleLayout, @NonNull RecyclerView recyclerView,
            @NonNull FrameLayout rootView_, @NonNull ExoPlayerVideoView videoTop) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.gotoTopButton = gotoTopButton;
        this.collapsingToolbar = collapsingToolbar;
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.titleLayout = titleLayout;
        this.recyclerView = recyclerView;
        this.rootView_ = rootView_;
        this.videoTop = videoTop;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeDiyLabBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching; the caller adds getRoot() to a
        // container itself if needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeDiyLabBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view the inflated root even when a parent is given; the
        // parent still shapes its layout params.
        View root = inflater.inflate(R.layout.fragment_home_diy_lab, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly. Attaching precedes bind, so a bind failure leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeDiyLabBinding bind(@NonNull View rootView) {
        // Breaks out with the id of the first child view that is missing.
        int id;
        // Setting id before each lookup means a break leaves the first missing id in it. For
        // example, if btn_goto_top and recycler_view are both absent, btn_goto_top is reported
        // because it is checked earlier.
        missingId: {
            id = R.id.app_bar_layout;
            // Only descendants of the root are searched; the root view itself never satisfies a
            // lookup.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btn_goto_top;
            ImageView gotoTopButton = ViewBindings.findChildViewById(rootView, id);
            if (gotoTopButton == null) {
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

            id = R.id.ly_title;
            FrameLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
            if (titleLayout == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root is cast after seven lookups succeed and before video_top is checked. A root
            // of another type throws ClassCastException at this point.
            FrameLayout rootView_ = (FrameLayout) rootView;

            id = R.id.video_top;
            ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
            if (videoTop == null) {
                break missingId;
            }

            // All eight children were found, so every @NonNull field receives a real view.
            return new FragmentHomeDiyLabBinding((FrameLayout) rootView, appBar, gotoTopButton,
                    collapsingToolbar, coordinator, contentLayout, titleLayout, recyclerView,
                    rootView_, videoTop);
        }
        // getResourceName gives the readable name of the id that broke out of the block.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown NullPointerException's message ends with the missing view's resource name.
        throw new NullPointerException(ObfuscatedStrings.decrypt("","").concat(missingId));
    }
}
