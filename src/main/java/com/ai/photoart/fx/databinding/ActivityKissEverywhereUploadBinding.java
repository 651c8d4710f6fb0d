/*
 * Binds the views of the activity_kiss_everywhere_upload layout to typed fields so an activity can
 * use them without repeated lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each required child by id in a fixed order and passes all of them to
 * the private constructor. A missing child stops binding with a NullPointerException naming the
 * absent resource, so a returned binding has every field set. The instance holds nothing beyond
 * these final references.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityKissEverywhereUploadBinding implements ViewBinding {
  /**
   * Backs getRoot; it is the same object as rootLayout, because bind passes the root view for
   * both.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnChangeFemale;

  @NonNull
  public final ImageView btnChangeMale;

  @NonNull
  public final LinearLayout btnClothes;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final ImageView ivAddFemale;

  @NonNull
  public final ImageView ivAddMale;

  @NonNull
  public final ShapeableImageView ivFemalePhoto;

  @NonNull
  public final ShapeableImageView ivMalePhoto;

  @NonNull
  public final ConstraintLayout lyAddFemale;

  @NonNull
  public final ConstraintLayout lyAddMale;

  @NonNull
  public final FrameLayout lyBottom;

  @NonNull
  public final LinearLayout lyTitle;

  /**
   * Typed as plain View, so callers get only View methods from it without a cast.
   */
  @NonNull
  public final View maskBottomGradient;

  @NonNull
  public final OutputConfigView outputConfigView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView sceneRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final CustomTextView tvCustom;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvFemalePhoto;

  @NonNull
  public final CustomTextView tvMalePhoto;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvTitleScene;

  @NonNull
  public final ExoPlayerVideoView videoTop;

  /**
   * Private, so bind is the only way to get an instance; it stores each already-resolved view and
   * does no lookups or checks itself.
   */
  private ActivityKissEverywhereUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull ImageView btnChangeFemale,
      @NonNull ImageView btnChangeMale, @NonNull LinearLayout btnClothes,
      @NonNull CustomButtonView btnGenerate, @NonNull CreditView creditView,
      @NonNull ImageView ivAddFemale, @NonNull ImageView ivAddMale,
      @NonNull ShapeableImageView ivFemalePhoto, @NonNull ShapeableImageView ivMalePhoto,
      @NonNull ConstraintLayout lyAddFemale, @NonNull ConstraintLayout lyAddMale,
      @NonNull FrameLayout lyBottom, @NonNull LinearLayout lyTitle,
      @NonNull View maskBottomGradient, @NonNull OutputConfigView outputConfigView,
      @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView sceneRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull Space spaceTop,
      @NonNull CustomTextView tvCustom, @NonNull CustomTextView tvDesc,
      @NonNull CustomTextView tvFemalePhoto, @NonNull CustomTextView tvMalePhoto,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvTitleScene,
      @NonNull ExoPlayerVideoView videoTop) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnChangeFemale = btnChangeFemale;
    this.btnChangeMale = btnChangeMale;
    this.btnClothes = btnClothes;
    this.btnGenerate = btnGenerate;
    this.creditView = creditView;
    this.ivAddFemale = ivAddFemale;
    this.ivAddMale = ivAddMale;
    this.ivFemalePhoto = ivFemalePhoto;
    this.ivMalePhoto = ivMalePhoto;
    this.lyAddFemale = lyAddFemale;
    this.lyAddMale = lyAddMale;
    this.lyBottom = lyBottom;
    this.lyTitle = lyTitle;
    this.maskBottomGradient = maskBottomGradient;
    this.outputConfigView = outputConfigView;
    this.rootLayout = rootLayout;
    this.sceneRecyclerView = sceneRecyclerView;
    this.scrollView = scrollView;
    this.spaceTop = spaceTop;
    this.tvCustom = tvCustom;
    this.tvDesc = tvDesc;
    this.tvFemalePhoto = tvFemalePhoto;
    this.tvMalePhoto = tvMalePhoto;
    this.tvTitle = tvTitle;
    this.tvTitleScene = tvTitleScene;
    this.videoTop = videoTop;
  }

  /**
   * Returns the root passed to bind, which for inflate is the freshly inflated layout root rather
   * than any parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must attach getRoot itself.
   */
  @NonNull
  public static ActivityKissEverywhereUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout against parent, optionally attaches it, then binds the result. Passing
   * attachToParent as true requires a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityKissEverywhereUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, inflate returns the layout's own root, sized with parent's layout
    // params when a parent is given, instead of returning parent; bind needs that root, so
    // attachment is done separately below.
    View root = inflater.inflate(R.layout.activity_kiss_everywhere_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves every child by id under rootView and builds the binding, or throws if one is absent.
   * rootView must be this layout's root and a ConstraintLayout, or the cast to it fails.
   */
  @NonNull
  public static ActivityKissEverywhereUploadBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a break it names the first child that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the error path after it; the block
    // returns only when every lookup succeeds.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss, so later ids are never checked
      // once one fails.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_change_female;
      ImageView btnChangeFemale = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeFemale == null) {
        break missingId;
      }

      id = R.id.btn_change_male;
      ImageView btnChangeMale = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeMale == null) {
        break missingId;
      }

      id = R.id.btn_clothes;
      LinearLayout btnClothes = ViewBindings.findChildViewById(rootView, id);
      if (btnClothes == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.iv_add_female;
      ImageView ivAddFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivAddFemale == null) {
        break missingId;
      }

      id = R.id.iv_add_male;
      ImageView ivAddMale = ViewBindings.findChildViewById(rootView, id);
      if (ivAddMale == null) {
        break missingId;
      }

      id = R.id.iv_female_photo;
      ShapeableImageView ivFemalePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivFemalePhoto == null) {
        break missingId;
      }

      id = R.id.iv_male_photo;
      ShapeableImageView ivMalePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivMalePhoto == null) {
        break missingId;
      }

      id = R.id.ly_add_female;
      ConstraintLayout lyAddFemale = ViewBindings.findChildViewById(rootView, id);
      if (lyAddFemale == null) {
        break missingId;
      }

      id = R.id.ly_add_male;
      ConstraintLayout lyAddMale = ViewBindings.findChildViewById(rootView, id);
      if (lyAddMale == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      FrameLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.mask_bottom_gradient;
      View maskBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (maskBottomGradient == null) {
        break missingId;
      }

      id = R.id.output_config_view;
      OutputConfigView outputConfigView = ViewBindings.findChildViewById(rootView, id);
      if (outputConfigView == null) {
        break missingId;
      }

      // The root itself carries the rootLayout id, so no lookup is done; it is cast instead, and a
      // root of another type throws ClassCastException here before the remaining lookups run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scene_recycler_view;
      RecyclerView sceneRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sceneRecyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_custom;
      CustomTextView tvCustom = ViewBindings.findChildViewById(rootView, id);
      if (tvCustom == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_female_photo;
      CustomTextView tvFemalePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvFemalePhoto == null) {
        break missingId;
      }

      id = R.id.tv_male_photo;
      CustomTextView tvMalePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvMalePhoto == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_title_scene;
      CustomTextView tvTitleScene = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleScene == null) {
        break missingId;
      }

      id = R.id.video_top;
      ExoPlayerVideoView videoTop = ViewBindings.findChildViewById(rootView, id);
      if (videoTop == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, which is what lets every field be
      // declared non-null.
      return new ActivityKissEverywhereUploadBinding((ConstraintLayout) rootView, btnBack,
          btnChangeFemale, btnChangeMale, btnClothes, btnGenerate, creditView, ivAddFemale,
          ivAddMale, ivFemalePhoto, ivMalePhoto, lyAddFemale, lyAddMale, lyBottom, lyTitle,
          maskBottomGradient, outputConfigView, rootLayout, sceneRecyclerView, scrollView,
          spaceTop, tvCustom, tvDesc, tvFemalePhoto, tvMalePhoto, tvTitle, tvTitleScene,
          videoTop);
    }
    // Reached only through a break; for example, if btn_change_female is absent, id still holds
    // R.id.btn_change_female and getResourceName turns it into its full package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
