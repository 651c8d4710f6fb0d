/*
 * Declares the data binding for the item_header_discover layout, exposing a CardView, a
 * FrameLayout content area and a CustomTextView title, and holding a bindable PhotoStyleRecommend.
 * The inflate and bind overloads without a component fill in DataBindingUtil's default component
 * and forward to the deprecated overloads. Those pass the layout id to ViewDataBinding's
 * inflateInternal or bind. Setting the item is left abstract for the subclass the library builds
 * for this layout.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemHeaderDiscoverBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final FrameLayout layContent;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Written by the subclass's setItem and returned by getItem; null until set.
   */
  @Bindable
  protected PhotoStyleRecommend mItem;

  protected ItemHeaderDiscoverBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, FrameLayout layContent, CustomTextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.layContent = layContent;
    this.tvTitle = tvTitle;
  }

  public abstract void setItem(@Nullable PhotoStyleRecommend item);

  @Nullable
  public PhotoStyleRecommend getItem() {
    return mItem;
  }

  @NonNull
  public static ItemHeaderDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The new binding's root is added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument supplies the return type without a cast; the layout id decides
    // which binding object is built.
    return ViewDataBinding.<ItemHeaderDiscoverBinding>inflateInternal(inflater, R.layout.item_header_discover, root, attachToRoot, component);
  }

  @NonNull
  public static ItemHeaderDiscoverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemHeaderDiscoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attachment.
    return ViewDataBinding.<ItemHeaderDiscoverBinding>inflateInternal(inflater, R.layout.item_header_discover, null, false, component);
  }

  public static ItemHeaderDiscoverBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemHeaderDiscoverBinding bind(@NonNull View view, @Nullable Object component) {
    // Cast to this type, so view must have been inflated from item_header_discover.
    return (ItemHeaderDiscoverBinding)bind(component, view, R.layout.item_header_discover);
  }
}
