/*
 * Binds the custom_filter_material_fragment layout, a FrameLayout holding two side buttons, a
 * RecyclerView and a ViewPager for filters, and a SwipeRefreshLayout. bind finds the five children
 * in a fixed order inside a labeled block. The first child not found ends the block, and the code
 * after it builds a NullPointerException that names that id. The root is not exposed as a named
 * field, only through getRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class CustomFilterMaterialFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout btnLeft;

  @NonNull
  public final FrameLayout btnRight;

  @NonNull
  public final RecyclerView filterRecycleView;

  @NonNull
  public final ViewPager filterViewPager;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  private CustomFilterMaterialFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout btnLeft, @NonNull FrameLayout btnRight,
      @NonNull RecyclerView filterRecycleView, @NonNull ViewPager filterViewPager,
      @NonNull SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
    this.filterRecycleView = filterRecycleView;
    this.filterViewPager = filterViewPager;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomFilterMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomFilterMaterialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.custom_filter_material_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomFilterMaterialFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first writes its id into id, so a failed lookup leaves id pointing at the
      // missing view. For example, it is R.id.btn_right when btn_left is present but btn_right is
      // not.
      id = R.id.btn_left;
      FrameLayout btnLeft = ViewBindings.findChildViewById(rootView, id);
      if (btnLeft == null) {
        break missingId;
      }

      id = R.id.btn_right;
      FrameLayout btnRight = ViewBindings.findChildViewById(rootView, id);
      if (btnRight == null) {
        break missingId;
      }

      id = R.id.filter_recycle_view;
      RecyclerView filterRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (filterRecycleView == null) {
        break missingId;
      }

      id = R.id.filter_view_pager;
      ViewPager filterViewPager = ViewBindings.findChildViewById(rootView, id);
      if (filterViewPager == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      // A SwipeRefreshLayout found here need not be a direct child of the root, since the search
      // covers every descendant.
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views. The root is cast to
      // FrameLayout, so a layout with another root type fails with ClassCastException.
      return new CustomFilterMaterialFragmentBinding((FrameLayout) rootView, btnLeft, btnRight,
          filterRecycleView, filterViewPager, refreshLayout);
    }
    // The ids come from R, so getResourceName resolves each to a qualified name ending in its
    // entry, such as refresh_layout, for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
