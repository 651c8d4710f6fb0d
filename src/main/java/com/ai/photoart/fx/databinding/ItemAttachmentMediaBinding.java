/*
 * Declares the typed view holder for the item_attachment_media layout. It holds a remove button, a
 * shaped cover image and one bindable media path string. The static inflate and bind methods hand
 * the layout resource to the data binding library and cast the binding it returns to this type.
 * Callers first inflate or bind, then use btnRemove and ivCover, or store a path through the
 * abstract setter that subclasses implement.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemAttachmentMediaBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnRemove;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * Holds the value last passed to the subclass setter and is returned unchanged by getMediaPath,
   * so it stays null until a path is set.
   */
  @Bindable
  protected String mMediaPath;

  /**
   * The two view references are final, so they stay fixed for the life of the binding;
   * _localFieldCount goes straight to the library.
   */
  protected ItemAttachmentMediaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnRemove, ShapeableImageView ivCover) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnRemove = btnRemove;
    this.ivCover = ivCover;
  }

  public abstract void setMediaPath(@Nullable String mediaPath);

  @Nullable
  public String getMediaPath() {
    return mMediaPath;
  }

  @NonNull
  public static ItemAttachmentMediaBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the library's default component and no parent, so the returned view is not attached to
    // any container.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAttachmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAttachmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal inflates item_attachment_media and returns its binding; with attachToRoot
    // true the view is added to root, and with false root only supplies layout parameters.
    return (ItemAttachmentMediaBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_attachment_media, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ItemAttachmentMediaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemAttachmentMediaBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.item_attachment_media, null, false, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated instead of creating a new one, using the default
   * component.
   */
  public static ItemAttachmentMediaBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAttachmentMediaBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The binding found for the view is cast to this type, so the view must come from
    // item_attachment_media.
    return (ItemAttachmentMediaBinding)bind(bindingComponent, view, R.layout.item_attachment_media);
  }
}
