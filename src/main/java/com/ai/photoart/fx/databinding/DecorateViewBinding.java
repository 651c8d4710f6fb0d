/*
 * Binds the decorate_view layout, a FrameLayout with one ImageView and one TextView for content.
 * bind looks up the image first and the text second. Only when both exist does it build the
 * binding; otherwise it throws a NullPointerException naming the first id it could not find.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class DecorateViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView contentImageView;

  @NonNull
  public final TextView contentTextView;

  private DecorateViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView contentImageView,
      @NonNull TextView contentTextView) {
    this.rootView = rootView;
    this.contentImageView = contentImageView;
    this.contentTextView = contentTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DecorateViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecorateViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.decorate_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DecorateViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentImageView;
      // If both views are absent, the search stops here and only contentImageView is reported,
      // since the text lookup never runs.
      ImageView contentImageView = ViewBindings.findChildViewById(rootView, id);
      if (contentImageView == null) {
        break missingId;
      }

      id = R.id.contentTextView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      // The root is cast, not searched for, so it must be a FrameLayout for the cast to succeed.
      return new DecorateViewBinding((FrameLayout) rootView, contentImageView, contentTextView);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
