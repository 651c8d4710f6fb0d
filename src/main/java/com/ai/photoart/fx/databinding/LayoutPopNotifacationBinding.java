/*
 * Wraps the pop notification layout in a view binding that exposes only its LinearLayout root.
 * inflate builds layout_pop_notifacation, adds it to the parent when asked, and wraps it through
 * bind.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class LayoutPopNotifacationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPopNotifacationBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPopNotifacationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPopNotifacationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the view returned is the layout root; addView does the
    // attaching when requested.
    View root = inflater.inflate(R.layout.layout_pop_notifacation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPopNotifacationBinding bind(@NonNull View rootView) {
    // With no child views to look up, the only check is that a view was passed; null throws
    // NullPointerException.
    if (rootView == null) {
      throw new NullPointerException(ObfuscatedStrings.decrypt("", ""));
    }

    // A root that is not a LinearLayout throws ClassCastException.
    return new LayoutPopNotifacationBinding((LinearLayout) rootView);
  }
}
