/*
 * Binds the ad_layout_dialog_exit layout, whose root view is a NativeView. inflate builds the view
 * tree and passes it to bind, which rejects null and casts the root. bind then stores the root
 * twice, as the value of getRoot and as the public nativeView field, so both name one object.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.vellaria.ad.view.NativeView;
import com.photo.ai.art.agecam.fx.R;

public final class AdLayoutDialogExitBinding implements ViewBinding {
  @NonNull
  private final NativeView rootView;

  @NonNull
  public final NativeView nativeView;

  private AdLayoutDialogExitBinding(@NonNull NativeView rootView,
      @NonNull NativeView nativeView) {
    this.rootView = rootView;
    this.nativeView = nativeView;
  }

  @Override
  @NonNull
  public NativeView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdLayoutDialogExitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutDialogExitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout params. When attachToParent is true, addView attaches
    // the view afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_layout_dialog_exit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutDialogExitBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(ObfuscatedStrings.decrypt("", ""));
    }

    NativeView nativeView = (NativeView) rootView;

    return new AdLayoutDialogExitBinding((NativeView) rootView, nativeView);
  }
}
