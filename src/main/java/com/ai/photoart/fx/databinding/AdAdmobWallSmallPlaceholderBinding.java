/*
 * Wraps the inflated ad_admob_wall_small_placeholder layout, whose root is a NativeAdView, so
 * callers reach that root through the ViewBinding interface. Both inflate overloads end in bind.
 * bind checks for null and casts the root. It looks up no child views, so the binding holds
 * nothing but the root.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.ai.art.agecam.fx.R;

public final class AdAdmobWallSmallPlaceholderBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  private AdAdmobWallSmallPlaceholderBinding(@NonNull NativeAdView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdAdmobWallSmallPlaceholderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdAdmobWallSmallPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while leaving attach false lets the parent supply layout params. Attaching
    // is then done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_admob_wall_small_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdAdmobWallSmallPlaceholderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(ObfuscatedStrings.decrypt("", ""));
    }

    return new AdAdmobWallSmallPlaceholderBinding((NativeAdView) rootView);
  }
}
