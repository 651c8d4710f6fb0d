/*
 * Binds the picture zoom layout, whose top view is a FrameLayout, to a reference for its single
 * PhotoView child and to the top view. inflate builds the tree and passes its top view to bind,
 * which looks up the PhotoView by id and throws, naming the resource, if it is absent.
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
import com.luck.picture.lib.photoview.PhotoView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityBasicPictureZoomBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PhotoView resultImage;

  /**
   * Same object as the private rootView, since bind fills it by casting the top view rather than
   * by an id lookup.
   */
  @NonNull
  public final FrameLayout root;

  private ActivityBasicPictureZoomBinding(@NonNull FrameLayout rootView,
      @NonNull PhotoView resultImage, @NonNull FrameLayout root) {
    this.rootView = rootView;
    this.resultImage = resultImage;
    this.root = root;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBasicPictureZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBasicPictureZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the FrameLayout itself, not the parent;
    // attaching, if asked for, needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_basic_picture_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBasicPictureZoomBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view if it is missing.
    int id;
    missingId: {
      // With one required child, the only id a break can leave behind is R.id.result_image.
      id = R.id.result_image;
      PhotoView resultImage = ViewBindings.findChildViewById(rootView, id);
      if (resultImage == null) {
        break missingId;
      }

      // Throws ClassCastException if the top view is not a FrameLayout; it runs only after the
      // PhotoView was found.
      FrameLayout root = (FrameLayout) rootView;

      return new ActivityBasicPictureZoomBinding((FrameLayout) rootView, resultImage, root);
    }
    // Reached only when result_image is missing; its full resource name is appended to the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
