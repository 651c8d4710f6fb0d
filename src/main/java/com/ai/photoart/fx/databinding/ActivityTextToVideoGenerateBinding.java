/*
 * Binds the views of the activity_text_to_video_generate layout into one object, with a
 * FrameLayout root and a typed final field for each of nine child views. Callers either inflate
 * the layout through one of the two inflate methods, both of which end in bind, or pass an already
 * inflated view straight to bind. bind looks up each child id in a fixed order and builds the
 * object only when every one is found. The first id that is not found aborts with a
 * NullPointerException naming that resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityTextToVideoGenerateBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same view that was passed to bind, cast to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomTextView btnWaitInBackground;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ShapeableImageView ivStyle;

  @NonNull
  public final LinearLayout lyProgress;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ConstraintLayout lyTop;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvTips;

  /**
   * Private, so instances come only from bind, which passes a non-null view for every argument.
   */
  private ActivityTextToVideoGenerateBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnBack, @NonNull CustomTextView btnWaitInBackground,
      @NonNull ImageView ivImage, @NonNull ShapeableImageView ivStyle,
      @NonNull LinearLayout lyProgress, @NonNull LinearLayout lyTitle,
      @NonNull ConstraintLayout lyTop, @NonNull CustomTextView tvLoading,
      @NonNull CustomTextView tvTips) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnWaitInBackground = btnWaitInBackground;
    this.ivImage = ivImage;
    this.ivStyle = ivStyle;
    this.lyProgress = lyProgress;
    this.lyTitle = lyTitle;
    this.lyTop = lyTop;
    this.tvLoading = tvLoading;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTextToVideoGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTextToVideoGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false so that inflate returns the layout root
    // rather than the parent. A non-null parent still supplies the layout params, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.activity_text_to_video_generate, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent true with a null parent throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextToVideoGenerateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the resource id
    // whose lookup failed.
    int id;
    missingId: {
      // The lookups run in this order, so when several ids are absent only the first one in this
      // sequence is reported.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_wait_in_background;
      CustomTextView btnWaitInBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitInBackground == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.iv_style;
      ShapeableImageView ivStyle = ViewBindings.findChildViewById(rootView, id);
      if (ivStyle == null) {
        break missingId;
      }

      id = R.id.ly_progress;
      LinearLayout lyProgress = ViewBindings.findChildViewById(rootView, id);
      if (lyProgress == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_top;
      ConstraintLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout. Any other root type throws
      // ClassCastException here instead of the NullPointerException below.
      return new ActivityTextToVideoGenerateBinding((FrameLayout) rootView, btnBack,
          btnWaitInBackground, ivImage, ivStyle, lyProgress, lyTitle, lyTop, tvLoading, tvTips);
    }
    // Reached only through a break. getResourceName turns the failed numeric id into its
    // package:type/entry name, which is appended to the decrypted message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
