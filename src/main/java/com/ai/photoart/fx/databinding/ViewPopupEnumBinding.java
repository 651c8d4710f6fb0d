/*
 * Binds the view_popup_enum layout: a LinearLayout root holding a CardView and a RecyclerView,
 * both found by id. inflate creates the views and passes them to bind. bind checks both ids and
 * returns a binding only when both views exist; otherwise it throws, naming the id that is
 * missing.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ViewPopupEnumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cardMenu;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind supplies both child views after checking that neither is null.
   */
  private ViewPopupEnumBinding(@NonNull LinearLayout rootView, @NonNull CardView cardMenu,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.cardMenu = cardMenu;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopupEnumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopupEnumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; any attaching is done afterwards by addView when it is requested.
    View root = inflater.inflate(R.layout.view_popup_enum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopupEnumBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one breaks out with its id.
    int id;
    // card_menu is checked before recycler_view, so if both are missing only card_menu is named in
    // the error.
    missingId: {
      id = R.id.card_menu;
      CardView cardMenu = ViewBindings.findChildViewById(rootView, id);
      if (cardMenu == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewPopupEnumBinding((LinearLayout) rootView, cardMenu, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the decrypt result followed by the missing id's resource name.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
        .concat(missingId));
  }
}
