/*
 * Binds the record save screen. inflate builds R.layout.activity_generate_record_save, and bind
 * gathers eight child views: three ImageView buttons, a result ImageView, a CardView preview
 * container, a share RecyclerView, a VideoControlView and an ExoPlayerVideoView. These are then
 * passed to the private constructor. The image view and the video views are always bound together,
 * and this class sets no visibility on either. Any absent id stops bind with a
 * NullPointerException that names it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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

public final class ActivityGenerateRecordSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnShowDialog;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final CardView previewContainer;

  /**
   * This class gives the share list no adapter or layout manager; the caller must set both before
   * any items appear.
   */
  @NonNull
  public final RecyclerView rvShare;

  /**
   * Both video widgets come from the app's widget package. bind checks only that their ids exist
   * and that the views cast to these classes, not their state.
   */
  @NonNull
  public final VideoControlView videoControl;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private ActivityGenerateRecordSaveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull ImageView btnShowDialog, @NonNull ImageView ivResult, @NonNull CardView previewContainer, @NonNull RecyclerView rvShare, @NonNull VideoControlView videoControl, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnShowDialog = btnShowDialog;
    this.ivResult = ivResult;
    this.previewContainer = previewContainer;
    this.rvShare = rvShare;
    this.videoControl = videoControl;
    this.videoView = videoView;
  }

  /**
   * Narrows ViewBinding's View return type to the ConstraintLayout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenerateRecordSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenerateRecordSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the layout root. parent only
    // provides LayoutParams, and attaching happens in the branch below.
    View root = inflater.inflate(R.layout.activity_generate_record_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenerateRecordSaveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Ids are checked in alphabetical order from btn_back to video_view. For example, with only
    // rv_share missing, five lookups succeed and the sixth leaves id at R.id.rv_share.
    missingId: {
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

      id = R.id.btn_show_dialog;
      ImageView btnShowDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDialog == null) {
        break missingId;
      }

      id = R.id.iv_result;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.preview_container;
      CardView previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.rv_share;
      RecyclerView rvShare = ViewBindings.findChildViewById(rootView, id);
      if (rvShare == null) {
        break missingId;
      }

      id = R.id.video_control;
      // The generic lookup result is cast to VideoControlView. A view of another class under
      // video_control fails with ClassCastException, not with the missing-id error.
      VideoControlView videoControl = ViewBindings.findChildViewById(rootView, id);
      if (videoControl == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All eight children were found; the cast of the root to ConstraintLayout is the last check
      // that can fail.
      return new ActivityGenerateRecordSaveBinding((ConstraintLayout) rootView, btnBack, btnHome, btnShowDialog, ivResult, previewContainer, rvShare, videoControl, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Throws with the decrypt result followed by the resource name of the id that failed.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
