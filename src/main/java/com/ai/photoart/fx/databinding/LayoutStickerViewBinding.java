/*
 * Wraps the sticker view layout in a view binding. inflate builds layout_sticker_view and passes
 * the root to bind. bind requires two FrameLayout children, the compose container and the handle
 * container. The lookups run in that order and the first missing one ends the search, so the
 * thrown NullPointerException names that id.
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

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class LayoutStickerViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout composeContainer;

  @NonNull
  public final FrameLayout handleContainer;

  private LayoutStickerViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout composeContainer, @NonNull FrameLayout handleContainer) {
    this.rootView = rootView;
    this.composeContainer = composeContainer;
    this.handleContainer = handleContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStickerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutStickerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the returned root equal to the
    // inflated view, whether or not it is attached.
    View root = inflater.inflate(R.layout.layout_sticker_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutStickerViewBinding bind(@NonNull View rootView) {
    // Set before each lookup so that, on a break, it still holds the id that failed. If
    // composeContainer is found and handleContainer is not, the message names handle_container.
    int id;
    missingId: {
      id = R.id.compose_container;
      FrameLayout composeContainer = ViewBindings.findChildViewById(rootView, id);
      if (composeContainer == null) {
        break missingId;
      }

      id = R.id.handle_container;
      FrameLayout handleContainer = ViewBindings.findChildViewById(rootView, id);
      if (handleContainer == null) {
        break missingId;
      }

      // The root is cast to FrameLayout; any other root type throws ClassCastException.
      return new LayoutStickerViewBinding((FrameLayout) rootView, composeContainer, handleContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
        .concat(missingId));
  }

}
