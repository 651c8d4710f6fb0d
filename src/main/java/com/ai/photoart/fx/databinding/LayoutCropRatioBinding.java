/*
 * Declares the crop ratio item binding, which holds five non-null view references for a subclass
 * to fill and offers static inflate and bind entry points. Each overload without a component
 * supplies DataBindingUtil's default component and delegates to the deprecated overload that takes
 * one. That overload inflates layout_crop_ratio through ViewDataBinding.inflateInternal. bind
 * follows the same path for a view that already exists.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class LayoutCropRatioBinding extends ViewDataBinding {
  @NonNull
  public final View bgView;

  @NonNull
  public final View itemIcon;

  @NonNull
  public final ConstraintLayout itemIconContainer;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final CustomTextView itemTxt;

  /**
   * _localFieldCount is passed straight to ViewDataBinding; the implementation passes 0.
   */
  protected LayoutCropRatioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bgView, View itemIcon, ConstraintLayout itemIconContainer,
      ConstraintLayout itemLayout, CustomTextView itemTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.itemIcon = itemIcon;
    this.itemIconContainer = itemIconContainer;
    this.itemLayout = itemLayout;
    this.itemTxt = itemTxt;
  }

  @NonNull
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the returned root is detached, and no parent layout params
    // are applied to it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding for it, cast to this type.
    return ViewDataBinding.<LayoutCropRatioBinding>inflateInternal(inflater, R.layout.layout_crop_ratio, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutCropRatioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutCropRatioBinding>inflateInternal(inflater, R.layout.layout_crop_ratio, null, false, component);
  }

  public static LayoutCropRatioBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCropRatioBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from layout_crop_ratio, whose layout id is
    // passed to ViewDataBinding.bind.
    return (LayoutCropRatioBinding)bind(component, view, R.layout.layout_crop_ratio);
  }
}
