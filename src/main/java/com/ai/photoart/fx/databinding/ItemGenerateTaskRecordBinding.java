/*
 * Declares the data binding for the item_generate_task_record layout: nine public view references
 * fixed at construction, a bindable GenerateTaskRecord, and static factories. Each inflate
 * overload without a component argument forwards to a deprecated component variant using
 * DataBindingUtil's default component, and those call ViewDataBinding.inflateInternal with the
 * layout id. bind works the same way through the library's bind. The object returned is the
 * subclass the data binding library builds for that layout id, and setItem is left abstract for
 * it.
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
import androidx.cardview.widget.CardView;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemGenerateTaskRecordBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView ivFailed;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final View lyFailed;

  @NonNull
  public final View lyMediaTag;

  @NonNull
  public final View lyProgress;

  @NonNull
  public final TextView tvFailedTitle;

  @NonNull
  public final TextView tvMediaInfo;

  @NonNull
  public final TextView tvProgress;

  @Bindable
  protected GenerateTaskRecord mItem;

  /**
   * _localFieldCount goes straight to ViewDataBinding; the view arguments are stored in the order
   * they are declared.
   */
  protected ItemGenerateTaskRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView ivFailed, ImageView ivPreview, View lyFailed, View lyMediaTag, View lyProgress, TextView tvFailedTitle, TextView tvMediaInfo, TextView tvProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.ivFailed = ivFailed;
    this.ivPreview = ivPreview;
    this.lyFailed = lyFailed;
    this.lyMediaTag = lyMediaTag;
    this.lyProgress = lyProgress;
    this.tvFailedTitle = tvFailedTitle;
    this.tvMediaInfo = tvMediaInfo;
    this.tvProgress = tvProgress;
  }

  /**
   * Implemented by the subclass, which decides whether storing the item schedules any view update.
   */
  public abstract void setItem(@Nullable GenerateTaskRecord item);

  @Nullable
  public GenerateTaskRecord getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component so callers need not supply one; the result is not attached to any
    // parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and returns its binding; the cast assumes the layout id
    // maps to a subclass of this type.
    return (ItemGenerateTaskRecordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_generate_task_record, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemGenerateTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemGenerateTaskRecordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_generate_task_record, null, false, bindingComponent);
  }

  public static ItemGenerateTaskRecordBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemGenerateTaskRecordBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Binds an already inflated view; the cast assumes the view was inflated from
    // item_generate_task_record.
    return (ItemGenerateTaskRecordBinding)bind(bindingComponent, view, R.layout.item_generate_task_record);
  }
}
