/*
 * Binds the dialog_remove_result_bottom layout, whose root is a LinearLayout, to typed references
 * for the btn_cancel and btn_remove TextViews. Inflation through either inflate overload ends in
 * bind. bind returns a binding only when both views are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class DialogRemoveResultBottomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnRemove;

  private DialogRemoveResultBottomBinding(@NonNull LinearLayout root, @NonNull TextView btnCancel, @NonNull TextView btnRemove) {
    this.root = root;
    this.btnCancel = btnCancel;
    this.btnRemove = btnRemove;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogRemoveResultBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoveResultBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, with parent used only for LayoutParams; manual attachment
    // follows.
    View root = inflater.inflate(R.layout.dialog_remove_result_bottom, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoveResultBottomBinding bind(@NonNull View rootView) {
    int id;
    // A lookup that returns null breaks out with id set to that view's id.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_remove;
      TextView btnRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnRemove == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root, or a ClassCastException is thrown.
      return new DialogRemoveResultBottomBinding((LinearLayout) rootView, btnCancel, btnRemove);
    }
    // Resolves the numeric id to its resource name, so the exception text identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
