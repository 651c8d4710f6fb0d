/*
 * Binds the dialog_camera_permission layout, a FrameLayout root with a single CustomTextView,
 * btnAllow. inflate routes through bind, which throws if btn_allow is absent. A returned binding
 * therefore always holds the button.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogCameraPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The only child view this binding exposes.
   */
  @NonNull
  public final CustomTextView btnAllow;

  private DialogCameraPermissionBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView btnAllow) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCameraPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCameraPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated root rather than the parent, because attaching is left to the addView
    // call below, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_camera_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCameraPermissionBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, any failure reports btn_allow.
    missingId: {
      id = R.id.btn_allow;
      CustomTextView btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      // Fails with a ClassCastException if the root passed to bind is not a FrameLayout.
      return new DialogCameraPermissionBinding((FrameLayout) rootView, btnAllow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
