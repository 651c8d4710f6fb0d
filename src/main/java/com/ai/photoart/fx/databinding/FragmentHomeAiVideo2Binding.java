/*
 * Binds the fragment_home_ai_video2 layout: an app bar and coordinator, a content area, a video
 * banner, a tab strip inside its own container, a ViewPager and a top bar, all under a FrameLayout
 * root. inflateAndAttach inflates the layout, then bind resolves eight child ids in a fixed order.
 * The first id that is missing ends the lookup with a NullPointerException naming it. On success
 * the private constructor stores the views in public final fields that callers read directly.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoVideoRecycleBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeAiVideo2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
   public final AppBarLayout appBarLayout;

  @NonNull
   public final CoordinatorLayout coordinatorLayout;

  @NonNull
   public final ConstraintLayout contentLayout;

  @NonNull
   public final FrameLayout tabLayoutContainer;

  @NonNull
   public final ExoVideoRecycleBanner recycleBanner;

  /**
   * Holds the same object as the root layout, cast to FrameLayout, and is exposed as a public
   * field next to getRoot.
   */
  @NonNull
   public final FrameLayout rootContainer;

  @NonNull
   public final TabLayout tabLayout;

  @NonNull
   public final ViewPager viewPager;

  /**
   * Typed only as View, so callers must cast it to use anything beyond View methods.
   */
  @NonNull
   public final View topBar;

  private FragmentHomeAiVideo2Binding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout tabLayoutContainer,
      @NonNull ExoVideoRecycleBanner recycleBanner, @NonNull FrameLayout rootContainer,
      @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull View topBar) {
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.tabLayoutContainer = tabLayoutContainer;
    this.recycleBanner = recycleBanner;
    this.rootContainer = rootContainer;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeAiVideo2Binding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookup order is app_bar_layout, coordinator_layout, ly_content, ly_tablayout,
    // recycle_banner, tab_layout, view_pager, top_bar, and only the first missing id is reported.
    // For example, if ly_content and top_bar are both absent, the exception names ly_content.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ly_content;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ly_tablayout;
      FrameLayout tabLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabLayoutContainer == null) {
        break missingId;
      }

      id = R.id.recycle_banner;
      ExoVideoRecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
      if (recycleBanner == null) {
        break missingId;
      }

      // The root needs no lookup, only a cast, so it cannot fail as a missing id; a root that is
      // not a FrameLayout throws ClassCastException here instead.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.top_bar;
      View topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // rootView is cast again for the root field, so rootLayout and rootContainer refer to one
      // view.
      return new FragmentHomeAiVideo2Binding((FrameLayout) rootView, appBarLayout,
          coordinatorLayout, contentLayout, tabLayoutContainer, recycleBanner, rootContainer,
          tabLayout, viewPager, topBar);
    }
    // id still holds whichever lookup returned null, and its resource name, in package:type/entry
    // form, becomes the end of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }

  @NonNull
  public static FragmentHomeAiVideo2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAiVideo2Binding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the inflater returns the layout root itself, which bind needs.
    // The optional attach is then done by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_ai_video2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
