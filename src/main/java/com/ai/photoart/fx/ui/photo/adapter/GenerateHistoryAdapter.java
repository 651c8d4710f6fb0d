/*
 * Shows generate-history entries in a data-bound list. createBinding inflates each row and
 * attaches one click handler to it. bind puts the model into the binding and loads its image with
 * Glide. Clicks go to the listener set through setOnItemClickListener.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.databinding.ItemGenerateHistoryBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

public class GenerateHistoryAdapter extends DataBoundListAdapter<GenerateHistoryModel, ItemGenerateHistoryBinding> {

    private OnItemClickListener itemClickListener;

    private void onItemClick(ItemGenerateHistoryBinding binding, View v) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(binding.getItem());
        }
    }

    @Override
    protected boolean areItemsTheSame(GenerateHistoryModel oldItem, GenerateHistoryModel newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(GenerateHistoryModel oldItem, GenerateHistoryModel newItem) {
        return false;
    }

    @Override
    protected void bind(ItemGenerateHistoryBinding binding, GenerateHistoryModel item) {
        // A null item leaves the row showing whatever was bound to it before.
        if (item == null) {
            return;
        }

        binding.setItem(item);

        // skipMemoryCache makes Glide bypass its in-memory cache, so the image is loaded again on
        // each bind; the dark placeholder shows until it arrives.
        Glide.with(binding.getRoot().getContext())
                .load(item.getImagePath())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.ivImage);
    }

    @NonNull
    @Override
    protected ItemGenerateHistoryBinding createBinding(ViewGroup parent) {
        ItemGenerateHistoryBinding binding = ItemGenerateHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // The handler reads the item from the binding at click time, so a recycled row reports the
        // item bound last, not the one present when the row was created.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(GenerateHistoryModel historyModel);
    }
}
