/*
 * Binds the photo-crop screen's layout to typed fields. Both inflate overloads build the view tree
 * from R.layout.activity_photo_crop and hand its root to bind. bind finds each required child by
 * id, wraps the five ratio entries in LayoutCropRatioBinding objects and passes everything to the
 * private constructor. Only bind calls that constructor, and only after every lookup has
 * succeeded, so each public field is set once and is non-null. If the layout lacks any of these
 * ids, bind throws instead of returning a partial binding.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.vellaria.ad.manager.AdBannerView;
import com.photo.ai.art.agecam.fx.R;
import com.yalantis.ucrop.view.UCropView;

/**
 * Holds one final reference per required view, so a binding stays tied to the tree it was built
 * from; a fresh inflation needs a new binding.
 */
public final class ActivityPhotoCropBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout adContainer;

  @NonNull
  public final AdBannerView bannerView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnOk;

  /**
   * The five ratio entries are nested bindings rather than plain views, each built from the view
   * found under btn_ratio_1 through btn_ratio5.
   */
  @NonNull
  public final LayoutCropRatioBinding btnRatio1;

  @NonNull
  public final LayoutCropRatioBinding btnRatio2;

  @NonNull
  public final LayoutCropRatioBinding btnRatio3;

  @NonNull
  public final LayoutCropRatioBinding btnRatio4;

  @NonNull
  public final LayoutCropRatioBinding btnRatio5;

  @NonNull
  public final ConstraintLayout cropLayout;

  @NonNull
  public final LinearLayout lyRatioContainer;

  @NonNull
  public final CustomTextView tipsText;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public final CustomTextView tvCropTip;

  @NonNull
  public final FrameLayout ucropFrame;

  @NonNull
  public final UCropView ucropView;

  private ActivityPhotoCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout adContainer, @NonNull AdBannerView bannerView,
      @NonNull ImageView btnBack, @NonNull ImageView btnOk,
      @NonNull LayoutCropRatioBinding btnRatio1, @NonNull LayoutCropRatioBinding btnRatio2,
      @NonNull LayoutCropRatioBinding btnRatio3, @NonNull LayoutCropRatioBinding btnRatio4,
      @NonNull LayoutCropRatioBinding btnRatio5, @NonNull ConstraintLayout cropLayout,
      @NonNull LinearLayout lyRatioContainer, @NonNull CustomTextView tipsText,
      @NonNull RelativeLayout titleLayout, @NonNull CustomTextView tvCropTip,
      @NonNull FrameLayout ucropFrame, @NonNull UCropView ucropView) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.bannerView = bannerView;
    this.btnBack = btnBack;
    this.btnOk = btnOk;
    this.btnRatio1 = btnRatio1;
    this.btnRatio2 = btnRatio2;
    this.btnRatio3 = btnRatio3;
    this.btnRatio4 = btnRatio4;
    this.btnRatio5 = btnRatio5;
    this.cropLayout = cropLayout;
    this.lyRatioContainer = lyRatioContainer;
    this.tipsText = tipsText;
    this.titleLayout = titleLayout;
    this.tvCropTip = tvCropTip;
    this.ucropFrame = ucropFrame;
    this.ucropView = ucropView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, so the call returns the layout's own
    // root rather than the parent, while a non-null parent still supplies layout params. Passing
    // attachToParent as true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_photo_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view has been attached, so a missing id throws only once the root is
    // already inside the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoCropBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that was
    // not found. The return inside the block is reached only when all sixteen lookups succeed, and
    // only the first missing id is ever reported.
    missingId: {
      id = R.id.ad_container;
      ConstraintLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.banner_view;
      AdBannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      ImageView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_ratio_1;
      // The ratio entry is fetched as a plain View because only LayoutCropRatioBinding.bind uses
      // it. Its nested binding is built right after the null check, so a later missing id throws
      // away nested bindings that were already made.
      View btnRatio1 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio1 == null) {
        break missingId;
      }
      LayoutCropRatioBinding binding_btnRatio1 = LayoutCropRatioBinding.bind(btnRatio1);

      id = R.id.btn_ratio_2;
      View btnRatio2 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio2 == null) {
        break missingId;
      }
      LayoutCropRatioBinding binding_btnRatio2 = LayoutCropRatioBinding.bind(btnRatio2);

      id = R.id.btn_ratio_3;
      View btnRatio3 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio3 == null) {
        break missingId;
      }
      LayoutCropRatioBinding binding_btnRatio3 = LayoutCropRatioBinding.bind(btnRatio3);

      id = R.id.btn_ratio_4;
      View btnRatio4 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio4 == null) {
        break missingId;
      }
      LayoutCropRatioBinding binding_btnRatio4 = LayoutCropRatioBinding.bind(btnRatio4);

      // The id name btn_ratio5 has no second underscore, unlike the first four, and it must match
      // the layout resource exactly as written.
      id = R.id.btn_ratio5;
      View btnRatio5 = ViewBindings.findChildViewById(rootView, id);
      if (btnRatio5 == null) {
        break missingId;
      }
      LayoutCropRatioBinding binding_btnRatio5 = LayoutCropRatioBinding.bind(btnRatio5);

      id = R.id.crop_layout;
      ConstraintLayout cropLayout = ViewBindings.findChildViewById(rootView, id);
      if (cropLayout == null) {
        break missingId;
      }

      id = R.id.ly_ratio_container;
      LinearLayout lyRatioContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyRatioContainer == null) {
        break missingId;
      }

      id = R.id.tips_text;
      CustomTextView tipsText = ViewBindings.findChildViewById(rootView, id);
      if (tipsText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.tv_crop_tip;
      CustomTextView tvCropTip = ViewBindings.findChildViewById(rootView, id);
      if (tvCropTip == null) {
        break missingId;
      }

      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      id = R.id.ucrop_view;
      UCropView ucropView = ViewBindings.findChildViewById(rootView, id);
      if (ucropView == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root throws
      // ClassCastException here even when every child was found.
      return new ActivityPhotoCropBinding((ConstraintLayout) rootView, adContainer, bannerView,
          btnBack, btnOk, binding_btnRatio1, binding_btnRatio2, binding_btnRatio3, binding_btnRatio4,
          binding_btnRatio5, cropLayout, lyRatioContainer, tipsText, titleLayout, tvCropTip,
          ucropFrame, ucropView);
    }
    // For example, if btn_ok is absent, id is R.id.btn_ok and getResourceName yields a name of the
    // form package:id/btn_ok. That name is appended to a prefix string to build the message of the
    // thrown exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
