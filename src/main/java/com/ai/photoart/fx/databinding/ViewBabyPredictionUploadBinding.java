/*
 * Binds the view_baby_prediction_upload layout: either inflate method creates the layout and
 * passes its root to bind, or a caller passes an already inflated root to bind directly. bind
 * looks up seven child views by id and hands them, with the FrameLayout root, to the private
 * constructor. An instance therefore exists only when every lookup found its view. The public
 * fields are set once and never change.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.photo.ai.art.agecam.fx.R;

public final class ViewBabyPredictionUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final ImageView firstLoadedMark;

  @NonNull
  public final ImageView ivFirstImage;

  @NonNull
  public final ImageView ivSecondImage;

  @NonNull
  public final FrameLayout layoutFirstUpload;

  @NonNull
  public final FrameLayout layoutSecondUpload;

  @NonNull
  public final ImageView secondLoadedMark;

  /**
   * Private, so only bind creates an instance, and only after all seven lookups have returned
   * non-null views.
   */
  private ViewBabyPredictionUploadBinding(@NonNull FrameLayout rootView, @NonNull CustomButtonView btnGenerate, @NonNull ImageView firstLoadedMark, @NonNull ImageView ivFirstImage, @NonNull ImageView ivSecondImage, @NonNull FrameLayout layoutFirstUpload, @NonNull FrameLayout layoutSecondUpload, @NonNull ImageView secondLoadedMark) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.firstLoadedMark = firstLoadedMark;
    this.ivFirstImage = ivFirstImage;
    this.ivSecondImage = ivSecondImage;
    this.layoutFirstUpload = layoutFirstUpload;
    this.layoutSecondUpload = layoutSecondUpload;
    this.secondLoadedMark = secondLoadedMark;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and does not attach, so the root's layout params from the XML are not
   * applied.
   */
  @NonNull
  public static ViewBabyPredictionUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewBabyPredictionUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand afterwards, while the parent still
    // supplies layout params for the root; when attachToParent is true the parent must be
    // non-null.
    View root = inflater.inflate(R.layout.view_baby_prediction_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewBabyPredictionUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each step stores the id before its lookup, so when a break leaves the block, id names the
      // view that was not found; with several views missing, the first one in this order is
      // reported.
      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.first_loaded_mark;
      ImageView firstLoadedMark = ViewBindings.findChildViewById(rootView, id);
      if (firstLoadedMark == null) {
        break missingId;
      }

      id = R.id.iv_first_image;
      ImageView ivFirstImage = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstImage == null) {
        break missingId;
      }

      id = R.id.iv_second_image;
      ImageView ivSecondImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondImage == null) {
        break missingId;
      }

      id = R.id.layout_first_upload;
      FrameLayout layoutFirstUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirstUpload == null) {
        break missingId;
      }

      id = R.id.layout_second_upload;
      FrameLayout layoutSecondUpload = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecondUpload == null) {
        break missingId;
      }

      id = R.id.second_loaded_mark;
      ImageView secondLoadedMark = ViewBindings.findChildViewById(rootView, id);
      if (secondLoadedMark == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so a root of any other type ends in a ClassCastException.
      return new ViewBabyPredictionUploadBinding((FrameLayout) rootView, btnGenerate, firstLoadedMark, ivFirstImage, ivSecondImage, layoutFirstUpload, layoutSecondUpload, secondLoadedMark);
    }
    // Turns the id into its full resource name in the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails with a NullPointerException whose message ends with that resource name, rather than
    // returning a partial binding.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
