/*
 * Declares the binding for the item_recommend_photo_tool_list layout, exposing its RecyclerView as
 * rvTools and no bindable variables. Every inflate overload ends in inflateInternal with that
 * layout id, and the short ones supply DataBindingUtil's default component. bind attaches a
 * binding to a view inflated elsewhere.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.ai.art.agecam.fx.R;

public abstract class ItemRecommendPhotoToolListBinding extends ViewDataBinding {
  /**
   * Set once in the constructor from the view the subclass maps. It is final, so it never changes
   * for this binding.
   */
  @NonNull
  public final RecyclerView rvTools;

  protected ItemRecommendPhotoToolListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvTools) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvTools = rvTools;
  }

  @NonNull
  public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root or only uses root for its
    // layout params.
    return ViewDataBinding.<ItemRecommendPhotoToolListBinding>inflateInternal(inflater, R.layout.item_recommend_photo_tool_list, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPhotoToolListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach.
    return ViewDataBinding.<ItemRecommendPhotoToolListBinding>inflateInternal(inflater, R.layout.item_recommend_photo_tool_list, null, false, component);
  }

  public static ItemRecommendPhotoToolListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendPhotoToolListBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the lookup matches this type; the cast assumes a view from that
    // layout.
    return (ItemRecommendPhotoToolListBinding)bind(component, view, R.layout.item_recommend_photo_tool_list);
  }
}
