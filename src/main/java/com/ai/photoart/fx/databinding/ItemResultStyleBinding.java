package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.photo.ai.art.agecam.fx.R;

public final class ItemResultStyleBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final ImageView creditBadge;

  @NonNull
  public final ImageView ivFlag;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final View loadingView;

  @NonNull
  public final ImageView proBadge;

  @NonNull
  public final ImageView resultMark;

  @NonNull
  public final View selectedFrame;

  @Nullable
  private PhotoStyle mItem;

  private ItemResultStyleBinding(@NonNull FrameLayout rootView, @NonNull CardView cardContainer, @NonNull ImageView creditBadge, @NonNull ImageView ivFlag, @NonNull ImageView ivPreview, @NonNull View loadingView, @NonNull ImageView proBadge, @NonNull ImageView resultMark, @NonNull View selectedFrame) {
    super(null, rootView, 0);
    this.cardContainer = cardContainer;
    this.creditBadge = creditBadge;
    this.ivFlag = ivFlag;
    this.ivPreview = ivPreview;
    this.loadingView = loadingView;
    this.proBadge = proBadge;
    this.resultMark = resultMark;
    this.selectedFrame = selectedFrame;
  }

  public void setItem(@Nullable PhotoStyle item) {
    this.mItem = item;
  }

  @Nullable
  public PhotoStyle getItem() {
    return mItem;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return (FrameLayout) super.getRoot();
  }

  @NonNull
  public static ItemResultStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemResultStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_result_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemResultStyleBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.card_container;
      CardView cardContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.credit_badge;
      ImageView creditBadge = ViewBindings.findChildViewById(rootView, id);
      if (creditBadge == null) {
        break missingId;
      }

      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivFlag == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.loading_view;
      View loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.pro_badge;
      ImageView proBadge = ViewBindings.findChildViewById(rootView, id);
      if (proBadge == null) {
        break missingId;
      }

      id = R.id.result_mark;
      ImageView resultMark = ViewBindings.findChildViewById(rootView, id);
      if (resultMark == null) {
        break missingId;
      }

      id = R.id.selected_frame;
      View selectedFrame = ViewBindings.findChildViewById(rootView, id);
      if (selectedFrame == null) {
        break missingId;
      }

      return new ItemResultStyleBinding((FrameLayout) rootView, cardContainer, creditBadge, ivFlag, ivPreview, loadingView, proBadge, resultMark, selectedFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
