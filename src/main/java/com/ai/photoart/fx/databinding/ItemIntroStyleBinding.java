/*
 * Binds item_intro_style to a preview ImageView and holds a bindable PhotoStyle item. All inflate
 * and bind overloads go through ViewDataBinding with R.layout.item_intro_style; the overloads
 * without a component use the default component. Subclasses implement setItem, and getItem returns
 * the stored field.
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

import com.ai.photoart.fx.beans.PhotoStyle;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemIntroStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPreview;

  @Bindable
  protected PhotoStyle mItem;

  protected ItemIntroStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivPreview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivPreview;
  }

  /**
   * The implementing subclass decides whether storing a new item also schedules a rebind.
   */
  public abstract void setItem(@Nullable PhotoStyle item);

  @Nullable
  public PhotoStyle getItem() {
    // Returns the value last stored by setItem, or null if it has never been called.
    return mItem;
  }

  @NonNull
  public static ItemIntroStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntroStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates item_intro_style, optionally under root, and returns the binding that owns the new
    // views.
    return ViewDataBinding.<ItemIntroStyleBinding>inflateInternal(inflater, R.layout.item_intro_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemIntroStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIntroStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attachment, so the caller must add the returned root view to a
    // parent.
    return ViewDataBinding.<ItemIntroStyleBinding>inflateInternal(inflater, R.layout.item_intro_style, null, false, component);
  }

  public static ItemIntroStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIntroStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from item_intro_style.
    return (ItemIntroStyleBinding)bind(component, view, R.layout.item_intro_style);
  }
}
