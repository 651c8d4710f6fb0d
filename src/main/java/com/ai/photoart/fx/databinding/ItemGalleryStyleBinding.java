/*
 * Gives typed access to the four image views of the item_gallery_style layout: credits, flag,
 * preview and pro. Its single inflate overload passes the layout id and the default binding
 * component straight to ViewDataBinding. It offers no bind method for a view inflated elsewhere.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemGalleryStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCredits;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivPro;

  /**
   * The subclass passes in views it has already resolved, and they stay fixed because the fields
   * are final.
   */
  protected ItemGalleryStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivCredits, ImageView ivFlag, ImageView ivPreview, ImageView ivPro) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCredits = ivCredits;
    this.ivFlag = ivFlag;
    this.ivPreview = ivPreview;
    this.ivPro = ivPro;
  }

  @NonNull
  public static ItemGalleryStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemGalleryStyleBinding>inflateInternal(inflater, R.layout.item_gallery_style, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
