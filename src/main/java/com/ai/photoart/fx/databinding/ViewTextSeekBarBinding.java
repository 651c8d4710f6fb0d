/*
 * Binds the view_text_seek_bar layout, a FrameLayout root holding a SeekBar and a TextView. The
 * inflate overloads build the tree and forward it to bind; bind finds seek_bar, then tv_progress,
 * and returns a binding only when both exist. When one is missing it throws with the resource name
 * of the first id that failed.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ViewTextSeekBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvProgress;

  private ViewTextSeekBarBinding(@NonNull FrameLayout rootView, @NonNull SeekBar seekBar,
      @NonNull TextView tvProgress) {
    this.rootView = rootView;
    this.seekBar = seekBar;
    this.tvProgress = tvProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTextSeekBarBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTextSeekBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the view is added to it below only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_text_seek_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTextSeekBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.seek_bar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      // tv_progress is checked only after seek_bar, so a layout missing both reports seek_bar.
      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root and throws ClassCastException for any other type.
      return new ViewTextSeekBarBinding((FrameLayout) rootView, seekBar, tvProgress);
    }
    // id holds whichever of the two ids was assigned last before the break.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingResourceName));
  }
}
