/*
 * Abstract binding for item_recommend that exposes one CustomTextView and a bindable String,
 * mItem. setItem is left to a subclass, and getItem only reads the field. inflate and bind go
 * through ViewDataBinding for R.layout.item_recommend, using DataBindingUtil's default component
 * when none is passed.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemRecommendBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvRecommend;

  /**
   * Null until setItem stores a value; getItem returns it as is, with no copy or default.
   */
  @Bindable
  protected String mItem;

  /**
   * tvRecommend is set once here, from the view the subclass found.
   */
  protected ItemRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView tvRecommend) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvRecommend = tvRecommend;
  }

  public abstract void setItem(@Nullable String item);

  @Nullable
  public String getItem() {
    return mItem;
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the inflated layout to root, and the default component is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendBinding>inflateInternal(inflater, R.layout.item_recommend, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendBinding>inflateInternal(inflater, R.layout.item_recommend, null, false, component);
  }

  public static ItemRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of item_recommend, and the base result is cast to this type.
    return (ItemRecommendBinding)bind(component, view, R.layout.item_recommend);
  }
}
