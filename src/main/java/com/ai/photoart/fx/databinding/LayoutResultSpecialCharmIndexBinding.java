/*
 * Wraps layout_result_special_charm_index, a LinearLayout root holding an image, a
 * ConstraintLayout frame and three text views. inflate builds the view tree and passes it to bind.
 * bind checks the five ids in the fixed order iv_img, ly_frame, tv_beats, tv_level, tv_value and
 * stops at the first one not found, throwing a NullPointerException that carries that id's
 * resource name. Field names differ from the ids: imageView is iv_img, frame is ly_frame, and
 * beatsText, levelText and valueText are tv_beats, tv_level and tv_value.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class LayoutResultSpecialCharmIndexBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ConstraintLayout frame;

  @NonNull
  public final CustomTextView beatsText;

  @NonNull
  public final CustomTextView levelText;

  @NonNull
  public final CustomTextView valueText;

  /**
   * Private, so instances exist only through bind, which has already checked that every argument
   * is non-null.
   */
  private LayoutResultSpecialCharmIndexBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView ivImg, @NonNull ConstraintLayout lyFrame,
      @NonNull CustomTextView tvBeats, @NonNull CustomTextView tvLevel,
      @NonNull CustomTextView tvValue) {
    this.root = rootView;
    this.imageView = ivImg;
    this.frame = lyFrame;
    this.beatsText = tvBeats;
    this.levelText = tvLevel;
    this.valueText = tvValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutResultSpecialCharmIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultSpecialCharmIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new root itself is returned, not parent; attachment is done by hand below so that bind
    // searches the right view.
    View root = inflater.inflate(R.layout.layout_result_special_charm_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultSpecialCharmIndexBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: each failed lookup breaks out to the throw and skips construction, so if two
    // ids are missing, only the earlier one in this order is reported.
    missingId: {
      id = R.id.iv_img;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.ly_frame;
      ConstraintLayout lyFrame = ViewBindings.findChildViewById(rootView, id);
      if (lyFrame == null) {
        break missingId;
      }

      id = R.id.tv_beats;
      CustomTextView tvBeats = ViewBindings.findChildViewById(rootView, id);
      if (tvBeats == null) {
        break missingId;
      }

      id = R.id.tv_level;
      CustomTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_value;
      CustomTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws.
      return new LayoutResultSpecialCharmIndexBinding((LinearLayout) rootView, ivImg, lyFrame,
          tvBeats, tvLevel, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
