/*
 * Base for data-bound list adapters that track one selected item and an optional click listener
 * for subclasses. setSelectedItem finds the rows of the old and new selection, stores the new
 * item, and refreshes both rows so one loses its highlight and the other gains it.
 */
package com.ai.photoart.fx.ui.common;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class BaseSelectionAdapter<T, V extends ViewDataBinding>
        extends DataBoundListAdapter<T, V> {

    public interface OnItemClickListener<I> {
        void onItemClick(I item);
    }

    protected @Nullable T selectedItem;
    protected @Nullable OnItemClickListener<T> itemClickListener;

    public @Nullable T getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(@Nullable OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSelectedItem(@Nullable T selectedItem) {
        // Both positions are looked up before the field changes, because after the assignment the
        // old item is no longer known.
        int oldSelected = positionOf(this.selectedItem);
        int newSelected = positionOf(selectedItem);

        this.selectedItem = selectedItem;

        notifyItemChanged(oldSelected);
        notifyItemChanged(newSelected);
    }
}
