/*
 * Data-binding base for the item_ai_video_style layout, which shows one PhotoStyle inside a card
 * with a content frame, a name label and a stroke view. The static inflate and bind methods all go
 * through ViewDataBinding with R.layout.item_ai_video_style. Those without a component argument
 * supply DataBindingUtil's default component. The style field is read through getStyle; setStyle
 * is declared here without a body.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public abstract class ItemAiVideoStyleBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final CardView cardRoot;

  @NonNull
  public final CustomTextView nameView;

  @NonNull
  public final View strokeView;

  @Bindable
  protected PhotoStyle mStyle;

  /**
   * _localFieldCount is passed unchanged to ViewDataBinding and sets how many observable local
   * fields it tracks for this layout.
   */
  protected ItemAiVideoStyleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout contentFrame, CardView cardRoot, CustomTextView nameView, View strokeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentFrame = contentFrame;
    this.cardRoot = cardRoot;
    this.nameView = nameView;
    this.strokeView = strokeView;
  }

  /**
   * Abstract, so the work of storing the style and refreshing the bound views is left to the
   * concrete binding class.
   */
  public abstract void setStyle(@Nullable PhotoStyle style);

  @Nullable
  public PhotoStyle getStyle() {
    return mStyle;
  }

  @NonNull
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_ai_video_style and returns its binding, and the explicit type
    // argument fixes the return type.
    return androidx.databinding.ViewDataBinding.<ItemAiVideoStyleBinding>inflateInternal(inflater, R.layout.item_ai_video_style, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemAiVideoStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return androidx.databinding.ViewDataBinding.<ItemAiVideoStyleBinding>inflateInternal(inflater, R.layout.item_ai_video_style, null, false, component);
  }

  public static ItemAiVideoStyleBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAiVideoStyleBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind looks up the binding for this layout id on the view, and the result is
    // cast to this type.
    return (ItemAiVideoStyleBinding)bind(component, view, R.layout.item_ai_video_style);
  }
}
