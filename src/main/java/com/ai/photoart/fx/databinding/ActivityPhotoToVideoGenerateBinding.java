/*
 * Binds the activity_photo_to_video_generate layout to seven child views, which are three
 * TextViews, three ImageViews and an ExoPlayerVideoView, plus its ConstraintLayout root. Both
 * inflate overloads end in bind. bind resolves the children in a fixed order and returns a holder
 * only after all seven have been found. The first child it cannot find stops the search, and a
 * NullPointerException is thrown that names that child's resource.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityPhotoToVideoGenerateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView btnGallery;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private ActivityPhotoToVideoGenerateBinding(@NonNull ConstraintLayout root, @NonNull TextView btnGallery, @NonNull ImageView ivBack, @NonNull ImageView ivLeft, @NonNull ImageView ivRight, @NonNull TextView tvProgress, @NonNull TextView tvTips, @NonNull ExoPlayerVideoView videoView) {
    this.root = root;
    this.btnGallery = btnGallery;
    this.ivBack = ivBack;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.tvProgress = tvProgress;
    this.tvTips = tvTips;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityPhotoToVideoGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for attaching the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoToVideoGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate from returning parent, so bind always receives the layout's own root
    // view.
    View root = inflater.inflate(R.layout.activity_photo_to_video_generate, parent, false);
    // A true attachToParent with a null parent throws on addView, so callers that attach must pass
    // a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoToVideoGenerateBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after any break it still names the view that was just
    // missed.
    int id;
    missingId: {
      id = R.id.btn_gallery;
      // findChildViewById skips the root itself and searches its children and their descendants
      // for the id.
      TextView btnGallery = ViewBindings.findChildViewById(rootView, id);
      if (btnGallery == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_left;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.iv_right;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.video_view;
      // The layout must declare an ExoPlayerVideoView, or a subclass of it, at this id, otherwise
      // the assignment throws ClassCastException.
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Requires the layout's root element to be a ConstraintLayout.
      return new ActivityPhotoToVideoGenerateBinding((ConstraintLayout) rootView, btnGallery, ivBack, ivLeft, ivRight, tvProgress, tvTips, videoView);
    }
    // Turns the last id tried into its resource name and appends it to a prefix string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
