/*
 * Binds the video zoom layout R.layout.fragment_video_zoom. bind finds a close button, a result
 * image, a FrameLayout and an ExoPlayerVideoView below the root by id, and also exposes the root
 * itself as containerLayout. getRoot and containerLayout therefore return the same
 * ConstraintLayout. A missing id makes bind throw with that id's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentVideoZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView resultImage;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private FragmentVideoZoomBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull ImageView resultImage, @NonNull ConstraintLayout containerLayout,
      @NonNull FrameLayout videoLayout, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.resultImage = resultImage;
    this.containerLayout = containerLayout;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root, which is what bind needs.
    // Attaching happens afterwards through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_video_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoZoomBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it still names the view that came back null.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.result_image;
      ImageView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      // The root is cast rather than looked up because findChildViewById searches only below the
      // root and would not find the root's own id. A root that is not a ConstraintLayout throws
      // ClassCastException here, before video_layout is checked.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.video_layout;
      FrameLayout videoLayout = ViewBindings.findChildViewById(rootView, id);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      return new FragmentVideoZoomBinding((ConstraintLayout) rootView, btnClose, resultImage, containerLayout,
          videoLayout, videoView);
    }
    // Example: when video_view is absent, id still holds R.id.video_view, and the message ends
    // with a name of the form package:id/video_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
