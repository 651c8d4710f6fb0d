/*
 * Binds the views of the activity_magic_fill_upload layout, rooted at a ConstraintLayout, to typed
 * fields. inflate creates the tree and passes its root to bind. bind checks each required child by
 * id in a fixed order and either constructs the binding with all of them or throws a
 * NullPointerException naming the first absent resource. There is no rootLayout field, so the root
 * is reached only through getRoot.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.widget.CreditView;
import com.ai.photoart.fx.widget.CustomButtonView;
import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public final class ActivityMagicFillUploadBinding implements ViewBinding {
  /**
   * Returned by getRoot; there is no public field for the root, so getRoot is how callers attach
   * or inspect it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnEditMask;

  @NonNull
  public final CustomButtonView btnGenerate;

  @NonNull
  public final LinearLayout btnHistory;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CreditView creditView;

  @NonNull
  public final ImageView ivMaskImage;

  @NonNull
  public final ImageView ivOriginImage;

  @NonNull
  public final LinearLayout lyConfig;

  @NonNull
  public final LinearLayout lyTitle;

  @NonNull
  public final RecyclerView styleRecyclerView;

  @NonNull
  public final CustomTextView tvPrompt;

  @NonNull
  public final CustomTextView tvStyleTitle;

  @NonNull
  public final CustomTextView tvTitle;

  /**
   * Private, so instances come only from bind after every view has been found.
   */
  private ActivityMagicFillUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnBack, @NonNull LinearLayout btnEditMask,
      @NonNull CustomButtonView btnGenerate, @NonNull LinearLayout btnHistory,
      @NonNull CardView cardView, @NonNull CreditView creditView,
      @NonNull ImageView ivMaskImage, @NonNull ImageView ivOriginImage,
      @NonNull LinearLayout lyConfig, @NonNull LinearLayout lyTitle,
      @NonNull RecyclerView styleRecyclerView, @NonNull CustomTextView tvPrompt,
      @NonNull CustomTextView tvStyleTitle, @NonNull CustomTextView tvTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnEditMask = btnEditMask;
    this.btnGenerate = btnGenerate;
    this.btnHistory = btnHistory;
    this.cardView = cardView;
    this.creditView = creditView;
    this.ivMaskImage = ivMaskImage;
    this.ivOriginImage = ivOriginImage;
    this.lyConfig = lyConfig;
    this.lyTitle = lyTitle;
    this.styleRecyclerView = styleRecyclerView;
    this.tvPrompt = tvPrompt;
    this.tvStyleTitle = tvStyleTitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the view bind was given, cast to ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller must attach getRoot, and the root
   * gets no parent-derived layout params.
   */
  @NonNull
  public static ActivityMagicFillUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMagicFillUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so inflate returns the layout root rather than parent;
    // attachment happens in the branch below when requested.
    View root = inflater.inflate(R.layout.activity_magic_fill_upload, parent, false);
    // Needs a non-null parent when true, since addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's root. It is cast to ConstraintLayout only at construction,
   * after all lookups, so a wrong root type fails with ClassCastException even when every child
   * was found.
   */
  @NonNull
  public static ActivityMagicFillUploadBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks to the error path below; the block returns only when
    // all fourteen children exist.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_edit_mask;
      LinearLayout btnEditMask = ViewBindings.findChildViewById(rootView, id);
      if (btnEditMask == null) {
        break missingId;
      }

      id = R.id.btn_generate;
      CustomButtonView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.btn_history;
      LinearLayout btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.credit_view;
      CreditView creditView = ViewBindings.findChildViewById(rootView, id);
      if (creditView == null) {
        break missingId;
      }

      id = R.id.iv_mask_image;
      ImageView ivMaskImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMaskImage == null) {
        break missingId;
      }

      id = R.id.iv_origin_image;
      ImageView ivOriginImage = ViewBindings.findChildViewById(rootView, id);
      if (ivOriginImage == null) {
        break missingId;
      }

      id = R.id.ly_config;
      LinearLayout lyConfig = ViewBindings.findChildViewById(rootView, id);
      if (lyConfig == null) {
        break missingId;
      }

      id = R.id.ly_title;
      LinearLayout lyTitle = ViewBindings.findChildViewById(rootView, id);
      if (lyTitle == null) {
        break missingId;
      }

      id = R.id.style_recycler_view;
      RecyclerView styleRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (styleRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_prompt;
      CustomTextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tv_style_title;
      CustomTextView tvStyleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStyleTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      CustomTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Every argument is non-null at this point, which is what the constructor's NonNull
      // annotations rely on.
      return new ActivityMagicFillUploadBinding((ConstraintLayout) rootView, btnBack, btnEditMask,
          btnGenerate, btnHistory, cardView, creditView, ivMaskImage, ivOriginImage, lyConfig,
          lyTitle, styleRecyclerView, tvPrompt, tvStyleTitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
