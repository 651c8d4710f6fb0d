/*
 * Gives typed access to the item_brush layout's colour indicator, icon and selection indicator
 * views, and holds the BrushInfo item the layout is bound to. Every inflate and bind overload ends
 * in ViewDataBinding with R.layout.item_brush. The shorter overloads only add the default binding
 * component, and the inflater-only variants inflate with no parent and no attachment. setItem is
 * implemented by the subclass, which stores the item in mItem and schedules a rebind; getItem
 * reads that field back.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.model.BrushInfo;

public abstract class ItemBrushBinding extends ViewDataBinding {
  @NonNull
  public final View colorIndicator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View selectedIndicator;

  /**
   * Marked bindable so that property-change notifications can refer to it. It stays null until
   * setItem is called.
   */
  @Bindable
  protected BrushInfo mItem;

  protected ItemBrushBinding(Object _bindingComponent, View _root, int _localFieldCount, View colorIndicator, ImageView icon, View selectedIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.colorIndicator = colorIndicator;
    this.icon = icon;
    this.selectedIndicator = selectedIndicator;
  }

  public abstract void setItem(@Nullable BrushInfo item);

  @Nullable
  public BrushInfo getItem() {
    return mItem;
  }

  @NonNull
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBrushBinding>inflateInternal(inflater, R.layout.item_brush, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false returns a detached tree, so the caller must
    // add getRoot() to a view hierarchy itself.
    return ViewDataBinding.<ItemBrushBinding>inflateInternal(inflater, R.layout.item_brush, null, false, component);
  }

  public static ItemBrushBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBrushBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemBrushBinding)bind(component, view, R.layout.item_brush);
  }
}
