/*
 * Provides typed references into the main home layout: an app bar, a coordinator container, banner
 * cards with a video banner, a navigation bar with its own recycler list and more button, a
 * content area, a title and the main recycler list with a go-to-top button. Both inflate overloads
 * produce the root view and pass it to bind. bind finds twelve children in order and then builds
 * the instance. The root view itself fills two of the fields.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoVideoRecycleBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeHomeBinding implements ViewBinding {
    /**
     * Value handed back by getRoot. bind fills this and the public rootView field with the same
     * cast root.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ImageView btnGotoTop;

    @NonNull
    public final ImageView btnNavbarMore;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    @NonNull
    public final CardView lyBanner0;

    @NonNull
    public final CardView lyBanners;

    @NonNull
    public final ConstraintLayout lyContent;

    @NonNull
    public final LinearLayout lyNavbar;

    @NonNull
    public final FrameLayout lyTitle;

    @NonNull
    public final RecyclerView navbarRecyclerView;

    @NonNull
    public final ExoVideoRecycleBanner recycleBanner;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * The same LinearLayout as rootLayout, exposed publicly. It is obtained by casting the root
     * passed to bind, not by an id lookup.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Private. bind calls it only after all twelve lookups succeed, so none of the fields can be
     * null.
     */
    private FragmentHomeHomeBinding(@NonNull LinearLayout rootLayout,
            @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnGotoTop,
            @NonNull ImageView btnNavbarMore, @NonNull CoordinatorLayout coordinatorLayout,
            @NonNull CardView lyBanner0, @NonNull CardView lyBanners,
            @NonNull ConstraintLayout lyContent, @NonNull LinearLayout lyNavbar,
            @NonNull FrameLayout lyTitle, @NonNull RecyclerView navbarRecyclerView,
            @NonNull ExoVideoRecycleBanner recycleBanner, @NonNull RecyclerView recyclerView,
            @NonNull LinearLayout rootView) {
        this.rootLayout = rootLayout;
        this.appBarLayout = appBarLayout;
        this.btnGotoTop = btnGotoTop;
        this.btnNavbarMore = btnNavbarMore;
        this.coordinatorLayout = coordinatorLayout;
        this.lyBanner0 = lyBanner0;
        this.lyBanners = lyBanners;
        this.lyContent = lyContent;
        this.lyNavbar = lyNavbar;
        this.lyTitle = lyTitle;
        this.navbarRecyclerView = navbarRecyclerView;
        this.recycleBanner = recycleBanner;
        this.recyclerView = recyclerView;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentHomeHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment. The root comes back unparented and
        // without container-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the inflater returns the layout root rather than the
        // parent. A supplied parent still shapes the layout params, and addView attaches the view
        // only when asked.
        View root = inflater.inflate(R.layout.fragment_home_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeHomeBinding bind(@NonNull View rootView) {
        // Declared before the labeled block so the id of a failed lookup survives the break and
        // reaches the error message.
        int id;
        missingId: {
            id = R.id.app_bar_layout;
            // Lookups search descendants of the root. The order of these blocks fixes which
            // missing id is reported first: app_bar_layout is checked before everything else.
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = R.id.btn_goto_top;
            ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
            if (btnGotoTop == null) {
                break missingId;
            }

            id = R.id.btn_navbar_more;
            ImageView btnNavbarMore = ViewBindings.findChildViewById(rootView, id);
            if (btnNavbarMore == null) {
                break missingId;
            }

            id = R.id.coordinator_layout;
            CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
            if (coordinatorLayout == null) {
                break missingId;
            }

            id = R.id.ly_banner_0;
            CardView lyBanner0 = ViewBindings.findChildViewById(rootView, id);
            if (lyBanner0 == null) {
                break missingId;
            }

            id = R.id.ly_banners;
            CardView lyBanners = ViewBindings.findChildViewById(rootView, id);
            if (lyBanners == null) {
                break missingId;
            }

            id = R.id.ly_content;
            ConstraintLayout lyContent = ViewBindings.findChildViewById(rootView, id);
            if (lyContent == null) {
                break missingId;
            }

            id = R.id.ly_navbar;
            LinearLayout lyNavbar = ViewBindings.findChildViewById(rootView, id);
            if (lyNavbar == null) {
                break missingId;
            }

            id = R.id.ly_title;
            FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
            if (lyTitle == null) {
                break missingId;
            }

            id = R.id.navbar_recycler_view;
            RecyclerView navbarRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (navbarRecyclerView == null) {
                break missingId;
            }

            id = R.id.recycle_banner;
            // The found view must be an ExoVideoRecycleBanner. A view of another class under this
            // id fails with ClassCastException here rather than taking the missing-view path.
            ExoVideoRecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
            if (recycleBanner == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // This cast and the one in the constructor call below both require the root to be a
            // LinearLayout. The two casts yield the same object, which fills both rootLayout and
            // rootView.
            LinearLayout rootView1 = (LinearLayout) rootView;

            return new FragmentHomeHomeBinding((LinearLayout) rootView, appBarLayout, btnGotoTop,
                    btnNavbarMore, coordinatorLayout, lyBanner0, lyBanners, lyContent, lyNavbar,
                    lyTitle, navbarRecyclerView, recycleBanner, recyclerView, rootView1);
        }
        // Reached only through a break. For example, if navbar_recycler_view is absent, id still
        // equals R.id.navbar_recycler_view, and recycle_banner and recycler_view are never looked
        // up. getResourceName turns that id into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
    }
}
