/*
 * Gives typed, non-null handles to the views of the dialog_asset_library layout, whose root is a
 * FrameLayout. The inflate overloads inflate that layout and pass the root to bind. bind finds
 * eight children by id in a fixed order and returns a binding only when all eight are present;
 * otherwise it throws a NullPointerException naming the first id it could not find.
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
import com.photo.ai.art.agecam.fx.R;

public final class DialogAssetLibraryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnDismissReviewTips;

  @NonNull
  public final LinearLayout btnFabUpload;

  @NonNull
  public final ImageView btnInfo;

  /**
   * A child FrameLayout found by id, distinct from the root FrameLayout that getRoot() returns.
   */
  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final LinearLayout lyReviewTips;

  @NonNull
  public final LinearLayout lyTitle;

  /**
   * Must be a CustomTextView in the layout; a plain TextView with this id would make bind throw
   * ClassCastException.
   */
  @NonNull
  public final CustomTextView tvFabUpload;

  @NonNull
  public final CustomTextView tvTitle;

  private DialogAssetLibraryBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView btnDismissReviewTips, @NonNull LinearLayout btnFabUpload,
      @NonNull ImageView btnInfo, @NonNull FrameLayout listContainer,
      @NonNull LinearLayout lyReviewTips, @NonNull LinearLayout lyTitle,
      @NonNull CustomTextView tvFabUpload, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnDismissReviewTips = btnDismissReviewTips;
    this.btnFabUpload = btnFabUpload;
    this.btnInfo = btnInfo;
    this.listContainer = listContainer;
    this.lyReviewTips = lyReviewTips;
    this.lyTitle = lyTitle;
    this.tvFabUpload = tvFabUpload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAssetLibraryBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent to build the root's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAssetLibraryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; adding to it happens in the next step, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_asset_library, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAssetLibraryBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's id so the error after a break names the missing view.
    int id;
    // Any null lookup breaks out of this block, past the return, to the throw.
    missingId: {
      // For example, with btn_fab_upload absent, bind stops at the second lookup and reports it,
      // never checking btn_info or later ids.
      id = R.id.btn_dismiss_review_tips;
      ImageView btnDismissReviewTips = ViewBindings.findChildViewById(rootView, id);
      if (btnDismissReviewTips == null) {
        break missingId;
      }

      id = R.id.btn_fab_upload;
      LinearLayout btnFabUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnFabUpload == null) {
        break missingId;
      }

      id = R.id.btn_info;
      ImageView btnInfo = ViewBindings.findChildViewById(rootView, id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.ly_review_tips;
      LinearLayout lyReviewTips = ViewBindings.findChildViewById(rootView, id);
      if (lyReviewTips == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.tv_fab_upload;
      CustomTextView tvFabUpload = ViewBindings.findChildViewById(rootView, id);
      if (tvFabUpload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only here, after all lookups, so a non-FrameLayout root with every child
      // present fails with ClassCastException.
      return new DialogAssetLibraryBinding((FrameLayout) rootView, btnDismissReviewTips,
          btnFabUpload, btnInfo, listContainer, lyReviewTips, lyTitle, tvFabUpload, tvTitle);
    }
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(resourceName));
  }
}
