/*
 * Concrete data binding for the language setting layout. The static table maps nine view ids to
 * slots 1 through 9 of a ten-element array that mapBindings fills from the inflated tree, with
 * slot 0 holding the root. The constructor casts each slot into the parent's fields, then marks
 * everything dirty and requests a rebind. No variables or observed fields are bound here, so
 * executeBindings only clears the dirty flags. hasPendingBindings reports true from invalidateAll
 * until that pass runs.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public class FragmentLanguageSettingBindingImpl extends FragmentLanguageSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // These slot numbers must match the indexes read in the private constructor; for example,
    // native_view goes to slot 9 and is cast to NativeView there.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ly_title, 1);
    sViewsWithIds.put(R.id.btn_back, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.btn_ok, 4);
    sViewsWithIds.put(R.id.recycler_view, 5);
    sViewsWithIds.put(R.id.ly_ad_container, 6);
    sViewsWithIds.put(R.id.view_gradient, 7);
    sViewsWithIds.put(R.id.ad_container, 8);
    sViewsWithIds.put(R.id.native_view, 9);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  public FragmentLanguageSettingBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has 10 slots: one for the root plus one for each of the nine ids in sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentLanguageSettingBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[8]
        , (android.widget.ImageView) bindings[2]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[4]
        , (android.widget.RelativeLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[1]
        , (com.vellaria.ad.view.NativeView) bindings[9]
        , (androidx.recyclerview.widget.RecyclerView) bindings[5]
        , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
        , (android.view.View) bindings[7]
        );
    // Slot 0 always holds the layout root, which has no entry in sViewsWithIds.
    this.rootLayout = (android.widget.RelativeLayout) bindings[0];
    // Clears the tag that mapBindings read from the root during mapping.
    this.rootLayout.setTag(null);
    // Stores this binding on the root view, so a later lookup on the same view can find it.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0 is the only flag this binding uses, so setting it to 1 marks everything as needing
        // a pass.
        mDirtyFlags = 0x1L;
    }
    // Schedules executeBindings instead of running it immediately.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the all-ones starting value.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Nothing needs to be written to the views; clearing the flags is all this pass does.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
