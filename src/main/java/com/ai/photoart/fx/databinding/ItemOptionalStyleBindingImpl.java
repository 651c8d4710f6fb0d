/*
 * Implements the item_optional_style binding. A static table places three view ids in array slots,
 * the public constructor gathers the views into a four-slot array, and the private constructor
 * passes them to the parent in the parent's parameter order. One dirty-flag word drives
 * hasPendingBindings, guarded by locking on the instance: invalidateAll sets it and requests a
 * rebind, and executeBindings resets it.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public class ItemOptionalStyleBindingImpl extends ItemOptionalStyleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots start at 1 because slot 0 holds the root view, so the array size passed to mapBindings
   * is 4, one past the highest slot, 3.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_img, 1);
    sViewsWithIds.put(R.id.ly_none, 2);
    sViewsWithIds.put(R.id.iv_stroke, 3);
  }

  public ItemOptionalStyleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ItemOptionalStyleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // The arguments follow the parent's order, not slot order: slot 1 is the image view, slot 3
      // the stroke view, slot 2 the none layout and slot 0 the root.
      super(bindingComponent, root, 0
          , (com.google.android.material.imageview.ShapeableImageView) bindings[1]
          , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
          , (android.widget.LinearLayout) bindings[2]
          , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
          );
    // initialize components
    this.rootLayout.setTag(null);
    setRootTag(root);
    // At this point the field initializer has set every bit of mDirtyFlags; invalidateAll replaces
    // that value with 0x2 and asks for a rebind.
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
        // Reads the flag under the same lock as its writers, so the 64-bit value is never seen
        // half written.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is accepted. Its value is cast to PhotoStyle, so null passes but an object of
    // another type throws ClassCastException. Any other id returns false and changes nothing.
    if (1 == variableId) {
      setPhotoStyle((com.ai.photoart.fx.beans.PhotoStyle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPhotoStyle(@Nullable com.ai.photoart.fx.beans.PhotoStyle Item) {
    this.photoStyle = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed (the count passed up is 0), so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting to zero is what makes hasPendingBindings return false after a binding pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
