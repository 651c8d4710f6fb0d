/*
 * Binds the activity_simple_common_save layout to typed fields, including two video views and a
 * share list. The inflate overloads inflate the layout and pass its root to bind. bind resolves 13
 * child views in a fixed order and also exposes the root a second time as layoutRoot. The first
 * missing id stops binding with a NullPointerException that names that id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivitySimpleCommonSaveBinding implements ViewBinding {
  /**
   * Returned by getRoot; it refers to the same object as layoutRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnFileAction;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSaveState;

  @NonNull
  public final LinearLayout layoutBottom;

  /**
   * Typed as CardView, so the layout_preview element must be a CardView or a subclass of it, or
   * bind throws ClassCastException.
   */
  @NonNull
  public final CardView layoutPreview;

  /**
   * Not looked up by id: bind fills it with rootView cast to ConstraintLayout, so it and getRoot()
   * return the same view.
   */
  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final ConstraintLayout layoutTitle;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final TextView tvSaveState;

  /**
   * For both video views, bind only checks that each is present under its id and is of the
   * declared class.
   */
  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Called only from bind, with rootView and layoutRoot receiving the same object.
   */
  private ActivitySimpleCommonSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnFileAction, @NonNull ImageView btnHome, @NonNull LinearLayout btnSave, @NonNull ImageView ivPreview, @NonNull ImageView ivSaveState, @NonNull LinearLayout layoutBottom, @NonNull CardView layoutPreview, @NonNull ConstraintLayout layoutRoot, @NonNull ConstraintLayout layoutTitle, @NonNull RecyclerView rvShare, @NonNull TextView tvSaveState, @NonNull VideoControlView videoControlView, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnFileAction = btnFileAction;
    this.btnHome = btnHome;
    this.btnSave = btnSave;
    this.ivPreview = ivPreview;
    this.ivSaveState = ivSaveState;
    this.layoutBottom = layoutBottom;
    this.layoutPreview = layoutPreview;
    this.layoutRoot = layoutRoot;
    this.layoutTitle = layoutTitle;
    this.rvShare = rvShare;
    this.tvSaveState = tvSaveState;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleCommonSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleCommonSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is done explicitly below, and a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_simple_common_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order below, so when several views are missing the exception names the
   * earliest one in this sequence.
   */
  @NonNull
  public static ActivitySimpleCommonSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_file_action;
      ImageView btnFileAction = ViewBindings.findChildViewById(rootView, id);
      if (btnFileAction == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_save_state;
      ImageView ivSaveState = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveState == null) {
        break missingId;
      }

      id = R.id.layout_bottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      CardView layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      // This cast runs partway through the lookups, so a root that is not a ConstraintLayout
      // throws ClassCastException here even if layout_title or later ids are also missing.
      ConstraintLayout layoutRoot = (ConstraintLayout) rootView;

      id = R.id.layout_title;
      ConstraintLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.tv_save_state;
      TextView tvSaveState = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveState == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast again here, and by this point the earlier cast has already succeeded.
      return new ActivitySimpleCommonSaveBinding((ConstraintLayout) rootView, btnBack, btnFileAction, btnHome, btnSave, ivPreview, ivSaveState, layoutBottom, layoutPreview, layoutRoot, layoutTitle, rvShare, tvSaveState, videoControlView, videoView);
    }
    // Converts the id to package:id/entry form, so a missing video_view is reported with a name
    // ending in id/video_view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decrypt call's result followed by the resource name.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
