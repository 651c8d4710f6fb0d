/*
 * Binds the dialog_unlock_ad layout, rooted at a FrameLayout, to seven child views: two ImageView
 * instances, a ConstraintLayout and four CustomTextView instances. Inflation goes through the
 * inflate overloads into bind. Bind resolves the children by id one after another and constructs
 * the binding only when none is missing; otherwise it throws, naming the first absent id.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogUnlockAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final CustomTextView btnSubs;

  @NonNull
  public final CustomTextView btnWatchVideo;

  @NonNull
  public final ImageView ivWatchAd;

  @NonNull
  public final ConstraintLayout lyUnlock;

  @NonNull
  public final CustomTextView tvDesc;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private DialogUnlockAdBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull CustomTextView btnSubs, @NonNull CustomTextView btnWatchVideo,
      @NonNull ImageView ivWatchAd, @NonNull ConstraintLayout lyUnlock,
      @NonNull CustomTextView tvDesc, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSubs = btnSubs;
    this.btnWatchVideo = btnWatchVideo;
    this.ivWatchAd = ivWatchAd;
    this.lyUnlock = lyUnlock;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the layout root, not parent, reaches bind. A
   * true attachToParent then adds that root to parent, which therefore must not be null.
   */
  @NonNull
  public static DialogUnlockAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlock_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUnlockAdBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block: every check that finds null jumps past the constructor call to the throw
    // below, with id left on the view that failed.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_subs;
      CustomTextView btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.btn_watch_video;
      CustomTextView btnWatchVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.iv_watch_ad;
      ImageView ivWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (ivWatchAd == null) {
        break missingId;
      }

      id = R.id.ly_unlock;
      ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlock == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      CustomTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogUnlockAdBinding((FrameLayout) rootView, btnClose, btnSubs, btnWatchVideo,
          ivWatchAd, lyUnlock, tvDesc, tvTitle);
    }
    // If ly_unlock is absent, the four earlier lookups succeed, id is R.id.ly_unlock at the break,
    // and the exception text ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
