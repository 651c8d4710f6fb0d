/*
 * Implements the loading-item binding, which has no variables and therefore nothing to write
 * during a binding pass. The constructor maps the Lottie view, the retry image and the description
 * by id, passes the root as lyRoot, tags it and marks the binding dirty. The dirty flags only
 * record whether a pass is pending, and executeBindings resets them under this binding's lock.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;

public class ItemCreditHistoryLoadingBindingImpl extends ItemCreditHistoryLoadingBinding  {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 is the root; the three id-mapped views fill slots 1 to 3.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.iv_loading, 1);
    sViewsWithIds.put(R.id.iv_retry, 2);
    sViewsWithIds.put(R.id.tv_desc, 3);
  }

  public ItemCreditHistoryLoadingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // The array size of 4 holds the root and the three mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private ItemCreditHistoryLoadingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 0 is passed as lyRoot, so the parent's root field and the root view are the same
    // object.
    super(bindingComponent, root, 0
        , (com.airbnb.lottie.LottieAnimationView) bindings[1]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.LinearLayout) bindings[0]
        , (CustomTextView) bindings[3]
        );
    // Because lyRoot is the root, clearing its tag clears the root's mapping tag before setRootTag
    // links the binding.
    this.lyRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // With no variables to track, the single bit 0x1 is enough to mark a full rebind.
        mDirtyFlags = 0x1L;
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
      // Returns true for every id, and no value is stored.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, since the local field count is 0, so a change never
    // triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
        // Only resets the flags, so hasPendingBindings returns false afterwards.
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
