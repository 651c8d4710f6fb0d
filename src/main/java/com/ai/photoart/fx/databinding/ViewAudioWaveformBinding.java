/*
 * Wraps an inflated view_audio_waveform layout: it holds the RelativeLayout root and eight child
 * views, each found by id and exposed as a typed public field. Both inflate overloads hand their
 * result to bind. bind can also be called on a view that was inflated elsewhere. The constructor
 * is private, so every instance comes from bind with all eight children already checked for null.
 * A layout lacking any of the ids makes bind throw rather than return a partly filled binding.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.MaskView;
import com.ai.photoart.fx.widget.WaveformStripView;
import com.photo.ai.art.agecam.fx.R;

/** Audio waveform view */
public final class ViewAudioWaveformBinding implements ViewBinding {
  /**
   * Declared as RelativeLayout because bind casts the given root to that class; a root of another
   * class fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout btnClipLeft;

  @NonNull
  public final FrameLayout btnClipRight;

  @NonNull
  public final FrameLayout btnPlayProgress;

  @NonNull
  public final MaskView maskView;

  @NonNull
  public final HorizontalScrollView scrollView;

  @NonNull
  public final WaveformStripView stripView;

  @NonNull
  public final CustomTextView tvClipLeft;

  @NonNull
  public final CustomTextView tvClipRight;

  /**
   * Reached only from bind, after every argument has passed its null check, so none of the final
   * fields can hold null.
   */
  private ViewAudioWaveformBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout btnClipLeft, @NonNull FrameLayout btnClipRight,
      @NonNull FrameLayout btnPlayProgress, @NonNull MaskView maskView,
      @NonNull HorizontalScrollView scrollView, @NonNull WaveformStripView stripView,
      @NonNull CustomTextView tvClipLeft, @NonNull CustomTextView tvClipRight) {
    this.rootView = rootView;
    this.btnClipLeft = btnClipLeft;
    this.btnClipRight = btnClipRight;
    this.btnPlayProgress = btnPlayProgress;
    this.maskView = maskView;
    this.scrollView = scrollView;
    this.stripView = stripView;
    this.tvClipLeft = tvClipLeft;
    this.tvClipRight = tvClipRight;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAudioWaveformBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the inflated root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAudioWaveformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachToRoot
    // stays false, and attaching, when requested, is done by the addView below.
    View root = inflater.inflate(R.layout.view_audio_waveform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Routing through bind means that a freshly inflated layout and one bound later are checked in
    // exactly the same way.
    return bind(root);
  }

  @NonNull
  public static ViewAudioWaveformBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one breaks out with its id.
    int id;
    // The ids are checked in field order, so if several views are absent the first in this order
    // is the one reported; for example, with both btn_clip_right and strip_view missing, the error
    // names btn_clip_right.
    missingId: {
      id = R.id.btn_clip_left;
      FrameLayout btnClipLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnClipLeft == null) {
        break missingId;
      }

      id = R.id.btn_clip_right;
      FrameLayout btnClipRight = ViewBindings.findChildViewById(rootView, id);
      if (btnClipRight == null) {
        break missingId;
      }

      id = R.id.btn_play_progress;
      FrameLayout btnPlayProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayProgress == null) {
        break missingId;
      }

      id = R.id.mask_view;
      MaskView maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.strip_view;
      WaveformStripView stripView = ViewBindings.findChildViewById(rootView, id);
      if (stripView == null) {
        break missingId;
      }

      id = R.id.tv_clip_left;
      CustomTextView tvClipLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvClipLeft == null) {
        break missingId;
      }

      id = R.id.tv_clip_right;
      CustomTextView tvClipRight = ViewBindings.findChildViewById(rootView, id);
      if (tvClipRight == null) {
        break missingId;
      }

      // Only reached when all eight lookups returned a view.
      return new ViewAudioWaveformBinding((RelativeLayout) rootView, btnClipLeft, btnClipRight,
          btnPlayProgress, maskView, scrollView, stripView, tvClipLeft, tvClipRight);
    }
    // Converts the numeric id left by the failed lookup into its full resource name, which is the
    // part of the message that identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is whatever the decrypt call returns with the resource name appended; only one
    // missing view is ever reported per call.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
        .concat(missingId));
  }
}
