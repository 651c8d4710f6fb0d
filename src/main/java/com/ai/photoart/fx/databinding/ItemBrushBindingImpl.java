/*
 * Completes the item_brush binding. The constructor maps the root and three id-tagged views,
 * passes those three to the parent, tags the root and calls invalidateAll to schedule a first
 * rebind. setItem stores the item, raises bit 0x1 in mDirtyFlags and requests a rebind. The layout
 * binds no expressions, so executeBindings only clears the flags, and hasPendingBindings is true
 * whenever any bit is set until then.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.model.BrushInfo;

public class ItemBrushBindingImpl extends ItemBrushBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.color_indicator, 1);
        sViewsWithIds.put(R.id.icon, 2);
        sViewsWithIds.put(R.id.selected_indicator, 3);
    }

    @NonNull
    private final FrameLayout mboundView0;

    /**
     * Starts with every bit set, so pending bindings are reported even before invalidateAll runs.
     * Bit 0x1 marks a new item and bit 0x2 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemBrushBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemBrushBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (ImageView) bindings[2]
                , (View) bindings[3]);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so the item can be supplied only through setItem.
        return false;
    }

    @Override
    public void setItem(@Nullable BrushInfo item) {
        this.mItem = item;
        synchronized (this) {
            // Using OR keeps a pending 0x2 invalidation from being lost when an item arrives
            // before the next rebind.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions; only the dirty flags are cleared.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
