/*
 * Connects the activity_single_video_upload layout to typed fields so the screen can reach its
 * controls directly. There is a top bar with title and back button, a dismissible banner tip,
 * three face thumbnails with an add-face button and bubble, a preview frame, a ViewPager2, and
 * credit and generate controls. inflate creates the view tree and passes its root to bind. bind
 * looks up every child by id and builds the holder only when all of them exist; otherwise it
 * throws with the name of the missing id. All fields are final and set once, so a holder always
 * matches one inflated tree.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivitySingleVideoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView addFaceBubble;

  @NonNull
  public final ConstraintLayout bannerTip;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ImageView btnAddFace;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnCloseBanner;

  @NonNull
  public final CreditView btnCredits;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final ShapeableImageView ivFace1;

  /**
   * The three face slots are separate fields with fixed ids iv_face_1 to iv_face_3; the layout
   * must contain all three, or bind fails at the first one missing.
   */
  @NonNull
  public final ShapeableImageView ivFace2;

  @NonNull
  public final ShapeableImageView ivFace3;

  @NonNull
  public final FrameLayout previewFrame;

  /**
   * Same object as the root returned by getRoot, because bind assigns the cast rootView here
   * instead of searching for it.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout styleInfoLayout;

  @NonNull
  public final ConstraintLayout topBar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private so that the only way to get an instance is through bind, which guarantees each
   * argument was found in the same tree.
   */
  private ActivitySingleVideoUploadBinding(@NonNull ConstraintLayout rootView, @NonNull TextView addFaceBubble, @NonNull ConstraintLayout bannerTip, @NonNull LinearLayout bottomLayout, @NonNull ImageView btnAddFace, @NonNull ImageView btnBack, @NonNull ImageView btnCloseBanner, @NonNull CreditView btnCredits, @NonNull CustomButtonView btnGenerate, @NonNull ShapeableImageView ivFace1, @NonNull ShapeableImageView ivFace2, @NonNull ShapeableImageView ivFace3, @NonNull FrameLayout previewFrame, @NonNull ConstraintLayout rootLayout, @NonNull LinearLayout styleInfoLayout, @NonNull ConstraintLayout topBar, @NonNull TextView tvTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.addFaceBubble = addFaceBubble;
    this.bannerTip = bannerTip;
    this.bottomLayout = bottomLayout;
    this.btnAddFace = btnAddFace;
    this.btnBack = btnBack;
    this.btnCloseBanner = btnCloseBanner;
    this.btnCredits = btnCredits;
    this.btnGenerate = btnGenerate;
    this.ivFace1 = ivFace1;
    this.ivFace2 = ivFace2;
    this.ivFace3 = ivFace3;
    this.previewFrame = previewFrame;
    this.rootLayout = rootLayout;
    this.styleInfoLayout = styleInfoLayout;
    this.topBar = topBar;
    this.tvTitle = tvTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached until the caller
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are built for it; attaching is a
    // separate addView, so inflate still returns the layout root and not the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_single_video_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleVideoUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // The lookups run in alphabetical order of id name, not in layout order, so the id reported is
    // the first missing one alphabetically; for example, if both btn_back and tv_title are absent,
    // the exception names btn_back.
    missingId: {
      id = R.id.add_face_bubble;
      // Only descendants are searched: findChildViewById walks rootView's children and does not
      // test rootView itself, and it yields null when rootView is not a ViewGroup.
      TextView addFaceBubble = ViewBindings.findChildViewById(rootView, id);
      if (addFaceBubble == null) {
        break missingId;
      }

      id = R.id.banner_tip;
      ConstraintLayout bannerTip = ViewBindings.findChildViewById(rootView, id);
      if (bannerTip == null) {
        break missingId;
      }

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btn_add_face;
      ImageView btnAddFace = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFace == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close_banner;
      ImageView btnCloseBanner = ViewBindings.findChildViewById(rootView, id);
      if (btnCloseBanner == null) {
        break missingId;
      }

      id = R.id.btn_credits;
      CreditView btnCredits = ViewBindings.findChildViewById(rootView, id);
      if (btnCredits == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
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

      id = R.id.preview_frame;
      FrameLayout previewFrame = ViewBindings.findChildViewById(rootView, id);
      if (previewFrame == null) {
        break missingId;
      }

      // root_layout falls between preview_frame and style_info_layout in the order but needs no
      // search: the root cannot be found as its own child, so it is cast, and a root of another
      // type throws ClassCastException here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.style_info_layout;
      LinearLayout styleInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (styleInfoLayout == null) {
        break missingId;
      }

      id = R.id.top_bar;
      ConstraintLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast a second time here for the private rootView field; both casts refer to
      // the same object.
      return new ActivitySingleVideoUploadBinding((ConstraintLayout) rootView, addFaceBubble, bannerTip, bottomLayout, btnAddFace, btnBack, btnCloseBanner, btnCredits, btnGenerate, ivFace1, ivFace2, ivFace3, previewFrame, rootLayout, styleInfoLayout, topBar, tvTitle, viewPager);
    }
    // Reached only through a break, when id still holds the failed lookup; getResourceName turns
    // it into a package:type/entry name that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
