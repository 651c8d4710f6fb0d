/*
 * Declares the data-binding type for R.layout.header_discover, holding a RecyclerView and a
 * FrameLayout that subclasses pass in through the constructor. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and every bind overload ends in
 * ViewDataBinding.bind. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.ai.art.agecam.fx.R;

public abstract class HeaderDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootContainer;

  /**
   * ViewDataBinding sizes its tracking of observed local fields by _localFieldCount.
   */
  protected HeaderDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, FrameLayout rootContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }

  @NonNull
  public static HeaderDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<HeaderDiscoverBinding>inflateInternal(inflater, R.layout.header_discover, root, attachToRoot, component);
  }

  @NonNull
  public static HeaderDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static HeaderDiscoverBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and false leave the root detached and without a container's layout params.
    return ViewDataBinding.<HeaderDiscoverBinding>inflateInternal(inflater, R.layout.header_discover, null, false, component);
  }

  public static HeaderDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HeaderDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells data binding which generated binding to create for the given view.
    return (HeaderDiscoverBinding)bind(component, view, R.layout.header_discover);
  }
}
