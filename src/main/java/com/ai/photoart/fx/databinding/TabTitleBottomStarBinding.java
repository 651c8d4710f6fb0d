/*
 * Abstract data-binding base for tab_title_bottom_star, exposing a FrameLayout text container and
 * three text views. Unlike the ViewBinding classes, its instances are made by ViewDataBinding. The
 * inflate overloads go through inflateInternal with the layout id, and bind goes through
 * ViewDataBinding's bind; both take a binding component. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(), and the overloads that take an explicit component are
 * deprecated.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class TabTitleBottomStarBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout textContainer;

  @NonNull
  public final CustomTextView titleNormal;

  @NonNull
  public final CustomTextView titleSelected;

  @NonNull
  public final CustomTextView unreadCount;

  /**
   * Protected, so only a subclass calls it; _bindingComponent, _root and _localFieldCount are
   * handed to ViewDataBinding unchanged.
   */
  protected TabTitleBottomStarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout textContainer, CustomTextView titleNormal, CustomTextView titleSelected,
      CustomTextView unreadCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textContainer = textContainer;
    this.titleNormal = titleNormal;
    this.titleSelected = titleSelected;
    this.unreadCount = unreadCount;
  }

  @NonNull
  public static TabTitleBottomStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated overload with the default component, so both paths share one
    // inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleBottomStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout under root and returns the binding for it; whether the
    // view is attached is decided by attachToRoot.
    return ViewDataBinding.<TabTitleBottomStarBinding>inflateInternal(inflater, R.layout.tab_title_bottom_star, root, attachToRoot, component);
  }

  @NonNull
  public static TabTitleBottomStarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TabTitleBottomStarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates without a parent and without attaching, so the returned root is detached.
    return ViewDataBinding.<TabTitleBottomStarBinding>inflateInternal(inflater, R.layout.tab_title_bottom_star, null, false, component);
  }

  public static TabTitleBottomStarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TabTitleBottomStarBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because ViewDataBinding's bind returns the general binding type; the
    // layout id tells it which binding to create for view.
    return (TabTitleBottomStarBinding)bind(component, view, R.layout.tab_title_bottom_star);
  }
}
