/*
 * Binds the dialog_generate_list layout, a FrameLayout root holding one TabListView, to the
 * tabList field. inflate passes its root to bind, which throws if tab_list cannot be found. A
 * returned binding therefore always has tabList set.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.widget.TabListView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogGenerateListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TabListView tabList;

  private DialogGenerateListBinding(@NonNull FrameLayout rootView, @NonNull TabListView tabList) {
    this.rootView = rootView;
    this.tabList = tabList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGenerateListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGenerateListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the root, not the parent, is returned. An attach request is
    // handled by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_generate_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGenerateListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.tab_list;
      TabListView tabList = ViewBindings.findChildViewById(rootView, id);
      if (tabList == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout.
      return new DialogGenerateListBinding((FrameLayout) rootView, tabList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // With only one lookup, the message always ends with the resource name of tab_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
