/*
 * Wraps the regular local push notification layout, which adds a button text view to the views of
 * the large variant. bind looks up the icon, button, intro and title by id in that order. It then
 * builds the binding with the root LinearLayout serving as container. The first id not found stops
 * the lookups and is reported by resource name in a NullPointerException. inflate builds
 * notification_local_push and forwards to bind, after adding the view to the parent when asked.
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

public final class NotificationLocalPushBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView tvButton;

  @NonNull
  public final TextView tvIntro;

  @NonNull
  public final TextView tvTitle;

  private NotificationLocalPushBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon,
      @NonNull LinearLayout container, @NonNull TextView tvButton, @NonNull TextView tvIntro,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.container = container;
    this.tvButton = tvButton;
    this.tvIntro = tvIntro;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationLocalPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationLocalPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so this method, not the inflater, decides whether to call
    // addView.
    View root = inflater.inflate(R.layout.notification_local_push, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationLocalPushBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up; when a lookup returns null, the break leaves it
    // pointing at that id.
    int id;
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // The container field is the root cast to LinearLayout, so it needs no lookup. A root that
      // is not a LinearLayout throws ClassCastException.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_button;
      TextView tvButton = ViewBindings.findChildViewById(rootView, id);
      if (tvButton == null) {
        break missingId;
      }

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

      // Reached only when all four lookups succeed.
      return new NotificationLocalPushBinding((LinearLayout) rootView, ivIcon, container, tvButton,
          tvIntro, tvTitle);
    }
    // If only tv_title is missing, id still holds R.id.tv_title, and the message ends with its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "")
        .concat(missingId));
  }
}
