/*
 * Binds the dialog_cam_tips layout, a FrameLayout root holding a close image and two LinearLayout
 * tip sections, to final fields. inflate passes its new root to bind. bind returns a binding only
 * when all three ids resolve, and otherwise throws naming the first absent one.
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

public final class DialogCamTipsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * The photo and video tip groups are separate containers, and this class sets no visibility on
   * either of them.
   */
  @NonNull
  public final LinearLayout lyPhotoTips;

  @NonNull
  public final LinearLayout lyVideoTips;

  private DialogCamTipsBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose, @NonNull LinearLayout lyPhotoTips, @NonNull LinearLayout lyVideoTips) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.lyPhotoTips = lyPhotoTips;
    this.lyVideoTips = lyVideoTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCamTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCamTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false here so the inflater returns the root. With attachToParent true,
    // addView below attaches it and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_cam_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCamTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      // If ly_photo_tips is absent, id already holds its value when the break leaves the block,
      // and ly_video_tips is never checked.
      id = R.id.ly_photo_tips;
      LinearLayout lyPhotoTips = ViewBindings.findChildViewById(rootView, id);
      if (lyPhotoTips == null) {
        break missingId;
      }

      id = R.id.ly_video_tips;
      LinearLayout lyVideoTips = ViewBindings.findChildViewById(rootView, id);
      if (lyVideoTips == null) {
        break missingId;
      }

      return new DialogCamTipsBinding((FrameLayout) rootView, btnClose, lyPhotoTips, lyVideoTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
