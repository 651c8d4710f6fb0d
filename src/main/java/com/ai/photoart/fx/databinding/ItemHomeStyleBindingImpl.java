/*
 * Concrete binding for item_home_style. It maps the root and six tagged children into a seven-slot
 * array, passes them to the parent constructor, and tracks pending work in mDirtyFlags under
 * synchronized(this). The stored DisplayableStyle is never read during executeBindings, which only
 * clears the flags.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public class ItemHomeStyleBindingImpl extends ItemHomeStyleBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slot numbers 1 to 6 index the bindings array; slot 0 is kept for the root.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.card_preview, 1);
    sViewsWithIds.put(R.id.fl_preview, 2);
    sViewsWithIds.put(R.id.iv_flag, 3);
    sViewsWithIds.put(R.id.iv_preview, 4);
    sViewsWithIds.put(R.id.preview_anim, 5);
    sViewsWithIds.put(R.id.tv_title, 6);
  }

  public ItemHomeStyleBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 7 covers the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ItemHomeStyleBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // bindings[0], the root, becomes itemContainer while the card takes slot 1, which is why the
    // container is the third argument although it sits in slot 0.
    super(bindingComponent, root, 0
        , (androidx.cardview.widget.CardView) bindings[1]
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[3]
        , (android.widget.ImageView) bindings[4]
        , (com.airbnb.lottie.LottieAnimationView) bindings[5]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[6]
        );
    // Removes the tag mapBindings used on the root; setRootTag then links this binding to the
    // view.
    this.itemContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The value matters only for being nonzero, which keeps hasPendingBindings true until
        // executeBindings runs.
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
    // variable id of item
    if (1 == variableId) {
      // A value of another type throws ClassCastException; null is accepted and clears the item.
      setItem((com.ai.photoart.fx.beans.DisplayableStyle) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable com.ai.photoart.fx.beans.DisplayableStyle Item) {
    this.mItem = Item;
  }


  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flags is the only effect, so the views keep their current content.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
