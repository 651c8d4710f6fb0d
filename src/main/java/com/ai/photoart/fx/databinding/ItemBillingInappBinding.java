package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public abstract class ItemBillingInappBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCredits;

  @NonNull
  public final TextView tvPrice;

  /**
   * Receives the two text views already cast by the subclass from its mapped array.
   */
  protected ItemBillingInappBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCredits, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCredits = tvCredits;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemBillingInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBillingInappBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Keeps the caller's parent and attach flag; with attachToRoot false, root only supplies
    // layout params.
    return (ItemBillingInappBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_billing_inapp, root, attachToRoot, bindingComponent);
  }

  public static ItemBillingInappBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillingInappBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemBillingInappBinding)bind(bindingComponent, view, R.layout.item_billing_inapp);
  }
}
