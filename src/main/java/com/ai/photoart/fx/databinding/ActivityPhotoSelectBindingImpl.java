/*
 * Concrete binding for activity_photo_select. The public constructor has
 * ViewDataBinding.mapBindings walk the root once and fill a 20-slot array: slot 0 holds the root
 * ConstraintLayout and slots 1 to 19 hold the views listed in sViewsWithIds. The private
 * constructor then passes those slots to the superclass fields. The layout has no bound
 * expressions, so the rebind cycle is just one dirty flag: invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reports it, and executeBindings clears it. Every read and write of
 * the flag is synchronized on this.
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

public class ActivityPhotoSelectBindingImpl extends ActivityPhotoSelectBinding {

    /**
     * Null means no include is registered for special handling. The included permission view is
     * therefore collected as an ordinary id-bearing view at slot 6 and wrapped afterwards.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. These slot numbers must stay in
        // step with the indices read in the private constructor, or views would be cast to the
        // wrong types.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.album_panel, 1);
        sViewsWithIds.put(R.id.btn_album, 2);
        sViewsWithIds.put(R.id.btn_back, 3);
        sViewsWithIds.put(R.id.btn_cam_tips, 4);
        sViewsWithIds.put(R.id.btn_manage_access, 5);
        sViewsWithIds.put(R.id.include_permission, 6);
        sViewsWithIds.put(R.id.iv_album_arrow, 7);
        sViewsWithIds.put(R.id.iv_portrait_switch, 8);
        sViewsWithIds.put(R.id.layout_bottom_tips, 9);
        sViewsWithIds.put(R.id.layout_limited_access, 10);
        sViewsWithIds.put(R.id.layout_no_permission, 11);
        sViewsWithIds.put(R.id.layout_portrait_switch, 12);
        sViewsWithIds.put(R.id.layout_recent, 13);
        sViewsWithIds.put(R.id.rv_albums, 14);
        sViewsWithIds.put(R.id.rv_demo, 15);
        sViewsWithIds.put(R.id.rv_media, 16);
        sViewsWithIds.put(R.id.rv_recent, 17);
        sViewsWithIds.put(R.id.tv_album_name, 18);
        sViewsWithIds.put(R.id.tv_title, 19);
    }

    @NonNull
    private final ConstraintLayout mboundView0;

    /**
     * Starts with every bit set. The constructor's call to invalidateAll then replaces this with
     * the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public ActivityPhotoSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the array length: one slot for the root plus the 19 mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityPhotoSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 6 holds the root view of the included layout and is wrapped with
        // ViewPermissionAccessBinding.bind, or passed as null if mapBindings found no view for
        // that id. The local field count is 0 because the binding observes no fields.
        super(bindingComponent, root, 0
                , (ConstraintLayout) bindings[1]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[3]
                , (ImageView) bindings[4]
                , (TextView) bindings[5]
                , bindings[6] != null ? ViewPermissionAccessBinding.bind((View) bindings[6]) : null
                , (ImageView) bindings[7]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[9]
                , (LinearLayout) bindings[10]
                , (FrameLayout) bindings[11]
                , (FrameLayout) bindings[12]
                , (LinearLayout) bindings[13]
                , (RecyclerView) bindings[14]
                , (RecyclerView) bindings[15]
                , (RecyclerView) bindings[16]
                , (RecyclerView) bindings[17]
                , (TextView) bindings[18]
                , (TextView) bindings[19]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root. setRootTag then attaches this
        // binding to root, so later lookups on the same view return this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this binding uses, since it has no variables or observed fields
            // of its own.
            mDirtyFlags = 0x1L;
        }
        // Called outside the lock so scheduling the rebind does not hold this object's monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, so the result stays true from invalidateAll
            // until executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id because the layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero local fields nothing is observed, and false requests no rebind.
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
