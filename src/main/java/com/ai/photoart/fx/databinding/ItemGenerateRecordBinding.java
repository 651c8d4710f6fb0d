/*
 * Binds the item_generate_record layout: a FrameLayout root holding a preview and a status image,
 * a LinearLayout and three FrameLayout sections, and two text views, plus a CustomGenerateRecord
 * held for callers. inflate builds the tree detached, attaches it on request, and passes the root
 * to bind. bind resolves all eight children by id in constructor order before calling the private
 * constructor, and a missing child stops the lookup at that point with a NullPointerException
 * carrying its resource name. The data binding hooks are empty or return false, so the stored
 * record is not written into any view here.
 */
package com.ai.photoart.fx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.photo.ai.art.agecam.fx.R;

public final class ItemGenerateRecordBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout lyFailed;

  @NonNull
  public final FrameLayout lyPending;

  @NonNull
  public final FrameLayout lyProcessing;

  @NonNull
  public final FrameLayout lyResult;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvFailedTitle;

  /**
   * Held only for getItem; no binding step reads it.
   */
  @Nullable
  private CustomGenerateRecord mItem;

  private ItemGenerateRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivPreview,
      @NonNull ImageView ivStatus, @NonNull LinearLayout lyFailed, @NonNull FrameLayout lyPending,
      @NonNull FrameLayout lyProcessing, @NonNull FrameLayout lyResult, @NonNull TextView tvDuration,
      @NonNull TextView tvFailedTitle) {
    super(null, rootView, 0);
    this.ivPreview = ivPreview;
    this.ivStatus = ivStatus;
    this.lyFailed = lyFailed;
    this.lyPending = lyPending;
    this.lyProcessing = lyProcessing;
    this.lyResult = lyResult;
    this.tvDuration = tvDuration;
    this.tvFailedTitle = tvFailedTitle;
  }

  /**
   * Replaces the stored record without scheduling a rebind, so the sections and text views keep
   * whatever state they already had.
   */
  public void setItem(@Nullable CustomGenerateRecord item) {
    this.mItem = item;
  }

  @Nullable
  public CustomGenerateRecord getItem() {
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
  public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGenerateRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the result is the layout root; even when addView attaches it
    // next, bind still receives that root and not the parent.
    View root = inflater.inflate(R.layout.item_generate_record, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGenerateRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // The eight lookups stop at the first null; for example, if iv_preview, iv_status and
      // ly_failed resolve but ly_pending does not, id is R.id.ly_pending at the break and that is
      // the name reported.
      id = R.id.iv_preview;
      ImageView ivPreview = ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.ly_failed;
      // The result is assigned to a LinearLayout, so ly_failed in the layout must be a
      // LinearLayout or this line throws ClassCastException; the three sections after it must
      // likewise be FrameLayouts.
      LinearLayout lyFailed = ViewBindings.findChildViewById(rootView, id);
      if (lyFailed == null) {
        break missingId;
      }

      id = R.id.ly_pending;
      FrameLayout lyPending = ViewBindings.findChildViewById(rootView, id);
      if (lyPending == null) {
        break missingId;
      }

      id = R.id.ly_processing;
      FrameLayout lyProcessing = ViewBindings.findChildViewById(rootView, id);
      if (lyProcessing == null) {
        break missingId;
      }

      id = R.id.ly_result;
      FrameLayout lyResult = ViewBindings.findChildViewById(rootView, id);
      if (lyResult == null) {
        break missingId;
      }

      id = R.id.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tv_failed_title;
      TextView tvFailedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFailedTitle == null) {
        break missingId;
      }

      // Reached only after all eight children are non-null; the root itself is cast to FrameLayout
      // here.
      return new ItemGenerateRecordBinding((FrameLayout) rootView, ivPreview, ivStatus, lyFailed, lyPending,
          lyProcessing, lyResult, tvDuration, tvFailedTitle);
    }
    // id still holds the last id tried, which is the missing one; getResourceName expands it to
    // the full resource name appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(ObfuscatedStrings.decrypt("", "").concat(missingId));
  }
}
