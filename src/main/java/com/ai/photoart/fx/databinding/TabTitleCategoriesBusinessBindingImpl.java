/*
 * Concrete binding for the categories tab layout: it finds the root FrameLayout and three child
 * views in one pass over the view tree and hands the children to the parent constructor. No
 * variable or field change touches any view here. The dirty-flag cycle only records whether a
 * rebind is pending: invalidateAll sets the flag, requestRebind schedules executeBindings, and
 * executeBindings clears the flag.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public class TabTitleCategoriesBusinessBindingImpl extends TabTitleCategoriesBusinessBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps each view id to its slot in the array from mapBindings, where slot 0 is the root:
    // tv_title_selected goes to 1, tv_title_normal to 2 and view_dot to 3.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title_selected, 1);
    sViewsWithIds.put(R.id.tv_title_normal, 2);
    sViewsWithIds.put(R.id.view_dot, 3);
  }
  // views
  @NonNull
  private final FrameLayout mboundView0;

  public TabTitleCategoriesBusinessBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 4 sizes that array as the root plus the three ids above, so it must stay one more
    // than the highest slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private TabTitleCategoriesBusinessBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The slots are reordered to fit the parent constructor: bindings[2] (tv_title_normal) becomes
    // titleNormal and bindings[1] (tv_title_selected) becomes titleSelected.
    super(bindingComponent, root, 0
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[2]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[1]
        , (android.view.View) bindings[3]
        );
    this.mboundView0 = (android.widget.FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Records this binding on the root view so that a later bind on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets the single dirty bit under the binding's own lock, the same lock that
        // hasPendingBindings and executeBindings use.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // No expression needs to be applied, so clearing the flag is the whole effect and
    // hasPendingBindings then returns false.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
