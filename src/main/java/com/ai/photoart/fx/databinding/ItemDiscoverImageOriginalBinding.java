/*
 * Declares the typed view holder for the item_discover_image_original layout, with a shaped
 * picture, a text view and one bindable picture text string. The static inflate overloads chain
 * toward the data binding library's inflateInternal, and bind wraps a view that already exists.
 * Both paths cast the returned binding to this type. Subclasses implement setPicText, and
 * getPicText returns the field that the setter fills.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemDiscoverImageOriginalBinding extends ViewDataBinding {
  @NonNull
  public final ShapeableImageView ivPic;

  @NonNull
  public final CustomTextView tvPic;

  /**
   * Null until setPicText stores a value; getPicText returns it unchanged.
   */
  @Bindable
  protected String mPicText;

  /**
   * ivPic and tvPic are final, so the view references never change once the binding is built.
   */
  protected ItemDiscoverImageOriginalBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ShapeableImageView ivPic, CustomTextView tvPic) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivPic = ivPic;
    this.tvPic = tvPic;
  }

  public abstract void setPicText(@Nullable String picText);

  @Nullable
  public String getPicText() {
    return mPicText;
  }

  @NonNull
  public static ItemDiscoverImageOriginalBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and ends in inflation with no parent and no attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDiscoverImageOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the caller's parent and attach choice through, with only the default component added.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDiscoverImageOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot true adds the inflated view to root; with false, root only supplies layout
    // parameters.
    return (ItemDiscoverImageOriginalBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_discover_image_original, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemDiscoverImageOriginalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflating with a null parent means the root element's layout parameters are not applied
    // until the caller adds the view to a container.
    return (ItemDiscoverImageOriginalBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_discover_image_original, null, false, bindingComponent);
  }

  public static ItemDiscoverImageOriginalBinding bind(@NonNull View view) {
    // Works on a view that has already been inflated rather than creating one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemDiscoverImageOriginalBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast requires that the view came from item_discover_image_original.
    return (ItemDiscoverImageOriginalBinding)bind(bindingComponent, view, R.layout.item_discover_image_original);
  }
}
