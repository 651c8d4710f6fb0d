/*
 * Binds the dialog_business_unlock layout to typed, non-null fields, with a FrameLayout as root.
 * The inflate overloads inflate the layout and hand its root to bind, which looks up eight
 * children by id in declaration order. Only when none is missing does it build the binding through
 * the private constructor; otherwise it throws a NullPointerException carrying the first missing
 * id's resource name.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;

public final class DialogBusinessUnlockBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout nested inside the root and found by its own id; it is not the object getRoot()
   * returns.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayout btnUnlock;

  /**
   * Typed as Material's ShapeableImageView, so the layout view with this id must be that class or
   * a subclass.
   */
  @NonNull
  public final ShapeableImageView ivImg;

  @NonNull
  public final CustomTextView tvNum;

  @NonNull
  public final CustomTextView tvTitle;

  @NonNull
  public final CustomTextView tvUnlock;

  @NonNull
  public final CustomTextView tvUnlockFlag;

  /**
   * Reached only from bind, after every argument has been found non-null.
   */
  private DialogBusinessUnlockBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView btnClose,
      @NonNull LinearLayout btnUnlock, @NonNull ShapeableImageView ivImg,
      @NonNull CustomTextView tvNum, @NonNull CustomTextView tvTitle,
      @NonNull CustomTextView tvUnlock, @NonNull CustomTextView tvUnlockFlag) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.btnClose = btnClose;
    this.btnUnlock = btnUnlock;
    this.ivImg = ivImg;
    this.tvNum = tvNum;
    this.tvTitle = tvTitle;
    this.tvUnlock = tvUnlock;
    this.tvUnlockFlag = tvUnlockFlag;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBusinessUnlockBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's XML layout_ attributes have no parent
    // to build layout params against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBusinessUnlockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the add below is explicit; parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_business_unlock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBusinessUnlockBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up, so it identifies the missing view after a break.
    int id;
    missingId: {
      // If tv_title were the only missing id, the five lookups before it would succeed and bind
      // would report tv_title without checking the two after it.
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_unlock;
      LinearLayout btnUnlock = ViewBindings.findChildViewById(rootView, id);
      if (btnUnlock == null) {
        break missingId;
      }

      id = R.id.iv_img;
      ShapeableImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_num;
      CustomTextView tvNum = ViewBindings.findChildViewById(rootView, id);
      if (tvNum == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_unlock;
      CustomTextView tvUnlock = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlock == null) {
        break missingId;
      }

      id = R.id.tv_unlock_flag;
      CustomTextView tvUnlockFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvUnlockFlag == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only here, after all eight lookups pass.
      return new DialogBusinessUnlockBinding((FrameLayout) rootView, adContainer, btnClose,
          btnUnlock, ivImg, tvNum, tvTitle, tvUnlock, tvUnlockFlag);
    }
    // getResourceName turns the failing id into its package:type/name string, throwing
    // Resources.NotFoundException for an id these resources do not know.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(resourceName));
  }
}
