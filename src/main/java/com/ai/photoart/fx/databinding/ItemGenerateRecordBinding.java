package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemGenerateRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout lyFailed;

  @NonNull
  public final FrameLayout lyPending;

  @NonNull
  public final FrameLayout lyProcessing;

  @NonNull
  public final FrameLayout lyResult;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFailedTitle;

  @Bindable
  protected CustomGenerateRecord mItem;

  protected ItemGenerateRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivPreview, ImageView ivStatus, LinearLayout lyFailed, FrameLayout lyPending, FrameLayout lyProcessing,
      FrameLayout lyResult, TextView tvDuration, TextView tvFailedTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPreview = ivPreview;
    this.ivStatus = ivStatus;
    this.lyFailed = lyFailed;
    this.lyPending = lyPending;
    this.lyProcessing = lyProcessing;
    this.lyResult = lyResult;
    this.tvDuration = tvDuration;
    this.tvFailedTitle = tvFailedTitle;
  }

  public abstract void setItem(@Nullable CustomGenerateRecord item);

  @Nullable
  public CustomGenerateRecord getItem() {
    return mItem;
  }

  @NonNull
  public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return (ItemGenerateRecordBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_generate_record, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }
}
