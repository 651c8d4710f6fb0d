/*
 * Binds the fragment_home_ai_video layout: an app bar and coordinator, a content area, a video
 * banner, image-to-video and text-to-video entries, a scrolling list with a go-to-top button, and
 * a guide line view, all under a FrameLayout root. inflateAndAttach inflates the layout and passes
 * the root to bind. bind resolves nine child ids in declaration order, throws a
 * NullPointerException naming the first one that is missing, and otherwise fills the public final
 * fields through the private constructor.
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
import com.ai.photoart.fx.widget.ExoVideoRecycleBanner;
import com.google.android.material.appbar.AppBarLayout;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeAiVideoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
   public final AppBarLayout appBarLayout;

  @NonNull
   public final ImageView btnGotoTop;

  @NonNull
   public final CoordinatorLayout coordinatorLayout;

  @NonNull
   public final ConstraintLayout contentLayout;

  @NonNull
   public final LinearLayout lyImageToVideo;

  @NonNull
   public final LinearLayout lyTextToVideo;

  @NonNull
   public final ExoVideoRecycleBanner recycleBanner;

  @NonNull
   public final RecyclerView recyclerView;

  /**
   * Holds the same FrameLayout as the root returned by getRoot.
   */
  @NonNull
   public final FrameLayout rootContainer;

  /**
   * Typed only as View, so the layout may use any view class for this id.
   */
  @NonNull
   public final View viewGuideLine;

  /**
   * Only bind calls this, after every lookup has succeeded, so all eleven fields, including the
   * root, are non-null.
   */
  private FragmentHomeAiVideoBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ImageView btnGotoTop,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull LinearLayout lyImageToVideo, @NonNull LinearLayout lyTextToVideo,
      @NonNull ExoVideoRecycleBanner recycleBanner, @NonNull RecyclerView recyclerView,
      @NonNull FrameLayout rootContainer, @NonNull View viewGuideLine) {
    this.rootLayout = rootView;
    this.appBarLayout = appBarLayout;
    this.btnGotoTop = btnGotoTop;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.lyImageToVideo = lyImageToVideo;
    this.lyTextToVideo = lyTextToVideo;
    this.recycleBanner = recycleBanner;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
    this.viewGuideLine = viewGuideLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeAiVideoBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order app_bar_layout, btn_goto_top, coordinator_layout, ly_content,
    // ly_image_to_video, ly_text_to_video, recycle_banner, recycler_view, view_guide_line. A null
    // result breaks out with id still set to the view that failed.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btn_goto_top;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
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

      id = R.id.ly_image_to_video;
      LinearLayout lyImageToVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyImageToVideo == null) {
        break missingId;
      }

      id = R.id.ly_text_to_video;
      LinearLayout lyTextToVideo = ViewBindings.findChildViewById(rootView, id);
      if (lyTextToVideo == null) {
        break missingId;
      }

      id = R.id.recycle_banner;
      ExoVideoRecycleBanner recycleBanner = ViewBindings.findChildViewById(rootView, id);
      if (recycleBanner == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is taken by a cast rather than a lookup, so it never appears in the missing-id
      // message; a root that is not a FrameLayout throws ClassCastException here.
      FrameLayout rootContainer = (FrameLayout) rootView;

      id = R.id.view_guide_line;
      View viewGuideLine = ViewBindings.findChildViewById(rootView, id);
      if (viewGuideLine == null) {
        break missingId;
      }

      // The root is cast a second time, so rootLayout and rootContainer end up as the same object.
      return new FragmentHomeAiVideoBinding((FrameLayout) rootView, appBarLayout, btnGotoTop,
          coordinatorLayout, contentLayout, lyImageToVideo, lyTextToVideo, recycleBanner,
          recyclerView, rootContainer, viewGuideLine);
    }
    // For example, if ly_text_to_video is missing, id still equals R.id.ly_text_to_video, and its
    // package:type/entry name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }

  @NonNull
  public static FragmentHomeAiVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeAiVideoBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation; the root is added to it below
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_home_ai_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
