/*
 * Gives typed access to the 28 public view fields of the dialog_photo_tool_generate layout, under
 * a FrameLayout root. inflate builds the tree and passes it to bind. bind looks up 27 ids in a
 * fixed order, stops at the first one missing, and otherwise hands every reference to the private
 * constructor, which stores them in final fields. The root itself fills the remaining field.
 * Callers read the public fields after construction. None is null, because bind throws before
 * building the object if any lookup fails.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.vellaria.ad.view.NativeView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogPhotoToolGenerateBinding implements ViewBinding {
  /**
   * Same object as rootView1. getRoot returns it so the caller can place it in a window or parent.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomTextView btnReward;

  @NonNull
  public final ImageView btnRewardCancel;

  @NonNull
  public final LinearLayout btnSubs;

  @NonNull
  public final ShapeableImageView ivLoading;

  @NonNull
  public final ImageView ivOriginBlur;

  @NonNull
  public final ImageView ivOriginMask;

  @NonNull
  public final ImageView ivWatchAd;

  @NonNull
  public final ConstraintLayout lyAdLoading;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.ly_button, and callers must
   * cast to reach subclass methods.
   */
  @NonNull
  public final View lyButton;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final ConstraintLayout lyLoading;

  @NonNull
  public final LinearLayout lyMain;

  @NonNull
  public final CardView lyOrigin;

  @NonNull
  public final LinearLayout lyRewardInters;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ConstraintLayout lyUnlock;

  @NonNull
  public final LinearLayout lyUnlockButton;

  @NonNull
  public final NativeView nativeView;

  /**
   * Bind requires the view under R.id.pb_loading to be a SeekBar or a subclass. A view of another
   * class makes the typed assignment in bind throw ClassCastException.
   */
  @NonNull
  public final SeekBar pbLoading;

  /**
   * A plain View here, unlike the RecyclerView-typed recyclerView in DialogPortraitPreviewBinding,
   * so adapter calls need a cast.
   */
  @NonNull
  public final View recyclerView;

  /**
   * Not looked up by id. bind fills it with the root itself, so it and getRoot() refer to the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView1;

  @NonNull
  public final CustomTextView tvAdLoading;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvRewardInters;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWatchAd;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check.
   */
  private DialogPhotoToolGenerateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnBack,
      @NonNull CustomTextView btnReward, @NonNull ImageView btnRewardCancel,
      @NonNull LinearLayout btnSubs, @NonNull ShapeableImageView ivLoading,
      @NonNull ImageView ivOriginBlur, @NonNull ImageView ivOriginMask,
      @NonNull ImageView ivWatchAd, @NonNull ConstraintLayout lyAdLoading,
      @NonNull View lyButton, @NonNull ConstraintLayout lyContainer,
      @NonNull ConstraintLayout lyLoading, @NonNull LinearLayout lyMain, @NonNull CardView lyOrigin,
      @NonNull LinearLayout lyRewardInters, @NonNull LinearLayout lyTitle,
      @NonNull ConstraintLayout lyUnlock, @NonNull LinearLayout lyUnlockButton,
      @NonNull NativeView nativeView, @NonNull SeekBar pbLoading, @NonNull View recyclerView,
      @NonNull FrameLayout rootView1, @NonNull CustomTextView tvAdLoading,
      @NonNull CustomTextView tvLoading, @NonNull CustomTextView tvRewardInters,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvWatchAd) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnBack = btnBack;
    this.btnReward = btnReward;
    this.btnRewardCancel = btnRewardCancel;
    this.btnSubs = btnSubs;
    this.ivLoading = ivLoading;
    this.ivOriginBlur = ivOriginBlur;
    this.ivOriginMask = ivOriginMask;
    this.ivWatchAd = ivWatchAd;
    this.lyAdLoading = lyAdLoading;
    this.lyButton = lyButton;
    this.lyContainer = lyContainer;
    this.lyLoading = lyLoading;
    this.lyMain = lyMain;
    this.lyOrigin = lyOrigin;
    this.lyRewardInters = lyRewardInters;
    this.lyTitle = lyTitle;
    this.lyUnlock = lyUnlock;
    this.lyUnlockButton = lyUnlockButton;
    this.nativeView = nativeView;
    this.pbLoading = pbLoading;
    this.recyclerView = recyclerView;
    this.rootView1 = rootView1;
    this.tvAdLoading = tvAdLoading;
    this.tvLoading = tvLoading;
    this.tvRewardInters = tvRewardInters;
    this.tvTitle = tvTitle;
    this.tvWatchAd = tvWatchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoToolGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params. attachToParent false
    // keeps the null parent from being dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoToolGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_photo_tool_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoToolGenerateBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it identifies the view that was missing.
    int id;
    // Any break skips the constructor and jumps to the exception after this labeled block.
    // Reaching the return means all 27 lookups succeeded.
    missingId: {
      id = R.id.ad_container;
      // Lookups run in alphabetical order of id. Only the first missing id is reported, so a
      // layout missing several views shows them one at a time.
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      CustomTextView btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.btn_reward_cancel;
      ImageView btnRewardCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardCancel == null) {
        break missingId;
      }

      id = R.id.btn_subs;
      LinearLayout btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      ShapeableImageView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.iv_origin_blur;
      ImageView ivOriginBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginBlur == null) {
        break missingId;
      }

      id = R.id.iv_origin_mask;
      ImageView ivOriginMask = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginMask == null) {
        break missingId;
      }

      id = R.id.iv_watch_ad;
      ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAd == null) {
        break missingId;
      }

      id = R.id.ly_ad_loading;
      ConstraintLayout lyAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyAdLoading == null) {
        break missingId;
      }

      id = R.id.ly_button;
      View lyButton = ViewBindings.findChildViewById(rootView, id);
      if (lyButton == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.ly_loading;
      ConstraintLayout lyLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyLoading == null) {
        break missingId;
      }

      id = R.id.ly_main;
      LinearLayout lyMain = ViewBindings.findChildViewById(rootView, id);
      if (lyMain == null) {
        break missingId;
      }

      id = R.id.ly_origin;
      CardView lyOrigin = ViewBindings.findChildViewById(rootView, id);
      if (lyOrigin == null) {
        break missingId;
      }

      id = R.id.ly_reward_inters;
      LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (lyRewardInters == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_unlock;
      ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlock == null) {
        break missingId;
      }

      id = R.id.ly_unlock_button;
      LinearLayout lyUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlockButton == null) {
        break missingId;
      }

      id = R.id.native_view;
      NativeView nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      SeekBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      View recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Placed among the lookups in field order. The cast throws ClassCastException if the root is
      // not a FrameLayout, before the remaining ids are checked.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.tv_ad_loading;
      CustomTextView tvAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvAdLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_reward_inters;
      CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardInters == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      CustomTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      // rootView is cast again for the private field, so rootView and rootView1 end up as the same
      // object.
      return new DialogPhotoToolGenerateBinding((FrameLayout) rootView, adContainer, btnBack,
          btnReward, btnRewardCancel, btnSubs, ivLoading, ivOriginBlur, ivOriginMask, ivWatchAd,
          lyAdLoading, lyButton, lyContainer, lyLoading, lyMain, lyOrigin, lyRewardInters, lyTitle,
          lyUnlock, lyUnlockButton, nativeView, pbLoading, recyclerView, rootView1, tvAdLoading,
          tvLoading, tvRewardInters, tvTitle, tvWatchAd);
    }
    // Example: if R.id.ly_unlock is absent, the 17 lookups before it pass and the ones after it
    // never run. id then equals R.id.ly_unlock, and the exception text ends with its full resource
    // name from getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
                .concat(missingId));
  }
}
