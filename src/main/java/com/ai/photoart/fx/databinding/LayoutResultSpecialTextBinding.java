/*
 * Binds layout_result_special_text, a LinearLayout root with a body text view and a title text
 * view. inflate hands the inflated root to bind. bind resolves tv_text before tv_title and throws
 * a NullPointerException with the resource name of the first one not found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class LayoutResultSpecialTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Mapped from tv_text, while title below comes from tv_title; both are the same widget type, so
   * the compiler cannot catch a mix-up between them.
   */
  @NonNull
  public final CustomTextView text;

  @NonNull
  public final CustomTextView title;

  private LayoutResultSpecialTextBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView text, @NonNull CustomTextView title) {
    this.root = rootView;
    this.text = text;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutResultSpecialTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultSpecialTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater itself: with attach set to true it would return parent, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.layout_result_special_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultSpecialTextBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so the message after a break refers to the lookup that
    // failed.
    missingId: {
      id = R.id.tv_text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutResultSpecialTextBinding((LinearLayout) rootView, text, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
