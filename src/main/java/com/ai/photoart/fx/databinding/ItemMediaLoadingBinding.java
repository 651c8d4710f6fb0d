/*
 * Binds item_media_loading to a content FrameLayout, a loading container and a loading text view.
 * Each inflate overload reaches ViewDataBinding.inflateInternal with R.layout.item_media_loading.
 * The bind overloads wrap an existing view of that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). No bindable variables exist, so callers change the three
 * public views directly.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemMediaLoadingBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final TextView tvLoading;

  /**
   * Keeps the three resolved views; the first three arguments go unchanged to ViewDataBinding.
   */
  protected ItemMediaLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout layoutContent, LinearLayout layoutLoading, TextView tvLoading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutContent = layoutContent;
    this.layoutLoading = layoutLoading;
    this.tvLoading = tvLoading;
  }

  @NonNull
  public static ItemMediaLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent, so the result is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMediaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root contributes only layout parameters, as with LayoutInflater.
    return ViewDataBinding.<ItemMediaLoadingBinding>inflateInternal(inflater, R.layout.item_media_loading, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMediaLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attachment, so the caller must add the returned view to a parent.
    return ViewDataBinding.<ItemMediaLoadingBinding>inflateInternal(inflater, R.layout.item_media_loading, null, false, component);
  }

  public static ItemMediaLoadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from item_media_loading.
    return (ItemMediaLoadingBinding)bind(component, view, R.layout.item_media_loading);
  }
}
