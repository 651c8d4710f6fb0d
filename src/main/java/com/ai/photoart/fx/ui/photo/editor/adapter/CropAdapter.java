/*
 * Lists crop options, each with an icon and a title, and marks the one the caller selects by
 * setting the row's selected state. Clicks are forwarded to a listener, and the caller decides
 * what becomes selected.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemCropBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.velritia.collage.model.CropItem;

public class CropAdapter extends DataBoundListAdapter<CropItem, ItemCropBinding> {

    private CropItem selectedItem = null;

    private OnItemClickListener listener;

    @Override
    protected boolean areItemsTheSame(CropItem oldItem, CropItem newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(CropItem oldItem, CropItem newItem) {
        return false;
    }

    @Override
    protected void bind(ItemCropBinding binding, CropItem item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);

        binding.icon.setImageResource(item.getIconResId());
        binding.title.setText(item.getTitle());
        binding.getRoot().setSelected(selectedItem == item);
    }

    @NonNull
    @Override
    protected ItemCropBinding createBinding(ViewGroup parent) {
        ItemCropBinding binding = ItemCropBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // The item is taken from the binding at click time, so a recycled row reports its current
        // crop option.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    private void onItemClicked(ItemCropBinding binding, View view) {
        if (listener != null) {
            listener.onItemClick(binding.getItem());
        }
    }

    public CropItem getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    public interface OnItemClickListener {
        void onItemClick(CropItem item);
    }

    /**
     * Null leaves every row unselected. The full refresh is needed because both the previously and
     * the newly selected rows change state.
     */
    public void setSelectedItem(CropItem selectedItem) {
        this.selectedItem = selectedItem;
        notifyDataSetChanged();
    }
}
