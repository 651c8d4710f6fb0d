/*
 * Shows a list of language choices, marks the row whose language matches the current selection,
 * and passes row taps to an optional listener. createBinding gives each inflated row a click
 * handler that reads the item most recently bound to that row, so a tap reports whatever bind last
 * set. setSelectedItem stores the new selection and asks both the old and the new row to redraw,
 * so the selection mark moves from one to the other.
 */
package com.ai.photoart.fx.settings.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.ItemLanguageBinding;
import com.ai.photoart.fx.settings.LanguageItem;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;

import java.util.Objects;

public class LanguageAdapter extends DataBoundListAdapter<LanguageItem, ItemLanguageBinding> {

    public interface LanguageClickListener {
        void onItemClick(@Nullable LanguageItem item);
    }

    @Nullable
    private LanguageClickListener itemClickListener;
    @Nullable
    private LanguageItem selectedItem;

    private void onItemClicked(ItemLanguageBinding binding, View view) {
        if (null != itemClickListener) {
            // The binding's item can be null if the row has not been bound yet, which is why the
            // listener accepts null.
            itemClickListener.onItemClick(binding.getItem());
        }
    }

    @Override
    protected boolean areItemsTheSame(LanguageItem oldItem, LanguageItem newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(LanguageItem oldItem, LanguageItem newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected void bind(ItemLanguageBinding binding, LanguageItem item) {
        binding.setItem(item);
        // Selection is matched by language value, not by full item equality, so an equal-language
        // item from another instance still shows as selected; with no selection no row is marked.
        binding.ivSelected.setSelected(null != selectedItem && Objects.equals(selectedItem.getLanguage(), item.getLanguage()));
        binding.tvCountry.setText(item.getCountryName());
    }

    @Override
    @NonNull
    public ItemLanguageBinding createBinding(ViewGroup parent) {
        ItemLanguageBinding binding = ItemLanguageBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent,
                false);
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    @Nullable
    public LanguageItem getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(@Nullable LanguageClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public void setSelectedItem(@Nullable LanguageItem selectedItem) {
        // Both positions are looked up before the field changes, because the old row can only be
        // found through the previous selection.
        int oldIndex = positionOf(this.selectedItem);
        int selectedIndex = positionOf(selectedItem);
        // Stored before notifying, so the rows that rebind read the new selection.
        this.selectedItem = selectedItem;
        // refresh both the previously and the newly selected rows
        notifyItemChanged(oldIndex);
        notifyItemChanged(selectedIndex);
    }

}
