/*
 * Binds the item_photo_select layout to typed fields for two ImageViews, a ShapeableImageView, a
 * LinearLayout, a CustomTextView and a plain View, together with one nullable String photoPath
 * variable. Callers create instances only through the static inflate and bind factories. The
 * overloads without a component route to deprecated overloads with
 * DataBindingUtil.getDefaultComponent(), and those ask ViewDataBinding to build the concrete
 * subclass for this layout id. The subclass passes all six views once to the protected constructor
 * and implements setPhotoPath; getPhotoPath reads the shared protected field.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemPhotoSelectBinding extends ViewDataBinding {
  /**
   * Every view field is final and assigned once in the constructor, so a binding never switches to
   * views of another inflated item.
   */
  @NonNull
  public final ImageView removeButton;

  @NonNull
  public final ImageView addPhotoView;

  @NonNull
  public final ShapeableImageView coverView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final CustomTextView optionalText;

  @NonNull
  public final View backgroundView;

  /**
   * Holds whatever string setPhotoPath last received, with no check of its contents; it is null
   * before any call and getPhotoPath returns it unchanged.
   */
  @Bindable
  protected String photoPath;

  protected ItemPhotoSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnRemove, ImageView ivAddPhoto, ShapeableImageView ivCover, LinearLayout lyEmpty,
      CustomTextView tvOptional, View viewBg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.removeButton = btnRemove;
    this.addPhotoView = ivAddPhoto;
    this.coverView = ivCover;
    this.emptyLayout = lyEmpty;
    this.optionalText = tvOptional;
    this.backgroundView = viewBg;
  }

  public abstract void setPhotoPath(@Nullable String Item);

  @Nullable
  public String getPhotoPath() {
    return photoPath;
  }

  /**
   * Passing a parent with attachToRoot false lets that parent supply layout parameters without
   * adding the view; passing true also attaches it.
   */
  @NonNull
  public static ItemPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPhotoSelectBinding>inflateInternal(inflater, R.layout.item_photo_select, root, attachToRoot, component);
  }

  /**
   * Uses no parent and no attachment, so the returned root view has to be added to a container by
   * the caller.
   */
  @NonNull
  public static ItemPhotoSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemPhotoSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPhotoSelectBinding>inflateInternal(inflater, R.layout.item_photo_select, null, false, component);
  }

  public static ItemPhotoSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPhotoSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated item_photo_select layout, since the produced
    // binding is cast to this type.
    return (ItemPhotoSelectBinding)bind(component, view, R.layout.item_photo_select);
  }
}
