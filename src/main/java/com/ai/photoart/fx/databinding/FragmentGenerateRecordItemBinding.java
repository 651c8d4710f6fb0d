/*
 * Binds the four views of the fragment_generate_record_item layout: an ImageView, a FrameLayout
 * container, and the app's own ExoPlayerVideoView and VideoControlView widgets. Inflation and
 * direct binding both funnel into bind, which looks each view up by id and fails with a
 * NullPointerException naming the first one not found.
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
import com.ai.photoart.fx.widget.VideoControlView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentGenerateRecordItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final FrameLayout mediaContainer;

  /**
   * Typed as the app's VideoControlView, so the view under id video_controller must be that class
   * or a subclass of it.
   */
  @NonNull
  public final VideoControlView videoController;

  /**
   * Typed as ExoPlayerVideoView. bind casts the view under id video_view to this class when it
   * looks it up.
   */
  @NonNull
  public final ExoPlayerVideoView videoView;

  private FragmentGenerateRecordItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivImage, @NonNull FrameLayout mediaContainer, @NonNull VideoControlView videoController, @NonNull ExoPlayerVideoView videoView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.mediaContainer = mediaContainer;
    this.videoController = videoController;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGenerateRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGenerateRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only for LayoutParams. Attaching is left to the addView call below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_generate_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGenerateRecordItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.media_container;
      FrameLayout mediaContainer = ViewBindings.findChildViewById(rootView, id);
      if (mediaContainer == null) {
        break missingId;
      }

      id = R.id.video_controller;
      // A view with this id but another class throws ClassCastException at this assignment rather
      // than giving null.
      VideoControlView videoController = ViewBindings.findChildViewById(rootView, id);
      if (videoController == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // All four views were found. The cast requires the layout's top view to be a
      // ConstraintLayout.
      return new FragmentGenerateRecordItemBinding((ConstraintLayout) rootView, ivImage, mediaContainer, videoController, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
