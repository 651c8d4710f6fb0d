/*
 * Concrete binding for item_generate_task_record. The constructor maps tagged views into an array
 * with mapBindings, hands them to the parent in slot order, clears the root's tag, registers
 * itself on the root and marks itself dirty. mDirtyFlags, guarded by synchronized(this), tracks
 * pending work: invalidateAll sets it and requests a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without updating any view.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.photo.ai.art.agecam.fx.R;

public class ItemGenerateTaskRecordBindingImpl extends ItemGenerateTaskRecordBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each child view id to its slot in the bindings array; slot 0 is the root, so the ids
    // take slots 1 to 8.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_failed, 1);
    sViewsWithIds.put(R.id.iv_preview, 2);
    sViewsWithIds.put(R.id.ly_failed, 3);
    sViewsWithIds.put(R.id.ly_media_tag, 4);
    sViewsWithIds.put(R.id.ly_progress, 5);
    sViewsWithIds.put(R.id.tv_failed_title, 6);
    sViewsWithIds.put(R.id.tv_media_info, 7);
    sViewsWithIds.put(R.id.tv_progress, 8);
  }

  public ItemGenerateTaskRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // 9 is the array size: the root plus the eight ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemGenerateTaskRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // bindings[0] is the root, cast to CardView, so the layout's root must be a CardView; the
    // other slots follow the sViewsWithIds numbering.
    super(bindingComponent, root, 0
        , (CardView) bindings[0]
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (View) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (TextView) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    // Clears the tag mapBindings read from the root, before setRootTag ties this binding to the
    // root view.
    this.cardView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Any nonzero value makes hasPendingBindings return true until executeBindings runs.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is handled and is cast to GenerateTaskRecord, so a value of another type throws
    // ClassCastException; any other id returns false.
    if (1 == variableId) {
      setItem((GenerateTaskRecord) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable GenerateTaskRecord item) {
    this.mItem = item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2, and
   * executeBindings brings it back to 0.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
