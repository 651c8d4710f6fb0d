/*
 * Binds the item_output_config layout to typed fields for a FrameLayout, two CustomTextViews and a
 * plain View, and carries one variable typed only as Object. Instances come from the static
 * inflate and bind factories. Each overload without a component delegates to a deprecated overload
 * with the default component, which asks ViewDataBinding to build the concrete subclass for this
 * layout id. The subclass supplies the views once through the protected constructor and implements
 * setOutputConfig; getOutputConfig returns the shared protected field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemOutputConfigBinding extends ViewDataBinding {
  /**
   * All four view fields are final and filled by the constructor, so each binding stays tied to
   * the views of the layout it was created from.
   */
  @NonNull
  public final FrameLayout ratioIconFrame;

  @NonNull
  public final CustomTextView normalConfigText;

  @NonNull
  public final CustomTextView selectedConfigText;

  @NonNull
  public final View ratioShapeView;

  /**
   * Declared as Object, so any value, including null, can be stored; getOutputConfig hands back
   * the same reference.
   */
  @Bindable
  protected Object outputConfig;

  protected ItemOutputConfigBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flRatioIcon, CustomTextView tvConfigNormal, CustomTextView tvConfigSelected,
      View viewRatioShape) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ratioIconFrame = flRatioIcon;
    this.normalConfigText = tvConfigNormal;
    this.selectedConfigText = tvConfigSelected;
    this.ratioShapeView = viewRatioShape;
  }

  public abstract void setOutputConfig(@Nullable Object Item);

  @Nullable
  public Object getOutputConfig() {
    return outputConfig;
  }

  /**
   * A non-null parent with attachToRoot false only supplies layout parameters; true also adds the
   * inflated view to that parent.
   */
  @NonNull
  public static ItemOutputConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOutputConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOutputConfigBinding>inflateInternal(inflater, R.layout.item_output_config, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and unattached; the caller is responsible for placing the returned
   * root view in a container.
   */
  @NonNull
  public static ItemOutputConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOutputConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOutputConfigBinding>inflateInternal(inflater, R.layout.item_output_config, null, false, component);
  }

  public static ItemOutputConfigBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOutputConfigBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_output_config layout, because the resulting
    // binding is cast to this type.
    return (ItemOutputConfigBinding)bind(component, view, R.layout.item_output_config);
  }
}
