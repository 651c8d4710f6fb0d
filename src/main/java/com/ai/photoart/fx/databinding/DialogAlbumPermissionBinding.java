/*
 * Binds the dialog_album_permission layout, a FrameLayout holding a permission panel with an allow
 * control and a manage-access image. bind fetches btn_allow, iv_manage_access and ly_permission in
 * that order and builds the binding only when all three are found. The first missing one ends the
 * labeled block, and its resource name is appended to the NullPointerException that bind throws.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class DialogAlbumPermissionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field is final and set once by the constructor called from bind, so it refers to
   * the inflated view for the binding's whole life.
   */
  @NonNull
  public final LinearLayout btnAllow;

  @NonNull
  public final ImageView ivManageAccess;

  @NonNull
  public final LinearLayout lyPermission;

  private DialogAlbumPermissionBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAllow, @NonNull ImageView ivManageAccess,
      @NonNull LinearLayout lyPermission) {
    this.rootView = rootView;
    this.btnAllow = btnAllow;
    this.ivManageAccess = ivManageAccess;
    this.lyPermission = lyPermission;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlbumPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlbumPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_album_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlbumPermissionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_allow;
      // A missing btn_allow stops bind before the other two lookups, so a layout lacking several
      // ids reports only the first in this order.
      LinearLayout btnAllow = ViewBindings.findChildViewById(rootView, id);
      if (btnAllow == null) {
        break missingId;
      }

      id = R.id.iv_manage_access;
      ImageView ivManageAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivManageAccess == null) {
        break missingId;
      }

      id = R.id.ly_permission;
      LinearLayout lyPermission = ViewBindings.findChildViewById(rootView, id);
      if (lyPermission == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. Swapping the two LinearLayouts would
      // still compile but would bind btnAllow to the panel.
      return new DialogAlbumPermissionBinding((FrameLayout) rootView, btnAllow, ivManageAccess,
          lyPermission);
    }
    // getResourceName converts the stored int id to its qualified name, so the message tells which
    // view is absent. For example, it gives the ly_permission entry when only that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
