/*
 * Binds the item_home_styles_grid layout to four typed views: a more button, a flag image, a
 * styles RecyclerView and a title text view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.item_home_styles_grid. Every bind overload
 * resolves an existing view against that same layout id. The overloads without a component
 * argument pass DataBindingUtil.getDefaultComponent(). No bindable variables are declared, so
 * callers set text, images and adapters on the public fields directly.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemHomeStylesGridBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnMore;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final RecyclerView rvStyles;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Stores the view references that the subclass has already resolved from the layout; the first
   * three arguments go unchanged to ViewDataBinding.
   */
  protected ItemHomeStylesGridBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnMore, ImageView ivFlag, RecyclerView rvStyles, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMore = btnMore;
    this.ivFlag = ivFlag;
    this.rvStyles = rvStyles;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form with the default component, so both paths inflate the
    // same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root supplies only the layout parameters and the returned view
    // stays detached, as with LayoutInflater.
    return ViewDataBinding.<ItemHomeStylesGridBinding>inflateInternal(inflater, R.layout.item_home_styles_grid, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStylesGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the view has no parent and no parent-derived layout
    // parameters until the caller adds it.
    return ViewDataBinding.<ItemHomeStylesGridBinding>inflateInternal(inflater, R.layout.item_home_styles_grid, null, false, component);
  }

  public static ItemHomeStylesGridBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStylesGridBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from item_home_styles_grid instead of inflating a new
    // one.
    return (ItemHomeStylesGridBinding)bind(component, view, R.layout.item_home_styles_grid);
  }
}
