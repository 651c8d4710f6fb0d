/*
 * Declares the binding for the item_recommend_pop_ups layout. It holds a FrameLayout adContainer,
 * an ImageView ivPromote and three CustomTextView fields for intro, title and title shadow. There
 * are no bindable variables, so callers reach the views only through these public final fields.
 * The inflate overloads end in inflateInternal with the layout id, and the shorter ones fill in
 * DataBindingUtil's default component. bind wraps a view that is already inflated.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemRecommendPopUpsBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView ivPromote;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * A separate view from tvTitle. The two are assigned independently, and nothing here keeps their
   * text in step.
   */
  @NonNull
  public final CustomTextView tvTitleShadow;

  /**
   * The argument order must match the subclass's casts of bindings[1] to bindings[5]. Swapping two
   * same-typed text views would still compile but wire the wrong fields.
   */
  protected ItemRecommendPopUpsBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout adContainer, ImageView ivPromote, CustomTextView tvIntro, CustomTextView tvTitle, CustomTextView tvTitleShadow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adContainer = adContainer;
    this.ivPromote = ivPromote;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.tvTitleShadow = tvTitleShadow;
  }

  @NonNull
  public static ItemRecommendPopUpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPopUpsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRecommendPopUpsBinding>inflateInternal(inflater, R.layout.item_recommend_pop_ups, root, attachToRoot, component);
  }

  @NonNull
  public static ItemRecommendPopUpsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemRecommendPopUpsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Parent null and attachToRoot false.
    return ViewDataBinding.<ItemRecommendPopUpsBinding>inflateInternal(inflater, R.layout.item_recommend_pop_ups, null, false, component);
  }

  public static ItemRecommendPopUpsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemRecommendPopUpsBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemRecommendPopUpsBinding)bind(component, view, R.layout.item_recommend_pop_ups);
  }
}
