/*
 * Binds the fifteen child views of the activity_custom_swap_upload layout to typed final fields
 * for direct access. The two inflate methods create the layout and pass its root to bind, and bind
 * can also take a root inflated elsewhere. bind resolves each id in a fixed order and constructs
 * the binding only when every view is present, so all public fields are non-null on any instance.
 * The first missing id aborts the process with a NullPointerException naming that resource.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoControlView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityCustomSwapUploadBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to ConstraintLayout, and reachable only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  /**
   * Typed as plain View, so any view class in the layout is accepted, and callers cast before
   * using widget-specific methods.
   */
  @NonNull
  public final View btnGenerate;

  @NonNull
  public final View btnUploadFace;

  @NonNull
  public final View bubbleTip;

  @NonNull
  public final ImageView ivCreditIcon;

  /**
   * The lookup casts to ShapeableImageView, so iv_face1 in the layout must be that class or a
   * subclass. iv_face2 and iv_face3 follow the same rule.
   */
  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ShapeableImageView ivFace3;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final View previewContainer;

  @NonNull
  public final TextView tvGenerate;

  @NonNull
  public final TextView tvGenerateDesc;

  @NonNull
  public final VideoControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final CreditView viewCredits;

  /**
   * Private, so instances come only from bind, after all fifteen lookups have succeeded.
   */
  private ActivityCustomSwapUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull View btnGenerate, @NonNull View btnUploadFace, @NonNull View bubbleTip, @NonNull ImageView ivCreditIcon, @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivFace3, @NonNull ImageView ivPreview, @NonNull View previewContainer, @NonNull TextView tvGenerate, @NonNull TextView tvGenerateDesc, @NonNull VideoControlView videoControlView, @NonNull ExoPlayerVideoView videoView, @NonNull CreditView viewCredits) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGenerate = btnGenerate;
    this.btnUploadFace = btnUploadFace;
    this.bubbleTip = bubbleTip;
    this.ivCreditIcon = ivCreditIcon;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivFace3 = ivFace3;
    this.ivPreview = ivPreview;
    this.previewContainer = previewContainer;
    this.tvGenerate = tvGenerate;
    this.tvGenerateDesc = tvGenerateDesc;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
    this.viewCredits = viewCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomSwapUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomSwapUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false here so that inflate returns the layout root, not the
    // parent. Attaching happens by hand below.
    View root = inflater.inflate(R.layout.activity_custom_swap_upload, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomSwapUploadBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and leaves id set to the lookup that
    // failed. If both bubble_tip and tv_generate were missing, only bubble_tip would be reported,
    // because its check runs first.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      View btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_upload_face;
      View btnUploadFace = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadFace == null) {
        break missingId;
      }

      id = R.id.bubble_tip;
      View bubbleTip = ViewBindings.findChildViewById(rootView, id);
      if (bubbleTip == null) {
        break missingId;
      }

      id = R.id.iv_credit_icon;
      ImageView ivCreditIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCreditIcon == null) {
        break missingId;
      }

      id = R.id.iv_face1;
      ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace1 == null) {
        break missingId;
      }

      id = R.id.iv_face2;
      ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace2 == null) {
        break missingId;
      }

      id = R.id.iv_face3;
      ShapeableImageView ivFace3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace3 == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.preview_container;
      View previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.tv_generate;
      TextView tvGenerate = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerate == null) {
        break missingId;
      }

      id = R.id.tv_generate_desc;
      TextView tvGenerateDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvGenerateDesc == null) {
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

      id = R.id.view_credits;
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      // Runs only when no check broke out. The cast throws ClassCastException if the inflated root
      // is not a ConstraintLayout.
      return new ActivityCustomSwapUploadBinding((ConstraintLayout) rootView, btnBack, btnGenerate, btnUploadFace, bubbleTip, ivCreditIcon, ivFace1, ivFace2, ivFace3, ivPreview, previewContainer, tvGenerate, tvGenerateDesc, videoControlView, videoView, viewCredits);
    }
    // Maps the failing numeric id to its resource name so the exception message identifies the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
