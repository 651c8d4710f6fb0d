/*
 * Wraps the text input overlay in a view binding. inflate builds layout_input_container,
 * optionally adds it to a parent, and hands the root to bind. bind looks up the cancel button, the
 * complete button and the edit text by id. It stops at the first one not found and throws a
 * NullPointerException whose message ends with that id's resource name. The root FrameLayout also
 * serves as lyInput.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class LayoutInputContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnInputCancel;

  @NonNull
  public final ImageView btnInputComplete;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final FrameLayout lyInput;

  private LayoutInputContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnInputCancel, @NonNull ImageView btnInputComplete,
      @NonNull EditText editTextInput, @NonNull FrameLayout lyInput) {
    this.rootView = rootView;
    this.btnInputCancel = btnInputCancel;
    this.btnInputComplete = btnInputComplete;
    this.editTextInput = editTextInput;
    this.lyInput = lyInput;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutInputContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false, so the returned view is the layout root. Attaching is done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_input_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutInputContainerBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break it names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.btn_input_cancel;
      ImageView btnInputCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnInputCancel == null) {
        break missingId;
      }

      id = R.id.btn_input_complete;
      ImageView btnInputComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnInputComplete == null) {
        break missingId;
      }

      id = R.id.edit_text_input;
      EditText editTextInput = ViewBindings.findChildViewById(rootView, id);
      if (editTextInput == null) {
        break missingId;
      }

      // The root itself is used as lyInput, so lyInput and getRoot return the same object. A root
      // that is not a FrameLayout throws ClassCastException here.
      FrameLayout lyInput = (FrameLayout) rootView;

      return new LayoutInputContainerBinding((FrameLayout) rootView, btnInputCancel,
          btnInputComplete, editTextInput, lyInput);
    }
    // Reached only after a break; getResourceName turns the failed id into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
        .concat(missingId));
  }
}
