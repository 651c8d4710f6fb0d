/*
 * Binds the view_video_control layout: a FrameLayout root with mute, play and large play image
 * buttons, a SeekBar and a custom progress text. Both inflate overloads create the tree and pass
 * it to bind, which checks the five ids in a fixed order and constructs the binding only when
 * every one resolves. A missing id stops the checks and raises an exception with that id's
 * resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ViewVideoControlBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnVideoMute;

  @NonNull
  public final ImageView btnVideoPlay;

  @NonNull
  public final ImageView btnVideoPlayBig;

  @NonNull
  public final SeekBar pbVideoProgress;

  @NonNull
  public final CustomTextView tvVideoProgress;

  private ViewVideoControlBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnVideoMute,
      @NonNull ImageView btnVideoPlay, @NonNull ImageView btnVideoPlayBig,
      @NonNull SeekBar pbVideoProgress, @NonNull CustomTextView tvVideoProgress) {
    this.rootView = rootView;
    this.btnVideoMute = btnVideoMute;
    this.btnVideoPlay = btnVideoPlay;
    this.btnVideoPlayBig = btnVideoPlayBig;
    this.pbVideoProgress = pbVideoProgress;
    this.tvVideoProgress = tvVideoProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoControlBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a root that is not attached and has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewVideoControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, not the parent, which
    // is what bind needs to wrap.
    View root = inflater.inflate(R.layout.view_video_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      // Lookups go mute, play, big play, seek bar, text; when several children are missing, the
      // earliest one in this order is reported.
      id = R.id.btn_video_mute;
      ImageView btnVideoMute = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoMute == null) {
        break missingId;
      }

      id = R.id.btn_video_play;
      ImageView btnVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlay == null) {
        break missingId;
      }

      id = R.id.btn_video_play_big;
      ImageView btnVideoPlayBig = ViewBindings.findChildViewById(rootView, id);
      if (btnVideoPlayBig == null) {
        break missingId;
      }

      id = R.id.pb_video_progress;
      // pbVideoProgress must resolve to a SeekBar, matching this field's type.
      SeekBar pbVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbVideoProgress == null) {
        break missingId;
      }

      id = R.id.tv_video_progress;
      CustomTextView tvVideoProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoProgress == null) {
        break missingId;
      }

      // All five children passed their checks, but the root still has to be a FrameLayout for this
      // cast to succeed.
      return new ViewVideoControlBinding((FrameLayout) rootView, btnVideoMute, btnVideoPlay,
          btnVideoPlayBig, pbVideoProgress, tvVideoProgress);
    }
    // For example, if the three buttons are found but pb_video_progress is not, id is
    // R.id.pb_video_progress and tv_video_progress is never looked up.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingResourceName));
  }
}
