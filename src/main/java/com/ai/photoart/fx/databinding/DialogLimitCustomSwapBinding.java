/*
 * Binds the dialog_limit_custom_swap layout, a FrameLayout root, to a close image and four
 * CustomTextView children. These are the upgrade and watch-ad buttons plus the daily-limit and
 * free-left text. inflate hands its root to bind, which checks the five ids in field order and
 * throws at the first missing one. A returned binding therefore holds no null view.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogLimitCustomSwapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  /**
   * Bound as CustomTextView, so a view of another class under btn_upgrade fails in bind with a
   * ClassCastException.
   */
  @NonNull
  public final CustomTextView btnUpgrade;

  @NonNull
  public final CustomTextView btnWatchAd;

  @NonNull
  public final CustomTextView tvDailyLimit;

  @NonNull
  public final CustomTextView tvFreeLeft;

  private DialogLimitCustomSwapBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose, @NonNull CustomTextView btnUpgrade, @NonNull CustomTextView btnWatchAd, @NonNull CustomTextView tvDailyLimit, @NonNull CustomTextView tvFreeLeft) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnUpgrade = btnUpgrade;
    this.btnWatchAd = btnWatchAd;
    this.tvDailyLimit = tvDailyLimit;
    this.tvFreeLeft = tvFreeLeft;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLimitCustomSwapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLimitCustomSwapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root is returned. addView below does the attaching when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_limit_custom_swap, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLimitCustomSwapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_upgrade;
      CustomTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      // If btn_watch_ad is the first absent id, the break leaves id at R.id.btn_watch_ad and the
      // two later lookups are skipped.
      id = R.id.btn_watch_ad;
      CustomTextView btnWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchAd == null) {
        break missingId;
      }

      id = R.id.tv_daily_limit;
      CustomTextView tvDailyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvDailyLimit == null) {
        break missingId;
      }

      id = R.id.tv_free_left;
      CustomTextView tvFreeLeft = ViewBindings.findChildViewById(rootView, id);
      if (tvFreeLeft == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; a root that is not a FrameLayout fails the
      // cast.
      return new DialogLimitCustomSwapBinding((FrameLayout) rootView, btnClose, btnUpgrade, btnWatchAd, tvDailyLimit, tvFreeLeft);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the resource name of the first missing view.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
