/*
 * Gives typed access to the four text views of the item_credit_history layout and holds the
 * CreditHistoryModel item the layout is bound to. inflate and bind without a component fetch the
 * default one and delegate to the overloads that pass R.layout.item_credit_history to
 * ViewDataBinding. Those overloads cast the result back to this type. The subclass implements
 * setItem, and getItem returns whatever was last stored in mItem.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemCreditHistoryBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvType;

  /**
   * Bindable, so it can be reached by variable id through setVariable as well as through setItem.
   * It stays null until one of them runs.
   */
  @Bindable
  protected CreditHistoryModel mItem;

  protected ItemCreditHistoryBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvCredit, TextView tvTime, TextView tvTitle, TextView tvType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCredit = tvCredit;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvType = tvType;
  }

  public abstract void setItem(@Nullable CreditHistoryModel item);

  @Nullable
  public CreditHistoryModel getItem() {
    return mItem;
  }

  @NonNull
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreditHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast relies on the layout id producing a binding of this type. Any other binding type
    // would throw ClassCastException here.
    return (ItemCreditHistoryBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_credit_history, root, attachToRoot, bindingComponent);
  }

  public static ItemCreditHistoryBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreditHistoryBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemCreditHistoryBinding)bind(bindingComponent, view, R.layout.item_credit_history);
  }
}
