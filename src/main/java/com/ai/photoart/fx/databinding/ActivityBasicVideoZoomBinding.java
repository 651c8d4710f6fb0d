/*
 * Holds typed references to the views of the activity_basic_video_zoom layout: a ConstraintLayout
 * root, a FrameLayout, and an ExoPlayerVideoView inside it. Both inflate overloads end in bind.
 * bind looks each child up by id, stops at the first one not found and throws with that id's
 * resource name, so a returned instance never holds a null view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityBasicVideoZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * This is the same object as root, because bind passes the cast root view for both arguments.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final ExoPlayerVideoView videoView;

  private ActivityBasicVideoZoomBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout rootView, @NonNull FrameLayout videoLayout,
      @NonNull ExoPlayerVideoView videoView) {
    this.root = root;
    this.rootView = rootView;
    this.videoLayout = videoLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBasicVideoZoomBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when both children exist.
    ConstraintLayout rootView_ = (ConstraintLayout) rootView;
    int id;
    // A failed lookup breaks out of this block with id still set to the view that was missing, and
    // the code after the block turns that id into the error message.
    missingId: {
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

      return new ActivityBasicVideoZoomBinding(rootView_, rootView_, videoLayout,
          videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
        .concat(missingId));
  }

  @NonNull
  public static ActivityBasicVideoZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicVideoZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes the call return the layout's own root rather than the
    // parent, while a non-null parent still supplies matching layout params. Attaching is done by
    // hand below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_basic_video_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
