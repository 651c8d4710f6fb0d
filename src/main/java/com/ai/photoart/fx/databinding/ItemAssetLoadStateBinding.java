/*
 * Binds the load-state item layout R.layout.item_asset_load_state. Its FrameLayout root is exposed
 * both through getRoot and as contentContainer, together with the one text view found by tv_desc.
 * bind throws if that text view is missing.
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
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ItemAssetLoadStateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout contentContainer;

  @NonNull
  public final CustomTextView descText;

  private ItemAssetLoadStateBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentContainer, @NonNull CustomTextView descText) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.descText = descText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAssetLoadStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAssetLoadStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_asset_load_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAssetLoadStateBinding bind(@NonNull View rootView) {
    // The root is cast before any id check because its own id lies outside findChildViewById's
    // search. A root that is not a FrameLayout throws ClassCastException here, before tv_desc is
    // looked up.
    FrameLayout contentContainer = (FrameLayout) rootView;

    int id;
    missingId: {
      id = R.id.tv_desc;
      CustomTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      return new ItemAssetLoadStateBinding((FrameLayout) rootView, contentContainer, descText);
    }
    // Only tv_desc can be missing, so this message always ends with a name of the form
    // package:id/tv_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
