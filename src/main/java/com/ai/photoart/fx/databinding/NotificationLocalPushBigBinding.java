/*
 * Wraps the large local push notification layout in a view binding. bind finds the image, intro
 * and title views inside the root and uses the root LinearLayout itself as container. A failed
 * lookup breaks out of the labeled block with id set to the missing view's id. That id becomes a
 * resource name in the NullPointerException message. inflate builds notification_local_push_big
 * and calls bind.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class NotificationLocalPushBigBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivImg;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  private NotificationLocalPushBigBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImg,
      @NonNull LinearLayout container, @NonNull TextView tvIntro, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.container = container;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLocalPushBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLocalPushBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated view is always the root, and the parent is used only for addView.
    View root = inflater.inflate(R.layout.notification_local_push_big, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLocalPushBigBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_img;
      ImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      // Needs no lookup, so it cannot fail; it is the same object as rootView.
      LinearLayout container = (LinearLayout) rootView;

      // Lookups follow the constructor's argument order: image, intro, title. If the image is
      // found but the intro is not, the message reports tv_intro.
      id = R.id.tv_intro;
      TextView tvIntro = ViewBindings.findChildViewById(rootView, id);
      if (tvIntro == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new NotificationLocalPushBigBinding((LinearLayout) rootView, ivImg, container,
          tvIntro, tvTitle);
    }
    // Reached only through break missingId, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
        .concat(missingId));
  }
}
