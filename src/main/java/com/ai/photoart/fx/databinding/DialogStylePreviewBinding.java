/*
 * Provides typed references to the views of the dialog_style_preview layout: a LinearLayout root
 * with a button, a CardView, two image views, a RecyclerView and a title text view. The inflate
 * overloads create the tree and pass its root to bind. bind looks up each of the six children by
 * id and builds the binding only when every one exists, so the public final fields are never null.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogStylePreviewBinding implements ViewBinding {
  /**
   * Private, with getRoot returning it as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButtonView btnContinue;

  /**
   * Only the card is bound. The two image views are looked up on their own from the root, not
   * through this card.
   */
  @NonNull
  public final CardView cardImages;

  /**
   * ivAfter and ivBefore are both plain ImageView, so only the argument order in bind keeps each
   * field pointing at its own view.
   */
  @NonNull
  public final ImageView ivAfter;

  @NonNull
  public final ImageView ivBefore;

  /**
   * Only located here; no adapter or layout manager is attached by this class, so callers set both
   * before the list can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvTitle;

  private DialogStylePreviewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButtonView btnContinue, @NonNull CardView cardImages,
      @NonNull ImageView ivAfter, @NonNull ImageView ivBefore, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cardImages = cardImages;
    this.ivAfter = ivAfter;
    this.ivBefore = ivBefore;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStylePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // A parentless, unattached inflate whose root carries no layout params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStylePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater returns this layout's root, not the parent.
    // Attaching, if requested, is done just after.
    View root = inflater.inflate(R.layout.dialog_style_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStylePreviewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported.
    int id;
    missingId: {
      // Search order: btn_continue, card_images, iv_after, iv_before, recycler_view, tv_title. A
      // view later in the list is not checked once an earlier one is missing.
      id = R.id.btn_continue;
      CustomButtonView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.card_images;
      CardView cardImages = ViewBindings.findChildViewById(rootView, id);
      if (cardImages == null) {
        break missingId;
      }

      id = R.id.iv_after;
      ImageView ivAfter = ViewBindings.findChildViewById(rootView, id);
      if (ivAfter == null) {
        break missingId;
      }

      id = R.id.iv_before;
      ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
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

      // Built only when all six lookups succeed. The cast needs the root passed to bind to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogStylePreviewBinding((LinearLayout) rootView, btnContinue, cardImages, ivAfter,
          ivBefore, recyclerView, tvTitle);
    }
    // Example: with recycler_view absent, id was last set to R.id.recycler_view, so the exception
    // message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
