/*
 * Binds the views of the fragment_home_ai_portrait layout to typed fields along the same path:
 * inflate creates the view tree and passes its root to bind, which looks up eight required
 * children in field order and constructs the binding only when every one is present. The first
 * missing child stops the lookup and is named in a NullPointerException. The root is kept twice,
 * privately for getRoot and publicly as rootView_, and both refer to the same LinearLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.photo.ai.art.agecam.fx.R;
import com.youth.banner.RecycleBanner;

/**
 * A view Binding object class for the layout file {@link com.photo.ai.art.agecam.fx.R.layout#fragment_home_ai_portrait}.
 *
 */
public final class FragmentHomeAiPortraitBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same object as rootView_, because bind supplies the cast
   * root for both parameters.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with {@code @+id/app_bar_layout} as a {@link com.google.android.material.appbar.AppBarLayout}.
   *
   */
  @NonNull
  public final AppBarLayout appBar;

  /**
   * The view with {@code @+id/btn_goto_top} as a ImageView.
   *
   */
  @NonNull
  public final ImageView btnGotoTop;

  /**
   * The view with {@code @+id/collapsing_toolbar_layout} as a {@link com.google.android.material.appbar.CollapsingToolbarLayout}.
   *
   */
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  /**
   * The view with {@code @+id/coordinator_layout} as a {@link androidx.coordinatorlayout.widget.CoordinatorLayout}.
   *
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * The view with {@code @+id/ly_content} as a {@link androidx.constraintlayout.widget.ConstraintLayout}.
   *
   */
  @NonNull
  public final ConstraintLayout lyContent;

  /**
   * The view with {@code @+id/ly_title} as a FrameLayout.
   *
   */
  @NonNull
  public final FrameLayout lyTitle;

  /**
   * The view with {@code @+id/recycle_banner} as a {@link com.youth.banner.RecycleBanner}.
   *
   */
  @NonNull
  public final RecycleBanner recycleBanner;

  /**
   * The view with {@code @+id/recycler_view} as a {@link androidx.recyclerview.widget.RecyclerView}.
   *
   */
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The root view as a LinearLayout.
   *
   */
  @NonNull
  public final LinearLayout rootView_;

  /**
   * Private so that a binding can only come from bind, where every view has already been checked
   * as non-null.
   */
  private FragmentHomeAiPortraitBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView btnGotoTop,
      @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout lyContent,
      @NonNull FrameLayout lyTitle, @NonNull RecycleBanner recycleBanner,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout rootView_) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnGotoTop = btnGotoTop;
    this.collapsingToolbar = collapsingToolbar;
    this.coordinatorLayout = coordinatorLayout;
    this.lyContent = lyContent;
    this.lyTitle = lyTitle;
    this.recycleBanner = recycleBanner;
    this.recyclerView = recyclerView;
    this.rootView_ = rootView_;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeAiPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root is detached and takes no layout params from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAiPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params, and attaching
    // is done explicitly below; attachToParent set to true with a null parent makes addView throw
    // a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_home_ai_portrait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeAiPortraitBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so that its id can be reported.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that was not found,
    // so the code after the block can name that exact view; for example, a missing recycle_banner
    // reports R.id.recycle_banner.
    missingId: {
      // appBar and collapsingToolbar are looked up under ids whose names differ from the field
      // names: app_bar_layout and collapsing_toolbar_layout.
      id = R.id.app_bar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_goto_top;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ly_content;
      ConstraintLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.recycle_banner;
      RecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
      if (recycleBanner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The cast runs only after all eight lookups have succeeded, and throws a ClassCastException
      // if the layout root is not a LinearLayout.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new FragmentHomeAiPortraitBinding((LinearLayout) rootView, appBar, btnGotoTop,
          collapsingToolbar, coordinatorLayout, lyContent, lyTitle, recycleBanner, recyclerView,
          rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
