/*
 * Base ListAdapter for rows backed by data binding. Subclasses create a binding per holder and
 * fill it per item. Its diff callback forwards both comparisons back to the subclass's abstract
 * methods, so submitList diffs with the subclass's rules.
 */
package com.ai.photoart.fx.ui.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;

public abstract class DataBoundListAdapter<T, V extends ViewDataBinding>
        extends ListAdapter<T, DataBoundViewHolder<V>> {

    protected DataBoundListAdapter() {
        this(new ItemCallback<>());
    }

    /**
     * The callback must be passed to super() before this adapter exists, so it is built first and
     * linked back to the adapter right after super returns; it only compares items once a list is
     * submitted.
     */
    private DataBoundListAdapter(ItemCallback<T> callback) {
        super(callback);
        callback.adapter = this;
    }

    @NonNull
    @Override
    public DataBoundViewHolder<V> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataBoundViewHolder<>(createBinding(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<V> holder, int position) {
        bind(holder.binding, getItem(position));
        // Applies the binding's pending changes now instead of on the next frame, so the row is
        // measured with the new item's data.
        holder.binding.executePendingBindings();
    }

    public int positionOf(T item) {
        // Uses equals() on the current list; -1 when the item is absent.
        return getCurrentList().indexOf(item);
    }

    /**
     * The item at this position, or null when the list has none there.
     */
    public T getItemAt(int position) {
        return position >= 0 && position < getItemCount() ? getItem(position) : null;
    }

    @NonNull
    protected abstract V createBinding(ViewGroup parent);

    protected abstract void bind(V binding, T item);

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);

    private static final class ItemCallback<T> extends DiffUtil.ItemCallback<T> {
        private DataBoundListAdapter<T, ?> adapter;

        @Override
        public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return adapter.areItemsTheSame(oldItem, newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
            return adapter.areContentsTheSame(oldItem, newItem);
        }
    }
}
