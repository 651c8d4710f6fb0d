/*
 * Declares the data-binding holder for the tab_sticker_category layout, which exposes two
 * ImageViews and has no bindable variables. Each static inflate and bind overload passes the
 * layout id to ViewDataBinding, using the default or the given component. The result is cast to
 * this type. The concrete subclass maps the views and passes them to the constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public abstract class TabStickerCategoryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView adView;

  @NonNull
  public final ImageView tabView;

  /**
   * The parameter order is ivAd then ivTab, so any subclass must pass the iv_ad view first.
   */
  protected TabStickerCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAd, ImageView ivTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = ivAd;
    this.tabView = ivTab;
  }

  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates tab_sticker_category and binds it in one call, attaching it to root
    // only when attachToRoot is true.
    return ViewDataBinding.<TabStickerCategoryBinding>inflateInternal(inflater, R.layout.tab_sticker_category, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static TabStickerCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TabStickerCategoryBinding>inflateInternal(inflater, R.layout.tab_sticker_category, null, false, component);
  }

  public static TabStickerCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabStickerCategoryBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind returns a plain ViewDataBinding chosen by the layout id, so the result is cast
    // here.
    return (TabStickerCategoryBinding)bind(component, view, R.layout.tab_sticker_category);
  }
}
