/*
 * Holds direct references to the views of the scroll_page_view_filter layout, whose root must be a
 * LinearLayout. Both inflate overloads end in bind. bind looks up seven child views by id in a
 * fixed order and builds the holder only when every one is found. The first id that is not found
 * stops the lookup with a NullPointerException naming that resource. getRoot returns the same
 * LinearLayout that was passed to bind, so callers put that view on screen and use the public
 * fields to reach its children.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ScrollPageViewFilterBinding implements ViewBinding {
  /**
   * Root of the bound layout, reachable only through getRoot and fixed for the life of the holder.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnCompare;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ImageView btnExtend;

  @NonNull
  public final FrameLayout filterGroupContainer;

  @NonNull
  public final RecyclerView filterGroupRecyclerView;

  @NonNull
  public final SeekBar sbFilterLevel;

  @NonNull
  public final CustomTextView tvTitle;

  private ScrollPageViewFilterBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnCompare, @NonNull ImageView btnDone, @NonNull ImageView btnExtend,
      @NonNull FrameLayout filterGroupContainer, @NonNull RecyclerView filterGroupRecyclerView,
      @NonNull SeekBar sbFilterLevel, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnCompare = btnCompare;
    this.btnDone = btnDone;
    this.btnExtend = btnExtend;
    this.filterGroupContainer = filterGroupContainer;
    this.filterGroupRecyclerView = filterGroupRecyclerView;
    this.sbFilterLevel = sbFilterLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is inflated without a container's layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false while still passing parent lets parent supply layout
    // params, and the returned view stays the layout root; with true, inflate would return parent
    // and bind would search the wrong view.
    View root = inflater.inflate(R.layout.scroll_page_view_filter, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after any break out of this block id still
    // names the view that was not found; the search covers views below rootView, not rootView
    // itself.
    missingId: {
      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btn_extend;
      ImageView btnExtend = ViewBindings.findChildViewById(rootView, id);
      if (btnExtend == null) {
        break missingId;
      }

      id = R.id.filter_group_container;
      FrameLayout filterGroupContainer = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupContainer == null) {
        break missingId;
      }

      id = R.id.filter_group_recycler_view;
      RecyclerView filterGroupRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (filterGroupRecyclerView == null) {
        break missingId;
      }

      id = R.id.sb_filter_level;
      SeekBar sbFilterLevel = ViewBindings.findChildViewById(rootView, id);
      if (sbFilterLevel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires the layout root to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new ScrollPageViewFilterBinding((LinearLayout) rootView, btnCompare, btnDone,
          btnExtend, filterGroupContainer, filterGroupRecyclerView, sbFilterLevel, tvTitle);
    }
    // If btn_done is absent, id still holds R.id.btn_done, and getResourceName turns it into the
    // package:id/btn_done form that ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
