/*
 * Binds the dialog_limit_reward_ad layout, whose root is a FrameLayout, to typed references for
 * the two TextViews btn_skip and btn_upgrade. Both inflate overloads inflate the layout and hand
 * it to bind, and bind also accepts a view inflated elsewhere. bind builds the binding only when
 * both lookups succeed. Otherwise it throws a NullPointerException that names the missing id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;

public final class DialogLimitRewardAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnSkip;

  @NonNull
  public final TextView btnUpgrade;

  private DialogLimitRewardAdBinding(@NonNull FrameLayout rootView, @NonNull TextView btnSkip,
      @NonNull TextView btnUpgrade) {
    this.rootView = rootView;
    this.btnSkip = btnSkip;
    this.btnUpgrade = btnUpgrade;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitRewardAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitRewardAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root, so a given parent only supplies
    // LayoutParams; attaching happens below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.dialog_limit_reward_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitRewardAdBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this labelled block while id still holds the id that was not
    // found.
    missingId: {
      id = R.id.btn_skip;
      TextView btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      TextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, else a ClassCastException is
      // thrown.
      return new DialogLimitRewardAdBinding((FrameLayout) rootView, btnSkip, btnUpgrade);
    }
    // Turns the numeric id into its resource name, so the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
