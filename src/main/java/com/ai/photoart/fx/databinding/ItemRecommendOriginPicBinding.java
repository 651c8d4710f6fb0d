/*
 * Declares the binding for the item_recommend_origin_pic layout: one ImageView picView and a
 * bindable url string. The static inflate overloads fill in the default component and pass the
 * layout id to inflateInternal. bind wraps a view that is already inflated. Whatever implements
 * setUrl decides how the url reaches the view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public abstract class ItemRecommendOriginPicBinding extends ViewDataBinding {
  @NonNull
  public final ImageView picView;

  /**
   * Held here so getUrl can return it; implementations write it through setUrl.
   */
  @Bindable
  protected String mUrl;

  protected ItemRecommendOriginPicBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView picView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.picView = picView;
  }

  public abstract void setUrl(@Nullable String url);

  @Nullable
  public String getUrl() {
    return mUrl;
  }

  @NonNull
  public static ItemRecommendOriginPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil, so callers that need no custom component
    // can skip the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendOriginPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendOriginPicBinding>inflateInternal(inflater, R.layout.item_recommend_origin_pic, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendOriginPicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendOriginPicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated without a parent and left
    // unattached.
    return ViewDataBinding.<ItemRecommendOriginPicBinding>inflateInternal(inflater, R.layout.item_recommend_origin_pic, null, false, component);
  }

  public static ItemRecommendOriginPicBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendOriginPicBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id. The cast assumes the view came from
    // item_recommend_origin_pic.
    return (ItemRecommendOriginPicBinding)bind(component, view, R.layout.item_recommend_origin_pic);
  }
}
