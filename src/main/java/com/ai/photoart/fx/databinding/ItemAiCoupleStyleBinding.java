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
import com.ai.photoart.fx.beans.PhotoStyle;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemAiCoupleStyleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView selectedImage;

  /**
   * Holds the last style given to setStyle, null until then; getStyle returns it unchanged.
   */
  @Bindable
  protected PhotoStyle mStyle;

  protected ItemAiCoupleStyleBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView image, ImageView selectedImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.selectedImage = selectedImage;
  }

  public abstract void setStyle(@Nullable PhotoStyle style);

  @Nullable
  public PhotoStyle getStyle() {
    return mStyle;
  }

  @NonNull
  public static ItemAiCoupleStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ItemAiCoupleStyleBinding>inflateInternal(inflater, R.layout.item_ai_couple_style, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
