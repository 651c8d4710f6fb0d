/*
 * Binds item_media_camera to a camera button image and its FrameLayout container. The inflate
 * overloads end in ViewDataBinding.inflateInternal with R.layout.item_media_camera, and bind wraps
 * an existing view of that layout. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). No bindable variables are declared, so callers work with
 * the two public view fields directly.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemMediaCameraBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnCamera;

  @NonNull
  public final FrameLayout layoutCamera;

  /**
   * Keeps the two resolved views; the first three arguments go unchanged to ViewDataBinding.
   */
  protected ItemMediaCameraBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView btnCamera, FrameLayout layoutCamera) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnCamera = btnCamera;
    this.layoutCamera = layoutCamera;
  }

  @NonNull
  public static ItemMediaCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component, so the view is inflated without a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMediaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ItemMediaCameraBinding>inflateInternal(inflater, R.layout.item_media_camera, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMediaCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the returned view detached until the caller adds it somewhere.
    return ViewDataBinding.<ItemMediaCameraBinding>inflateInternal(inflater, R.layout.item_media_camera, null, false, component);
  }

  public static ItemMediaCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_media_camera rather than inflating a new one.
    return (ItemMediaCameraBinding)bind(component, view, R.layout.item_media_camera);
  }
}
