/*
 * Holds typed references to the views of the view_poster_scroll layout: two image buttons, a
 * RecyclerView and a title text. Both inflate overloads build the view tree and hand it to bind,
 * and bind is also the entry point for a root inflated elsewhere. The binding is constructed only
 * when all four children are found, and its final fields tie it to that one view tree for its
 * whole life.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ViewPosterScrollBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnLib;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  private ViewPosterScrollBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnDone,
      @NonNull ImageView btnLib, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnLib = btnLib;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPosterScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent there are no layout params from a container, and the root is never attached
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPosterScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater derive layout params from parent,
    // while the addView below decides whether attaching actually happens.
    View root = inflater.inflate(R.layout.view_poster_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPosterScrollBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btn_done;
      // Each lookup assigns id first, so the id in hand at a break is the one that failed.
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_lib;
      ImageView btnLib = ViewBindings.findChildViewById(rootView, id);
      if (btnLib == null) {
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

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with ClassCastException, even when every child was found.
      return new ViewPosterScrollBinding((LinearLayout) rootView, btnDone, btnLib, recyclerView,
          tvTitle);
    }
    // For example, if btn_done is found but btn_lib is not, id still holds R.id.btn_lib, and the
    // exception message ends with that id's resource name.
    String missingResourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingResourceName));
  }
}
