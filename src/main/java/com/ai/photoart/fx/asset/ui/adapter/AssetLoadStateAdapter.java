/*
 * Renders the footer row a Paging list shows while further pages load or after a load fails. An
 * error state shows a retry label and makes the whole row clickable, forwarding taps to the
 * supplied RetryListener. Loading shows a loading label and any other state shows empty text, and
 * both drop the click handler.
 */
package com.ai.photoart.fx.asset.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.databinding.ItemAssetLoadStateBinding;
import com.photo.ai.art.agecam.fx.R;

/**
 * 资产库列表分页加载状态适配器
 */
public class AssetLoadStateAdapter extends LoadStateAdapter<AssetLoadStateAdapter.LoadStateViewHolder> {

    /**
     * Called when the user taps the footer row while it shows the error state.
     */
    public interface RetryListener {
        void onRetry();
    }

    static class LoadStateViewHolder extends RecyclerView.ViewHolder {
        final ItemAssetLoadStateBinding binding;

        LoadStateViewHolder(@NonNull ItemAssetLoadStateBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    private final RetryListener retryListener;

    public AssetLoadStateAdapter(@NonNull RetryListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onBindViewHolder(@NonNull LoadStateViewHolder holder, @NonNull LoadState loadState) {
        // Every branch sets both the text and the click listener because holders are recycled:
        // without the null assignments, a row once bound as an error would keep firing retries
        // after moving to loading.
        if (loadState instanceof LoadState.Error) {
            holder.binding.descText.setText(R.string.retry);
            holder.itemView.setOnClickListener(this::onRetryClick);
        } else if (loadState instanceof LoadState.Loading) {
            holder.binding.descText.setText(R.string.loading);
            holder.itemView.setOnClickListener(null);
        } else {
            holder.binding.descText.setText("");
            holder.itemView.setOnClickListener(null);
        }
    }

    private void onRetryClick(View view) {
        retryListener.onRetry();
    }

    @NonNull
    @Override
    public LoadStateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, @NonNull LoadState loadState) {
        ItemAssetLoadStateBinding binding = ItemAssetLoadStateBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        LoadStateViewHolder holder = new LoadStateViewHolder(binding);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        // Width is only widened when the parent supplied GridLayoutManager params; rows in other
        // layouts keep the width they were inflated with.
        if (params instanceof GridLayoutManager.LayoutParams) {
            ((GridLayoutManager.LayoutParams) params).width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        return holder;
    }
}
