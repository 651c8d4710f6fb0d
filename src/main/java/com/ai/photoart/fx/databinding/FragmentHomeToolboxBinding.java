/*
 * Binds the views of the home toolbox fragment layout to typed, final fields so callers can reach
 * them without repeated id lookups. Each inflate overload inflates the layout without attaching
 * it, optionally adds it to a parent, and passes the root to bind. bind looks up 17 child views by
 * id in a fixed order and either builds the binding or throws, naming the first id it could not
 * find. The root must be a LinearLayout, because bind casts it both for getRoot and for
 * rootContainer.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.photo.ai.art.agecam.fx.R;
import com.youth.banner.RecycleBanner;

/**
 * One instance covers one inflated view tree, and none of its references can change after
 * construction.
 */
public final class FragmentHomeToolboxBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as LinearLayout because bind casts the inflated root to that
   * class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CardView lyAiCouple;

  @NonNull
  public final CardView lyBanner;

  @NonNull
  public final FrameLayout lyContent;

  @NonNull
  public final LinearLayout lyEditorAlbum;

  @NonNull
  public final LinearLayout lyEditorCamera;

  @NonNull
  public final CardView lyFutureBaby;

  @NonNull
  public final FrameLayout lyTitle;

  @NonNull
  public final ConstraintLayout lyToolCompress;

  @NonNull
  public final RecycleBanner recycleBanner;

  /**
   * Holds the same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final LinearLayout rootContainer;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final RecyclerView toolRecyclerView;

  @NonNull
  public final CustomTextView tvTitleAiPhotoEnhance;

  @NonNull
  public final CustomTextView tvTitleFunWithAi;

  /**
   * Private, so bind is the only way to get an instance, and it passes only views it has already
   * null-checked.
   */
  private FragmentHomeToolboxBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnGotoTop,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull CardView lyAiCouple,
      @NonNull CardView lyBanner, @NonNull FrameLayout lyContent,
      @NonNull LinearLayout lyEditorAlbum, @NonNull LinearLayout lyEditorCamera,
      @NonNull CardView lyFutureBaby, @NonNull FrameLayout lyTitle,
      @NonNull ConstraintLayout lyToolCompress, @NonNull RecycleBanner recycleBanner,
      @NonNull LinearLayout rootContainer, @NonNull NestedScrollView scrollView,
      @NonNull RecyclerView toolRecyclerView, @NonNull CustomTextView tvTitleAiPhotoEnhance,
      @NonNull CustomTextView tvTitleFunWithAi) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnGotoTop = btnGotoTop;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.lyAiCouple = lyAiCouple;
    this.lyBanner = lyBanner;
    this.lyContent = lyContent;
    this.lyEditorAlbum = lyEditorAlbum;
    this.lyEditorCamera = lyEditorCamera;
    this.lyFutureBaby = lyFutureBaby;
    this.lyTitle = lyTitle;
    this.lyToolCompress = lyToolCompress;
    this.recycleBanner = recycleBanner;
    this.rootContainer = rootContainer;
    this.scrollView = scrollView;
    this.toolRecyclerView = toolRecyclerView;
    this.tvTitleAiPhotoEnhance = tvTitleAiPhotoEnhance;
    this.tvTitleFunWithAi = tvTitleFunWithAi;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Satisfies ViewBinding, letting a fragment return this view from its view-creation callback.
    return rootView;
  }

  @NonNull
  public static FragmentHomeToolboxBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeToolboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false even when attaching. The parent is only used to build the
    // root's layout params, and the addView below does the attaching, so bind always receives the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.fragment_home_toolbox, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent as true must also pass a non-null parent, or this call
      // throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeToolboxBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out of this block with id still set to the view it was looking
    // for, so the code after the block knows which one was missing.
    missingId: {
      id = R.id.app_bar_layout;
      // Searches the whole tree below rootView, not only its direct children, and returns null
      // when no view has the id.
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_goto_top;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ly_ai_couple;
      CardView lyAiCouple = ViewBindings.findChildViewById(rootView, id);
      if (lyAiCouple == null) {
        break missingId;
      }

      id = R.id.ly_banner;
      CardView lyBanner = ViewBindings.findChildViewById(rootView, id);
      if (lyBanner == null) {
        break missingId;
      }

      id = R.id.ly_content;
      FrameLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_editor_album;
      LinearLayout lyEditorAlbum = ViewBindings.findChildViewById(rootView, id);
      if (lyEditorAlbum == null) {
        break missingId;
      }

      id = R.id.ly_editor_camera;
      LinearLayout lyEditorCamera = ViewBindings.findChildViewById(rootView, id);
      if (lyEditorCamera == null) {
        break missingId;
      }

      id = R.id.ly_future_baby;
      CardView lyFutureBaby = ViewBindings.findChildViewById(rootView, id);
      if (lyFutureBaby == null) {
        break missingId;
      }

      id = R.id.ly_title;
      FrameLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_tool_compress;
      ConstraintLayout lyToolCompress = ViewBindings.findChildViewById(rootView, id);
      if (lyToolCompress == null) {
        break missingId;
      }

      id = R.id.recycle_banner;
      RecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
      if (recycleBanner == null) {
        break missingId;
      }

      // The root is not looked up by id. A root that is not a LinearLayout fails here with a
      // ClassCastException, after the first thirteen lookups have already passed.
      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tool_recycler_view;
      RecyclerView toolRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (toolRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title_ai_photo_enhance;
      CustomTextView tvTitleAiPhotoEnhance = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleAiPhotoEnhance == null) {
        break missingId;
      }

      id = R.id.tv_title_fun_with_ai;
      CustomTextView tvTitleFunWithAi = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleFunWithAi == null) {
        break missingId;
      }

      // Reached only when all 17 lookups found a view.
      return new FragmentHomeToolboxBinding((LinearLayout) rootView, appBarLayout, btnGotoTop,
          collapsingToolbarLayout, coordinatorLayout, lyAiCouple, lyBanner, lyContent, lyEditorAlbum,
          lyEditorCamera, lyFutureBaby, lyTitle, lyToolCompress, recycleBanner, rootContainer,
          scrollView, toolRecyclerView, tvTitleAiPhotoEnhance, tvTitleFunWithAi);
    }
    // Converts the failing id to its full resource name; for example, a missing scroll view gives
    // a name ending in id/scroll_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
