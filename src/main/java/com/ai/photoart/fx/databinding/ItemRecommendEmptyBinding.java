/*
 * Binding for item_recommend_empty that exposes no views and no variables; its only job is to
 * inflate or bind that layout through ViewDataBinding. Overloads without a component pass
 * DataBindingUtil's default one, and the overloads that take a component are deprecated.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public abstract class ItemRecommendEmptyBinding extends ViewDataBinding {
  /**
   * The arguments go straight to ViewDataBinding, and there are no fields to set.
   */
  protected ItemRecommendEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendEmptyBinding>inflateInternal(inflater, R.layout.item_recommend_empty, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendEmptyBinding>inflateInternal(inflater, R.layout.item_recommend_empty, null, false, component);
  }

  public static ItemRecommendEmptyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendEmptyBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_recommend_empty for the cast to hold.
    return (ItemRecommendEmptyBinding)bind(component, view, R.layout.item_recommend_empty);
  }
}
