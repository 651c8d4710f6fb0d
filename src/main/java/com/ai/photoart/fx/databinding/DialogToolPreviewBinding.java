/*
 * Binds the dialog_tool_preview layout, whose root is a LinearLayout, to nine typed child views,
 * including custom button, text and video view classes from the app's widget package. The inflate
 * methods produce the view tree and defer to bind. Bind resolves every child by id and throws at
 * the first one missing; otherwise it passes all of them to the private constructor. Because
 * construction happens only after every lookup succeeds, the public fields are non-null for the
 * life of the binding.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogToolPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnContinue;

  @NonNull
  public final CardView cvPreview;

  @NonNull
  public final ShapeableImageView ivOriginImg;

  @NonNull
  public final ShapeableImageView ivPreviewImg;

  @NonNull
  public final ImageView ivRemoveBgIcon;

  @NonNull
  public final ImageView ivUpscaleIcon;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoPreview;

  private DialogToolPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull CardView cvPreview,
      @NonNull ShapeableImageView ivOriginImg, @NonNull ShapeableImageView ivPreviewImg,
      @NonNull ImageView ivRemoveBgIcon, @NonNull ImageView ivUpscaleIcon,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle,
      @NonNull ExoPlayerVideoView videoPreview) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cvPreview = cvPreview;
    this.ivOriginImg = ivOriginImg;
    this.ivPreviewImg = ivPreviewImg;
    this.ivRemoveBgIcon = ivRemoveBgIcon;
    this.ivUpscaleIcon = ivUpscaleIcon;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.videoPreview = videoPreview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogToolPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater only for layout params. Attaching is done separately by
   * addView, so bind always receives the inflated LinearLayout and not the parent.
   */
  @NonNull
  public static DialogToolPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_tool_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches beneath rootView, and the view passed in must be the layout's
   * LinearLayout root, because the final step casts it.
   */
  @NonNull
  public static DialogToolPreviewBinding bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks out of the labeled block with id still holding that lookup's
    // id. Only the first missing view is reported, in the order listed here.
    missingId: {
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cv_preview;
      CardView cvPreview = ViewBindings.findChildViewById(rootView, id);
      if (cvPreview == null) {
        break missingId;
      }

      id = R.id.iv_origin_img;
      ShapeableImageView ivOriginImg = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginImg == null) {
        break missingId;
      }

      id = R.id.iv_preview_img;
      ShapeableImageView ivPreviewImg = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewImg == null) {
        break missingId;
      }

      id = R.id.iv_remove_bg_icon;
      ImageView ivRemoveBgIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveBgIcon == null) {
        break missingId;
      }

      id = R.id.iv_upscale_icon;
      ImageView ivUpscaleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpscaleIcon == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_preview;
      ExoPlayerVideoView videoPreview = ViewBindings.findChildViewById(rootView, id);
      if (videoPreview == null) {
        break missingId;
      }

      // The cast succeeds only if rootView is a LinearLayout; any other root type throws
      // ClassCastException here even after all children were found.
      return new DialogToolPreviewBinding((LinearLayout) rootView, btnContinue, cvPreview,
          ivOriginImg, ivPreviewImg, ivRemoveBgIcon, ivUpscaleIcon, tvDesc, tvTitle, videoPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message is the string from the decrypt call with the
    // missing view's resource name appended.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
