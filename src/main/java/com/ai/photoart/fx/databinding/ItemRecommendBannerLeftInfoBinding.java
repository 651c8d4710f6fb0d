/*
 * Abstract binding for item_recommend_banner_left_info that exposes a LinearLayout, three
 * ImageViews and three CustomTextViews, with no bindable variables. Inflating or binding always
 * goes through ViewDataBinding for R.layout.item_recommend_banner_left_info, which returns the
 * concrete subclass. Overloads without a component use DataBindingUtil's default one. Apart from
 * the layout id, every field and method matches the small left-info binding.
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

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemRecommendBannerLeftInfoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnTry;

  @NonNull
  public final ImageView ivFlagAi;

  @NonNull
  public final ImageView ivFlagNew;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final CustomTextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Fields are assigned in argument order. The three ImageViews and the three CustomTextViews
   * share types, so the order must follow the subclass's slot order, where iv_flag_ai is slot 2
   * and tv_title is slot 7.
   */
  protected ItemRecommendBannerLeftInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout btnTry, ImageView ivFlagAi, ImageView ivFlagNew, ImageView ivPreview, CustomTextView tvButton, CustomTextView tvIntro, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnTry = btnTry;
    this.ivFlagAi = ivFlagAi;
    this.ivFlagNew = ivFlagNew;
    this.ivPreview = ivPreview;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemRecommendBannerLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, and attachToRoot true adds the inflated layout to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendBannerLeftInfoBinding>inflateInternal(inflater, R.layout.item_recommend_banner_left_info, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendBannerLeftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBannerLeftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendBannerLeftInfoBinding>inflateInternal(inflater, R.layout.item_recommend_banner_left_info, null, false, component);
  }

  public static ItemRecommendBannerLeftInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBannerLeftInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the inflated root of this layout for the cast to hold.
    return (ItemRecommendBannerLeftInfoBinding)bind(component, view, R.layout.item_recommend_banner_left_info);
  }
}
