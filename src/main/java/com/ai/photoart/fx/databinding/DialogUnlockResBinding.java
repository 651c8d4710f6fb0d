/*
 * Binds the dialog_unlock_res layout, rooted at a FrameLayout, to seventeen child views, ranging
 * from buttons and text views to a RecyclerView, a ProgressBar and nested layouts. Both inflate
 * overloads end in bind, which resolves each child by id in a fixed order. It either constructs
 * the binding with all seventeen or throws for the first missing one. The fields are final and
 * assigned once, so the binding is a fixed set of view references into the inflated tree and holds
 * no other state.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogUnlockResBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is typed FrameLayout because bind casts the view it receives, which
   * must be the layout's root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnReward;

  @NonNull
  public final CustomTextView btnRewardCancel;

  @NonNull
  public final CustomTextView btnSubs;

  @NonNull
  public final CardView itemsContainer;

  @NonNull
  public final ShapeableImageView ivBanner;

  @NonNull
  public final ImageView ivPro;

  /**
   * Same type as the root but found below it by the ly_ad_loading id, so it is a different view
   * from the one getRoot returns.
   */
  @NonNull
  public final FrameLayout lyAdLoading;

  @NonNull
  public final LinearLayout lyRewardInters;

  @NonNull
  public final ConstraintLayout lyUnlock;

  @NonNull
  public final LinearLayout lyUnlockButton;

  @NonNull
  public final ProgressBar pbWaiting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CustomTextView tvDes;

  @NonNull
  public final CustomTextView tvRewardInters;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvWatchAd;

  /**
   * Private and reached only from bind, so each of the seventeen arguments has already been
   * checked non-null.
   */
  private DialogUnlockResBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnReward, @NonNull CustomTextView btnRewardCancel,
      @NonNull CustomTextView btnSubs, @NonNull CardView itemsContainer,
      @NonNull ShapeableImageView ivBanner, @NonNull ImageView ivPro,
      @NonNull FrameLayout lyAdLoading, @NonNull LinearLayout lyRewardInters,
      @NonNull ConstraintLayout lyUnlock, @NonNull LinearLayout lyUnlockButton,
      @NonNull ProgressBar pbWaiting, @NonNull RecyclerView recyclerView,
      @NonNull CustomTextView tvDes, @NonNull CustomTextView tvRewardInters,
      @NonNull CustomTextView tvTitle, @NonNull CustomTextView tvWatchAd) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnReward = btnReward;
    this.btnRewardCancel = btnRewardCancel;
    this.btnSubs = btnSubs;
    this.itemsContainer = itemsContainer;
    this.ivBanner = ivBanner;
    this.ivPro = ivPro;
    this.lyAdLoading = lyAdLoading;
    this.lyRewardInters = lyRewardInters;
    this.lyUnlock = lyUnlock;
    this.lyUnlockButton = lyUnlockButton;
    this.pbWaiting = pbWaiting;
    this.recyclerView = recyclerView;
    this.tvDes = tvDes;
    this.tvRewardInters = tvRewardInters;
    this.tvTitle = tvTitle;
    this.tvWatchAd = tvWatchAd;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the inflated root carries no container layout params and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static DialogUnlockResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is kept out of LayoutInflater.inflate so the call returns the layout root itself,
   * which bind needs. Parent is still used for layout params, and when attachToParent is true it
   * must be non-null for addView.
   */
  @NonNull
  public static DialogUnlockResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_unlock_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose tree contains the layout's ids, including a root inflated elsewhere, as
   * long as the view itself is a FrameLayout.
   */
  @NonNull
  public static DialogUnlockResBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id first, then searches. A null ends the block at once, so id holds exactly
    // the id that was not found and no later lookup runs.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_reward;
      LinearLayout btnReward = ViewBindings.findChildViewById(rootView, id);
      if (btnReward == null) {
        break missingId;
      }

      id = R.id.btn_reward_cancel;
      CustomTextView btnRewardCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnRewardCancel == null) {
        break missingId;
      }

      id = R.id.btn_subs;
      CustomTextView btnSubs = ViewBindings.findChildViewById(rootView, id);
      if (btnSubs == null) {
        break missingId;
      }

      id = R.id.items_container;
      CardView itemsContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemsContainer == null) {
        break missingId;
      }

      id = R.id.iv_banner;
      ShapeableImageView ivBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      id = R.id.iv_pro;
      ImageView ivPro = ViewBindings.findChildViewById(rootView, id);
      if (ivPro == null) {
        break missingId;
      }

      id = R.id.ly_ad_loading;
      FrameLayout lyAdLoading = ViewBindings.findChildViewById(rootView, id);
      if (lyAdLoading == null) {
        break missingId;
      }

      id = R.id.ly_reward_inters;
      LinearLayout lyRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (lyRewardInters == null) {
        break missingId;
      }

      id = R.id.ly_unlock;
      ConstraintLayout lyUnlock = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlock == null) {
        break missingId;
      }

      id = R.id.ly_unlock_button;
      LinearLayout lyUnlockButton = ViewBindings.findChildViewById(rootView, id);
      if (lyUnlockButton == null) {
        break missingId;
      }

      id = R.id.pb_waiting;
      ProgressBar pbWaiting = ViewBindings.findChildViewById(rootView, id);
      if (pbWaiting == null) {
        break missingId;
      }

      // A layout without recycler_view passes the first twelve checks and breaks here, leaving id
      // equal to R.id.recycler_view for the message.
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_des;
      CustomTextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_reward_inters;
      CustomTextView tvRewardInters = ViewBindings.findChildViewById(rootView, id);
      if (tvRewardInters == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_watch_ad;
      CustomTextView tvWatchAd = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchAd == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed. The cast to FrameLayout throws
      // ClassCastException if the given root is another type.
      return new DialogUnlockResBinding((FrameLayout) rootView, btnClose, btnReward, btnRewardCancel,
          btnSubs, itemsContainer, ivBanner, ivPro, lyAdLoading, lyRewardInters, lyUnlock,
          lyUnlockButton, pbWaiting, recyclerView, tvDes, tvRewardInters, tvTitle, tvWatchAd);
    }
    // Converts the failing id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The NullPointerException carries the decrypt call's result with that name appended, and no
    // binding is returned.
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
