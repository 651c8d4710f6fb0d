/*
 * Concrete binding for item_photo_editor_tool that finds its views by id, keeps a bit set of
 * pending changes, and schedules a rebind whenever that set changes. setToolBusiness and
 * invalidateAll each raise a bit and then call requestRebind. executeBindings later resets the set
 * to zero, and that is the value hasPendingBindings reads.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.ai.photoart.fx.beans.PhotoEditorToolBusiness;
import com.photo.ai.art.agecam.fx.R;

public class ItemPhotoEditorToolBindingImpl extends ItemPhotoEditorToolBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings: cover_image goes to 1,
        // tag_text to 2 and title_text to 3, with slot 0 left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cover_image, 1);
        sViewsWithIds.put(R.id.tag_text, 2);
        sViewsWithIds.put(R.id.title_text, 3);
    }

    /**
     * This initializer runs right after super(...), and its value is then replaced by 0x2 when the
     * constructor calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ItemPhotoEditorToolBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 4 slots: the root plus the three mapped ids, so bindings[0] is the
        // LinearLayout root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemPhotoEditorToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[2]
                , (TextView) bindings[3]);
        // Clears the root's layout tag now that it has been matched to slot 0.
        this.itemLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The 0x2 bit is kept apart from the 0x1 bit that setToolBusiness raises, so a full
            // invalidation stays distinct from a variable change.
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
        // No variable is accepted by id, so toolBusiness can be set only through setToolBusiness.
        return false;
    }

    @Override
    public void setToolBusiness(@Nullable PhotoEditorToolBusiness toolBusiness) {
        this.mToolBusiness = toolBusiness;
        synchronized (this) {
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
