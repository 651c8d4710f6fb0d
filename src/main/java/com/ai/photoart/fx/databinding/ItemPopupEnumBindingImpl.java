/*
 * Implements the item_popup_enum binding. A static table puts two view ids in slots 1 and 2, and
 * mapBindings fills a three-slot array with the root view in slot 0. The private constructor
 * passes the icon and title to the parent and keeps the root LinearLayout itself. A lock-guarded
 * dirty-flag word is set by invalidateAll, checked by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public class ItemPopupEnumBindingImpl extends ItemPopupEnumBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.iv_icon, 1);
    sViewsWithIds.put(R.id.tv_title, 2);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ItemPopupEnumBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private ItemPopupEnumBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // Slot 1 becomes the icon view and slot 2 the title text, matching the parent's parameter
      // order.
      super(bindingComponent, root, 0
          , (android.widget.ImageView) bindings[1]
          , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
          );
    // initialize components
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root has no field in the parent, so it is stored here; its plain tag is cleared before
    // setRootTag ties the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Overwrites the all-bits-set initial flag value with 0x2 and requests a rebind.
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
    boolean variableSet = true;
    // Only id 1 is accepted, and its value is cast to PopEnumItem, so null passes while another
    // type throws ClassCastException; other ids return false.
    if (1 == variableId) {
      setPopEnumItem((com.ai.photoart.fx.beans.PopEnumItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPopEnumItem(@Nullable com.ai.photoart.fx.beans.PopEnumItem Item) {
    this.popEnumItem = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed (the count is 0), so this always returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Zeroing the flags ends the pending state that hasPendingBindings reports.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
