/*
 * Gives typed access to the AI couple upload layout: a generate button, two photo slots each with
 * an image, a mark image and a FrameLayout, and a styles RecyclerView, all under a FrameLayout
 * root. Both inflate overloads inflate the layout detached, add it to the parent only on request,
 * and pass the root to bind. bind looks up the eight ids in order and builds the binding only when
 * all eight are found. A missing view ends the lookup at once with a NullPointerException that
 * names its resource.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.photo.ai.art.agecam.fx.R;

public final class ViewAiCoupleUploadBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The app's CustomButtonView is found through the same lookup as the standard views.
   */
  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivFemaleMark;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivMaleMark;

  /**
   * The female and male photo slots each combine a FrameLayout, an image and a mark image; the
   * layout groups them, and this class only stores the references.
   */
  @NonNull
  public final FrameLayout layoutFemale;

  @NonNull
  public final FrameLayout layoutMale;

  @NonNull
  public final RecyclerView rvStyles;

  private ViewAiCoupleUploadBinding(@NonNull FrameLayout rootView, @NonNull CustomButtonView btnGenerate, @NonNull ImageView ivFemale, @NonNull ImageView ivFemaleMark, @NonNull ImageView ivMale, @NonNull ImageView ivMaleMark, @NonNull FrameLayout layoutFemale, @NonNull FrameLayout layoutMale, @NonNull RecyclerView rvStyles) {
    this.rootView = rootView;
    this.btnGenerate = btnGenerate;
    this.ivFemale = ivFemale;
    this.ivFemaleMark = ivFemaleMark;
    this.ivMale = ivMale;
    this.ivMaleMark = ivMaleMark;
    this.layoutFemale = layoutFemale;
    this.layoutMale = layoutMale;
    this.rvStyles = rvStyles;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root stands alone.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAiCoupleUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the FrameLayout root that bind
    // expects. If attachToParent is true, the parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.view_ai_couple_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAiCoupleUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    // Breaking out of this block skips the constructor and goes to the throw, with id still set to
    // the lookup that failed.
    missingId: {
      // Lookups run in constructor order. If several views are absent, only the first in this
      // sequence is reported.
      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_female_mark;
      ImageView ivFemaleMark = ViewBindings.findChildViewById(rootView, id);
      if (ivFemaleMark == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.iv_male_mark;
      ImageView ivMaleMark = ViewBindings.findChildViewById(rootView, id);
      if (ivMaleMark == null) {
        break missingId;
      }

      id = R.id.layout_female;
      FrameLayout layoutFemale = ViewBindings.findChildViewById(rootView, id);
      if (layoutFemale == null) {
        break missingId;
      }

      id = R.id.layout_male;
      FrameLayout layoutMale = ViewBindings.findChildViewById(rootView, id);
      if (layoutMale == null) {
        break missingId;
      }

      // The final check; passing it means all eight views are present.
      id = R.id.rv_styles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout.
      return new ViewAiCoupleUploadBinding((FrameLayout) rootView, btnGenerate, ivFemale, ivFemaleMark, ivMale, ivMaleMark, layoutFemale, layoutMale, rvStyles);
    }
    // The missing id becomes its resource name, which ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
