/*
 * Implements the picker item binding over a FrameLayout root that holds a single add-photo image.
 * The constructor maps the views, tags the root with this binding and marks it dirty, so a first
 * executeBindings is scheduled. The picker value is only stored, and executeBindings just resets
 * the dirty flags under the binding's lock without touching any view.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.ai.art.agecam.fx.R;

public class ItemAttachmentPickerBindingImpl extends ItemAttachmentPickerBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 of the mapped array is always the root, so the single id-mapped view, the add-photo
    // image, takes slot 1.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_add_photo, 1);
  }
  @NonNull
  private final android.widget.FrameLayout mboundView0;

  public ItemAttachmentPickerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // An array size of 2 covers the root and the one mapped view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemAttachmentPickerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[1]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    // Removes the tag used while the layout was being mapped, before setRootTag stores this
    // binding on the root.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Overwrites the all-ones field initial value with 0x2 and asks the library to run
    // executeBindings later.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    // The flag write is done before this call, so the scheduled pass already sees pending work.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // Reads the flags under the same lock that invalidateAll and executeBindings use.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (1 == variableId) {
      // Id 1 is the only id accepted; a value that is not a String causes a ClassCastException.
      setPickerValue((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPickerValue(@Nullable java.lang.String Item) {
    // Stores the value without marking anything dirty, so no rebind follows from this call.
    this.mPickerValue = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Clearing the flags to zero is the whole pass, because no view depends on the picker
        // value.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
