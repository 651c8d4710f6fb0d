/*
 * Concrete holder for scroll_page_view_pattern that places the layout's views into the fields
 * declared by its parent and tracks pending work in a dirty-flag word. Construction runs
 * mapBindings over a ten-slot array and hands slots 1 to 9 to the parent constructor. It then
 * clears the root's tag, stores this binding on the root and calls invalidateAll to mark work
 * pending and request a rebind. executeBindings only clears the flags, so no view property is
 * written from PatternInfo, and setPatternInfo just stores the value.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.photo.ai.art.agecam.fx.R;

public class ScrollPageViewPatternBindingImpl extends ScrollPageViewPatternBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, which is why the
     * numbers here start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.btn_close, 1);
        sViewsWithIds.put(R.id.btn_extend, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.btn_done, 4);
        sViewsWithIds.put(R.id.btn_none, 5);
        sViewsWithIds.put(R.id.tab_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
        sViewsWithIds.put(R.id.ly_seek_bar, 8);
        sViewsWithIds.put(R.id.sb_boder, 9);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ScrollPageViewPatternBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 10 is the root plus the nine ids registered above; for example, the view with
        // id sb_boder lands in slot 9 and is passed on as the SeekBar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ScrollPageViewPatternBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which is consistent
        // with onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.SeekBar) bindings[9]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[3]
            );
        // Slot 0 holds the root and must be a LinearLayout; its tag is cleared before setRootTag
        // attaches this binding to root.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is assigned outright, replacing the all-ones starting value rather than
                // adding one bit to it.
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
        // Only id 1 is accepted; any other id makes the method return false and the value is
        // ignored.
        if (1 == variableId) {
            setPatternInfo((com.velritia.collage.model.PatternInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPatternInfo(@Nullable com.velritia.collage.model.PatternInfo Item) {
        // Stores the value without changing mDirtyFlags or requesting a rebind.
        this.mPatternInfo = Item;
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
     * Starts with every bit set; field initializers run after the parent constructor returns, and
     * invalidateAll then replaces this value with 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
