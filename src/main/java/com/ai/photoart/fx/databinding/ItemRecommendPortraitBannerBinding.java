/*
 * Declares the binding for item_recommend_portrait_banner, with no bindable variables. It holds
 * two badge ImageViews named aiBadge and newBadge, a promoteImage ImageView and a CustomTextView
 * titleView. The parent ViewDataBinding receives the component, root and local field count, and
 * these fields are then fixed for the binding's life. Static inflate overloads route through
 * inflateInternal with the layout id, and bind attaches to a view already inflated.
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

public abstract class ItemRecommendPortraitBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView aiBadge;

  @NonNull
  public final ImageView newBadge;

  @NonNull
  public final ImageView promoteImage;

  @NonNull
  public final CustomTextView titleView;

  /**
   * aiBadge, newBadge and promoteImage share one type, so their order here is the only thing tying
   * each to its view. It must match the subclass's slots 1, 2 and 3.
   */
  protected ItemRecommendPortraitBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView aiBadge, ImageView newBadge, ImageView promoteImage, CustomTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aiBadge = aiBadge;
    this.newBadge = newBadge;
    this.promoteImage = promoteImage;
    this.titleView = titleView;
  }

  @NonNull
  public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Shortcut that supplies DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendPortraitBannerBinding>inflateInternal(inflater, R.layout.item_recommend_portrait_banner, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPortraitBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached, with no parent.
    return ViewDataBinding.<ItemRecommendPortraitBannerBinding>inflateInternal(inflater, R.layout.item_recommend_portrait_banner, null, false, component);
  }

  public static ItemRecommendPortraitBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendPortraitBannerBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the layout-keyed lookup to this type.
    return (ItemRecommendPortraitBannerBinding)bind(component, view, R.layout.item_recommend_portrait_banner);
  }
}
