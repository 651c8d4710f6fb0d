/*
 * Shows a palette of colour items, drawing each as a solid swatch with a colour indicator, while
 * the item that NoneColorChecker flags as "none" shows a dedicated icon and no indicator. The
 * caller sets which instance is selected, and clicks are passed to a listener.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemColorBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.view.compose.color.ColorItem;

import com.ai.photoart.fx.ui.photo.editor.adapter.NoneColorChecker;

public class ColorAdapter extends DataBoundListAdapter<ColorItem, ItemColorBinding> {

    private ColorItem selectedItem = null;

    private OnItemClickListener listener;

    @Override
    protected boolean areItemsTheSame(ColorItem oldItem, ColorItem newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(ColorItem oldItem, ColorItem newItem) {
        return false;
    }

    @Override
    protected void bind(ItemColorBinding binding, ColorItem item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);

        // For the none item, its colour value is never drawn, and the indicator is hidden.
        boolean isNone = NoneColorChecker.isNoneColor(item);
        if (isNone) {
            binding.icon.setImageResource(R.drawable.ic_none_inactive);
        } else {
            binding.icon.setImageDrawable(new ColorDrawable(item.getColor()));
        }
        binding.colorIndicator.setVisibility(isNone ? View.INVISIBLE : View.VISIBLE);

        binding.selectedIndicator.setVisibility(selectedItem == item ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    protected ItemColorBinding createBinding(ViewGroup parent) {
        ItemColorBinding binding = ItemColorBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // The item is read from the binding when tapped, so the listener gets the colour the row
        // currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    private void onItemClicked(ItemColorBinding binding, View view) {
        if (listener != null) {
            listener.onItemClick(binding.getItem());
        }
    }

    public ColorItem getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(ColorItem item);
    }

    /**
     * Null clears the selection because bind returns early for null items. notifyDataSetChanged
     * rebinds every row so the old indicator disappears.
     */
    public void setSelectedItem(ColorItem selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
