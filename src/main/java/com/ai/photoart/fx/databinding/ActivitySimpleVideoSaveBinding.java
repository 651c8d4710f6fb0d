/*
 * Holds typed references to the views of the activity_simple_video_save layout, so callers do not
 * repeat id lookups. inflate builds the layout and passes its root to bind, which finds each
 * required child by id and then either creates the holder or throws. The public final fields cover
 * the video view with its controller and card, the save status icon and text, the share list, and
 * the bars and buttons. They are set once in the private constructor and never change. getRoot
 * returns the same ConstraintLayout that bind received.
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

public final class ActivitySimpleVideoSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final ImageView btnShowDialog;

  @NonNull
  public final ImageView ivSaveStatus;

  /**
   * This is the root itself, not a child: bind stores the cast rootView here, so rootLayout and
   * getRoot() are the same object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvShare;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvSaveStatus;

  @NonNull
  public final CardView videoContainer;

  @NonNull
  public final VideoControlView videoController;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the fields can
   * hold null.
   */
  private ActivitySimpleVideoSaveBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout bottomLayout, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull LinearLayout btnSave, @NonNull ImageView btnShowDialog, @NonNull ImageView ivSaveStatus, @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvShare, @NonNull ConstraintLayout topBar, @NonNull TextView tvSaveStatus, @NonNull CardView videoContainer, @NonNull VideoControlView videoController, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnSave = btnSave;
    this.btnShowDialog = btnShowDialog;
    this.ivSaveStatus = ivSaveStatus;
    this.rootLayout = rootLayout;
    this.rvShare = rvShare;
    this.topBar = topBar;
    this.tvSaveStatus = tvSaveStatus;
    this.videoContainer = videoContainer;
    this.videoController = videoController;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySimpleVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated with no parent, so it gets no layout params from a container and is not
    // attached anywhere; the caller must place getRoot() in the view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySimpleVideoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes attachToRoot false, so the parent only supplies layout params and
    // inflate returns the layout's own root rather than the parent; attaching is done separately.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_simple_video_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySimpleVideoSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // For example, if bottom_layout and btn_back are found but btn_home is not, the block exits
    // with id equal to R.id.btn_home, and btn_save and the later views are never searched.
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches each child's subtree but never matches rootView itself, and it
      // returns null when rootView is not a ViewGroup, so every lookup would then break at the
      // first id.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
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

      id = R.id.btn_show_dialog;
      ImageView btnShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDialog == null) {
        break missingId;
      }

      id = R.id.iv_save_status;
      ImageView ivSaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveStatus == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById cannot return rootView;
      // a root that is not a ConstraintLayout fails here with ClassCastException.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_save_status;
      TextView tvSaveStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveStatus == null) {
        break missingId;
      }

      id = R.id.video_container;
      CardView videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_controller;
      VideoControlView videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new ActivitySimpleVideoSaveBinding((ConstraintLayout) rootView, bottomLayout, btnBack, btnHome, btnSave, btnShowDialog, ivSaveStatus, rootLayout, rvShare, topBar, tvSaveStatus, videoContainer, videoController, videoView);
    }
    // getResourceName returns the id's full name in package:type/entry form, and that name ends
    // the exception message, so a failure names the exact missing view instead of returning a
    // half-filled holder.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
