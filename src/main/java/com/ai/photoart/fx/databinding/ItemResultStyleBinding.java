/*
 * Declares the binding for the item_result_style layout. It holds a CardView container, five
 * ImageViews (creditBadge, ivFlag, ivPreview, proBadge, resultMark), a FrameLayout loadingView, a
 * plain View selectedFrame and a bindable PhotoStyle item. The item is stored through the abstract
 * setItem and read with getItem. Static inflate overloads reach inflateInternal with the layout
 * id, the short forms adding DataBindingUtil's default component, and bind wraps a view already
 * inflated.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemResultStyleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView creditBadge;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final FrameLayout loadingView;

  @NonNull
  public final ImageView proBadge;

  @NonNull
  public final ImageView resultMark;

  /**
   * Typed as a plain View, so only View methods such as visibility are available without a cast.
   */
  @NonNull
  public final View selectedFrame;

  /**
   * Null until setItem first runs; getItem returns the last value stored.
   */
  @Bindable
  protected PhotoStyle mItem;

  /**
   * Eight views follow in a fixed order. Five share the ImageView type, so a caller passing them
   * in the wrong order would still compile but wire the wrong badge.
   */
  protected ItemResultStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardContainer, ImageView creditBadge, ImageView ivFlag, ImageView ivPreview, FrameLayout loadingView, ImageView proBadge, ImageView resultMark, View selectedFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardContainer = cardContainer;
    this.creditBadge = creditBadge;
    this.ivFlag = ivFlag;
    this.ivPreview = ivPreview;
    this.loadingView = loadingView;
    this.proBadge = proBadge;
    this.resultMark = resultMark;
    this.selectedFrame = selectedFrame;
  }

  public abstract void setItem(@Nullable PhotoStyle item);

  @Nullable
  public PhotoStyle getItem() {
    return mItem;
  }

  @NonNull
  public static ItemResultStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemResultStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemResultStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemResultStyleBinding>inflateInternal(inflater, R.layout.item_result_style, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemResultStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the view detached.
    return ViewDataBinding.<ItemResultStyleBinding>inflateInternal(inflater, R.layout.item_result_style, null, false, component);
  }

  public static ItemResultStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemResultStyleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemResultStyleBinding)bind(component, view, R.layout.item_result_style);
  }
}
