/*
 * Concrete binding for item_filter_folder. Six view ids are mapped to slots 1 to 6. mapBindings
 * fills a seven-slot array with the root in slot 0, and the private constructor casts the slots
 * into the parent's fields. dirtyFlags, guarded by synchronizing on this, records pending work:
 * invalidateAll sets it and requests a rebind, executeBindings resets it, and hasPendingBindings
 * reports it. setVariable accepts only variable id 1 and stores it through setFolderInfo.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.ai.photoart.fx.widget.CustomTextView;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.filter.FilterGroupInfo;

public class ItemFilterFolderBindingImpl extends ItemFilterFolderBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * The private constructor reads these slots directly. For example, cv_loading is slot 6, which
     * becomes loadingCard, and iv_img is slot 2, which becomes image.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.cv_img, 1);
        viewIdMap.put(R.id.iv_img, 2);
        viewIdMap.put(R.id.tv_title, 3);
        viewIdMap.put(R.id.iv_flag, 4);
        viewIdMap.put(R.id.iv_pro, 5);
        viewIdMap.put(R.id.cv_loading, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * Begins with all bits set; the constructor's invalidateAll then sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    public ItemFilterFolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 7 slots cover the root at index 0 plus the six mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, includes, viewIdMap));
    }

    private ItemFilterFolderBindingImpl(DataBindingComponent bindingComponent, View view,
                                        Object[] bindings) {
        super(bindingComponent, view, 0, (CardView) bindings[1], (CardView) bindings[6],
                (ImageView) bindings[4], (ImageView) bindings[2], (ImageView) bindings[5],
                (CustomTextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        // The root tag is cleared before setRootTag so the binding can be recorded on the root
        // view.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Leaves a nonzero value, so hasPendingBindings stays true until executeBindings sets
            // it to zero.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so this never requests a
        // rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setFolderInfo((FilterGroupInfo) variable);
            return true;
        }
        // Unknown ids return false to signal that this binding has no such variable.
        return false;
    }

    @Override
    public void setFolderInfo(@Nullable FilterGroupInfo Item) {
        folderInfo = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
