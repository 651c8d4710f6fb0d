/*
 * Data-binding class for a small square recommend-video item. It maps the root and seven child
 * views into the fields of the generated base class and keeps one variable, the item. A dirty flag
 * records whether a rebind is pending. executeBindings writes nothing to views and only clears
 * that flag, so setting the item never changes what is shown. The constructor calls invalidateAll,
 * which sets the flag and asks for a rebind.
 */
package com.ai.photoart.fx.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.ai.art.agecam.fx.R;

public class ItemRecommendVideoSmallSquareBindingImpl extends ItemRecommendVideoSmallSquareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the array built by mapBindings. Slot 0 is the
        // root, so seven ids plus the root make the count of 8 passed below.
        sViewsWithIds.put(R.id.ly_video, 1);
        sViewsWithIds.put(R.id.video_view, 2);
        sViewsWithIds.put(R.id.video_holder, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.btn_try, 5);
        sViewsWithIds.put(R.id.iv_flag_new, 6);
        sViewsWithIds.put(R.id.iv_flag_ai, 7);
    }

    public ItemRecommendVideoSmallSquareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null, so mapBindings fills the eight slots with no included layouts to
        // resolve.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemRecommendVideoSmallSquareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 5, 7, 6,
        // then the root in slot 0, then 1, 4, 3, 2. The 0 means no observed fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.ai.photoart.fx.widget.CustomTextView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.ai.photoart.fx.widget.ExoPlayerVideoView) bindings[2]
            );
        // Clears the tag the layout left on the root so that setRootTag can store this binding
        // there.
        this.lyRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variable is copied into a view, so clearing the flags is the whole rebind.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // runs.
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
        // Variable id 1 is the only id accepted. Any other id returns false so the caller knows it
        // was not handled, and a value of the wrong type fails the cast.
        if (1 == variableId) {
            setItem((com.ai.photoart.fx.beans.PhotoStyleRecommend) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.ai.photoart.fx.beans.PhotoStyleRecommend Item) {
        // Only stores the item: no dirty bit is set and no rebind is requested.
        this.mItem = Item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Starts with every bit set, so the binding already counts as pending before the constructor's
     * invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
