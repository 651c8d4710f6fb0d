/*
 * Binds activity_chat_to_generate, whose root is a FrameLayout, to sixteen named descendants
 * covering prompt entry, output settings, a photo list, a credit display and the cost and create
 * controls. One of these is a ConstraintLayout exposed as rootLayout, separate from the root that
 * getRoot returns. inflate builds the tree and hands it to bind, which resolves every id in a
 * fixed order and either constructs the binding or throws an exception naming the first id not
 * found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.ui.common.view.OutputConfigView;
import com.ai.photoart.fx.ui.common.view.PromptInputView;
import com.ai.photoart.fx.widget.CreditView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityChatToGenerateBinding implements ViewBinding {
  /**
   * This field is the FrameLayout passed to bind; rootLayout is a different view found by id
   * beneath it.
   */
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnCreate;

  @NonNull
  public final ImageView btnPromptHint;

  /**
   * btnSuggestion and btnTemplate are typed TextView, so their text can be changed through these
   * fields without a cast.
   */
  @NonNull
  public final TextView btnSuggestion;

  @NonNull
  public final TextView btnTemplate;

  @NonNull
  public final CreditView creditsView;

  /**
   * keyboardSpace is a plain View, so only base View members such as size and visibility are
   * reachable through it.
   */
  @NonNull
  public final View keyboardSpace;

  @NonNull
  public final OutputConfigView outputConfigView;

  @NonNull
  public final PromptInputView promptInputView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView rvPhotos;

  @NonNull
  public final TextView tvAspectRatio;

  @NonNull
  public final TextView tvCreate;

  @NonNull
  public final TextView tvCreditsCost;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvResolution;

  /**
   * Receives the root and sixteen children in the same order bind found them; it performs no
   * checks of its own.
   */
  private ActivityChatToGenerateBinding(@NonNull FrameLayout root, @NonNull ImageView btnBack, @NonNull LinearLayout btnCreate, @NonNull ImageView btnPromptHint, @NonNull TextView btnSuggestion, @NonNull TextView btnTemplate, @NonNull CreditView creditsView, @NonNull View keyboardSpace, @NonNull OutputConfigView outputConfigView, @NonNull PromptInputView promptInputView, @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView rvPhotos, @NonNull TextView tvAspectRatio, @NonNull TextView tvCreate, @NonNull TextView tvCreditsCost, @NonNull TextView tvDuration, @NonNull TextView tvResolution) {
    this.root = root;
    this.btnBack = btnBack;
    this.btnCreate = btnCreate;
    this.btnPromptHint = btnPromptHint;
    this.btnSuggestion = btnSuggestion;
    this.btnTemplate = btnTemplate;
    this.creditsView = creditsView;
    this.keyboardSpace = keyboardSpace;
    this.outputConfigView = outputConfigView;
    this.promptInputView = promptInputView;
    this.rootLayout = rootLayout;
    this.rvPhotos = rvPhotos;
    this.tvAspectRatio = tvAspectRatio;
    this.tvCreate = tvCreate;
    this.tvCreditsCost = tvCreditsCost;
    this.tvDuration = tvDuration;
    this.tvResolution = tvResolution;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns FrameLayout here, unlike the ConstraintLayout roots of the other screens, so callers
    // holding the result must use this type.
    return root;
  }

  @NonNull
  public static ActivityChatToGenerateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatToGenerateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the FrameLayout root; attaching to a non-null parent
    // happens only through the addView below.
    View root = inflater.inflate(R.layout.activity_chat_to_generate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatToGenerateBinding bind(@NonNull View rootView) {
    // Each lookup first stores its id here, so the error path can name the view whose lookup
    // returned null.
    int id;
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_create;
      LinearLayout btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_prompt_hint;
      ImageView btnPromptHint = ViewBindings.findChildViewById(rootView, id);
      if (btnPromptHint == null) {
        break missingId;
      }

      id = R.id.btn_suggestion;
      TextView btnSuggestion = ViewBindings.findChildViewById(rootView, id);
      if (btnSuggestion == null) {
        break missingId;
      }

      id = R.id.btn_template;
      TextView btnTemplate = ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      id = R.id.credits_view;
      CreditView creditsView = ViewBindings.findChildViewById(rootView, id);
      if (creditsView == null) {
        break missingId;
      }

      id = R.id.keyboard_space;
      View keyboardSpace = ViewBindings.findChildViewById(rootView, id);
      if (keyboardSpace == null) {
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

      // ViewBindings.findChildViewById searches only below the root, so root_layout must sit on a
      // child or deeper; an id on the FrameLayout itself would be reported as missing.
      id = R.id.root_layout;
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      // rv_photos must be a RecyclerView or a subclass, or the typed assignment fails with
      // ClassCastException.
      id = R.id.rv_photos;
      RecyclerView rvPhotos = ViewBindings.findChildViewById(rootView, id);
      if (rvPhotos == null) {
        break missingId;
      }

      id = R.id.tv_aspect_ratio;
      TextView tvAspectRatio = ViewBindings.findChildViewById(rootView, id);
      if (tvAspectRatio == null) {
        break missingId;
      }

      id = R.id.tv_create;
      TextView tvCreate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreate == null) {
        break missingId;
      }

      id = R.id.tv_credits_cost;
      TextView tvCreditsCost = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditsCost == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      // tv_resolution is checked last, so it is reached only when the fifteen earlier lookups
      // succeed.
      id = R.id.tv_resolution;
      TextView tvResolution = ViewBindings.findChildViewById(rootView, id);
      if (tvResolution == null) {
        break missingId;
      }

      // The cast requires the inflated top element to be a FrameLayout; rootLayout is passed
      // separately as an ordinary child.
      return new ActivityChatToGenerateBinding((FrameLayout) rootView, btnBack, btnCreate, btnPromptHint, btnSuggestion, btnTemplate, creditsView, keyboardSpace, outputConfigView, promptInputView, rootLayout, rvPhotos, tvAspectRatio, tvCreate, tvCreditsCost, tvDuration, tvResolution);
    }
    // id holds the failing lookup; for a missing tv_duration, this name ends in id/tv_duration.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to the decrypted prefix, so the thrown message identifies the
    // absent view.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
