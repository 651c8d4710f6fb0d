/*
 * Wraps the dialog_ai_video_list layout so its views can be used as typed fields. inflateAndAttach
 * inflates the layout, and bind then looks up the continue button, origin image, list and title by
 * id. bind passes those views, together with the ConstraintLayout root, to the private
 * constructor. A binding is only built when every lookup succeeds, so none of the public fields is
 * ever null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogAiVideoListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
   public final CustomButtonView btnContinue;

  @NonNull
   public final ShapeableImageView ivOrigin;

  @NonNull
   public final RecyclerView recyclerView;

  @NonNull
   public final CustomTextView tvTitle;

  /**
   * Only bind calls this, after all four lookups have succeeded, so each field is assigned exactly
   * once.
   */
  private DialogAiVideoListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull ShapeableImageView ivOrigin,
      @NonNull RecyclerView recyclerView, @NonNull CustomTextView tvTitle) {
    this.rootLayout = rootView;
    this.btnContinue = btnContinue;
    this.ivOrigin = ivOrigin;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogAiVideoListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_origin;
      ShapeableImageView ivOrigin = ViewBindings.findChildViewById(rootView, id);
      if (ivOrigin == null) {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogAiVideoListBinding((ConstraintLayout) rootView, btnContinue, ivOrigin,
          recyclerView, tvTitle);
    }
    // getResourceName gives the package:type/entry form; for example, a missing iv_origin produces
    // a name ending in id/iv_origin, and that text ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }

  @NonNull
  public static DialogAiVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogAiVideoListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done by hand below. If attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.dialog_ai_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
