/*
 * Gives typed access to the dialog_portrait_preview layout: a continue button, an image view, a
 * RecyclerView and a title under a LinearLayout root. inflate builds the tree and calls bind. bind
 * looks up the four views by id in order and throws a NullPointerException naming the first one
 * missing. Otherwise it returns an object whose public final fields are never null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogPortraitPreviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnContinue;

  @NonNull
  public final ShapeableImageView ivAfter;

  /**
   * Typed as RecyclerView here, so callers can set an adapter and layout manager without casting.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  private DialogPortraitPreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull ShapeableImageView ivAfter,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivAfter = ivAfter;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPortraitPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. Attaching is done by the addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_portrait_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPortraitPreviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_after;
      ShapeableImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout and throws ClassCastException otherwise, after
      // all four lookups have passed.
      return new DialogPortraitPreviewBinding((LinearLayout) rootView, btnContinue, ivAfter,
          recyclerView, tvTitle);
    }
    // id names the lookup that broke out. For example, it is R.id.iv_after when the image is
    // absent, since btn_continue was found first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
                .concat(missingId));
  }
}
