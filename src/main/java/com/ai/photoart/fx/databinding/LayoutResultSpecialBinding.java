/*
 * Holds typed references to the views of layout_result_special, whose root must be a LinearLayout.
 * Callers either inflate the layout through one of the inflate overloads, which end in bind, or
 * pass an already-inflated root straight to bind. bind looks up each child id in turn and wraps
 * the locked-half view in its own LayoutResultSpecialLockedHalfBinding. It builds the instance
 * only when every lookup succeeds; otherwise it throws with the name of the first id not found.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class LayoutResultSpecialBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout container;

  /**
   * Nested binding built over the layout_locked_half child, so its three views are already
   * resolved by the time this object exists.
   */
  @NonNull
  public final LayoutResultSpecialLockedHalfBinding lockedHalf;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final LinearLayout subsContainer;

  @NonNull
  public final CustomTextView titleView;

  private LayoutResultSpecialBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LayoutResultSpecialLockedHalfBinding lockedHalf,
      @NonNull LinearLayout titleLayout, @NonNull LinearLayout subsContainer,
      @NonNull CustomTextView titleView) {
    this.root = rootView;
    this.container = container;
    this.lockedHalf = lockedHalf;
    this.titleLayout = titleLayout;
    this.subsContainer = subsContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutResultSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutResultSpecialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false even when attaching, because LayoutInflater would
    // otherwise return parent instead of the new view; parent is still passed so the root gets
    // layout params from it.
    View root = inflater.inflate(com.photo.ai.art.agecam.fx.R.layout.layout_result_special, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutResultSpecialBinding bind(@NonNull View rootView) {
    // id always holds the most recently looked-up id, so after a break it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = com.photo.ai.art.agecam.fx.R.id.layout_locked_half;
      View layoutLockedHalf = ViewBindings.findChildViewById(rootView, id);
      if (layoutLockedHalf == null) {
        break missingId;
      }
      // A missing child inside the locked half makes this nested bind throw on its own, before
      // ly_title is checked.
      LayoutResultSpecialLockedHalfBinding binding_layoutLockedHalf = LayoutResultSpecialLockedHalfBinding.bind(layoutLockedHalf);

      id = com.photo.ai.art.agecam.fx.R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = com.photo.ai.art.agecam.fx.R.id.subs_container;
      LinearLayout subsContainer = ViewBindings.findChildViewById(rootView, id);
      if (subsContainer == null) {
        break missingId;
      }

      id = com.photo.ai.art.agecam.fx.R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException.
      return new LayoutResultSpecialBinding((LinearLayout) rootView, container,
          binding_layoutLockedHalf, lyTitle, subsContainer, tvTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
