package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.PhotoEditorAdjustItem;
import com.ai.photoart.fx.ui.photo.editor.view.AdjustProgressView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemAdjustBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final View iconBackground;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final AdjustProgressView progressBar;

  @NonNull
  public final TextView titleNormal;

  @NonNull
  public final TextView titleSelect;

  /**
   * The last value passed to setItem, read back unchanged by getItem; it is null until an item is
   * set.
   */
  @Bindable
  protected PhotoEditorAdjustItem mItem;

  /**
   * The subclass calls this with views it has already cast from its mapped array; the Impl passes
   * 0 for _localFieldCount, since it observes no fields.
   */
  protected ItemAdjustBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView icon, View iconBackground, TextView levelText, AdjustProgressView progressBar, TextView titleNormal, TextView titleSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.iconBackground = iconBackground;
    this.levelText = levelText;
    this.progressBar = progressBar;
    this.titleNormal = titleNormal;
    this.titleSelect = titleSelect;
  }

  /**
   * ItemAdjustBindingImpl implements this by storing the item, setting a dirty bit and requesting
   * a rebind.
   */
  public abstract void setItem(@Nullable PhotoEditorAdjustItem item);

  @Nullable
  public PhotoEditorAdjustItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The four-argument form keeps the caller's parent and attach flag, so root supplies layout
    // params even when attachToRoot is false.
    return ViewDataBinding.<ItemAdjustBinding>inflateInternal(inflater, R.layout.item_adjust, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAdjustBinding>inflateInternal(inflater, R.layout.item_adjust, null, false, component);
  }

  public static ItemAdjustBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAdjustBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to the base class lookup tied to item_adjust and narrows the result to this type.
    return (ItemAdjustBinding)bind(component, view, R.layout.item_adjust);
  }
}
