/*
 * Binds layout_result_special_locked_half, whose root is a ConstraintLayout, exposing btn_unlock
 * as a LinearLayout and tv_unlock and tv_unlock_flag as text views. It can be used on its own
 * through inflate. It can also be used through bind on a view that sits inside another layout, as
 * LayoutResultSpecialBinding does for its layout_locked_half child. bind resolves the three ids in
 * order and throws on the first missing one, so a parent binding that nests this one fails as a
 * whole.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class LayoutResultSpecialLockedHalfBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout, unlike the LinearLayout roots of the sibling bindings, so getRoot
   * returns that type.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LinearLayout unlockButton;

  @NonNull
  public final CustomTextView unlockText;

  @NonNull
  public final CustomTextView unlockFlagText;

  private LayoutResultSpecialLockedHalfBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout unlockButton, @NonNull CustomTextView unlockText,
      @NonNull CustomTextView unlockFlagText) {
    this.root = rootView;
    this.unlockButton = unlockButton;
    this.unlockText = unlockText;
    this.unlockFlagText = unlockFlagText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutResultSpecialLockedHalfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultSpecialLockedHalfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater build layout params for the root that
    // match parent's type.
    View root = inflater.inflate(R.layout.layout_result_special_locked_half, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultSpecialLockedHalfBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order btn_unlock, tv_unlock, tv_unlock_flag; a missing earlier id hides
      // any later one that is also missing.
      id = R.id.btn_unlock;
      LinearLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      CustomTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_flag;
      CustomTextView tvUnlockFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockFlag == null) {
        break missingId;
      }

      // When LayoutResultSpecialBinding calls bind, rootView is its layout_locked_half child, so
      // that child must be a ConstraintLayout for this cast to succeed.
      return new LayoutResultSpecialLockedHalfBinding((ConstraintLayout) rootView, btnUnlock,
          tvUnlock, tvUnlockFlag);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
