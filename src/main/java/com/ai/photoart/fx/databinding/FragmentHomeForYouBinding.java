/*
 * Binds the two children of the fragment_home_for_you layout, an ImageView and a RecyclerView. A
 * caller either inflates the layout here or passes an existing root to bind. Either way bind
 * checks both ids and returns a binding only when both views exist, otherwise it throws with the
 * missing id's name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeForYouBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBackTop;

  /**
   * Resolved from id rv_styles and typed as RecyclerView, so the view with that id must be a
   * RecyclerView or a subclass of it.
   */
  @NonNull
  public final RecyclerView rvStyles;

  private FragmentHomeForYouBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBackTop, @NonNull RecyclerView rvStyles) {
    this.rootView = rootView;
    this.btnBackTop = btnBackTop;
    this.rvStyles = rvStyles;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeForYouBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeForYouBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflation and attachment separate. addView then attaches the root only
    // on request, and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_home_for_you, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeForYouBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_back_top;
      ImageView btnBackTop = ViewBindings.findChildViewById(rootView, id);
      if (btnBackTop == null) {
        break missingId;
      }

      // Checked after btn_back_top, so if both are missing the reported name is btn_back_top.
      id = R.id.rv_styles;
      RecyclerView rvStyles = ViewBindings.findChildViewById(rootView, id);
      if (rvStyles == null) {
        break missingId;
      }

      // Requires a ConstraintLayout at the top of the layout; any other class throws
      // ClassCastException here.
      return new FragmentHomeForYouBinding((ConstraintLayout) rootView, btnBackTop, rvStyles);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
