/*
 * Concrete binding for the template record item. mapBindings fills nine slots: the eight views
 * with ids go to the parent's fields, and the root FrameLayout is kept here. invalidateAll sets
 * the dirty flags to 0x2 and requests a rebind, and executeBindings clears them. setVariable
 * routes id 1 to setRecord, which only stores the record.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.photo.ai.art.agecam.fx.R;

public class ItemTemplateRecordBindingImpl extends ItemTemplateRecordBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is reserved for the root, so the ids start at 1 and line up with the casts in the
    // private constructor.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_select, 1);
    sViewsWithIds.put(R.id.iv_status, 2);
    sViewsWithIds.put(R.id.iv_thumbnail, 3);
    sViewsWithIds.put(R.id.layout_processing, 4);
    sViewsWithIds.put(R.id.layout_result, 5);
    sViewsWithIds.put(R.id.layout_status, 6);
    sViewsWithIds.put(R.id.tv_duration, 7);
    sViewsWithIds.put(R.id.tv_status, 8);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemTemplateRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots: the root plus the eight entries in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ItemTemplateRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (ImageView) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[3]
        , (View) bindings[4]
        , (View) bindings[5]
        , (View) bindings[6]
        , (TextView) bindings[7]
        , (TextView) bindings[8]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 1 is the only accepted variable. For example, setVariable(1, record) stores the record
    // and returns true, while setVariable(2, x) ignores x and returns false.
    boolean variableSet = true;
    if (1 == variableId) {
      setRecord((CustomTemplateRecord) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRecord(@Nullable CustomTemplateRecord record) {
    // Stores the record without touching mDirtyFlags or requesting a rebind, so hasPendingBindings
    // is unchanged.
    this.mRecord = record;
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
   * Declared last but, like every field initializer, runs before the constructor body, so the
   * constructor's invalidateAll still overwrites this all-ones start value with 0x2.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
