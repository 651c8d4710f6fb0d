/*
 * Binds the item_issue_type layout to an ImageView field, a CustomTextView field and one IssueType
 * variable using androidx data binding. The static inflate and bind methods all pass
 * R.layout.item_issue_type to ViewDataBinding, which returns the concrete subclass, such as
 * ItemIssueTypeBindingImpl. That subclass supplies the two views found by id and implements
 * setItem, and getItem returns whatever setItem stored.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.model.IssueType;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemIssueTypeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView radioIcon;

  @NonNull
  public final CustomTextView issueText;

  /**
   * Null until a subclass's setItem assigns it; getItem returns it unchanged.
   */
  @Bindable
  protected IssueType mItem;

  /**
   * The view parameters are named ivRadio and tvIssue but are stored in radioIcon and issueText;
   * the Impl fills them from ids iv_radio and tv_issue.
   */
  protected ItemIssueTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivRadio, CustomTextView tvIssue) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioIcon = ivRadio;
    this.issueText = tvIssue;
  }

  public abstract void setItem(@Nullable IssueType item);

  @Nullable
  public IssueType getItem() {
    return mItem;
  }

  @NonNull
  public static ItemIssueTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemIssueTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemIssueTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root gives layout params even when attachToRoot is false; only true adds the view to root.
    return ViewDataBinding.<ItemIssueTypeBinding>inflateInternal(inflater, R.layout.item_issue_type, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemIssueTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the root view carries no container layout params.
    return ViewDataBinding.<ItemIssueTypeBinding>inflateInternal(inflater, R.layout.item_issue_type, null, false, component);
  }

  public static ItemIssueTypeBinding bind(@NonNull View view) {
    // view must be the root of an item_issue_type layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemIssueTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding found for R.layout.item_issue_type being an
    // ItemIssueTypeBinding.
    return (ItemIssueTypeBinding)bind(component, view, R.layout.item_issue_type);
  }
}
