/*
 * Gives typed access to the views of the fragment_config_smart_beauty layout. Both inflate
 * overloads and any caller holding an already inflated root end in bind. bind resolves eighteen
 * children by resource id and checks each one for null, and only then calls the private
 * constructor. So an instance is never partly filled: either every field points at a live view or
 * bind throws. The root is kept privately and returned by getRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentConfigSmartBeautyBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout. getRoot returns this same object on every
   * call.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnConfirm;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final FrameLayout previewContainer;

  /**
   * Like every field here it is final and set once in the constructor, so binding a different root
   * needs a new binding object.
   */
  @NonNull
  public final SeekBar sbEyeEnlarging;

  @NonNull
  public final SeekBar sbFaceLifting;

  @NonNull
  public final SeekBar sbSmoothing;

  @NonNull
  public final SeekBar sbWhitening;

  @NonNull
  public final TextView tvEyeEnlargingTitle;

  @NonNull
  public final TextView tvEyeEnlargingValue;

  @NonNull
  public final TextView tvFaceLiftingTitle;

  @NonNull
  public final TextView tvFaceLiftingValue;

  @NonNull
  public final TextView tvSmoothingTitle;

  @NonNull
  public final TextView tvSmoothingValue;

  @NonNull
  public final TextView tvWhiteningTitle;

  @NonNull
  public final TextView tvWhiteningValue;

  private FragmentConfigSmartBeautyBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout bannerContainer, @NonNull ImageView btnBack, @NonNull ImageView btnConfirm, @NonNull ImageView btnReset, @NonNull ImageView ivPreview, @NonNull FrameLayout previewContainer, @NonNull SeekBar sbEyeEnlarging, @NonNull SeekBar sbFaceLifting, @NonNull SeekBar sbSmoothing, @NonNull SeekBar sbWhitening, @NonNull TextView tvEyeEnlargingTitle, @NonNull TextView tvEyeEnlargingValue, @NonNull TextView tvFaceLiftingTitle, @NonNull TextView tvFaceLiftingValue, @NonNull TextView tvSmoothingTitle, @NonNull TextView tvSmoothingValue, @NonNull TextView tvWhiteningTitle, @NonNull TextView tvWhiteningValue) {
    this.root = root;
    this.bannerContainer = bannerContainer;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnReset = btnReset;
    this.ivPreview = ivPreview;
    this.previewContainer = previewContainer;
    this.sbEyeEnlarging = sbEyeEnlarging;
    this.sbFaceLifting = sbFaceLifting;
    this.sbSmoothing = sbSmoothing;
    this.sbWhitening = sbWhitening;
    this.tvEyeEnlargingTitle = tvEyeEnlargingTitle;
    this.tvEyeEnlargingValue = tvEyeEnlargingValue;
    this.tvFaceLiftingTitle = tvFaceLiftingTitle;
    this.tvFaceLiftingValue = tvFaceLiftingValue;
    this.tvSmoothingTitle = tvSmoothingTitle;
    this.tvSmoothingValue = tvSmoothingValue;
    this.tvWhiteningTitle = tvWhiteningTitle;
    this.tvWhiteningValue = tvWhiteningValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so LayoutParams are not built from the layout_ attributes on the root
   * tag until the view is added somewhere.
   */
  @NonNull
  public static FragmentConfigSmartBeautyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigSmartBeautyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent but always false for attachment, so the parent only supplies LayoutParams
    // here. Attaching is done separately through addView, which is why parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_config_smart_beauty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigSmartBeautyBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it still holds the id of the view that was
    // not found.
    int id;
    // The labeled block gives all failures one exit. A null lookup breaks to the code after the
    // block, while full success returns from inside it.
    missingId: {
      id = R.id.banner_container;
      // findChildViewById searches the descendants of rootView, not rootView itself. A view with
      // this id but of another class fails here with ClassCastException rather than giving null.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // Lookup order only decides which id is reported when several are absent. For example, if
      // sb_face_lifting and tv_whitening_value are both missing, the message names
      // sb_face_lifting, because it is checked first.
      id = R.id.sb_eye_enlarging;
      SeekBar sbEyeEnlarging = ViewBindings.findChildViewById(rootView, id);
      if (sbEyeEnlarging == null) {
        break missingId;
      }

      id = R.id.sb_face_lifting;
      SeekBar sbFaceLifting = ViewBindings.findChildViewById(rootView, id);
      if (sbFaceLifting == null) {
        break missingId;
      }

      id = R.id.sb_smoothing;
      SeekBar sbSmoothing = ViewBindings.findChildViewById(rootView, id);
      if (sbSmoothing == null) {
        break missingId;
      }

      id = R.id.sb_whitening;
      SeekBar sbWhitening = ViewBindings.findChildViewById(rootView, id);
      if (sbWhitening == null) {
        break missingId;
      }

      id = R.id.tv_eye_enlarging_title;
      TextView tvEyeEnlargingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeEnlargingTitle == null) {
        break missingId;
      }

      id = R.id.tv_eye_enlarging_value;
      TextView tvEyeEnlargingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvEyeEnlargingValue == null) {
        break missingId;
      }

      id = R.id.tv_face_lifting_title;
      TextView tvFaceLiftingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceLiftingTitle == null) {
        break missingId;
      }

      id = R.id.tv_face_lifting_value;
      TextView tvFaceLiftingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvFaceLiftingValue == null) {
        break missingId;
      }

      id = R.id.tv_smoothing_title;
      TextView tvSmoothingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothingTitle == null) {
        break missingId;
      }

      id = R.id.tv_smoothing_value;
      TextView tvSmoothingValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSmoothingValue == null) {
        break missingId;
      }

      id = R.id.tv_whitening_title;
      TextView tvWhiteningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteningTitle == null) {
        break missingId;
      }

      id = R.id.tv_whitening_value;
      TextView tvWhiteningValue = ViewBindings.findChildViewById(rootView, id);
      if (tvWhiteningValue == null) {
        break missingId;
      }

      // The cast requires the layout's top view to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      return new FragmentConfigSmartBeautyBinding((ConstraintLayout) rootView, bannerContainer, btnBack, btnConfirm, btnReset, ivPreview, previewContainer, sbEyeEnlarging, sbFaceLifting, sbSmoothing, sbWhitening, tvEyeEnlargingTitle, tvEyeEnlargingValue, tvFaceLiftingTitle, tvFaceLiftingValue, tvSmoothingTitle, tvSmoothingValue, tvWhiteningTitle, tvWhiteningValue);
    }
    // Reached only through a break. getResourceName expands the int id into its package:type/entry
    // form, for example one ending in id/btn_reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
