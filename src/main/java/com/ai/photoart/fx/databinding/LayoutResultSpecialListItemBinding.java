/*
 * Binds layout_result_special_list_item, a LinearLayout root with a single text view. Both inflate
 * overloads inflate the layout and pass the root to bind, which throws a NullPointerException
 * naming tv_text if that view is absent.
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

public final class LayoutResultSpecialListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final CustomTextView text;

  private LayoutResultSpecialListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView text) {
    this.root = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutResultSpecialListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater ignores the layout_ attributes on the XML root, since no
    // parent is there to build layout params from them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultSpecialListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_result_special_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultSpecialListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so the exception message, if thrown, always names tv_text.
      id = R.id.tv_text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new LayoutResultSpecialListItemBinding((LinearLayout) rootView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
