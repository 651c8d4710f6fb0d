/*
 * Declares the binding for the item_recommend_tool layout. It exposes the ConstraintLayout
 * itemContainer, an ImageView cover and a CustomTextView title, plus a bindable PhotoToolRecommend
 * item. The item is written through the abstract setItem and read back by getItem from the
 * protected mItem field. Static inflate overloads pass the layout id to inflateInternal, the short
 * forms supplying DataBindingUtil's default component, and bind attaches to a view already
 * inflated.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemRecommendToolBinding extends ViewDataBinding {
  /**
   * Filled from slot 0 of the mapped views, which holds the layout's root.
   */
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Null until setItem runs. getItem returns whatever was last stored, including null.
   */
  @Bindable
  protected PhotoToolRecommend mItem;

  protected ItemRecommendToolBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout itemContainer, ImageView ivCover, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.ivCover = ivCover;
    this.tvTitle = tvTitle;
  }

  /**
   * The subclass decides whether storing the item also refreshes the views.
   */
  public abstract void setItem(@Nullable PhotoToolRecommend item);

  @Nullable
  public PhotoToolRecommend getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated view to root; false only uses root for its layout
    // params.
    return ViewDataBinding.<ItemRecommendToolBinding>inflateInternal(inflater, R.layout.item_recommend_tool, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendToolBinding>inflateInternal(inflater, R.layout.item_recommend_tool, null, false, component);
  }

  public static ItemRecommendToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendToolBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendToolBinding)bind(component, view, R.layout.item_recommend_tool);
  }
}
