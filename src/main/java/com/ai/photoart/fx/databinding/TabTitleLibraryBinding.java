/*
 * Gives typed access to the normal and selected title views of the tab_title_library layout. Each
 * inflate and bind overload ends in a library call carrying this layout id, and the argument-free
 * variants supply DataBindingUtil's default component. The concrete binding chosen for this layout
 * fills both final fields through the protected constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class TabTitleLibraryBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView titleNormal;

  @NonNull
  public final CustomTextView titleSelected;

  /**
   * The views must arrive as normal title and then selected title; reversing them would swap the
   * public fields.
   */
  protected TabTitleLibraryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvTitleNormal, CustomTextView tvTitleSelected) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleNormal = tvTitleNormal;
    this.titleSelected = tvTitleSelected;
  }

  @NonNull
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, which the caller must add to
    // a container.
    return ViewDataBinding.<TabTitleLibraryBinding>inflateInternal(inflater, R.layout.tab_title_library, null, false, component);
  }

  @NonNull
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static TabTitleLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a parent and attachToRoot false, the root gets that parent's layout params but is not
    // attached to it.
    return ViewDataBinding.<TabTitleLibraryBinding>inflateInternal(inflater, R.layout.tab_title_library, root, attachToRoot, component);
  }

  public static TabTitleLibraryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  public static TabTitleLibraryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of this layout, because the lookup uses this layout id; the
    // result is cast to this binding type.
    return (TabTitleLibraryBinding)bind(component, view, R.layout.tab_title_library);
  }
}
