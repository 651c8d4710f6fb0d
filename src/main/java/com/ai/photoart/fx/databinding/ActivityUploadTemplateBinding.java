/*
 * Exposes the views of activity_upload_template as typed fields, covering the back icon, preview
 * image and its container, a progress bar with progress, status and tip texts, and a create-more
 * control. inflate creates the tree and passes it to bind. bind requires all eight children and
 * builds the holder, or throws with the resource name of the first id not found, checking in
 * alphabetical order.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityUploadTemplateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as View, so the layout can use any widget here; only View methods such as click
   * listeners and visibility are available without a cast.
   */
  @NonNull
  public final View btnCreateMore;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final View layoutPreview;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTips;

  /**
   * Reachable only through bind, which passes non-null views, so each final field is safe to use
   * without null checks once a holder exists.
   */
  private ActivityUploadTemplateBinding(@NonNull ConstraintLayout rootView, @NonNull View btnCreateMore, @NonNull ImageView ivBack, @NonNull ImageView ivPreview, @NonNull View layoutPreview, @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView tvStatus, @NonNull TextView tvTips) {
    this.rootView = rootView;
    this.btnCreateMore = btnCreateMore;
    this.ivBack = ivBack;
    this.ivPreview = ivPreview;
    this.layoutPreview = layoutPreview;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvStatus = tvStatus;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachToRoot is false so the return value is the
    // layout root that bind expects, and the separate addView needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_upload_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadTemplateBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so leaving the block carries the failed id; for example,
    // if btn_create_more through progress_bar exist but tv_progress does not, tv_status and
    // tv_tips are never looked up.
    missingId: {
      id = R.id.btn_create_more;
      // findChildViewById examines rootView's descendants only, never rootView itself, and returns
      // null if rootView is not a ViewGroup.
      View btnCreateMore = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateMore == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.layout_preview;
      View layoutPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreview == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityUploadTemplateBinding((ConstraintLayout) rootView, btnCreateMore, ivBack, ivPreview, layoutPreview, progressBar, tvProgress, tvStatus, tvTips);
    }
    // getResourceName returns the id's package:type/entry form, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
