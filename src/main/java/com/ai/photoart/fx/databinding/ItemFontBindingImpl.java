/*
 * Concrete binding for item_font, whose root is a FrameLayout. Four view ids are mapped to slots 1
 * to 4. mapBindings fills a five-slot array with the root in slot 0, and the private constructor
 * casts the slots into the parent's fields. dirtyFlags, synchronized on this, tracks pending work:
 * invalidateAll sets it and requests a rebind, and executeBindings resets it. setVariable accepts
 * only variable id 1 and stores it through setFontInfo.
 */
package com.ai.photoart.fx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.imageview.ShapeableImageView;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.ui.custom.text.helpr.TextFontInfo;

public class ItemFontBindingImpl extends ItemFontBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    /**
     * Slots are read by index in the private constructor. For example, tv_font is slot 1 and
     * becomes fontText, and iv_selected_stroke is slot 4 and becomes selectedStroke.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.tv_font, 1);
        viewIdMap.put(R.id.iv_font, 2);
        viewIdMap.put(R.id.ly_downloading, 3);
        viewIdMap.put(R.id.iv_selected_stroke, 4);
    }

    @NonNull
    private final FrameLayout rootLayout;

    private long dirtyFlags = -1L;

    public ItemFontBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // 5 slots hold the root at index 0 plus the four mapped views.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, includes, viewIdMap));
    }

    private ItemFontBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (ImageView) bindings[2], (ShapeableImageView) bindings[4],
                (FrameLayout) bindings[3], (CustomTextView) bindings[1]);
        rootLayout = (FrameLayout) bindings[0];
        // The tag is cleared before setRootTag so the binding can be recorded on the root view.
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
            // Any nonzero value keeps hasPendingBindings true until executeBindings zeroes it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (1 == variableId) {
            setFontInfo((TextFontInfo) variable);
            return true;
        }
        // Returns false for any id other than 1, meaning this binding has no such variable.
        return false;
    }

    @Override
    public void setFontInfo(@Nullable TextFontInfo Item) {
        fontInfo = Item;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
