/*
 * Binds the view_prompt_input_at layout: a FrameLayout root and six children (a LinearLayout, two
 * ImageViews, a CustomEditView and two CustomTextViews), each resolved by id. inflate delegates to
 * bind, and bind is the only caller of the private constructor. An instance therefore always has
 * all six children present. The field set is the same as in ViewPromptInputBinding; only the
 * layout inflated here differs.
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
import com.ai.photoart.fx.widget.CustomEditView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ViewPromptInputAtBinding implements ViewBinding {
  /**
   * Declared as FrameLayout because bind casts the root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout btnAssistant;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final CustomEditView etPrompt;

  @NonNull
  public final ImageView ivAssistant;

  @NonNull
  public final CustomTextView tvAssistant;

  @NonNull
  public final CustomTextView tvCount;

  /**
   * Callable only from bind, and only after all six lookups have returned a view.
   */
  private ViewPromptInputAtBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnAssistant, @NonNull ImageView btnClear,
      @NonNull CustomEditView etPrompt, @NonNull ImageView ivAssistant,
      @NonNull CustomTextView tvAssistant, @NonNull CustomTextView tvCount) {
    this.rootView = rootView;
    this.btnAssistant = btnAssistant;
    this.btnClear = btnClear;
    this.etPrompt = etPrompt;
    this.ivAssistant = ivAssistant;
    this.tvAssistant = tvAssistant;
    this.tvCount = tvCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPromptInputAtBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPromptInputAtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching is left to the addView
    // branch.
    View root = inflater.inflate(R.layout.view_prompt_input_at, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPromptInputAtBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one breaks out with its id.
    int id;
    // Checks run in field order; for example, if both et_prompt and tv_count are missing, id still
    // holds R.id.et_prompt when the block is left, so et_prompt is the one reported.
    missingId: {
      id = R.id.btn_assistant;
      LinearLayout btnAssistant = ViewBindings.findChildViewById(rootView, id);
      if (btnAssistant == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.et_prompt;
      CustomEditView etPrompt = ViewBindings.findChildViewById(rootView, id);
      if (etPrompt == null) {
        break missingId;
      }

      id = R.id.iv_assistant;
      ImageView ivAssistant = ViewBindings.findChildViewById(rootView, id);
      if (ivAssistant == null) {
        break missingId;
      }

      id = R.id.tv_assistant;
      CustomTextView tvAssistant = ViewBindings.findChildViewById(rootView, id);
      if (tvAssistant == null) {
        break missingId;
      }

      id = R.id.tv_count;
      CustomTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new ViewPromptInputAtBinding((FrameLayout) rootView, btnAssistant, btnClear, etPrompt,
          ivAssistant, tvAssistant, tvCount);
    }
    // Names the failing id by its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decrypt result with that name appended.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
        .concat(missingId));
  }
}
