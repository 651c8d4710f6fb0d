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

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemAllStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LottieAnimationView lottiePreview;

  @NonNull
  public final LottieAnimationView previewAnim;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvStyleId;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Null until setStyle is called; getStyle hands back whatever was last stored.
   */
  @Bindable
  protected DisplayableStyle mStyle;

  /**
   * The parameter order matches the subclass's array slots 1 to 7, from ivFlag through tvTitle.
   */
  protected ItemAllStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivFlag, ImageView ivPreview, LottieAnimationView lottiePreview, LottieAnimationView previewAnim, CustomTextView tvIntro, CustomTextView tvStyleId, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivFlag = ivFlag;
    this.ivPreview = ivPreview;
    this.lottiePreview = lottiePreview;
    this.previewAnim = previewAnim;
    this.tvIntro = tvIntro;
    this.tvStyleId = tvStyleId;
    this.tvTitle = tvTitle;
  }

  public abstract void setStyle(@Nullable DisplayableStyle style);

  @Nullable
  public DisplayableStyle getStyle() {
    return mStyle;
  }

  @NonNull
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemAllStyleBinding>inflateInternal(inflater, R.layout.item_all_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAllStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAllStyleBinding>inflateInternal(inflater, R.layout.item_all_style, null, false, component);
  }

  public static ItemAllStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAllStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the base class result for item_all_style to this type.
    return (ItemAllStyleBinding)bind(component, view, R.layout.item_all_style);
  }
}
