/*
 * Binds item_pattern to six views: a border view, three FrameLayout containers, an image and a
 * stroke view. It also holds a bindable PatternInfo. All inflate overloads end in
 * ViewDataBinding.inflateInternal with R.layout.item_pattern, and bind wraps an existing view of
 * that layout. The overloads without a component use the default component. The subclass
 * implements setPatternInfo, and getPatternInfo returns the stored field.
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
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.model.PatternInfo;

public abstract class ItemPatternBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods such as visibility or background are available on
   * it.
   */
  @NonNull
  public final View colorBorder;

  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final FrameLayout downloadingLayout;

  @NonNull
  public final FrameLayout emptyLayout;

  @NonNull
  public final ImageView patternImage;

  /**
   * Also a plain View rather than a widget subclass.
   */
  @NonNull
  public final View selectedStroke;

  @Bindable
  protected PatternInfo mPatternInfo;

  /**
   * The view arguments arrive in the same order as the fields, and the subclass must pass them in
   * that order.
   */
  protected ItemPatternBinding(Object _bindingComponent, View _root, int _localFieldCount, View colorBorder, FrameLayout contentLayout, FrameLayout downloadingLayout, FrameLayout emptyLayout, ImageView patternImage, View selectedStroke) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorBorder = colorBorder;
    this.contentLayout = contentLayout;
    this.downloadingLayout = downloadingLayout;
    this.emptyLayout = emptyLayout;
    this.patternImage = patternImage;
    this.selectedStroke = selectedStroke;
  }

  /**
   * The implementation decides whether storing a PatternInfo also marks the binding dirty.
   */
  public abstract void setPatternInfo(@Nullable PatternInfo patternInfo);

  @Nullable
  public PatternInfo getPatternInfo() {
    // Returns the last stored PatternInfo, or null before setPatternInfo is called.
    return mPatternInfo;
  }

  @NonNull
  public static ItemPatternBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with the default component and no parent, so the returned view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root supplies only layout parameters; with true, the view is added
    // to root.
    return ViewDataBinding.<ItemPatternBinding>inflateInternal(inflater, R.layout.item_pattern, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false leave the caller to attach the returned view.
    return ViewDataBinding.<ItemPatternBinding>inflateInternal(inflater, R.layout.item_pattern, null, false, component);
  }

  public static ItemPatternBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPatternBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from item_pattern instead of inflating new views.
    return (ItemPatternBinding)bind(component, view, R.layout.item_pattern);
  }
}
