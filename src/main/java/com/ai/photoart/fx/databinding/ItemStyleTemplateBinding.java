/*
 * Binding for the style template item that finds its child views by id itself and wraps them in a
 * ViewDataBinding with no binding component and no observed fields. inflate always inflates
 * detached, attaches by hand when asked, and hands the root to bind. bind looks up each child in
 * turn and throws with the resource name of the first one missing. The PhotoStyle item is only
 * stored and returned: executeBindings and invalidateAll do nothing, and hasPendingBindings always
 * reports false.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.photo.ai.art.agecam.fx.R;

public final class ItemStyleTemplateBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout mediaContainer;

  @NonNull
  public final View selectedIndicator;

  @NonNull
  public final TextView titleView;

  /**
   * Held only for callers through setItem and getItem; no view changes when it is set.
   */
  @Nullable
  private PhotoStyle mItem;

  /**
   * cardView and the root are the same object, because bind passes rootView for both.
   */
  private ItemStyleTemplateBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull FrameLayout mediaContainer, @NonNull View selectedIndicator, @NonNull TextView titleView) {
    super(null, rootView, 0);
    this.cardView = cardView;
    this.mediaContainer = mediaContainer;
    this.selectedIndicator = selectedIndicator;
    this.titleView = titleView;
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
    // The cast holds because bind only builds instances from a root it has already cast to
    // CardView.
    return (CardView) super.getRoot();
  }

  @NonNull
  public static ItemStyleTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStyleTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so bind receives the layout root, not the parent. parent must be
    // non-null when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.item_style_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStyleTemplateBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Throws ClassCastException before any child lookup if the layout root is not a CardView.
      CardView cardView = (CardView) rootView;

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.selected_indicator;
      View selectedIndicator = ViewBindings.findChildViewById(rootView, id);
      if (selectedIndicator == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ItemStyleTemplateBinding((CardView) rootView, cardView, mediaContainer, selectedIndicator, titleView);
    }
    // Reached only through break, with id still holding the view that was not found;
    // getResourceName turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
