/*
 * Binds the item_popup_enum layout to typed fields for an ImageView and a CustomTextView, plus one
 * nullable PopEnumItem variable. Instances come from the static inflate and bind factories. The
 * overloads without a component hand off to deprecated ones with the default component, which ask
 * ViewDataBinding to build the concrete subclass for this layout id. The subclass fills both view
 * fields once via the protected constructor and implements setPopEnumItem, while getPopEnumItem
 * reads the shared protected field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PopEnumItem;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemPopupEnumBinding extends ViewDataBinding {
  /**
   * Both view fields are final and set only in the constructor, so each binding stays tied to one
   * inflated popup row.
   */
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final CustomTextView titleText;

  /**
   * Set by the subclass's setPopEnumItem and returned unchanged by getPopEnumItem; it remains null
   * until an item is set.
   */
  @Bindable
  protected PopEnumItem popEnumItem;

  protected ItemPopupEnumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivIcon, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = ivIcon;
    this.titleText = tvTitle;
  }

  public abstract void setPopEnumItem(@Nullable PopEnumItem Item);

  @Nullable
  public PopEnumItem getPopEnumItem() {
    return popEnumItem;
  }

  /**
   * When a parent is given with attachToRoot false, it only supplies layout parameters; with true,
   * the inflated view is also added to it.
   */
  @NonNull
  public static ItemPopupEnumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopupEnumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPopupEnumBinding>inflateInternal(inflater, R.layout.item_popup_enum, root, attachToRoot, component);
  }

  /**
   * Inflates detached with no parent, so the caller must place the returned root view somewhere.
   */
  @NonNull
  public static ItemPopupEnumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPopupEnumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPopupEnumBinding>inflateInternal(inflater, R.layout.item_popup_enum, null, false, component);
  }

  public static ItemPopupEnumBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPopupEnumBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_popup_enum layout; the binding produced is
    // cast to this type.
    return (ItemPopupEnumBinding)bind(component, view, R.layout.item_popup_enum);
  }
}
