/*
 * Abstract data binding for the template record item. It exposes eight views as final fields and a
 * bindable CustomTemplateRecord that subclasses set through setRecord. Every inflate and bind
 * overload ends in the data binding library with the item_template_record layout, and the short
 * forms supply the default binding component.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemTemplateRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final View layoutProcessing;

  @NonNull
  public final View layoutResult;

  @NonNull
  public final View layoutStatus;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvStatus;

  /**
   * Protected so the concrete subclass's setRecord can write it; getRecord reads it back.
   */
  @Bindable
  protected CustomTemplateRecord mRecord;

  protected ItemTemplateRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivSelect, ImageView ivStatus, ImageView ivThumbnail, View layoutProcessing, View layoutResult, View layoutStatus, TextView tvDuration, TextView tvStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivSelect = ivSelect;
    this.ivStatus = ivStatus;
    this.ivThumbnail = ivThumbnail;
    this.layoutProcessing = layoutProcessing;
    this.layoutResult = layoutResult;
    this.layoutStatus = layoutStatus;
    this.tvDuration = tvDuration;
    this.tvStatus = tvStatus;
  }

  public abstract void setRecord(@Nullable CustomTemplateRecord record);

  @Nullable
  public CustomTemplateRecord getRecord() {
    return mRecord;
  }

  @NonNull
  public static ItemTemplateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with the default component, which inflates detached
    // with a null parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemTemplateRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemTemplateRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast assumes the library maps this layout to a subclass of this type.
    return (ItemTemplateRecordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_template_record, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemTemplateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemTemplateRecordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_template_record, null, false, bindingComponent);
  }

  public static ItemTemplateRecordBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTemplateRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Calls ViewDataBinding's static bind with the component first and then the layout id, so the
    // library picks the binding class registered for this layout.
    return (ItemTemplateRecordBinding)bind(bindingComponent, view, R.layout.item_template_record);
  }
}
