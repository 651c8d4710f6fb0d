/*
 * Declares the typed view holder for the item_audio layout, with three text views for name, size
 * and duration and a bindable AudioItem. The static inflate and bind overloads all pass the
 * item_audio resource to the data binding library and cast the result to this type. When no
 * component is supplied, the library's default component is used. The concrete subclass must
 * implement setAudioItem, and getAudioItem reads back the field that this setter fills.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.AudioItem;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemAudioBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView tvDuration;

  @NonNull
  public final CustomTextView tvName;

  @NonNull
  public final CustomTextView tvSize;

  /**
   * Null until setAudioItem runs; it keeps the reference passed in as is.
   */
  @Bindable
  protected AudioItem mAudioItem;

  /**
   * The text views are final fields received in alphabetical order: duration, name, then size.
   */
  protected ItemAudioBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView tvDuration, CustomTextView tvName, CustomTextView tvSize) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvDuration = tvDuration;
    this.tvName = tvName;
    this.tvSize = tvSize;
  }

  public abstract void setAudioItem(@Nullable AudioItem audioItem);

  @Nullable
  public AudioItem getAudioItem() {
    return mAudioItem;
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in the overload that inflates with no parent and does not attach the view.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards the caller's parent and attach flag together with the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // If attachToRoot is true the inflated view is added to root; otherwise root only provides
    // layout parameters.
    return (ItemAudioBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_audio, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so any layout parameters declared on the layout's root element
    // are not applied.
    return (ItemAudioBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_audio, null, false, bindingComponent);
  }

  public static ItemAudioBinding bind(@NonNull View view) {
    // Wraps an item_audio view that already exists instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAudioBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding the library finds for the view is cast to ItemAudioBinding.
    return (ItemAudioBinding)bind(bindingComponent, view, R.layout.item_audio);
  }
}
