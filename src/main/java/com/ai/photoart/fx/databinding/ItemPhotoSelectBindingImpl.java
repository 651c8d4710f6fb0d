/*
 * Implements the item_photo_select binding. A static table maps six view ids to slots 1 to 6, and
 * mapBindings fills a seven-slot array with the root view in slot 0. The private constructor casts
 * each slot and passes it to the parent in the parent's parameter order, keeping the root
 * ConstraintLayout in its own field. A dirty-flag word, read and written only under the instance
 * lock, is set by invalidateAll, tested by hasPendingBindings and cleared by executeBindings.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public class ItemPhotoSelectBindingImpl extends ItemPhotoSelectBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.view_bg, 1);
    sViewsWithIds.put(R.id.ly_empty, 2);
    sViewsWithIds.put(R.id.iv_add_photo, 3);
    sViewsWithIds.put(R.id.tv_optional, 4);
    sViewsWithIds.put(R.id.iv_cover, 5);
    sViewsWithIds.put(R.id.btn_remove, 6);
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public ItemPhotoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ItemPhotoSelectBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // The order here is the parent's: slots 6, 3, 5, 2, 4 and 1 become the remove button,
      // add-photo view, cover, empty layout, optional text and background.
      super(bindingComponent, root, 0
          , (android.widget.ImageView) bindings[6]
          , (android.widget.ImageView) bindings[3]
          , (com.google.android.material.imageview.ShapeableImageView) bindings[5]
          , (android.widget.LinearLayout) bindings[2]
          , (com.ai.photoart.fx.widget.CustomTextView) bindings[4]
          , (android.view.View) bindings[1]
          );
    // initialize components
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // The parent has no field for the root, so it is kept here. Its plain tag is cleared and
    // setRootTag then links the root view to this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the initializer's all-bits-set flag value with 0x2 and requests a rebind.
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
        // A nonzero flag means a binding pass is still owed; the lock matches the one used by
        // every writer.
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 1 is handled. The value is cast to String, so null is accepted but a non-String
    // throws ClassCastException; any other id yields false.
    if (1 == variableId) {
      setPhotoPath((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPhotoPath(@Nullable java.lang.String Item) {
    this.photoPath = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there are no observed fields, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    // After this reset, hasPendingBindings returns false until invalidateAll runs again.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
