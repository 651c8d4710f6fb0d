/*
 * Binds the fragment_home_simple layout, a FrameLayout root holding a list and a go-to-top image.
 * inflateAndAttach inflates the layout and calls bind, which finds both children by id or throws a
 * NullPointerException naming the missing one.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentHomeSimpleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
   public final ImageView btnGotoTop;

  @NonNull
   public final RecyclerView recyclerView;

  /**
   * The same FrameLayout as the root, exposed as a field as well as through getRoot.
   */
  @NonNull
   public final FrameLayout rootContainer;

  private FragmentHomeSimpleBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnGotoTop,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootContainer) {
    this.rootLayout = rootView;
    this.btnGotoTop = btnGotoTop;
    this.recyclerView = recyclerView;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static FragmentHomeSimpleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // btn_goto_top is checked before recycler_view, so if both are missing, only btn_goto_top is
    // reported.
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

      // No lookup is needed because this is the root itself; the cast throws ClassCastException if
      // the root is not a FrameLayout.
      FrameLayout rootContainer = (FrameLayout) rootView;

      return new FragmentHomeSimpleBinding((FrameLayout) rootView, btnGotoTop, recyclerView,
          rootContainer);
    }
    // id still holds the failed lookup, and getResourceName turns it into a package:type/entry
    // name that ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }

  @NonNull
  public static FragmentHomeSimpleBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no parent layout params are applied to the root.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeSimpleBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens through addView below rather than through the inflater, so bind always
    // receives the inflated layout root.
    View root = inflater.inflate(R.layout.fragment_home_simple, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
