/*
 * Binds the ad_layout_dialog_discard layout, whose root is itself a NativeView from the ad
 * library. The inflate overloads build the root and hand it to bind, which checks it for null and
 * casts it once. The same object is then stored as both the private root and the public nativeView
 * field, so the two always refer to one view.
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

public final class AdLayoutDialogDiscardBinding implements ViewBinding {
  @NonNull
  private final NativeView rootView;

  @NonNull
  public final NativeView nativeView;

  private AdLayoutDialogDiscardBinding(@NonNull NativeView rootView,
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
  public static AdLayoutDialogDiscardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutDialogDiscardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.ad_layout_dialog_discard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutDialogDiscardBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(ObfuscatedStrings.decrypt("", ""));
    }

    // A root of any other type fails here with ClassCastException, and no binding is returned.
    NativeView nativeView = (NativeView) rootView;

    return new AdLayoutDialogDiscardBinding((NativeView) rootView, nativeView);
  }
}
