/*
 * Binds the dialog_task_process layout: a FrameLayout root holding a button, a Lottie loading
 * animation and two text views. Both inflate overloads pass the new root to bind, which resolves
 * all four children by id. It returns a complete binding, or it throws and names the first id it
 * could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.airbnb.lottie.LottieAnimationView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogTaskProcessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomTextView btnGotIt;

  @NonNull
  public final LottieAnimationView ivLoading;

  @NonNull
  public final CustomTextView tvLoading;

  @NonNull
  public final CustomTextView tvTips;

  private DialogTaskProcessBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView btnGotIt,
      @NonNull LottieAnimationView ivLoading, @NonNull CustomTextView tvLoading,
      @NonNull CustomTextView tvTips) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ivLoading = ivLoading;
    this.tvLoading = tvLoading;
    this.tvTips = tvTips;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTaskProcessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTaskProcessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added to the parent only when attachToParent is true, and in that case parent
    // must not be null.
    View root = inflater.inflate(R.layout.dialog_task_process, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTaskProcessBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The order matters for error reporting. id is overwritten before each search, so a failure
      // at iv_loading leaves id at iv_loading, and tv_loading and tv_tips are skipped.
      id = R.id.btn_got_it;
      CustomTextView btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.iv_loading;
      LottieAnimationView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.tv_loading;
      CustomTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      CustomTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout. Any other root type fails here with
      // ClassCastException.
      return new DialogTaskProcessBinding((FrameLayout) rootView, btnGotIt, ivLoading, tvLoading,
          tvTips);
    }
    // The failing id is resolved to its resource name, which is appended to the message of the
    // thrown NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
