/*
 * Declares the data binding for the item_home_style layout: a ConstraintLayout container, a card
 * and a frame around the preview, a flag image, a preview image, a LottieAnimationView and a
 * title, plus a bindable DisplayableStyle. Static inflate and bind overloads either take a
 * component or use DataBindingUtil's default one. Every overload reaches ViewDataBinding's
 * inflateInternal or bind with the item_home_style id. The item setter is abstract, and getItem
 * returns whatever the subclass last stored.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemHomeStyleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardPreview;

  @NonNull
  public final FrameLayout flPreview;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final LottieAnimationView previewAnim;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * null until a subclass setItem call stores a style.
   */
  @Bindable
  protected DisplayableStyle mItem;

  /**
   * Views are stored in this parameter order, which need not match their slot order; the subclass
   * supplies them from its mapped array.
   */
  protected ItemHomeStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardPreview, FrameLayout flPreview, ConstraintLayout itemContainer, ImageView ivFlag, ImageView ivPreview, LottieAnimationView previewAnim, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardPreview = cardPreview;
    this.flPreview = flPreview;
    this.itemContainer = itemContainer;
    this.ivFlag = ivFlag;
    this.ivPreview = ivPreview;
    this.previewAnim = previewAnim;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable DisplayableStyle item);

  @Nullable
  public DisplayableStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding's root is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds the binding for item_home_style; the type argument sets the return
    // type.
    return ViewDataBinding.<ItemHomeStyleBinding>inflateInternal(inflater, R.layout.item_home_style, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return ViewDataBinding.<ItemHomeStyleBinding>inflateInternal(inflater, R.layout.item_home_style, null, false, component);
  }

  public static ItemHomeStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_home_style.
    return (ItemHomeStyleBinding)bind(component, view, R.layout.item_home_style);
  }
}
