/*
 * Binds item_language to a selected-state ImageView and a country text view, and holds a bindable
 * LanguageItem. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.item_language, and bind wraps an existing view of that layout; the overloads without a
 * component use the default component. Subclasses implement setItem, and getItem returns the
 * stored field.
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

import com.ai.photoart.fx.settings.LanguageItem;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemLanguageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final CustomTextView tvCountry;

  @Bindable
  protected LanguageItem mItem;

  protected ItemLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivSelected, CustomTextView tvCountry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelected = ivSelected;
    this.tvCountry = tvCountry;
  }

  /**
   * The implementation decides what storing a LanguageItem does beyond keeping the reference.
   */
  public abstract void setItem(@Nullable LanguageItem item);

  @Nullable
  public LanguageItem getItem() {
    // Returns the last stored item, or null before any setItem call.
    return mItem;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, root, attachToRoot, component);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the returned view is detached and has no parent-derived layout
    // parameters.
    return ViewDataBinding.<ItemLanguageBinding>inflateInternal(inflater, R.layout.item_language, null, false, component);
  }

  public static ItemLanguageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemLanguageBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_language instead of creating new views.
    return (ItemLanguageBinding)bind(component, view, R.layout.item_language);
  }
}
