/*
 * Binds layout_result_special_list, a LinearLayout root with a LinearLayout container and a title
 * text view. Both inflate overloads inflate the layout and delegate to bind. bind resolves
 * container first, then tv_title, and throws a NullPointerException naming whichever id it could
 * not find.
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

public final class LayoutResultSpecialListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * Child LinearLayout found by R.id.container; it is distinct from root, which is the view passed
   * to bind.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView titleText;

  private LayoutResultSpecialListBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull CustomTextView titleText) {
    this.root = rootView;
    this.container = container;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutResultSpecialListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultSpecialListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflater itself never attaches, so the view
    // it returns is the layout root.
    View root = inflater.inflate(com.photo.ai.art.agecam.fx.R.layout.layout_result_special_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultSpecialListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // If container was found but tv_title is not, id now holds tv_title, and that is the name in
      // the exception.
      id = com.photo.ai.art.agecam.fx.R.id.tv_title;
      CustomTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LayoutResultSpecialListBinding((LinearLayout) rootView, container, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
