/*
 * Typed lookup of the views in the item_multi_ref_at layout using plain view binding, with no
 * variables or rebinding. inflate always inflates unattached and adds the view to the parent
 * itself when asked, then hands the root to bind. bind looks up three children by id in a fixed
 * order and either returns a binding or throws, naming the first id not found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class ItemMultiRefAtBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the passed view to LinearLayout, so the layout's root must be
   * one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDuration;

  @NonNull
  public final ShapeableImageView ivThumbnail;

  @NonNull
  public final CustomTextView tvLabel;

  private ItemMultiRefAtBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDuration,
      @NonNull ShapeableImageView ivThumbnail, @NonNull CustomTextView tvLabel) {
    this.rootView = rootView;
    this.ivDuration = ivDuration;
    this.ivThumbnail = ivThumbnail;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMultiRefAtBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMultiRefAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the new root instead of parent; parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.item_multi_ref_at, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMultiRefAtBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each failed lookup breaks out with id still set, so the code after the block knows which
    // view was absent.
    missingId: {
      id = R.id.ivDuration;
      // findChildViewById searches the root's descendants, so the view may be nested at any depth.
      ImageView ivDuration = ViewBindings.findChildViewById(rootView, id);
      if (ivDuration == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ShapeableImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      CustomTextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed.
      return new ItemMultiRefAtBinding((LinearLayout) rootView, ivDuration, ivThumbnail, tvLabel);
    }
    // Example: if ivThumbnail is absent, id is R.id.ivThumbnail here and its resource name goes
    // into the message; tvLabel is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, with the missing view's resource name appended to the
    // message.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
