/*
 * Holds the views of the item_photo_editor_tool layout and the PhotoEditorToolBusiness value bound
 * to it, and offers static ways to inflate or bind that layout. Each inflate or bind path ends in
 * a base ViewDataBinding call for R.layout.item_photo_editor_tool, which builds the concrete
 * subclass. The shorter overloads fill in DataBindingUtil's default component. The four view
 * fields are fixed at construction, while mToolBusiness changes only through the subclass's
 * setToolBusiness.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.PhotoEditorToolBusiness;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemPhotoEditorToolBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected PhotoEditorToolBusiness mToolBusiness;

  /**
   * The concrete binding calls this with the views it found. The arguments go straight to the
   * final fields, so each one stays the same for the life of the binding.
   */
  protected ItemPhotoEditorToolBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView coverImage, LinearLayout itemLayout, TextView tagText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.itemLayout = itemLayout;
    this.tagText = tagText;
    this.titleText = titleText;
  }

  public abstract void setToolBusiness(@Nullable PhotoEditorToolBusiness toolBusiness);

  @Nullable
  public PhotoEditorToolBusiness getToolBusiness() {
    return mToolBusiness;
  }

  @NonNull
  public static ItemPhotoEditorToolBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPhotoEditorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPhotoEditorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPhotoEditorToolBinding>inflateInternal(inflater, R.layout.item_photo_editor_tool, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemPhotoEditorToolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPhotoEditorToolBinding>inflateInternal(inflater, R.layout.item_photo_editor_tool, null, false, component);
  }

  public static ItemPhotoEditorToolBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of item_photo_editor_tool, and the result of the base bind is cast
   * to this type.
   */
  @Deprecated
  public static ItemPhotoEditorToolBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPhotoEditorToolBinding)bind(component, view, R.layout.item_photo_editor_tool);
  }
}
