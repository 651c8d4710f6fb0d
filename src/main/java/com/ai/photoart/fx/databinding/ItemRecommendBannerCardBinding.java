/*
 * Abstract binding for item_recommend_banner_card that exposes two ImageViews and two
 * CustomTextViews and has no bindable variables. Each inflate and bind overload ends in a
 * ViewDataBinding call for R.layout.item_recommend_banner_card, which builds the concrete
 * subclass. The shorter overloads supply DataBindingUtil's default component, and the views are
 * fixed at construction.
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

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemRecommendBannerCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivNewTag;

  @NonNull
  public final ImageView ivPromote;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * The subclass passes the views it found by id in this order. Two pairs of arguments share a
   * type, so swapping them would still compile but would put views in the wrong fields.
   */
  protected ItemRecommendBannerCardBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivNewTag, ImageView ivPromote, CustomTextView tvIntro, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivNewTag = ivNewTag;
    this.ivPromote = ivPromote;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRecommendBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, and attachToRoot true adds the inflated layout to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendBannerCardBinding>inflateInternal(inflater, R.layout.item_recommend_banner_card, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendBannerCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendBannerCardBinding>inflateInternal(inflater, R.layout.item_recommend_banner_card, null, false, component);
  }

  public static ItemRecommendBannerCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBannerCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_recommend_banner_card, and the base result is cast to this
    // type.
    return (ItemRecommendBannerCardBinding)bind(component, view, R.layout.item_recommend_banner_card);
  }
}
