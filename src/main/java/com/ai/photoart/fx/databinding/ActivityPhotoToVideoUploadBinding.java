/*
 * Binds the activity_photo_to_video_upload layout to its two children, an ImageView and a
 * PhotoToVideoUploadView, under a ConstraintLayout root. The inflate overloads inflate unattached,
 * attach to the parent only on request, and then call bind. bind returns a holder only when both
 * children are found. If either is missing, it throws a NullPointerException whose message ends
 * with that child's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.photo2video.view.PhotoToVideoUploadView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityPhotoToVideoUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final PhotoToVideoUploadView uploadView;

  private ActivityPhotoToVideoUploadBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack, @NonNull PhotoToVideoUploadView uploadView) {
    this.root = root;
    this.btnBack = btnBack;
    this.uploadView = uploadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the caller attaches the detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoToVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return the layout root itself, which bind casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_photo_to_video_upload, parent, false);
    // Attaching requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoToVideoUploadBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress, so whichever one fails is the one reported.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.upload_view;
      // A view at this id of any class other than PhotoToVideoUploadView or a subclass fails the
      // assignment with ClassCastException.
      PhotoToVideoUploadView uploadView = ViewBindings.findChildViewById(rootView, id);
      if (uploadView == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout for this cast to succeed.
      return new ActivityPhotoToVideoUploadBinding((ConstraintLayout) rootView, btnBack, uploadView);
    }
    // Names the missing child by resource name, appended to a prefix string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
