/*
 * Gives typed access to the effects panel layout: cancel and confirm images plus a TabListView
 * under a LinearLayout root. The inflate overloads inflate the layout detached, optionally add it
 * to the parent, and call bind. bind looks up the three ids in order, returns the binding when all
 * three are found, and otherwise throws a NullPointerException naming the first missing one.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.TabListView;
import com.photo.ai.art.agecam.fx.R;

public final class ScrollPageViewEffectsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivConfirm;

  @NonNull
  public final TabListView tabListView;

  private ScrollPageViewEffectsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCancel, @NonNull ImageView ivConfirm, @NonNull TabListView tabListView) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.ivConfirm = ivConfirm;
    this.tabListView = tabListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollPageViewEffectsBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the returned panel is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollPageViewEffectsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach, so bind receives the panel root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.scroll_page_view_effects, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollPageViewEffectsBinding bind(@NonNull View rootView) {
    // Looks up every child view; the first missing one is reported by its resource name.
    int id;
    // A failed lookup breaks out of this block with id set to that lookup's id.
    missingId: {
      id = R.id.iv_cancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.iv_confirm;
      ImageView ivConfirm = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirm == null) {
        break missingId;
      }

      id = R.id.tab_list_view;
      // The app's TabListView is found like any standard view; only its declared type changes.
      TabListView tabListView = ViewBindings.findChildViewById(rootView, id);
      if (tabListView == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ScrollPageViewEffectsBinding((LinearLayout) rootView, ivCancel, ivConfirm, tabListView);
    }
    // The failing id is rendered as a resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
