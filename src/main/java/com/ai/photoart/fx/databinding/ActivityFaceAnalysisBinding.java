/*
 * Binds the fourteen child views of the activity_face_analysis layout to typed final fields.
 * inflate creates the layout and hands the root to bind, which checks each id in turn and builds
 * the binding only when all are present. Every public field is therefore non-null on an instance.
 * A missing view makes bind throw a NullPointerException instead of returning.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.camera.FaceImageUCropView;
import com.airbnb.lottie.LottieAnimationView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityFaceAnalysisBinding implements ViewBinding {
  /**
   * Holds the root given to bind after the cast to ConstraintLayout, and is returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Declared as TextView although the id is btn_confirm, so the layout must place a TextView or a
   * subclass there or bind throws ClassCastException.
   */
  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final FrameLayout cropContainer;

  /**
   * Must be a FaceImageUCropView or a subclass in the layout, because the typed lookup in bind
   * casts to that class.
   */
  @NonNull
  public final FaceImageUCropView cropView;

  @NonNull
  public final ImageView ivFaceFrame;

  @NonNull
  public final ConstraintLayout loadingLayout;

  @NonNull
  public final FrameLayout loadingView;

  /**
   * Both lottie fields require LottieAnimationView instances in the layout. bind only binds them
   * and starts no animation.
   */
  @NonNull
  public final LottieAnimationView lottieDetecting;

  @NonNull
  public final LottieAnimationView lottieScanning;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvTip;

  /**
   * Private, so instances come only from bind once all fourteen lookups have returned views.
   */
  private ActivityFaceAnalysisBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose, @NonNull TextView btnConfirm, @NonNull FrameLayout cropContainer, @NonNull FaceImageUCropView cropView, @NonNull ImageView ivFaceFrame, @NonNull ConstraintLayout loadingLayout, @NonNull FrameLayout loadingView, @NonNull LottieAnimationView lottieDetecting, @NonNull LottieAnimationView lottieScanning, @NonNull ProgressBar progressBar, @NonNull FrameLayout progressLayout, @NonNull LinearLayout tipLayout, @NonNull TextView tvAction, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.cropContainer = cropContainer;
    this.cropView = cropView;
    this.ivFaceFrame = ivFaceFrame;
    this.loadingLayout = loadingLayout;
    this.loadingView = loadingView;
    this.lottieDetecting = lottieDetecting;
    this.lottieScanning = lottieScanning;
    this.progressBar = progressBar;
    this.progressLayout = progressLayout;
    this.tipLayout = tipLayout;
    this.tvAction = tvAction;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFaceAnalysisBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no container layout params until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFaceAnalysisBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root rather than the parent, and attaching
    // is done below only when requested.
    View root = inflater.inflate(R.layout.activity_face_analysis, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFaceAnalysisBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // A failed check breaks out of this labelled block with id still holding the failing id, so
    // the throw after the block names it. With both crop_view and tv_tip missing, only crop_view
    // is reported.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.crop_container;
      FrameLayout cropContainer = ViewBindings.findChildViewById(rootView, id);
      if (cropContainer == null) {
        break missingId;
      }

      id = R.id.crop_view;
      FaceImageUCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.iv_face_frame;
      ImageView ivFaceFrame = ViewBindings.findChildViewById(rootView, id);
      if (ivFaceFrame == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      ConstraintLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_view;
      FrameLayout loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.lottie_detecting;
      LottieAnimationView lottieDetecting = ViewBindings.findChildViewById(rootView, id);
      if (lottieDetecting == null) {
        break missingId;
      }

      id = R.id.lottie_scanning;
      LottieAnimationView lottieScanning = ViewBindings.findChildViewById(rootView, id);
      if (lottieScanning == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_layout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.tip_layout;
      LinearLayout tipLayout = ViewBindings.findChildViewById(rootView, id);
      if (tipLayout == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView tvAction = ViewBindings.findChildViewById(rootView, id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // Reached only after all checks pass. The cast fails with ClassCastException if the layout
      // root is not a ConstraintLayout.
      return new ActivityFaceAnalysisBinding((ConstraintLayout) rootView, btnClose, btnConfirm, cropContainer, cropView, ivFaceFrame, loadingLayout, loadingView, lottieDetecting, lottieScanning, progressBar, progressLayout, tipLayout, tvAction, tvTip);
    }
    // Resolves the failing id to its full resource name, which is appended to the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
