/*
 * Implements the item_output_config binding. A static table maps four view ids to slots 1 to 4,
 * and mapBindings collects them, with the root view in slot 0, into a five-slot array. The private
 * constructor passes the four named views to the parent and keeps the root LinearLayout itself. A
 * lock-guarded dirty-flag word is set by invalidateAll, checked by hasPendingBindings and cleared
 * by executeBindings.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public class ItemOutputConfigBindingImpl extends ItemOutputConfigBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.fl_ratio_icon, 1);
    sViewsWithIds.put(R.id.view_ratio_shape, 2);
    sViewsWithIds.put(R.id.tv_config_normal, 3);
    sViewsWithIds.put(R.id.tv_config_selected, 4);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout rootLayout;

  public ItemOutputConfigBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ItemOutputConfigBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
      // The parent takes the views in its own order: slot 1 is the frame, slot 3 the normal text,
      // slot 4 the selected text and slot 2 the shape view.
      super(bindingComponent, root, 0
          , (android.widget.FrameLayout) bindings[1]
          , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
          , (com.ai.photoart.fx.widget.CustomTextView) bindings[4]
          , (android.view.View) bindings[2]
          );
    // initialize components
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    // The root is kept in a private field here because the parent declares no field for it. Its
    // plain tag is cleared before setRootTag associates the root view with this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // This overwrites the all-bits-set initial value of mDirtyFlags with 0x2 and requests a
    // rebind.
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
    // Any nonzero flag value counts as pending work; the read is locked like every write.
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
    // Only id 1 is accepted. The cast to Object never fails, so any value is stored; other ids
    // return false without changing state.
    if (1 == variableId) {
      setOutputConfig((java.lang.Object) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOutputConfig(@Nullable java.lang.Object Item) {
    this.outputConfig = Item;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count passed to the parent is 0, so there is nothing to observe and this
    // always reports no change.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing to zero makes hasPendingBindings false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
