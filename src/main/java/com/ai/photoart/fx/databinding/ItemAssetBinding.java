/*
 * Binds the asset item layout R.layout.item_asset. bind looks up nine views below the root by id:
 * a delete button frame, a dimming overlay, a thumbnail, and an image, a layout and a text for
 * each of a duration row and a status badge. It passes them, with the root, to the constructor.
 * The root is stored twice, as the private rootView behind getRoot and as the public
 * rootContentLayout. If any id is missing, bind throws with that id's resource name instead of
 * returning.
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

public final class ItemAssetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout btnDelete;

  /**
   * Typed as a plain View, so any view class carrying the dim_overlay id satisfies the lookup.
   */
  @NonNull
  public final View dimOverlay;

  @NonNull
  public final ImageView durationImage;

  @NonNull
  public final ImageView statusBadgeImage;

  @NonNull
  public final ShapeableImageView thumbnail;

  @NonNull
  public final LinearLayout durationLayout;

  /**
   * Refers to the same ConstraintLayout that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootContentLayout;

  @NonNull
  public final LinearLayout statusBadgeLayout;

  @NonNull
  public final CustomTextView durationText;

  @NonNull
  public final CustomTextView statusBadgeText;

  private ItemAssetBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout btnDelete,
      @NonNull View dimOverlay, @NonNull ImageView durationImage,
      @NonNull ImageView statusBadgeImage, @NonNull ShapeableImageView thumbnail,
      @NonNull LinearLayout durationLayout, @NonNull ConstraintLayout rootContentLayout,
      @NonNull LinearLayout statusBadgeLayout, @NonNull CustomTextView durationText,
      @NonNull CustomTextView statusBadgeText) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.dimOverlay = dimOverlay;
    this.durationImage = durationImage;
    this.statusBadgeImage = statusBadgeImage;
    this.thumbnail = thumbnail;
    this.durationLayout = durationLayout;
    this.rootContentLayout = rootContentLayout;
    this.statusBadgeLayout = statusBadgeLayout;
    this.durationText = durationText;
    this.statusBadgeText = statusBadgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching during inflation would make inflate return the parent, so the root is inflated
    // detached and added afterwards. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_asset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block leaves it naming the
    // first view not found.
    missingId: {
      id = R.id.btn_delete;
      FrameLayout btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.dim_overlay;
      View dimOverlay = ViewBindings.findChildViewById(rootView, id);
      if (dimOverlay == null) {
        break missingId;
      }

      id = R.id.iv_duration;
      ImageView durationImage = ViewBindings.findChildViewById(rootView, id);
      if (durationImage == null) {
        break missingId;
      }

      id = R.id.iv_status_badge;
      ImageView statusBadgeImage = ViewBindings.findChildViewById(rootView, id);
      if (statusBadgeImage == null) {
        break missingId;
      }

      id = R.id.iv_thumbnail;
      // The view carrying iv_thumbnail must be a ShapeableImageView or a subclass; otherwise this
      // assignment throws ClassCastException.
      ShapeableImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.ly_duration;
      LinearLayout durationLayout = ViewBindings.findChildViewById(rootView, id);
      if (durationLayout == null) {
        break missingId;
      }

      // The root is taken directly rather than by id because findChildViewById searches only below
      // the root. The cast throws ClassCastException if the top view is not a ConstraintLayout.
      ConstraintLayout rootContentLayout = (ConstraintLayout) rootView;

      id = R.id.ly_status_badge;
      LinearLayout statusBadgeLayout = ViewBindings.findChildViewById(rootView, id);
      if (statusBadgeLayout == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      CustomTextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.tv_status_badge;
      CustomTextView statusBadgeText = ViewBindings.findChildViewById(rootView, id);
      if (statusBadgeText == null) {
        break missingId;
      }

      return new ItemAssetBinding((ConstraintLayout) rootView, btnDelete, dimOverlay, durationImage,
          statusBadgeImage, thumbnail, durationLayout, rootContentLayout, statusBadgeLayout,
          durationText, statusBadgeText);
    }
    // Example: if every view up to ly_status_badge is found but tv_duration is not, id holds
    // R.id.tv_duration, and the message ends with a name of the form package:id/tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
