/*
 * Holds direct references to the five child views of the art gallery section layout, so callers
 * can reach each view without searching for it again. Both inflate overloads inflate the layout
 * detached, add it to the parent if asked, and then call bind. bind looks up each id under the
 * root in a fixed order and builds the instance only when every lookup succeeds. The first missing
 * id stops the lookup and causes a NullPointerException whose message ends with that id's resource
 * name. bind casts the root to ConstraintLayout, which getRoot then returns.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class LayoutArtGallerySectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTaskIndicator;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvRecordCount;

  /**
   * Typed as a plain View, so callers get no TextView methods on it.
   */
  @NonNull
  public final View tvTaskCount;

  @NonNull
  public final TextView tvTitle;

  private LayoutArtGallerySectionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivTaskIndicator, @NonNull RecyclerView recyclerView, @NonNull TextView tvRecordCount, @NonNull View tvTaskCount, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivTaskIndicator = ivTaskIndicator;
    this.recyclerView = recyclerView;
    this.tvRecordCount = tvRecordCount;
    this.tvTaskCount = tvTaskCount;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutArtGallerySectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutArtGallerySectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view by hand, so bind receives the layout's
    // own root rather than the parent. The parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_art_gallery_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutArtGallerySectionBinding bind(@NonNull View rootView) {
    // Records the id being looked up, so the failure path can report whichever one was not found.
    int id;
    // Each failed lookup jumps past the constructor call to the throw below the block.
    missingId: {
      id = R.id.iv_task_indicator;
      ImageView ivTaskIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivTaskIndicator == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_record_count;
      TextView tvRecordCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRecordCount == null) {
        break missingId;
      }

      id = R.id.tv_task_count;
      View tvTaskCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTaskCount == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new LayoutArtGallerySectionBinding((ConstraintLayout) rootView, ivTaskIndicator, recyclerView, tvRecordCount, tvTaskCount, tvTitle);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
