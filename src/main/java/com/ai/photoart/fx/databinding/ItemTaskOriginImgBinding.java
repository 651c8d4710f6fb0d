/*
 * View binding for a layout whose root is a single ImageView with no children to look up, so bind
 * only checks the root, casts it and wraps it.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class ItemTaskOriginImgBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  private ItemTaskOriginImgBinding(@NonNull ImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTaskOriginImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskOriginImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_task_origin_img, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskOriginImgBinding bind(@NonNull View rootView) {
    // Throws NullPointerException on a null root before the cast below is reached.
    if (rootView == null) {
      throw new NullPointerException(ObfuscatedStrings.decrypt("", ""));
    }

    // A root that is not an ImageView fails here with ClassCastException.
    return new ItemTaskOriginImgBinding((ImageView) rootView);
  }
}
