/*
 * Implements the item_album binding. A four-slot view array from mapBindings fills the parent's
 * fields, and a dirty-flag mask records pending rebinds. setFolder stores the folder and sets bit
 * 0x1, invalidateAll sets 0x2, and both request a rebind. executeBindings resets the mask to zero,
 * and nothing here writes the folder into a view.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.luck.picture.lib.entity.LocalMediaFolder;
import com.photo.ai.art.agecam.fx.R;

public class ItemAlbumBindingImpl extends ItemAlbumBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 1 to 3 follow this order, so bindings[1] is count_text cast to TextView and
        // bindings[3] is title_text.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.count_text, 1);
        sViewsWithIds.put(R.id.image, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * All bits are set at declaration; invalidateAll in the constructor then leaves 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 plus the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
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
        // Every id is rejected, so the generic variable path cannot set the folder; setFolder is
        // the only way in.
        return false;
    }

    @Override
    public void setFolder(@Nullable LocalMediaFolder folder) {
        this.mFolder = folder;
        synchronized (this) {
            // This bit is set under the same lock that executeBindings uses, so the bit and the
            // clearing of the mask do not interleave.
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
