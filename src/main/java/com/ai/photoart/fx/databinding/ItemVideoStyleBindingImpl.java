/*
 * Binds the video style item layout without writing any values into its views. The public
 * constructor maps the inflated tree through the id table below into an eight-slot array. It hands
 * the seven indexed views to the superclass fields, then marks the binding dirty so a rebind is
 * requested. The item variable arrives through setVariable or setItem and is stored in mItem.
 * executeBindings only clears the dirty flags that invalidateAll sets and hasPendingBindings
 * reads, all under the instance lock.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.widget.CustomTextView;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.photo.ai.art.agecam.fx.R;

public class ItemVideoStyleBindingImpl extends ItemVideoStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each id maps to its slot in the bindings array. Slot 0 is the root and has no entry
        // here, so the array needs eight slots: seven ids plus the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_container, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.ly_loading, 3);
        sViewsWithIds.put(R.id.pb_loading, 4);
        sViewsWithIds.put(R.id.tv_loading, 5);
        sViewsWithIds.put(R.id.iv_flag, 6);
        sViewsWithIds.put(R.id.iv_pro, 7);
    }

    @NonNull
    private final FrameLayout rootFrame;
    /**
     * Starts with all bits set, so the binding counts as pending until the first executeBindings;
     * invalidateAll later narrows it to bit 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemVideoStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ItemVideoStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the slot numbers above: slot 6 becomes the first ImageView and
        // slot 2 the ExoPlayerVideoView. Zero tracked observable fields are passed, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
                , (ImageView) bindings[6]
                , (ImageView) bindings[7]
                , (ConstraintLayout) bindings[3]
                , (ProgressBar) bindings[4]
                , (CustomTextView) bindings[5]
                , (CardView) bindings[1]
                , (ExoPlayerVideoView) bindings[2]
        );
        this.rootFrame = (FrameLayout) bindings[0];
        // The root's tag is cleared before setRootTag stores this binding on the root view.
        this.rootFrame.setTag(null);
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
        boolean variableSet = true;
        // Variable id 1 is the only one accepted, and any other id returns false. A value that is
        // not a PhotoStyle throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((com.ai.photoart.fx.beans.PhotoStyle) variable);
        } else
            variableSet = false;
        return variableSet;
    }

    @Override
    public void setItem(@Nullable PhotoStyle Item) {
        // Only stores the item; no dirty bit is set and no rebind is requested, so the views do
        // not change.
        this.mItem = Item;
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
