/*
 * Declares the typed child views of the toolbox banner video item layout and the static entry
 * points that produce an instance. Every inflate overload ends in ViewDataBinding.inflateInternal
 * with R.layout.item_toolbox_banner_video. The bind overloads end in ViewDataBinding.bind on a
 * view that already exists. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass finds the four views and hands them
 * to the protected constructor.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemToolboxBannerVideoBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvButton;

  @NonNull
  public final CustomTextView tvIntro;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoView;

  /**
   * Subclasses pass views they have already found in the inflated tree; _localFieldCount is how
   * many observable fields the subclass watches.
   */
  protected ItemToolboxBannerVideoBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomTextView tvButton, CustomTextView tvIntro, CustomTextView tvTitle, ExoPlayerVideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
    this.videoView = videoView;
  }

  @NonNull
  public static ItemToolboxBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component so that callers do not need one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemToolboxBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding registered for that layout id.
    return ViewDataBinding.<ItemToolboxBannerVideoBinding>inflateInternal(inflater, R.layout.item_toolbox_banner_video, root, attachToRoot, component);
  }

  @NonNull
  public static ItemToolboxBannerVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemToolboxBannerVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is inflated on its own and left unattached.
    return ViewDataBinding.<ItemToolboxBannerVideoBinding>inflateInternal(inflater, R.layout.item_toolbox_banner_video, null, false, component);
  }

  public static ItemToolboxBannerVideoBinding bind(@NonNull View view) {
    // Wraps an already inflated view, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemToolboxBannerVideoBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding to create for the given view.
    return (ItemToolboxBannerVideoBinding)bind(component, view, R.layout.item_toolbox_banner_video);
  }
}
