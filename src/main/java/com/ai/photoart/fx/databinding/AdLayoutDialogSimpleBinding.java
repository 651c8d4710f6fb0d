/*
 * Wraps the ad_layout_dialog_simple layout, whose root is itself a NativeViewMulti, in a binding
 * that exposes that root both through getRoot and as nativeView. inflate builds the layout and
 * hands the root to bind, which does no child lookups. As a result, root and nativeView always
 * refer to one object.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.vellaria.ad.view.NativeViewMulti;
import com.photo.ai.art.agecam.fx.R;

public final class AdLayoutDialogSimpleBinding implements ViewBinding {
  @NonNull
  private final NativeViewMulti root;

  @NonNull
  public final NativeViewMulti nativeView;

  private AdLayoutDialogSimpleBinding(@NonNull NativeViewMulti rootView,
      @NonNull NativeViewMulti nativeView) {
    this.root = rootView;
    this.nativeView = nativeView;
  }

  @Override
  @NonNull
  public NativeViewMulti getRoot() {
    return root;
  }

  @NonNull
  public static AdLayoutDialogSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdLayoutDialogSimpleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflated NativeViewMulti, not the parent, reaches bind; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_layout_dialog_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdLayoutDialogSimpleBinding bind(@NonNull View rootView) {
    // A null view is rejected with a NullPointerException before the cast is tried.
    if (rootView == null) {
      throw new NullPointerException(ObfuscatedStrings.decrypt("", ""));
    }
    
    // The only bound view is the root itself, so a cast replaces an id lookup; a root of any other
    // type throws ClassCastException.
    NativeViewMulti nativeView = (NativeViewMulti) rootView;

    return new AdLayoutDialogSimpleBinding((NativeViewMulti) rootView, nativeView);
  }
}
