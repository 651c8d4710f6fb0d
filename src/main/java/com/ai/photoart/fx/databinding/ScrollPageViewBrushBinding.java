/*
 * Gives typed access to the ten child views of the brush panel layout under its LinearLayout root:
 * image and text buttons, a pattern RecyclerView, a brush size SeekBar and a TabLayout. inflate
 * always inflates the layout detached, adds it to the parent only when attachToParent is true, and
 * then hands the root to bind. bind searches for each id in the order the constructor takes them
 * and returns a binding only when all are present. If any view is missing, bind throws a
 * NullPointerException with that view's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

public final class ScrollPageViewBrushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnConfirm;

  /**
   * btn_mask and btn_normal are TextViews, while the other btn_ fields are ImageViews; lookups
   * cast to the declared type.
   */
  @NonNull
  public final TextView btnMask;

  @NonNull
  public final TextView btnNormal;

  @NonNull
  public final ImageView btnRedo;

  @NonNull
  public final ImageView btnReset;

  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final RecyclerView rvPattern;

  @NonNull
  public final SeekBar sbBrushSize;

  /**
   * A Material Components TabLayout found under the root like any other child.
   */
  @NonNull
  public final TabLayout tabLayout;

  private ScrollPageViewBrushBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull ImageView btnConfirm, @NonNull TextView btnMask, @NonNull TextView btnNormal, @NonNull ImageView btnRedo, @NonNull ImageView btnReset, @NonNull ImageView btnUndo, @NonNull RecyclerView rvPattern, @NonNull SeekBar sbBrushSize, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.btnMask = btnMask;
    this.btnNormal = btnNormal;
    this.btnRedo = btnRedo;
    this.btnReset = btnReset;
    this.btnUndo = btnUndo;
    this.rvPattern = rvPattern;
    this.sbBrushSize = sbBrushSize;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewBrushBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the caller gets a detached panel.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewBrushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is the panel itself; the manual addView keeps it that
    // way for bind. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.scroll_page_view_brush, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewBrushBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // The labeled block lets any of the ten checks exit early with id still holding the failed
    // lookup.
    missingId: {
      // The lookup order does not change the result when everything is found. When several ids are
      // missing, only the first one in this order is reported.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      ImageView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_mask;
      TextView btnMask = ViewBindings.findChildViewById(rootView, id);
      if (btnMask == null) {
        break missingId;
      }

      id = R.id.btn_normal;
      TextView btnNormal = ViewBindings.findChildViewById(rootView, id);
      if (btnNormal == null) {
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

      id = R.id.rv_pattern;
      RecyclerView rvPattern = ViewBindings.findChildViewById(rootView, id);
      if (rvPattern == null) {
        break missingId;
      }

      id = R.id.sb_brush_size;
      SeekBar sbBrushSize = ViewBindings.findChildViewById(rootView, id);
      if (sbBrushSize == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      // The last check; reaching the return means all ten views were found.
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout.
      return new ScrollPageViewBrushBinding((LinearLayout) rootView, btnBack, btnConfirm, btnMask, btnNormal, btnRedo, btnReset, btnUndo, rvPattern, sbBrushSize, tabLayout);
    }
    // The numeric id becomes a package:type/entry name, so the message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
