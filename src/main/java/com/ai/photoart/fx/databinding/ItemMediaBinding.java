/*
 * Binds item_media to a thumbnail image, a duration container and a duration text view, and holds
 * a bindable LocalMediaFaceInfo. All inflate overloads end in ViewDataBinding.inflateInternal with
 * R.layout.item_media, and the bind overloads wrap an existing view of that layout. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). The subclass implements setItem,
 * and getItem returns the stored field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.LocalMediaFaceInfo;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final LinearLayout layoutDuration;

  @NonNull
  public final TextView tvDuration;

  @Bindable
  protected LocalMediaFaceInfo mItem;

  protected ItemMediaBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivThumbnail, LinearLayout layoutDuration, TextView tvDuration) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivThumbnail = ivThumbnail;
    this.layoutDuration = layoutDuration;
    this.tvDuration = tvDuration;
  }

  /**
   * The implementation stores the item and may also schedule a rebind.
   */
  public abstract void setItem(@Nullable LocalMediaFaceInfo item);

  @Nullable
  public LocalMediaFaceInfo getItem() {
    // Returns the last stored LocalMediaFaceInfo, or null before setItem is called.
    return mItem;
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and no parent, so the resulting view is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, the inflated view is added to root; either way root supplies the
    // layout parameters when it is non-null.
    return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null root and false, so the caller must attach the returned view.
    return ViewDataBinding.<ItemMediaBinding>inflateInternal(inflater, R.layout.item_media, null, false, component);
  }

  public static ItemMediaBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMediaBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from item_media.
    return (ItemMediaBinding)bind(component, view, R.layout.item_media);
  }
}
