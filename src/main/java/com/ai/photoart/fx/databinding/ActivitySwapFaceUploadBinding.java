/*
 * Gives the face-swap upload screen typed access to the views of activity_swap_face_upload. These
 * include a classic ViewPager with its page indicator, three face thumbnails, upload, back and
 * generate buttons, hint and title texts, a bubble tip, a credits view and a touch area. inflate
 * builds the tree and hands the root to bind. bind finds each of the thirteen children by id, in
 * alphabetical order, and constructs the holder only when none is missing. Unlike some of the
 * other bindings, this one keeps no separate field for the root; callers use getRoot.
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
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.ViewPagerIndicator;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivitySwapFaceUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final ImageView btnUpload;

  @NonNull
  public final ViewPagerIndicator indicator;

  @NonNull
  public final ShapeableImageView ivFace1;

  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ShapeableImageView ivFace3;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView viewBubbleTip;

  @NonNull
  public final CreditView viewCredits;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Typed as plain View, so the layout may use any view class here, and callers get only View
   * methods unless they cast.
   */
  @NonNull
  public final View viewTouchArea;

  /**
   * Private constructor; bind is the only caller and passes views already checked for null, so
   * every public field is non-null for the holder's lifetime.
   */
  private ActivitySwapFaceUploadBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack, @NonNull CustomButtonView btnGenerate, @NonNull ImageView btnUpload, @NonNull ViewPagerIndicator indicator, @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivFace3, @NonNull TextView tvHint, @NonNull TextView tvTitle, @NonNull TextView viewBubbleTip, @NonNull CreditView viewCredits, @NonNull ViewPager viewPager, @NonNull View viewTouchArea) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnGenerate = btnGenerate;
    this.btnUpload = btnUpload;
    this.indicator = indicator;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivFace3 = ivFace3;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
    this.viewBubbleTip = viewBubbleTip;
    this.viewCredits = viewCredits;
    this.viewPager = viewPager;
    this.viewTouchArea = viewTouchArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySwapFaceUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller is responsible for adding
    // getRoot() to a window or container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySwapFaceUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root, which bind needs;
    // attaching then happens through addView, which requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.activity_swap_face_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySwapFaceUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The lookups run alphabetically from btn_back to view_touch_area; if both indicator and
    // tv_hint are missing, the exception names indicator because it is checked first.
    missingId: {
      id = R.id.btn_back;
      // Only rootView's descendants are searched; rootView itself never matches, and a rootView
      // that is not a ViewGroup makes this return null.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      ImageView btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.indicator;
      ViewPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.iv_face_1;
      ShapeableImageView ivFace1 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace1 == null) {
        break missingId;
      }

      id = R.id.iv_face_2;
      ShapeableImageView ivFace2 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace2 == null) {
        break missingId;
      }

      id = R.id.iv_face_3;
      ShapeableImageView ivFace3 = ViewBindings.findChildViewById(rootView, id);
      if (ivFace3 == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bubble_tip;
      TextView viewBubbleTip = ViewBindings.findChildViewById(rootView, id);
      if (viewBubbleTip == null) {
        break missingId;
      }

      id = R.id.view_credits;
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.view_touch_area;
      View viewTouchArea = ViewBindings.findChildViewById(rootView, id);
      if (viewTouchArea == null) {
        break missingId;
      }

      // The root is only cast here, never searched for, so a layout whose root is not a
      // ConstraintLayout fails with ClassCastException after all children are found.
      return new ActivitySwapFaceUploadBinding((ConstraintLayout) rootView, btnBack, btnGenerate, btnUpload, indicator, ivFace1, ivFace2, ivFace3, tvHint, tvTitle, viewBubbleTip, viewCredits, viewPager, viewTouchArea);
    }
    // The thrown message ends with the package:type/entry name of the id that failed, which
    // identifies the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
