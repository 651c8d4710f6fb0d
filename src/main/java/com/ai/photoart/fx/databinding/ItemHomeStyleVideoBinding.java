/*
 * Declares the data binding for the item_home_style_video layout: a ConstraintLayout container, a
 * flag image, a CustomTextView title and an ExoPlayerVideoView, plus a bindable DisplayableStyle.
 * The overloads without a component use DataBindingUtil's default component and forward to the
 * deprecated forms. Those hand the item_home_style_video id to ViewDataBinding's inflateInternal
 * or bind. setItem is abstract, so how the item is stored is left to the subclass.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemHomeStyleVideoBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Written by the subclass's setItem and read by getItem; null until an item is set.
   */
  @Bindable
  protected DisplayableStyle mItem;

  /**
   * The four views are stored in parameter order; the subclass passes them from its mapped array.
   */
  protected ItemHomeStyleVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout itemContainer, ImageView ivFlag, CustomTextView tvTitle, ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContainer = itemContainer;
    this.ivFlag = ivFlag;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  public abstract void setItem(@Nullable DisplayableStyle item);

  @Nullable
  public DisplayableStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHomeStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The returned binding's root is attached to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; the layout id selects which binding is built.
    return ViewDataBinding.<ItemHomeStyleVideoBinding>inflateInternal(inflater, R.layout.item_home_style_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHomeStyleVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHomeStyleVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so no parent layout params are applied to the
    // root.
    return ViewDataBinding.<ItemHomeStyleVideoBinding>inflateInternal(inflater, R.layout.item_home_style_video, null, false, component);
  }

  public static ItemHomeStyleVideoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHomeStyleVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from item_home_style_video.
    return (ItemHomeStyleVideoBinding)bind(component, view, R.layout.item_home_style_video);
  }
}
