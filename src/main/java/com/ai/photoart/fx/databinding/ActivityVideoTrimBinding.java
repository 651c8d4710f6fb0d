/*
 * Binds the inflated activity_video_trim layout to typed final fields, so callers reach its twelve
 * child views without repeated lookups. Both inflate overloads end in bind, and bind can also wrap
 * a root that was inflated elsewhere. bind looks up each id in a fixed order and stops at the
 * first one it cannot find, then throws. A returned binding therefore always has every field set.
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
import com.ai.photoart.fx.widget.ClipFrameContainerView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoTrimControlView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityVideoTrimBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so callers get only View methods here; btnCreditsCharge, btnExport,
   * layoutProgress and videoContainer are bound the same way.
   */
  @NonNull
  public final View btnCancel;

  @NonNull
  public final View btnCreditsCharge;

  @NonNull
  public final View btnExport;

  @NonNull
  public final ClipFrameContainerView clipFrameContainer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final View layoutProgress;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View videoContainer;

  @NonNull
  public final VideoTrimControlView videoControlView;

  @NonNull
  public final ExoPlayerVideoView videoView;

  @NonNull
  public final CreditView viewCredits;

  private ActivityVideoTrimBinding(@NonNull ConstraintLayout rootView, @NonNull View btnCancel, @NonNull View btnCreditsCharge, @NonNull View btnExport, @NonNull ClipFrameContainerView clipFrameContainer, @NonNull ImageView ivBack, @NonNull View layoutProgress, @NonNull TextView tvCost, @NonNull TextView tvProgress, @NonNull View videoContainer, @NonNull VideoTrimControlView videoControlView, @NonNull ExoPlayerVideoView videoView, @NonNull CreditView viewCredits) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnCreditsCharge = btnCreditsCharge;
    this.btnExport = btnExport;
    this.clipFrameContainer = clipFrameContainer;
    this.ivBack = ivBack;
    this.layoutProgress = layoutProgress;
    this.tvCost = tvCost;
    this.tvProgress = tvProgress;
    this.videoContainer = videoContainer;
    this.videoControlView = videoControlView;
    this.videoView = videoView;
    this.viewCredits = viewCredits;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoTrimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout root itself and uses
    // parent only for layout params. The attaching the caller asked for happens on the next line,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_trim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoTrimBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the resource it
    // was looking for, and the error below names that resource. For example, if tv_cost is absent,
    // the six earlier lookups succeed and id is left at R.id.tv_cost.
    missingId: {
      id = R.id.btn_cancel;
      View btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_credits_charge;
      View btnCreditsCharge = ViewBindings.findChildViewById(rootView, id);
      if (btnCreditsCharge == null) {
        break missingId;
      }

      id = R.id.btn_export;
      View btnExport = ViewBindings.findChildViewById(rootView, id);
      if (btnExport == null) {
        break missingId;
      }

      id = R.id.clip_frame_container;
      // The lookup result is assigned straight to ClipFrameContainerView, so a view of another
      // class under this id fails with a ClassCastException rather than the missing-view error.
      ClipFrameContainerView clipFrameContainer = ViewBindings.findChildViewById(rootView, id);
      if (clipFrameContainer == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_progress;
      View layoutProgress = ViewBindings.findChildViewById(rootView, id);
      if (layoutProgress == null) {
        break missingId;
      }

      id = R.id.tv_cost;
      TextView tvCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCost == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.video_container;
      View videoContainer = ViewBindings.findChildViewById(rootView, id);
      if (videoContainer == null) {
        break missingId;
      }

      id = R.id.video_control_view;
      VideoTrimControlView videoControlView = ViewBindings.findChildViewById(rootView, id);
      if (videoControlView == null) {
        break missingId;
      }

      id = R.id.video_view;
      ExoPlayerVideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      id = R.id.view_credits;
      CreditView viewCredits = ViewBindings.findChildViewById(rootView, id);
      if (viewCredits == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null; the cast fails if the root passed
      // to bind is not a ConstraintLayout.
      return new ActivityVideoTrimBinding((ConstraintLayout) rootView, btnCancel, btnCreditsCharge, btnExport, clipFrameContainer, ivBack, layoutProgress, tvCost, tvProgress, videoContainer, videoControlView, videoView, viewCredits);
    }
    // Runs only after a break, and turns the numeric id it left into its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the absent view with a NullPointerException whose message ends with that resource
    // name.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
