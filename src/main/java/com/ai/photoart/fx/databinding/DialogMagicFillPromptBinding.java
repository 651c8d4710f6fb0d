/*
 * Binds the eighteen child views of the dialog_magic_fill_prompt layout, a mix of linear and frame
 * layouts, an image view, two custom edit views, an animated image view and six custom text views,
 * to typed final fields. Control goes inflate, then bind, then the private constructor: inflate
 * builds the tree, bind looks up each id in a fixed order and gives up at the first miss, and the
 * constructor stores the found views with the root. No instance is made unless all eighteen are
 * found, so callers can use each field without a null check.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.AnimatedShapeImageView;
import com.ai.photoart.fx.widget.CustomEditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogMagicFillPromptBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final LinearLayout btnAiOptimize;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final FrameLayout btnClear;

  @NonNull
  public final LinearLayout btnClearHistory;

  @NonNull
  public final LinearLayout btnHistory;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final LinearLayout btnReloadOptimize;

  @NonNull
  public final CustomEditView etFakePrompt;

  @NonNull
  public final CustomEditView etPrompt;

  @NonNull
  public final AnimatedShapeImageView ivOptimizing;

  @NonNull
  public final FrameLayout lyOptimizeStatus;

  @NonNull
  public final LinearLayout lyPromptList;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final CustomTextView tvMaxLength;

  @NonNull
  public final CustomTextView tvOptimizeStatus;

  @NonNull
  public final CustomTextView tvPrompt0;

  @NonNull
  public final CustomTextView tvPrompt1;

  @NonNull
  public final CustomTextView tvPrompt2;

  /**
   * Reachable only from bind, which passes views already checked for null; the argument order must
   * match the field list, since several parameters share a type and a swapped pair would still
   * compile.
   */
  private DialogMagicFillPromptBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAiOptimize, @NonNull ImageView btnBack,
      @NonNull FrameLayout btnClear, @NonNull LinearLayout btnClearHistory,
      @NonNull LinearLayout btnHistory, @NonNull CustomTextView btnOk,
      @NonNull LinearLayout btnReloadOptimize, @NonNull CustomEditView etFakePrompt,
      @NonNull CustomEditView etPrompt, @NonNull AnimatedShapeImageView ivOptimizing,
      @NonNull FrameLayout lyOptimizeStatus, @NonNull LinearLayout lyPromptList,
      @NonNull LinearLayout lyTitle, @NonNull CustomTextView tvMaxLength,
      @NonNull CustomTextView tvOptimizeStatus, @NonNull CustomTextView tvPrompt0,
      @NonNull CustomTextView tvPrompt1, @NonNull CustomTextView tvPrompt2) {
    this.root = rootView;
    this.btnAiOptimize = btnAiOptimize;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnClearHistory = btnClearHistory;
    this.btnHistory = btnHistory;
    this.btnOk = btnOk;
    this.btnReloadOptimize = btnReloadOptimize;
    this.etFakePrompt = etFakePrompt;
    this.etPrompt = etPrompt;
    this.ivOptimizing = ivOptimizing;
    this.lyOptimizeStatus = lyOptimizeStatus;
    this.lyPromptList = lyPromptList;
    this.lyTitle = lyTitle;
    this.tvMaxLength = tvMaxLength;
    this.tvOptimizeStatus = tvOptimizeStatus;
    this.tvPrompt0 = tvPrompt0;
    this.tvPrompt1 = tvPrompt1;
    this.tvPrompt2 = tvPrompt2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMagicFillPromptBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, so the root carries no layout params from a container
    // until the caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMagicFillPromptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given: with true the inflater would return
    // parent rather than the layout's root, which bind needs; the parent is still used to build
    // the root's layout params.
    View root = inflater.inflate(R.layout.dialog_magic_fill_prompt, parent, false);
    // Calling with attachToParent true and a null parent fails at this addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMagicFillPromptBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // A break from any check below jumps past the return straight to the error path, so reaching
    // the return proves all eighteen views exist and have the declared classes.
    missingId: {
      id = R.id.btn_ai_optimize;
      LinearLayout btnAiOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnAiOptimize == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      FrameLayout btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_clear_history;
      LinearLayout btnClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearHistory == null) {
        break missingId;
      }

      id = R.id.btn_history;
      LinearLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.btn_reload_optimize;
      LinearLayout btnReloadOptimize = ViewBindings.findChildViewById(rootView, id);
      if (btnReloadOptimize == null) {
        break missingId;
      }

      // et_fake_prompt and et_prompt resolve to two distinct CustomEditView fields, and each must
      // exist for the binding to succeed.
      id = R.id.et_fake_prompt;
      CustomEditView etFakePrompt = ViewBindings.findChildViewById(rootView, id);
      if (etFakePrompt == null) {
        break missingId;
      }

      id = R.id.et_prompt;
      CustomEditView etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.iv_optimizing;
      // The view inflated for this id must be an AnimatedShapeImageView; a mismatch throws
      // ClassCastException at this assignment, not the missing-view error.
      AnimatedShapeImageView ivOptimizing = ViewBindings.findChildViewById(rootView, id);
      if (ivOptimizing == null) {
        break missingId;
      }

      id = R.id.ly_optimize_status;
      FrameLayout lyOptimizeStatus = ViewBindings.findChildViewById(rootView, id);
      if (lyOptimizeStatus == null) {
        break missingId;
      }

      id = R.id.ly_prompt_list;
      LinearLayout lyPromptList = ViewBindings.findChildViewById(rootView, id);
      if (lyPromptList == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.tv_max_length;
      CustomTextView tvMaxLength = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxLength == null) {
        break missingId;
      }

      id = R.id.tv_optimize_status;
      CustomTextView tvOptimizeStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOptimizeStatus == null) {
        break missingId;
      }

      id = R.id.tv_prompt0;
      CustomTextView tvPrompt0 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt0 == null) {
        break missingId;
      }

      id = R.id.tv_prompt1;
      CustomTextView tvPrompt1 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt1 == null) {
        break missingId;
      }

      // tv_prompt2 is the last lookup, so passing this check means every id has resolved; if only
      // this one were missing, the error would name tv_prompt2 after all seventeen earlier views
      // had been found.
      id = R.id.tv_prompt2;
      CustomTextView tvPrompt2 = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt2 == null) {
        break missingId;
      }

      // rootView must be a FrameLayout; the cast runs only after all lookups, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view error.
      return new DialogMagicFillPromptBinding((FrameLayout) rootView, btnAiOptimize, btnBack,
          btnClear, btnClearHistory, btnHistory, btnOk, btnReloadOptimize, etFakePrompt, etPrompt,
          ivOptimizing, lyOptimizeStatus, lyPromptList, lyTitle, tvMaxLength, tvOptimizeStatus,
          tvPrompt0, tvPrompt1, tvPrompt2);
    }
    // id still holds the lookup that broke out of the block; getResourceName expands it to
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message is the string from decrypt with that resource name
    // appended.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
