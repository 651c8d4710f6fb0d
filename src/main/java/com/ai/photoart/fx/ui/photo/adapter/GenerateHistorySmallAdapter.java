/*
 * Lists history display models as small thumbnails. Each row is inflated once with a click handler
 * that forwards the currently bound item, and bind loads the image and toggles a badge. Clicks
 * reach a caller only after a listener has been set through setOnItemClickListener; with none set,
 * clicks are ignored.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.HistoryDisplayModel;
import com.ai.photoart.fx.databinding.ItemGenerateHistorySmallBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.Objects;

public class GenerateHistorySmallAdapter extends DataBoundListAdapter<HistoryDisplayModel, ItemGenerateHistorySmallBinding> {

    private OnItemClickListener itemClickListener;

    private void onItemClick(ItemGenerateHistorySmallBinding binding, View v) {
        if (this.itemClickListener != null) {
            this.itemClickListener.onItemClick(binding.getItem());
        }
    }

    @Override
    protected boolean areItemsTheSame(HistoryDisplayModel oldItem, HistoryDisplayModel newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(HistoryDisplayModel oldItem, HistoryDisplayModel newItem) {
        return Objects.equals(oldItem.getId(), newItem.getId());
    }

    @Override
    protected void bind(ItemGenerateHistorySmallBinding binding, HistoryDisplayModel item) {
        // A null item leaves the row with its previous content, badge included.
        if (item == null) {
            return;
        }

        binding.setItem(item);

        // The memory cache is skipped, so each bind loads the image path again; the placeholder
        // colour fills the view meanwhile.
        Glide.with(binding.getRoot().getContext())
                .load(item.getImagePath())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_800)
                .into(binding.ivImage);

        // The badge shows only for a non-null path containing a fixed marker substring. The else
        // branch is needed because recycled rows would otherwise keep the badge from an earlier
        // item.
        if (item.getImagePath() != null && item.getImagePath().contains(ObfuscatedStrings.decrypt("", ""))) {
            binding.ivBadge.setVisibility(View.VISIBLE);
        } else {
            binding.ivBadge.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    protected ItemGenerateHistorySmallBinding createBinding(ViewGroup parent) {
        ItemGenerateHistorySmallBinding binding = ItemGenerateHistorySmallBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // One listener per created row; since it reads binding.getItem() when clicked, rebinding
        // the row needs no new listener.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(HistoryDisplayModel historyModel);
    }
}
