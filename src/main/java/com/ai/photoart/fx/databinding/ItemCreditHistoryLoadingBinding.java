/*
 * Declares the typed view holder for the item_credit_history_loading layout. It exposes a Lottie
 * loading animation, a retry image, the root LinearLayout and a description text, and it has no
 * bindable variables. Its static inflate and bind methods pass the layout resource to the data
 * binding library and cast what it returns to this type, falling back to the default component
 * when none is given.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.photo.ai.art.agecam.fx.R;

/**
 * This class declares no bindable field, so the layout's data is never set through the binding.
 */
public abstract class ItemCreditHistoryLoadingBinding extends ViewDataBinding {
  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final ImageView ivRetry;

  /**
   * This field refers to the layout's root view itself and not to a child of it.
   */
  @NonNull
  public final LinearLayout lyRoot;

  @NonNull
  public final CustomTextView tvDesc;

  /**
   * All four views are final and received in alphabetical order: loading, retry, root,
   * description.
   */
  protected ItemCreditHistoryLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LottieAnimationView ivLoading, ImageView ivRetry,
      LinearLayout lyRoot, CustomTextView tvDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivLoading = ivLoading;
    this.ivRetry = ivRetry;
    this.lyRoot = lyRoot;
    this.tvDesc = tvDesc;
  }

  @NonNull
  public static ItemCreditHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the overload that inflates with a null parent and attachToRoot false.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemCreditHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach flag on and adds the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemCreditHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the view is added to root; with false, root is used only to build
    // layout parameters.
    return (ItemCreditHistoryLoadingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_credit_history_loading, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemCreditHistoryLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With no parent, the caller must place the returned root in a container.
    return (ItemCreditHistoryLoadingBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_credit_history_loading, null, false, bindingComponent);
  }

  public static ItemCreditHistoryLoadingBinding bind(@NonNull View view) {
    // Uses the default component to find or create the binding for an existing view.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCreditHistoryLoadingBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The result is cast, so the view must have been inflated from item_credit_history_loading.
    return (ItemCreditHistoryLoadingBinding)bind(bindingComponent, view, R.layout.item_credit_history_loading);
  }
}
