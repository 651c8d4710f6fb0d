/*
 * Gives typed access to the views of the dialog_photo_to_video_tips layout. inflate builds the
 * tree and passes it to bind, which looks up the OK button and the warning row by id and keeps
 * them, with the LinearLayout root, in final fields. Code that already holds the inflated tree can
 * call bind directly. Both paths fail with a NullPointerException that names the first id not
 * found.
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

public final class DialogPhotoToVideoTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomTextView btnOk;

  @NonNull
  public final LinearLayout lyWarning;

  private DialogPhotoToVideoTipsBinding(@NonNull LinearLayout rootView,
      @NonNull CustomTextView btnOk, @NonNull LinearLayout lyWarning) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.lyWarning = lyWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhotoToVideoTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhotoToVideoTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets it supply layout params without attaching the
    // view. The addView below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_photo_to_video_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhotoToVideoTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_ok;
      CustomTextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ly_warning;
      LinearLayout lyWarning = ViewBindings.findChildViewById(rootView, id);
      if (lyWarning == null) {
        break missingId;
      }

      return new DialogPhotoToVideoTipsBinding((LinearLayout) rootView, btnOk, lyWarning);
    }
    // Reached only through a break. id still holds the id that failed, so the message ends with
    // that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
                .concat(missingId));
  }
}
