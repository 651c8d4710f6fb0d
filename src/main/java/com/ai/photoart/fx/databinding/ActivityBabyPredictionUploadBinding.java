/*
 * Binds the baby prediction upload layout, whose top view is a ConstraintLayout, to typed
 * references for six child views and the top view. inflate builds the tree and hands its top view
 * to bind, which resolves each child by id in order, with the root field taken by casting the top
 * view, and throws, naming the resource, at the first missing child.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.baby.view.BabyPredictionUploadView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Fields are final and set once in the private constructor, so an instance only comes from bind
 * once every lookup has succeeded.
 */
public final class ActivityBabyPredictionUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final LinearLayout lyTitle;

  /**
   * Same object as the private rootView, obtained by casting the top view rather than by an id
   * lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final BabyPredictionUploadView viewUpload;

  private ActivityBabyPredictionUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull CreditView creditView, @NonNull LinearLayout lyTitle,
      @NonNull ConstraintLayout root, @NonNull CustomTextView tvTitle,
      @NonNull ExoPlayerVideoView videoView, @NonNull BabyPredictionUploadView viewUpload) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.creditView = creditView;
    this.lyTitle = lyTitle;
    this.root = root;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
    this.viewUpload = viewUpload;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyPredictionUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyPredictionUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout's top view and not the parent, which is
    // what bind needs; parent is still used for layout params.
    View root = inflater.inflate(R.layout.activity_baby_prediction_upload, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyPredictionUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it holds the first missing id. For example,
      // if only view_upload is missing, the five earlier lookups and the cast succeed and the
      // exception names view_upload.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a ConstraintLayout, after btn_back,
      // credit_view and ly_title were already found.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_upload;
      BabyPredictionUploadView viewUpload = ViewBindings.findChildViewById(rootView, id);
      if (viewUpload == null) {
        break missingId;
      }

      // The same top view is passed as both rootView and root.
      return new ActivityBabyPredictionUploadBinding((ConstraintLayout) rootView, btnBack,
          creditView, lyTitle, root, tvTitle, videoView, viewUpload);
    }
    // Converts the failing id into its full resource name for the message; an id with no resource
    // entry makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
