/*
 * Binds the photo styles item layout, which holds a go-to-top button and a list. inflate creates
 * the layout unattached and calls bind. bind checks both child ids and either returns the binding
 * or throws, naming the missing one.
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

public final class FragmentPhotoStylesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnGotoTop;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so only bind creates instances, after both lookups have passed.
   */
  private FragmentPhotoStylesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnGotoTop, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.btnGotoTop = btnGotoTop;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoStylesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoStylesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is done separately below, so bind
    // always receives the item's own root.
    View root = inflater.inflate(R.layout.fragment_photo_styles_item, parent, false);
    if (attachToParent) {
      // Throws if the caller asks to attach but passes no parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoStylesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Whichever lookup fails first leaves its id in id for the error below.
    missingId: {
      id = R.id.btn_goto_top;
      ImageView btnGotoTop = ViewBindings.findChildViewById(rootView, id);
      if (btnGotoTop == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a ConstraintLayout fails after both
      // children are found.
      return new FragmentPhotoStylesItemBinding((ConstraintLayout) rootView, btnGotoTop,
          recyclerView);
    }
    // A missing list, for example, makes the message end with a name ending in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
