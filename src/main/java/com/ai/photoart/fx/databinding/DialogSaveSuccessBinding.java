/*
 * Gives typed access to the views of the dialog_save_success layout: a FrameLayout root holding an
 * image, a ConstraintLayout and a text view. Either inflate overload leads into bind, which
 * resolves the three children by id before it builds the instance with its final fields.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogSaveSuccessBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final ConstraintLayout lyUnlock;

  @NonNull
  public final CustomTextView tvTitle;

  private DialogSaveSuccessBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivTop,
      @NonNull ConstraintLayout lyUnlock, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.ivTop = ivTop;
    this.lyUnlock = lyUnlock;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach request, so the caller gets a free-standing view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSaveSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and then calling addView keeps the return value as the layout's own root
    // rather than the parent.
    View root = inflater.inflate(R.layout.dialog_save_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSaveSuccessBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      id = R.id.iv_top;
      ImageView ivTop = ViewBindings.findChildViewById(rootView, id);
      if (ivTop == null) {
        break missingId;
      }

      id = R.id.ly_unlock;
      // Only the ConstraintLayout itself is bound; any views inside it get no field here and must
      // be reached through lyUnlock.
      ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlock == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast means bind accepts only a FrameLayout root; any other root type throws
      // ClassCastException.
      return new DialogSaveSuccessBinding((FrameLayout) rootView, ivTop, lyUnlock, tvTitle);
    }
    // Example: if iv_top is found but ly_unlock is not, id equals R.id.ly_unlock at the break, so
    // tv_title is never searched and the message names ly_unlock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
