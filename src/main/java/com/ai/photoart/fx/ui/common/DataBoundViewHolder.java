/*
 * RecyclerView holder that keeps the binding whose root is its item view, so adapters reach row
 * views through the binding.
 */
package com.ai.photoart.fx.ui.common;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public class DataBoundViewHolder<T extends ViewBinding> extends RecyclerView.ViewHolder {
    public final T binding;

    public DataBoundViewHolder(T binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
