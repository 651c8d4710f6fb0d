/*
 * Shows brush choices as a list where plain colour brushes (type 0 flagged as colour) appear as a
 * solid swatch with a colour indicator and the others appear as their icon bitmap. One row shows a
 * selected indicator for the item the caller sets, and row clicks go to the listener.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemBrushBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.velritia.collage.model.BrushInfo;

public class BrushAdapter extends DataBoundListAdapter<BrushInfo, ItemBrushBinding> {

    private BrushInfo selectedItem = null;

    private OnItemClickListener listener;

    @Override
    protected boolean areItemsTheSame(BrushInfo oldItem, BrushInfo newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(BrushInfo oldItem, BrushInfo newItem) {
        return false;
    }

    @Override
    protected void bind(ItemBrushBinding binding, BrushInfo item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);

        // Both conditions must hold for a swatch. A colour flag on any other type still shows the
        // icon bitmap.
        boolean isColor = item.getType() == 0 && item.isColor();
        if (isColor) {
            binding.icon.setImageDrawable(new ColorDrawable(item.getBgColor()));
        } else {
            binding.icon.setImageBitmap(item.getIconBitmap());
        }
        binding.colorIndicator.setVisibility(isColor ? View.VISIBLE : View.INVISIBLE);

        binding.selectedIndicator.setVisibility(selectedItem == item ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    protected ItemBrushBinding createBinding(ViewGroup parent) {
        ItemBrushBinding binding = ItemBrushBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Looks up the bound item at click time, so recycled rows report the right brush.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    private void onItemClicked(ItemBrushBinding binding, View view) {
        if (listener != null) {
            listener.onItemClick(binding.getItem());
        }
    }

    public BrushInfo getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(BrushInfo item);
    }

    /**
     * Passing null clears the selection, since no bound item is null. The full refresh repaints
     * both the previous and the new selected row.
     */
    public void setSelectedItem(BrushInfo selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
