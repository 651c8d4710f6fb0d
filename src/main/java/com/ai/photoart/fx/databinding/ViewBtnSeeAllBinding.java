/*
 * Declares the data-binding type for the view_btn_see_all layout. Every inflate and bind overload
 * funnels into ViewDataBinding's inflateInternal or bind with that layout id, and a concrete
 * subclass holds the state. Overloads without a component pass DataBindingUtil's default component
 * instead.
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

public abstract class ViewBtnSeeAllBinding extends ViewDataBinding {
  protected ViewBtnSeeAllBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding object the library creates for this layout, typed as this abstract
    // class; the parent is attached only when attachToRoot is true.
    return ViewDataBinding.<ViewBtnSeeAllBinding>inflateInternal(inflater, R.layout.view_btn_see_all, root, attachToRoot, component);
  }

  @NonNull
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, same as passing null and false to the four-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewBtnSeeAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ViewBtnSeeAllBinding>inflateInternal(inflater, R.layout.view_btn_see_all, null, false, component);
  }

  public static ViewBtnSeeAllBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewBtnSeeAllBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to create for an already inflated view.
    return (ViewBtnSeeAllBinding)bind(component, view, R.layout.view_btn_see_all);
  }
}
