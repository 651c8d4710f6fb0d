/*
 * Binds the item_kiss_scene_style layout to two ShapeableImageViews, its root ConstraintLayout, a
 * CustomTextView and one PhotoStyle variable using androidx data binding. The static inflate and
 * bind methods pass R.layout.item_kiss_scene_style to ViewDataBinding, which builds the concrete
 * subclass, such as ItemKissSceneStyleBindingImpl. That subclass supplies the views and implements
 * setItem, whose stored value getItem returns.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemKissSceneStyleBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivImage;

  @NonNull
  public final ShapeableImageView ivSelected;

  /**
   * In the Impl this is filled from slot 0 of the mapped views, so it is the same view as the
   * binding's root.
   */
  @NonNull
  public final ConstraintLayout lyRoot;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Remains null until a subclass's setItem sets it.
   */
  @Bindable
  protected PhotoStyle mItem;

  /**
   * lyRoot is passed in like the other views instead of being held as a separate private root
   * field.
   */
  protected ItemKissSceneStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivImage, ShapeableImageView ivSelected, ConstraintLayout lyRoot,
      CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivImage = ivImage;
    this.ivSelected = ivSelected;
    this.lyRoot = lyRoot;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable PhotoStyle item);

  @Nullable
  public PhotoStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemKissSceneStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemKissSceneStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemKissSceneStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot alone decides whether the view is added to root; root is used for layout params
    // either way.
    return ViewDataBinding.<ItemKissSceneStyleBinding>inflateInternal(inflater, R.layout.item_kiss_scene_style, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemKissSceneStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no container layout params are applied.
    return ViewDataBinding.<ItemKissSceneStyleBinding>inflateInternal(inflater, R.layout.item_kiss_scene_style, null, false, component);
  }

  public static ItemKissSceneStyleBinding bind(@NonNull View view) {
    // view must be the root inflated from item_kiss_scene_style.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemKissSceneStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for this layout id is an ItemKissSceneStyleBinding.
    return (ItemKissSceneStyleBinding)bind(component, view, R.layout.item_kiss_scene_style);
  }
}
