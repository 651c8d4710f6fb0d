/*
 * Typed lookup of the ten views in the item_multi_ref_upload layout using plain view binding, with
 * no variables or rebinding. inflate inflates without attaching, adds the root to the parent only
 * when asked, and passes it to bind. bind resolves nine children by id in a fixed order and builds
 * the binding only if all are found. Otherwise it throws, naming the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public final class ItemMultiRefUploadBinding implements ViewBinding {
  /**
   * Returned by getRoot; the layout's root must be a LinearLayout for the cast in bind to succeed.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnDelete;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  /**
   * lyDuration, lyEmpty and lyFilled are containers, unlike the leaf views around them; all are
   * only looked up here, and none is shown or hidden by this class.
   */
  @NonNull
  public final LinearLayout lyDuration;

  @NonNull
  public final FrameLayout lyEmpty;

  @NonNull
  public final ConstraintLayout lyFilled;

  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvLabel;

  private ItemMultiRefUploadBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout btnDelete,
      @NonNull ImageView ivDuration, @NonNull ImageView ivEmpty,
      @NonNull ShapeableImageView ivThumbnail, @NonNull LinearLayout lyDuration,
      @NonNull FrameLayout lyEmpty, @NonNull ConstraintLayout lyFilled,
      @NonNull CustomTextView tvDuration, @NonNull CustomTextView tvLabel) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.ivDuration = ivDuration;
    this.ivEmpty = ivEmpty;
    this.ivThumbnail = ivThumbnail;
    this.lyDuration = lyDuration;
    this.lyEmpty = lyEmpty;
    this.lyFilled = lyFilled;
    this.tvDuration = tvDuration;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiRefUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiRefUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the new root and not parent.
    View root = inflater.inflate(R.layout.item_multi_ref_upload, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiRefUploadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Any null lookup breaks out with id holding that view's id; success returns from inside the
    // block.
    missingId: {
      // Lookups run in the order btnDelete, ivDuration, ivEmpty, ivThumbnail, lyDuration, lyEmpty,
      // lyFilled, tvDuration, tvLabel, and that order decides which id is reported.
      id = R.id.btnDelete;
      // findChildViewById searches all descendants of rootView, not only its direct children.
      FrameLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.ivDuration;
      ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.lyDuration;
      LinearLayout lyDuration = ViewBindings.findChildViewById(rootView, id);
      if (lyDuration == null) {
        break missingId;
      }

      id = R.id.lyEmpty;
      FrameLayout lyEmpty = ViewBindings.findChildViewById(rootView, id);
      if (lyEmpty == null) {
        break missingId;
      }

      id = R.id.lyFilled;
      ConstraintLayout lyFilled = ViewBindings.findChildViewById(rootView, id);
      if (lyFilled == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      CustomTextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups return non-null.
      return new ItemMultiRefUploadBinding((LinearLayout) rootView, btnDelete, ivDuration, ivEmpty,
          ivThumbnail, lyDuration, lyEmpty, lyFilled, tvDuration, tvLabel);
    }
    // Example: with both ivEmpty and tvLabel missing, ivEmpty fails third, so its name is reported
    // and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws NullPointerException, with the missing view's resource name added to the end of the
    // message.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
