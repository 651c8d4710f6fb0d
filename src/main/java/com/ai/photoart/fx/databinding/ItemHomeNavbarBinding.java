/*
 * Binds the item_home_navbar layout to four typed view fields and one PhotoStyleRecommend variable
 * using androidx data binding. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id, so callers get
 * whatever concrete subclass the data binding mapper supplies for the layout, such as
 * ItemHomeNavbarBindingImpl. That subclass finds the views, hands them to the protected
 * constructor and implements setItem. getItem then reads the value that setItem stored.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemHomeNavbarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flCover;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final LottieAnimationView latCover;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Written only by a subclass's setItem and read by getItem; it stays null until setItem is
   * called.
   */
  @Bindable
  protected PhotoStyleRecommend mItem;

  /**
   * _localFieldCount tells the base class how many observable fields to track; the Impl passes 0.
   */
  protected ItemHomeNavbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flCover, ImageView ivCover, LottieAnimationView latCover,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flCover = flCover;
    this.ivCover = ivCover;
    this.latCover = latCover;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeNavbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes DataBindingUtil's default component, so any component installed with
    // setDefaultComponent is used for this inflation.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemHomeNavbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeNavbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params whether or not attachToRoot is true; only attachToRoot decides
    // if the new view is added to it.
    return ViewDataBinding.<ItemHomeNavbarBinding>inflateInternal(inflater, R.layout.item_home_navbar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemHomeNavbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the inflated root gets no layout params from a container until the caller
    // adds it somewhere.
    return ViewDataBinding.<ItemHomeNavbarBinding>inflateInternal(inflater, R.layout.item_home_navbar, null, false, component);
  }

  public static ItemHomeNavbarBinding bind(@NonNull View view) {
    // view is expected to be the root inflated from item_home_navbar, not a child of it.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeNavbarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding looked up for R.layout.item_home_navbar being an
    // ItemHomeNavbarBinding subclass.
    return (ItemHomeNavbarBinding)bind(component, view, R.layout.item_home_navbar);
  }
}
