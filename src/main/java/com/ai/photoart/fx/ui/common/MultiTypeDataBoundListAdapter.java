/*
 * RecyclerView adapter with an item list plus an optional header above it and footer below it,
 * each supplied as a ready-made holder. A visible header shifts every item position by one, and
 * getItemCount, getItem and getItemPosition all apply that offset. setItems diffs a copy of the
 * old list against the new one using the subclass's comparisons. Header and footer holders are
 * returned as they are and never bound here.
 */
package com.ai.photoart.fx.ui.common;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiTypeDataBoundListAdapter<T, V extends ViewDataBinding>
        extends RecyclerView.Adapter<DataBoundViewHolder<?>> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 1;
    private static final int TYPE_FOOTER = 2;

    private final List<T> items = new ArrayList<>();
    /**
     * One instance, handed back whenever RecyclerView asks for a header view.
     */
    private DataBoundViewHolder<?> header;
    private DataBoundViewHolder<?> footer;
    private boolean headerVisible;
    private boolean footerVisible;

    public void setHeader(DataBoundViewHolder<?> holder, boolean visible) {
        header = holder;
        // A null holder is never visible, so onCreateViewHolder is never asked for a missing
        // header.
        headerVisible = holder != null && visible;
        // Showing or hiding the header shifts every item position, so the whole list is refreshed.
        notifyDataSetChanged();
    }

    public void setFooter(DataBoundViewHolder<?> holder, boolean visible) {
        footer = holder;
        footerVisible = holder != null && visible;
        notifyDataSetChanged();
    }

    public boolean isHeader(int position) {
        return headerVisible && position == 0;
    }

    public boolean isFooter(int position) {
        // The footer is the last position: with a header and 3 items the count is 5, and the
        // footer is at 4.
        return footerVisible && position == getItemCount() - 1;
    }

    public List<T> getItems() {
        return items;
    }

    public T getItem(int position) {
        // Expects an item position. With a header shown, position 1 maps to items index 0.
        return items.get(position - (headerVisible ? 1 : 0));
    }

    public int getItemPosition(T item) {
        int index = items.indexOf(item);
        // Returns the adapter position, header offset included, or -1 when the item is not in the
        // list.
        return index < 0 ? -1 : index + (headerVisible ? 1 : 0);
    }

    public void setItems(List<T> newItems) {
        // Copies the old list because items is replaced right after the diff and the callback
        // below reads the old contents.
        List<T> oldItems = new ArrayList<>(items);
        // A null list counts as empty; copying keeps later changes to the caller's list out of
        // this adapter.
        List<T> update = newItems == null ? new ArrayList<>() : new ArrayList<>(newItems);
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return update.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                return MultiTypeDataBoundListAdapter.this.areItemsTheSame(oldItems.get(oldItemPosition),
                        update.get(newItemPosition));
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return MultiTypeDataBoundListAdapter.this.areContentsTheSame(oldItems.get(oldItemPosition),
                        update.get(newItemPosition));
            }
        });
        items.clear();
        items.addAll(update);
        // DiffResult positions are plain list indexes without the header offset, so dispatching
        // them with a header shown would update rows one place off; a full refresh is used
        // instead. The footer sits after all items, so it shifts nothing.
        if (headerVisible) {
            notifyDataSetChanged();
        } else {
            result.dispatchUpdatesTo(this);
        }
    }

    @Override
    public int getItemCount() {
        // For example, 3 items with a header and a footer give 5.
        return items.size() + (headerVisible ? 1 : 0) + (footerVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return TYPE_HEADER;
        }
        if (isFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public DataBoundViewHolder<?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // Returns the stored holder instead of inflating; its content is whatever its supplier
            // bound.
            return header;
        }
        if (viewType == TYPE_FOOTER) {
            return footer;
        }
        return new DataBoundViewHolder<>(createBinding(parent));
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<?> holder, int position) {
        // Only item rows are bound; header and footer positions are left untouched.
        if (getItemViewType(position) == TYPE_ITEM) {
            // The unchecked cast holds because TYPE_ITEM holders are always built from
            // createBinding.
            V binding = (V) holder.binding;
            bindItem(binding, getItem(position));
            binding.executePendingBindings();
        }
    }

    @NonNull
    protected abstract V createBinding(ViewGroup parent);

    protected abstract void bindItem(V binding, T item);

    protected abstract boolean areItemsTheSame(T oldItem, T newItem);

    protected abstract boolean areContentsTheSame(T oldItem, T newItem);
}
