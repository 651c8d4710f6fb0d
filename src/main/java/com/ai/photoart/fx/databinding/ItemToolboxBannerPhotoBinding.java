/*
 * Abstract data binding for the toolbox banner photo layout, exposing a cover image and three
 * CustomTextView fields. Its inflate and bind overloads all route into ViewDataBinding with
 * R.layout.item_toolbox_banner_photo. The non-deprecated overloads fill in DataBindingUtil's
 * default component, and the deprecated ones take a component from the caller.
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

public abstract class ItemToolboxBannerPhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final CustomTextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Receives views already resolved by the concrete subclass and only stores them after the base
   * constructor runs.
   */
  protected ItemToolboxBannerPhotoBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCover, CustomTextView tvButton, CustomTextView tvIntro, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCover = ivCover;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ItemToolboxBannerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemToolboxBannerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument gives inflateInternal's generic result this type without a cast.
    return ViewDataBinding.<ItemToolboxBannerPhotoBinding>inflateInternal(inflater, R.layout.item_toolbox_banner_photo, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToolboxBannerPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with a null parent, so the caller must add the returned root to a
    // container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemToolboxBannerPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemToolboxBannerPhotoBinding>inflateInternal(inflater, R.layout.item_toolbox_banner_photo, null, false, component);
  }

  public static ItemToolboxBannerPhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolboxBannerPhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the library's binding for this layout extends this type.
    return (ItemToolboxBannerPhotoBinding)bind(component, view, R.layout.item_toolbox_banner_photo);
  }
}
