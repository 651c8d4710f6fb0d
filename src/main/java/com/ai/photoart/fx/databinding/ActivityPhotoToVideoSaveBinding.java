/*
 * Binds the activity_photo_to_video_save layout, whose five id-bearing children are two
 * ImageViews, a LinearLayout, a RecyclerView and an ExoPlayerVideoView under a ConstraintLayout
 * root. inflate never attaches during inflation and instead adds the root to the parent afterwards
 * if asked. It then calls bind. bind checks each child in order and builds the holder only when
 * all five are present. Otherwise it throws a NullPointerException that names the missing child.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityPhotoToVideoSaveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final LinearLayout btnSave;

  @NonNull
  public final RecyclerView shareRecyclerView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private ActivityPhotoToVideoSaveBinding(@NonNull ConstraintLayout root, @NonNull ImageView btnBack, @NonNull ImageView btnHome, @NonNull LinearLayout btnSave, @NonNull RecyclerView shareRecyclerView, @NonNull ExoPlayerVideoView videoView) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnHome = btnHome;
    this.btnSave = btnSave;
    this.shareRecyclerView = shareRecyclerView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoToVideoSaveBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoToVideoSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached guarantees the returned view is the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_photo_to_video_save, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoToVideoSaveBinding bind(@NonNull View rootView) {
    // Each step sets id before its lookup, so a break leaves id naming the child that was not
    // found.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_home;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btn_save;
      LinearLayout btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The class declared at this id must be ExoPlayerVideoView or a subclass, or this assignment
      // throws ClassCastException.
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view. The cast requires a ConstraintLayout
      // root.
      return new ActivityPhotoToVideoSaveBinding((ConstraintLayout) rootView, btnBack, btnHome, btnSave, shareRecyclerView, videoView);
    }
    // Resolves id to its resource name and appends it to a prefix string to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
