/*
 * Binding for the text-to-video style item that finds its child views by id itself and wraps them
 * in a ViewDataBinding with no binding component and no observed fields. inflate inflates
 * detached, attaches by hand when asked, and passes the root to bind. bind checks the preview
 * container, selected border and selected icon in that order and throws with the first missing
 * name. The PhotoStyle item is only stored and returned: the binding hooks do nothing, and
 * hasPendingBindings always reports false.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.photo.ai.art.agecam.fx.R;

public final class ItemTextToVideoStyleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final FrameLayout previewContainer;

  @NonNull
  public final View selectedBorder;

  @NonNull
  public final ImageView selectedIcon;

  /**
   * Kept only for callers through setItem and getItem; setting it updates no view.
   */
  @Nullable
  private PhotoStyle mItem;

  /**
   * cardRoot and the root view are the same object, because bind passes rootView for both.
   */
  private ItemTextToVideoStyleBinding(@NonNull CardView rootView, @NonNull CardView cardRoot, @NonNull FrameLayout previewContainer, @NonNull View selectedBorder, @NonNull ImageView selectedIcon) {
    super(null, rootView, 0);
    this.cardRoot = cardRoot;
    this.previewContainer = previewContainer;
    this.selectedBorder = selectedBorder;
    this.selectedIcon = selectedIcon;
  }

  public void setItem(@Nullable PhotoStyle item) {
    this.mItem = item;
  }

  @Nullable
  public PhotoStyle getItem() {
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
  public CardView getRoot() {
    // The cast holds because bind only builds instances from a root it has cast to CardView.
    return (CardView) super.getRoot();
  }

  @NonNull
  public static ItemTextToVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTextToVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached so bind receives the item's own root. parent must be non-null when
    // attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_text_to_video_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTextToVideoStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Throws ClassCastException before any child lookup if the root is not a CardView.
      CardView cardRoot = (CardView) rootView;

      id = R.id.preview_container;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.selected_border;
      View selectedBorder = ViewBindings.findChildViewById(rootView, id);
      if (selectedBorder == null) {
        break missingId;
      }

      id = R.id.selected_icon;
      ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon == null) {
        break missingId;
      }

      return new ItemTextToVideoStyleBinding((CardView) rootView, cardRoot, previewContainer, selectedBorder, selectedIcon);
    }
    // Reached only through break, with id still naming the view that was not found; for example, a
    // missing selected_icon leaves id at R.id.selected_icon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
