/*
 * Binds the item_generate_history_small layout, a FrameLayout root with a badge ImageView and an
 * image ImageView, and holds a HistoryDisplayModel for callers to store and read back. inflate
 * creates the tree detached, adds it to the parent only on request, and hands the root to bind.
 * bind looks the two children up in a fixed order and throws NullPointerException naming the first
 * one missing. The data binding hooks are empty or return false, so the held item never drives
 * either image view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.HistoryDisplayModel;
import com.photo.ai.art.agecam.fx.R;

public final class ItemGenerateHistorySmallBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final ImageView ivImage;

  @Nullable
  private HistoryDisplayModel mItem;

  private ItemGenerateHistorySmallBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBadge, @NonNull ImageView ivImage) {
    super(null, rootView, 0);
    this.ivBadge = ivBadge;
    this.ivImage = ivImage;
  }

  /**
   * Stores the model without marking bindings dirty; neither ivBadge nor ivImage is updated by
   * this call.
   */
  public void setItem(@Nullable HistoryDisplayModel item) {
    this.mItem = item;
  }

  @Nullable
  public HistoryDisplayModel getItem() {
    return mItem;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return (FrameLayout) super.getRoot();
  }

  @NonNull
  public static ItemGenerateHistorySmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateHistorySmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the FrameLayout root that bind
    // casts, not the parent.
    View root = inflater.inflate(R.layout.item_generate_history_small, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateHistorySmallBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // iv_badge is checked before iv_image, so when both are absent the message names iv_badge;
      // when only iv_image is absent, id has already been reassigned to R.id.iv_image before the
      // break and that name is reported.
      id = R.id.iv_badge;
      ImageView ivBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the root is cast to FrameLayout, so a root of
      // another type throws ClassCastException.
      return new ItemGenerateHistorySmallBinding((FrameLayout) rootView, ivBadge, ivImage);
    }
    // getResourceName expands the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
