/*
 * Binds the fragment_config_remove_object layout, whose root is a ConstraintLayout, to typed
 * references for nine child views. These are a brush preview container with the app's
 * BrushSizeView, back, clear, redo, reset and undo ImageViews, a mosaic container and a SeekBar.
 * inflate creates the view tree and passes it to bind, which looks up the nine ids in field order.
 * The binding is built only when every lookup succeeds, and otherwise a NullPointerException names
 * the first missing id. Unlike the other bindings here, the root is held only in the private root
 * field exposed through getRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.BrushSizeView;
import com.photo.ai.art.agecam.fx.R;

public final class FragmentConfigRemoveObjectBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final FrameLayout brushPreviewLayout;

  /**
   * Typed as the app's BrushSizeView, so brush_size_view must be declared with that class for the
   * lookup to fit.
   */
  @NonNull
  public final BrushSizeView brushSizeView;

  /**
   * Five separate ImageViews serve as buttons, each needing its own click listener set by the
   * caller.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClear;

  @NonNull
  public final ImageView btnRedo;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final FrameLayout mosaicContainer;

  /**
   * A platform SeekBar bound by id; nothing here links its value to brushSizeView, which is left
   * to the caller.
   */
  @NonNull
  public final SeekBar sbBrushSize;

  private FragmentConfigRemoveObjectBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout brushPreviewLayout, @NonNull BrushSizeView brushSizeView, @NonNull ImageView btnBack, @NonNull ImageView btnClear, @NonNull ImageView btnRedo, @NonNull ImageView btnReset, @NonNull ImageView btnUndo, @NonNull FrameLayout mosaicContainer, @NonNull SeekBar sbBrushSize) {
    this.root = root;
    this.brushPreviewLayout = brushPreviewLayout;
    this.brushSizeView = brushSizeView;
    this.btnBack = btnBack;
    this.btnClear = btnClear;
    this.btnRedo = btnRedo;
    this.btnReset = btnReset;
    this.btnUndo = btnUndo;
    this.mosaicContainer = mosaicContainer;
    this.sbBrushSize = sbBrushSize;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentConfigRemoveObjectBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached root that has no container LayoutParams yet.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentConfigRemoveObjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only determines the LayoutParams type.
    View root = inflater.inflate(R.layout.fragment_config_remove_object, parent, false);
    // With attachToParent true, parent must be non-null for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentConfigRemoveObjectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups begin with brush_preview_layout and end with sb_brush_size; the first view not
      // found sets the id reported below.
      id = R.id.brush_preview_layout;
      FrameLayout brushPreviewLayout = ViewBindings.findChildViewById(rootView, id);
      if (brushPreviewLayout == null) {
        break missingId;
      }

      id = R.id.brush_size_view;
      BrushSizeView brushSizeView = ViewBindings.findChildViewById(rootView, id);
      if (brushSizeView == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_clear;
      ImageView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_redo;
      ImageView btnRedo = ViewBindings.findChildViewById(rootView, id);
      if (btnRedo == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      ImageView btnReset = ViewBindings.findChildViewById(rootView, id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.btn_undo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.mosaic_container;
      FrameLayout mosaicContainer = ViewBindings.findChildViewById(rootView, id);
      if (mosaicContainer == null) {
        break missingId;
      }

      id = R.id.sb_brush_size;
      SeekBar sbBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (sbBrushSize == null) {
        break missingId;
      }

      // Only the root and the nine found children are passed, and the cast demands a
      // ConstraintLayout root or throws a ClassCastException.
      return new FragmentConfigRemoveObjectBinding((ConstraintLayout) rootView, brushPreviewLayout, brushSizeView, btnBack, btnClear, btnRedo, btnReset, btnUndo, mosaicContainer, sbBrushSize);
    }
    // The leftover id is converted to its resource name and appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
