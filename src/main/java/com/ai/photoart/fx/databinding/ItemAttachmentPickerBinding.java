/*
 * Declares the typed view holder for the item_attachment_picker layout. It exposes one add-photo
 * image and a bindable picker value string. Its static inflate and bind overloads all lead to the
 * data binding library, passing the default component when none is given, and cast the result to
 * this type. The concrete subclass supplies setPickerValue, and getPickerValue returns whatever
 * that setter stored.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public abstract class ItemAttachmentPickerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAddPhoto;

  /**
   * Stays null until the subclass setter writes it; nothing in this class changes it.
   */
  @Bindable
  protected String mPickerValue;

  /**
   * ivAddPhoto is final, so the image reference cannot be swapped after construction.
   */
  protected ItemAttachmentPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivAddPhoto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAddPhoto = ivAddPhoto;
  }

  public abstract void setPickerValue(@Nullable String pickerValue);

  @Nullable
  public String getPickerValue() {
    return mPickerValue;
  }

  @NonNull
  public static ItemAttachmentPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which ends in inflation with a null parent and no
    // attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAttachmentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAttachmentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // When attachToRoot is true the inflated view joins root; when it is false, root is used only
    // for layout parameters.
    return (ItemAttachmentPickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_attachment_picker, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAttachmentPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent is given, so the caller must add the returned root view to a container itself.
    return (ItemAttachmentPickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_attachment_picker, null, false, bindingComponent);
  }

  public static ItemAttachmentPickerBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttachmentPickerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the binding for an already inflated item_attachment_picker view, cast to this type.
    return (ItemAttachmentPickerBinding)bind(bindingComponent, view, R.layout.item_attachment_picker);
  }
}
