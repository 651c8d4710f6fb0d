/*
 * Gives typed, final references to the views of the activity_video_frames layout, so the screen
 * using it need not search the view tree itself. Both inflate overloads build the layout and pass
 * its root to bind. bind finds each of the 26 child views by id in a fixed order and hands them
 * all to the private constructor. A binding therefore exists only when every view was found; the
 * first absent id ends bind with a NullPointerException naming that id. The layout's root must be
 * a FrameLayout, because bind casts the given view to that type.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.common.view.PromptInputView;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

/**
 * Each instance is tied to the one view tree it was built from; its fields are final and set only
 * in the constructor, so re-inflating the layout needs a new binding.
 */
public final class ActivityVideoFramesBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; typed as FrameLayout because bind casts the root
   * view to that class before constructing the binding.
   */
  @NonNull
  private final FrameLayout root;

  /**
   * Every public view field below is the descendant found under the id of the same name in bind.
   * None is null, since bind reaches the constructor only after all 26 lookups succeed.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClearEnd;

  @NonNull
  public final ImageView btnClearStart;

  @NonNull
  public final CustomButtonView btnContinue;

  @NonNull
  public final ImageView btnSwitch;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final ImageView ivImageEnd;

  @NonNull
  public final ImageView ivImageStart;

  @NonNull
  public final ConstraintLayout lyBg;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final LinearLayout lyEmptyEnd;

  @NonNull
  public final LinearLayout lyEmptyStart;

  @NonNull
  public final CardView lyEnd;

  @NonNull
  public final ConstraintLayout lyFrames;

  @NonNull
  public final FrameLayout lyImageEnd;

  @NonNull
  public final FrameLayout lyImageStart;

  @NonNull
  public final CardView lyStart;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final View maskBottomGradient;

  @NonNull
  public final OutputConfigView outputConfigView;

  @NonNull
  public final PromptInputView promptInputView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space spaceTop;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final ExoPlayerVideoView videoBg;

  /**
   * Private so that bind is the only way in, which guarantees every argument passed its null
   * check; the constructor itself only stores the references.
   */
  private ActivityVideoFramesBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClearEnd, @NonNull ImageView btnClearStart,
      @NonNull CustomButtonView btnContinue, @NonNull ImageView btnSwitch,
      @NonNull LinearLayout contentContainer, @NonNull CreditView creditView,
      @NonNull ImageView ivImageEnd, @NonNull ImageView ivImageStart,
      @NonNull ConstraintLayout lyBg, @NonNull LinearLayout lyBottom,
      @NonNull LinearLayout lyEmptyEnd, @NonNull LinearLayout lyEmptyStart,
      @NonNull CardView lyEnd, @NonNull ConstraintLayout lyFrames,
      @NonNull FrameLayout lyImageEnd, @NonNull FrameLayout lyImageStart,
      @NonNull CardView lyStart, @NonNull LinearLayout lyTitle, @NonNull View maskBottomGradient,
      @NonNull OutputConfigView outputConfigView, @NonNull PromptInputView promptInputView,
      @NonNull NestedScrollView scrollView, @NonNull Space spaceTop,
      @NonNull CustomTextView tvTitle, @NonNull ExoPlayerVideoView videoBg) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.btnClearEnd = btnClearEnd;
    this.btnClearStart = btnClearStart;
    this.btnContinue = btnContinue;
    this.btnSwitch = btnSwitch;
    this.contentContainer = contentContainer;
    this.creditView = creditView;
    this.ivImageEnd = ivImageEnd;
    this.ivImageStart = ivImageStart;
    this.lyBg = lyBg;
    this.lyBottom = lyBottom;
    this.lyEmptyEnd = lyEmptyEnd;
    this.lyEmptyStart = lyEmptyStart;
    this.lyEnd = lyEnd;
    this.lyFrames = lyFrames;
    this.lyImageEnd = lyImageEnd;
    this.lyImageStart = lyImageStart;
    this.lyStart = lyStart;
    this.lyTitle = lyTitle;
    this.maskBottomGradient = maskBottomGradient;
    this.outputConfigView = outputConfigView;
    this.promptInputView = promptInputView;
    this.scrollView = scrollView;
    this.spaceTop = spaceTop;
    this.tvTitle = tvTitle;
    this.videoBg = videoBg;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  /**
   * With a null parent, LayoutInflater builds no layout params for the root, so the root's layout_
   * attributes take effect only once some container assigns params.
   */
  @NonNull
  public static ActivityVideoFramesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null, because it is dereferenced to add the
   * view; when false it is still used to build layout params for the root.
   */
  @NonNull
  public static ActivityVideoFramesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here and done by hand below, because inflating with attach set to
    // true would return the parent instead of the layout root that bind needs.
    View root = inflater.inflate(R.layout.activity_video_frames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so inflate fails in the same way as bind when a view is
    // missing.
    return bind(root);
  }

  /**
   * Works on any already-inflated tree whose root is a FrameLayout; lookups run in field order,
   * and only the first missing id is reported even if several are absent.
   */
  @NonNull
  public static ActivityVideoFramesBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be reported by name.
    int id;
    // Any break skips the return and falls through to the error code below, with id still holding
    // the id that failed. For example, if btn_back, btn_clear_end and btn_clear_start are found
    // but btn_continue is not, id is R.id.btn_continue when the message is built.
    missingId: {
      id = R.id.btn_back;
      // findChildViewById searches the descendants of rootView for the id and returns null when
      // none has it, which drives each check below.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear_end;
      ImageView btnClearEnd = ViewBindings.findChildViewById(rootView, id);
      if (btnClearEnd == null) {
        break missingId;
      }

      id = R.id.btn_clear_start;
      ImageView btnClearStart = ViewBindings.findChildViewById(rootView, id);
      if (btnClearStart == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_switch;
      ImageView btnSwitch = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitch == null) {
        break missingId;
      }

      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.iv_image_end;
      ImageView ivImageEnd = ViewBindings.findChildViewById(rootView, id);
      if (ivImageEnd == null) {
        break missingId;
      }

      id = R.id.iv_image_start;
      ImageView ivImageStart = ViewBindings.findChildViewById(rootView, id);
      if (ivImageStart == null) {
        break missingId;
      }

      id = R.id.ly_bg;
      ConstraintLayout lyBg = ViewBindings.findChildViewById(rootView, id);
      if (lyBg == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_empty_end;
      LinearLayout lyEmptyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyEnd == null) {
        break missingId;
      }

      id = R.id.ly_empty_start;
      LinearLayout lyEmptyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyEmptyStart == null) {
        break missingId;
      }

      id = R.id.ly_end;
      CardView lyEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyEnd == null) {
        break missingId;
      }

      id = R.id.ly_frames;
      ConstraintLayout lyFrames = ViewBindings.findChildViewById(rootView, id);
      if (lyFrames == null) {
        break missingId;
      }

      id = R.id.ly_image_end;
      FrameLayout lyImageEnd = ViewBindings.findChildViewById(rootView, id);
      if (lyImageEnd == null) {
        break missingId;
      }

      id = R.id.ly_image_start;
      FrameLayout lyImageStart = ViewBindings.findChildViewById(rootView, id);
      if (lyImageStart == null) {
        break missingId;
      }

      id = R.id.ly_start;
      CardView lyStart = ViewBindings.findChildViewById(rootView, id);
      if (lyStart == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.mask_bottom_gradient;
      View maskBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (maskBottomGradient == null) {
        break missingId;
      }

      id = R.id.output_config_view;
      OutputConfigView outputConfigView = ViewBindings.findChildViewById(rootView, id);
      if (outputConfigView == null) {
        break missingId;
      }

      id = R.id.prompt_input_view;
      PromptInputView promptInputView = ViewBindings.findChildViewById(rootView, id);
      if (promptInputView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.space_top;
      Space spaceTop = ViewBindings.findChildViewById(rootView, id);
      if (spaceTop == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.video_bg;
      ExoPlayerVideoView videoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoBg == null) {
        break missingId;
      }

      // Reached only when all 26 lookups returned views; the cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityVideoFramesBinding((FrameLayout) rootView, btnBack, btnClearEnd,
          btnClearStart, btnContinue, btnSwitch, contentContainer, creditView, ivImageEnd,
          ivImageStart, lyBg, lyBottom, lyEmptyEnd, lyEmptyStart, lyEnd, lyFrames, lyImageEnd,
          lyImageStart, lyStart, lyTitle, maskBottomGradient, outputConfigView, promptInputView,
          scrollView, spaceTop, tvTitle, videoBg);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the error
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
