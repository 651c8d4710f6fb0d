/*
 * Gives typed access to the two price text views of the item_billing_subs layout and creates
 * bindings for it. The three-argument inflate and the one-argument bind supply the default binding
 * component and forward to their component-taking overloads. Those overloads pass
 * R.layout.item_billing_subs to ViewDataBinding, which either inflates the layout or attaches to a
 * view that already exists. Callers then read tvOfferPrice and tvPrice directly.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public abstract class ItemBillingSubsBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvOfferPrice;

  @NonNull
  public final TextView tvPrice;

  /**
   * Subclasses pass in views already found in the inflated tree, and because the fields are final,
   * each stays fixed for the life of the binding.
   */
  protected ItemBillingSubsBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView tvOfferPrice, TextView tvPrice) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvOfferPrice = tvOfferPrice;
    this.tvPrice = tvPrice;
  }

  @NonNull
  public static ItemBillingSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBillingSubsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemBillingSubsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_billing_subs, root, attachToRoot, bindingComponent);
  }

  public static ItemBillingSubsBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBillingSubsBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    return (ItemBillingSubsBinding)bind(bindingComponent, view, R.layout.item_billing_subs);
  }
}
