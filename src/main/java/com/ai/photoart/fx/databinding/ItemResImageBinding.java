/*
 * Declares the binding for item_res_image, holding a single ImageView itemImage and a bindable
 * string item. setItem is abstract, so the subclass chooses how the value is stored, and getItem
 * reads the protected mItem field back. Every inflate path reaches inflateInternal with the layout
 * id, and bind wraps a view inflated elsewhere.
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
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemResImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemImage;

  /**
   * A string, not a model object; null until setItem is first called.
   */
  @Bindable
  protected String mItem;

  protected ItemResImageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView itemImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemImage = itemImage;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static ItemResImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component for callers without their own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemResImageBinding>inflateInternal(inflater, R.layout.item_res_image, root, attachToRoot, component);
  }

  @NonNull
  public static ItemResImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns the view detached.
    return ViewDataBinding.<ItemResImageBinding>inflateInternal(inflater, R.layout.item_res_image, null, false, component);
  }

  public static ItemResImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast expects a view inflated from item_res_image.
    return (ItemResImageBinding)bind(component, view, R.layout.item_res_image);
  }
}
