/*
 * Binds the views of one activity layout. inflate expands the layout, and bind looks up the back,
 * female, male, preview and progress views under the root, failing fast when any of them is
 * missing. The root must be a ConstraintLayout, because bind casts it. A finished binding only
 * hands out these fields and the root.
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

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityAiCoupleGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivFemale;

  @NonNull
  public final ImageView ivMale;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final TextView tvProgress;

  private ActivityAiCoupleGenerateBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivFemale, @NonNull ImageView ivMale, @NonNull ImageView ivPreview, @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFemale = ivFemale;
    this.ivMale = ivMale;
    this.ivPreview = ivPreview;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAiCoupleGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAiCoupleGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent still supplies layout
    // params. The root is then added by hand, which keeps the inflated view itself, not the
    // parent, as the binding's root.
    View root = inflater.inflate(R.layout.activity_ai_couple_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAiCoupleGenerateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_female;
      ImageView ivFemale = ViewBindings.findChildViewById(rootView, id);
      if (ivFemale == null) {
        break missingId;
      }

      id = R.id.iv_male;
      ImageView ivMale = ViewBindings.findChildViewById(rootView, id);
      if (ivMale == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // All five views were found. The cast throws ClassCastException if the layout's root is not
      // a ConstraintLayout.
      return new ActivityAiCoupleGenerateBinding((ConstraintLayout) rootView, ivBack, ivFemale, ivMale, ivPreview, tvProgress);
    }
    // getResourceName gives the full package, type and name of the missing id, so the error names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout missing a bound view makes bind throw NullPointerException instead of returning a
    // partly filled binding; the message ends with that view's resource name.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
