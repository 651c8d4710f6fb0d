/*
 * View binding for a task history card: it holds the root CardView and nine child views found by
 * id. inflate inflates detached, attaches by hand when asked, and passes the root to bind. bind
 * looks up each child in a fixed order and throws with the name of the first one missing. An
 * AiPhotoTask can be stored on the binding and read back, but nothing here copies it into the
 * views.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.photo.ai.art.agecam.fx.R;

public final class ItemTaskHistoryBinding implements ViewBinding {
  /**
   * The same object as cardContainer; getRoot returns this reference.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final View actionButton;

  @NonNull
  public final View badgeView;

  @NonNull
  public final View canceledLayout;

  @NonNull
  public final View completedLayout;

  @NonNull
  public final TextView errorTitleText;

  @NonNull
  public final View failedLayout;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final View processingIndicator;

  @NonNull
  public final View processingLayout;

  /**
   * Set and read only through setTask and getTask; it has no effect on the views in this class.
   */
  @Nullable
  private AiPhotoTask task;


  private ItemTaskHistoryBinding(@NonNull CardView rootView, @NonNull CardView cardContainer, @NonNull View actionButton, @NonNull View badgeView, @NonNull View canceledLayout, @NonNull View completedLayout, @NonNull TextView errorTitleText, @NonNull View failedLayout, @NonNull ImageView previewImage, @NonNull View processingIndicator, @NonNull View processingLayout) {
    this.rootView = rootView;
    this.cardContainer = cardContainer;
    this.actionButton = actionButton;
    this.badgeView = badgeView;
    this.canceledLayout = canceledLayout;
    this.completedLayout = completedLayout;
    this.errorTitleText = errorTitleText;
    this.failedLayout = failedLayout;
    this.previewImage = previewImage;
    this.processingIndicator = processingIndicator;
    this.processingLayout = processingLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  public void setTask(@Nullable AiPhotoTask task) {
    this.task = task;
  }

  @Nullable
  public AiPhotoTask getTask() {
    return task;
  }

  @NonNull
  public static ItemTaskHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTaskHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached so the returned root is the item's own CardView. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.item_task_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTaskHistoryBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block knows which view was
    // missing.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing the message names action_button
      // first, then badge_view, and so on down the list.
      id = R.id.action_button;
      View actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.badge_view;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.canceled_layout;
      View canceledLayout = ViewBindings.findChildViewById(rootView, id);
      if (canceledLayout == null) {
        break missingId;
      }

      id = R.id.completed_layout;
      View completedLayout = ViewBindings.findChildViewById(rootView, id);
      if (completedLayout == null) {
        break missingId;
      }

      id = R.id.error_title_text;
      TextView errorTitleText = ViewBindings.findChildViewById(rootView, id);
      if (errorTitleText == null) {
        break missingId;
      }

      id = R.id.failed_layout;
      View failedLayout = ViewBindings.findChildViewById(rootView, id);
      if (failedLayout == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.processing_indicator;
      View processingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (processingIndicator == null) {
        break missingId;
      }

      id = R.id.processing_layout;
      View processingLayout = ViewBindings.findChildViewById(rootView, id);
      if (processingLayout == null) {
        break missingId;
      }

      // This cast runs only after every child was found, so a root that is not a CardView fails
      // here with ClassCastException, after the lookups.
      CardView cardContainer = (CardView) rootView;

      return new ItemTaskHistoryBinding((CardView) rootView, cardContainer, actionButton, badgeView, canceledLayout, completedLayout, errorTitleText, failedLayout, previewImage, processingIndicator, processingLayout);
    }
    // Reached only through break. For example, if preview_image is absent, id is still
    // R.id.preview_image and the message ends with that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
