/*
 * Implements the activity_video_select binding for a layout that declares no variables or
 * expressions, so there is nothing to recompute. The constructor maps each id in the tree into an
 * array slot, passes the slots to the parent constructor as typed views, and binds the included
 * permission layout. A single dirty flag follows the base rebind cycle: invalidateAll sets it and
 * schedules a pass, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.photo.ai.art.agecam.fx.R;

public class ActivityVideoSelectBindingImpl extends ActivityVideoSelectBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the array filled by mapBindings; slot 0 is the root, so
        // the ids take slots 1 to 12.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_albums, 1);
        sViewsWithIds.put(R.id.btn_back, 2);
        sViewsWithIds.put(R.id.btn_limited_access, 3);
        sViewsWithIds.put(R.id.btn_tips, 4);
        sViewsWithIds.put(R.id.iv_arrow, 5);
        sViewsWithIds.put(R.id.layout_albums, 6);
        sViewsWithIds.put(R.id.layout_content, 7);
        sViewsWithIds.put(R.id.layout_no_permission, 8);
        sViewsWithIds.put(R.id.permission_layout, 9);
        sViewsWithIds.put(R.id.rv_albums, 10);
        sViewsWithIds.put(R.id.rv_media, 11);
        sViewsWithIds.put(R.id.tv_title, 12);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to a single
     * bit; nonzero means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ActivityVideoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots hold the root plus the twelve ids listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityVideoSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (ImageView) bindings[4]
                , (ImageView) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (ConstraintLayout) bindings[7]
                , (FrameLayout) bindings[8]
                , bindings[9] != null ? ViewPermissionAccessBinding.bind((View) bindings[9]) : null
                , (RecyclerView) bindings[10]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[12]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping is done, and setRootTag then stores this binding on
        // the root so it can be found from the view later.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later pass that ends in executeBindings, which resets the
        // flag.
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
        // No variables exist for this layout, so every variableId is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the local field count is zero, so a change never
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so a pass only clears the dirty flag, which makes
            // hasPendingBindings return false afterward.
            mDirtyFlags = 0;
        }
    }
}
