/*
 * Binds the views of the dialog_magic_fill_mask layout to typed final fields, so code that runs
 * this screen reaches each image button, the doodle view, the image, the seek bar and their
 * containers without its own lookups. Control goes inflate, then bind, then the private
 * constructor: inflate builds the view tree, bind finds fifteen child views by id, and the
 * constructor stores them with the root. A binding is returned only when every lookup succeeded,
 * so every public field is non-null on any instance a caller holds.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.doodle.BrushDoodleView;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.tuya.HollowCircleView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogMagicFillMaskBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnContinue;

  @NonNull
  public final ImageView btnDauber;

  @NonNull
  public final ImageView btnEraser;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final FrameLayout doodleContainer;

  @NonNull
  public final BrushDoodleView doodleView;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final LinearLayout lyBottom;

  @NonNull
  public final ConstraintLayout lyContainer;

  @NonNull
  public final CardView rubberCircleLayout;

  @NonNull
  public final HollowCircleView rubberCircleView;

  @NonNull
  public final SeekBar sbRubber;

  /**
   * Private, so bind is the only way to obtain an instance; it stores the references exactly as
   * passed and does no checks of its own, relying on bind to have rejected every missing view.
   */
  private DialogMagicFillMaskBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnContinue, @NonNull ImageView btnDauber, @NonNull ImageView btnEraser,
      @NonNull ImageView btnNext, @NonNull ImageView btnPrevious, @NonNull ImageView btnReset,
      @NonNull FrameLayout doodleContainer, @NonNull BrushDoodleView doodleView,
      @NonNull ImageView ivImage, @NonNull LinearLayout lyBottom,
      @NonNull ConstraintLayout lyContainer, @NonNull CardView rubberCircleLayout,
      @NonNull HollowCircleView rubberCircleView, @NonNull SeekBar sbRubber) {
    this.root = rootView;
    this.btnBack = btnBack;
    this.btnContinue = btnContinue;
    this.btnDauber = btnDauber;
    this.btnEraser = btnEraser;
    this.btnNext = btnNext;
    this.btnPrevious = btnPrevious;
    this.btnReset = btnReset;
    this.doodleContainer = doodleContainer;
    this.doodleView = doodleView;
    this.ivImage = ivImage;
    this.lyBottom = lyBottom;
    this.lyContainer = lyContainer;
    this.rubberCircleLayout = rubberCircleLayout;
    this.rubberCircleView = rubberCircleView;
    this.sbRubber = sbRubber;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogMagicFillMaskBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout params from a container and is attached nowhere; the
    // caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMagicFillMaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when a parent is given, because with true the inflater would return
    // parent instead of the inflated root; the parent still supplies layout params, and attaching
    // is done separately below so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.dialog_magic_fill_mask, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMagicFillMaskBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Any break leaves this block at the first view not found; only a complete run reaches the
    // return, so the code after the block runs only on failure, with id still holding the failing
    // lookup.
    missingId: {
      // Lookups run in a fixed order and stop at the first miss: if btn_back and btn_continue are
      // found but btn_dauber is not, id is R.id.btn_dauber on exit and the later views are never
      // searched.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      ImageView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_dauber;
      ImageView btnDauber = ViewBindings.findChildViewById(rootView, id);
      if (btnDauber == null) {
        break missingId;
      }

      id = R.id.btn_eraser;
      ImageView btnEraser = ViewBindings.findChildViewById(rootView, id);
      if (btnEraser == null) {
        break missingId;
      }

      id = R.id.btn_next;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_previous;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.doodle_container;
      FrameLayout doodleContainer = ViewBindings.findChildViewById(rootView, id);
      if (doodleContainer == null) {
        break missingId;
      }

      id = R.id.doodle_view;
      // The local's declared type fixes the class expected for this id; a view of another class
      // makes the generic lookup's implicit cast throw ClassCastException here instead of reaching
      // the NullPointerException below.
      BrushDoodleView doodleView = ViewBindings.findChildViewById(rootView, id);
      if (doodleView == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ly_bottom;
      LinearLayout lyBottom = ViewBindings.findChildViewById(rootView, id);
      if (lyBottom == null) {
        break missingId;
      }

      id = R.id.ly_container;
      ConstraintLayout lyContainer = ViewBindings.findChildViewById(rootView, id);
      if (lyContainer == null) {
        break missingId;
      }

      id = R.id.rubber_circle_layout;
      CardView rubberCircleLayout = ViewBindings.findChildViewById(rootView, id);
      if (rubberCircleLayout == null) {
        break missingId;
      }

      id = R.id.rubber_circle_view;
      HollowCircleView rubberCircleView = ViewBindings.findChildViewById(rootView, id);
      if (rubberCircleView == null) {
        break missingId;
      }

      id = R.id.sb_rubber;
      SeekBar sbRubber = ViewBindings.findChildViewById(rootView, id);
      if (sbRubber == null) {
        break missingId;
      }

      // The cast assumes rootView is a FrameLayout; a root of any other type passes every lookup
      // and then fails here with ClassCastException.
      return new DialogMagicFillMaskBinding((FrameLayout) rootView, btnBack, btnContinue, btnDauber,
          btnEraser, btnNext, btnPrevious, btnReset, doodleContainer, doodleView, ivImage, lyBottom,
          lyContainer, rubberCircleLayout, rubberCircleView, sbRubber);
    }
    // getResourceName turns the saved id into its package:type/name form, so the error names the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException message is the string decrypt returns with that resource name
    // appended.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
