/*
 * Binds the dialog_template_list layout: a title, a list and a continue control under a
 * ConstraintLayout root. The continue control is a CustomTextView here, not a button view.
 * inflateAndAttach inflates the layout and hands the root to bind. bind looks up the three views
 * in order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogTemplateListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
   public final CustomTextView btnContinue;

  @NonNull
   public final RecyclerView recyclerView;

  @NonNull
   public final CustomTextView tvTitle;

  private DialogTemplateListBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView btnContinue, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvTitle) {
    this.rootLayout = rootView;
    this.btnContinue = btnContinue;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogTemplateListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order btn_continue, recycler_view, tv_title, and the first null stops the
    // search. If both the list and the title are missing, only recycler_view is reported.
    missingId: {
      id = R.id.btn_continue;
      CustomTextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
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

      // Reached only when all three lookups found a view, and the root must be a ConstraintLayout
      // for the cast to pass.
      return new DialogTemplateListBinding((ConstraintLayout) rootView, btnContinue, recyclerView,
          tvTitle);
    }
    // id still holds the failed lookup, and getResourceName turns it into a package:type/entry
    // string that is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }

  @NonNull
  public static DialogTemplateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogTemplateListBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the root joins it through addView below, and only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_template_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
