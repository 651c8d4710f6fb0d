/*
 * Binds the dialog_simple_share layout, whose LinearLayout root holds one share list.
 * inflateAndAttach inflates the layout and then calls bind, which finds the list by id or throws a
 * NullPointerException that names the missing id.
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
import com.photo.ai.art.agecam.fx.R;

public final class DialogSimpleShareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
   public final RecyclerView shareRecyclerView;

  private DialogSimpleShareBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView shareRecyclerView) {
    this.rootLayout = rootView;
    this.shareRecyclerView = shareRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static DialogSimpleShareBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Leaving this block by break means the list was not found. In that case id still holds
    // R.id.share_recycler_view, so the message names that view.
    missingId: {
      id = R.id.share_recycler_view;
      RecyclerView shareRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (shareRecyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogSimpleShareBinding((LinearLayout) rootView, shareRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }

  @NonNull
  public static DialogSimpleShareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a parent until someone adds it to a
    // container.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static DialogSimpleShareBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching happens through addView below, so bind runs on
    // the same root in both cases.
    View root = inflater.inflate(R.layout.dialog_simple_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
