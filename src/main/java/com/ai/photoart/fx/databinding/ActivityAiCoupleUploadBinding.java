/*
 * Binds the activity_ai_couple_upload layout, a ConstraintLayout root with six named children
 * including a credits view, the upload widget and a video player view, into typed final fields.
 * inflate creates the tree and passes its root to bind, which resolves the children in a fixed
 * order and either builds the binding or throws an exception naming the first id it could not
 * find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.couple.view.AiCoupleUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityAiCoupleUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CreditView creditsView;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final AiCoupleUploadView uploadView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Only bind calls this, after it has found all six views, so no field is ever null.
   */
  private ActivityAiCoupleUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull ConstraintLayout contentLayout, @NonNull CreditView creditsView, @NonNull ConstraintLayout topBar, @NonNull AiCoupleUploadView uploadView, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.contentLayout = contentLayout;
    this.creditsView = creditsView;
    this.topBar = topBar;
    this.uploadView = uploadView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root that bind expects; a
    // non-null parent still shapes the layout params before the optional addView.
    View root = inflater.inflate(R.layout.activity_ai_couple_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCoupleUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.credits_view;
      CreditView creditsView = ViewBindings.findChildViewById(rootView, id);
      if (creditsView == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.upload_view;
      AiCoupleUploadView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      id = R.id.video_view;
      // video_view must be an ExoPlayerVideoView in the layout; another class with this id fails
      // the cast instead of being reported as missing.
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every child is found; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivityAiCoupleUploadBinding((ConstraintLayout) rootView, btnBack, contentLayout, creditsView, topBar, uploadView, videoView);
    }
    // Names the id left behind when the block was exited, for example content_layout when btn_back
    // exists but content_layout does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
