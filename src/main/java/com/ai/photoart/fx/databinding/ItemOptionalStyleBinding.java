/*
 * Binds the item_optional_style layout to typed fields for its two ShapeableImageViews, its
 * LinearLayout and its root ConstraintLayout, and holds one nullable PhotoStyle variable. Callers
 * get instances only through the static inflate and bind factories. Each overload without a
 * component forwards to its deprecated sibling with DataBindingUtil.getDefaultComponent(), and
 * that sibling asks ViewDataBinding to build the concrete subclass for this layout id. The
 * subclass hands over the located views once, through the protected constructor, and implements
 * setPhotoStyle; getPhotoStyle reads the shared protected field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemOptionalStyleBinding extends ViewDataBinding {
  /**
   * The view fields are final and set only in the constructor, so one binding always refers to the
   * views of one inflated layout.
   */
  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final ShapeableImageView strokeView;

  @NonNull
  public final LinearLayout noneLayout;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Assigned by the subclass's setPhotoStyle and returned unchanged by getPhotoStyle; it stays
   * null until a style is set.
   */
  @Bindable
  protected PhotoStyle photoStyle;

  protected ItemOptionalStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeableImageView ivImg, ShapeableImageView ivStroke, LinearLayout lyNone,
      ConstraintLayout lyRoot) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = ivImg;
    this.strokeView = ivStroke;
    this.noneLayout = lyNone;
    this.rootLayout = lyRoot;
  }

  public abstract void setPhotoStyle(@Nullable PhotoStyle Item);

  @Nullable
  public PhotoStyle getPhotoStyle() {
    return photoStyle;
  }

  /**
   * With a parent and attachToRoot false, the parent only supplies layout parameters; with true,
   * the new view is also added to it.
   */
  @NonNull
  public static ItemOptionalStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOptionalStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemOptionalStyleBinding>inflateInternal(inflater, R.layout.item_optional_style, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container itself.
   */
  @NonNull
  public static ItemOptionalStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemOptionalStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemOptionalStyleBinding>inflateInternal(inflater, R.layout.item_optional_style, null, false, component);
  }

  public static ItemOptionalStyleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemOptionalStyleBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemOptionalStyleBinding)bind(component, view, R.layout.item_optional_style);
  }
}
