/*
 * Wraps the activity_task_process layout, a ConstraintLayout root with back and wait-in-background
 * controls, a blur image, several layout sections, an origin container with a Flow helper, and
 * three text views. inflate builds the tree and hands it to bind. bind resolves the eleven
 * children in order and returns a binding only if each one is found. Otherwise it throws with the
 * resource name of the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityTaskProcessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final CustomTextView btnWaitInBackground;

  @NonNull
  public final ImageView ivBlur;

  @NonNull
  public final LinearLayout lyProgress;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final ConstraintLayout lyTop;

  @NonNull
  public final ConstraintLayout originContainer;

  /**
   * Flow is a ConstraintLayout virtual-layout helper that positions the views it references. It is
   * looked up by id like any other child.
   */
  @NonNull
  public final Flow originFlow;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvReadyTips;

  @NonNull
  public final CustomTextView tvTips;

  /**
   * Only bind calls this constructor, and it does so after every lookup has returned non-null, so
   * no field can hold null.
   */
  private ActivityTaskProcessBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull CustomTextView btnWaitInBackground,
      @NonNull ImageView ivBlur, @NonNull LinearLayout lyProgress, @NonNull LinearLayout lyTitle,
      @NonNull ConstraintLayout lyTop, @NonNull ConstraintLayout originContainer,
      @NonNull Flow originFlow, @NonNull CustomTextView tvLoading,
      @NonNull CustomTextView tvReadyTips, @NonNull CustomTextView tvTips) {
    this.rootLayout = rootView;
    this.btnBack = btnBack;
    this.btnWaitInBackground = btnWaitInBackground;
    this.ivBlur = ivBlur;
    this.lyProgress = lyProgress;
    this.lyTitle = lyTitle;
    this.lyTop = lyTop;
    this.originContainer = originContainer;
    this.originFlow = originFlow;
    this.tvLoading = tvLoading;
    this.tvReadyTips = tvReadyTips;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityTaskProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and has no parent layout params until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaskProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself. The branch below adds the root to parent only
    // when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_task_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaskProcessBinding bind(@NonNull View rootView) {
    // The id being searched is kept outside the labelled block, so after a break the message can
    // name the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_wait_in_background;
      CustomTextView btnWaitInBackground = ViewBindings.findChildViewById(rootView, id);
      if (btnWaitInBackground == null) {
        break missingId;
      }

      id = R.id.iv_blur;
      ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
      if (ivBlur == null) {
        break missingId;
      }

      id = R.id.ly_progress;
      LinearLayout lyProgress = ViewBindings.findChildViewById(rootView, id);
      if (lyProgress == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.ly_top;
      ConstraintLayout lyTop = ViewBindings.findChildViewById(rootView, id);
      if (lyTop == null) {
        break missingId;
      }

      id = R.id.origin_container;
      ConstraintLayout originContainer = ViewBindings.findChildViewById(rootView, id);
      if (originContainer == null) {
        break missingId;
      }

      // If the layout lacks origin_flow, the exception names it even though all the earlier views
      // were found, and tv_loading and the later ids are never searched.
      id = R.id.origin_flow;
      Flow originFlow = ViewBindings.findChildViewById(rootView, id);
      if (originFlow == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_ready_tips;
      CustomTextView tvReadyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyTips == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed, so a missing
      // child is reported before a wrongly typed root.
      return new ActivityTaskProcessBinding((ConstraintLayout) rootView, btnBack,
          btnWaitInBackground, ivBlur, lyProgress, lyTitle, lyTop, originContainer, originFlow,
          tvLoading, tvReadyTips, tvTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
