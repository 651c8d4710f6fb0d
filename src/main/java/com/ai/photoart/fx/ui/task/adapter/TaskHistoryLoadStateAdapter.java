/*
 * Shows a footer item for the paged task-history list. On a load error it shows a retry label and
 * makes the whole item clickable, which calls the RetryCallback given to the constructor; in any
 * other state it shows a loading indicator with a loading label.
 */
package com.ai.photoart.fx.ui.task.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;

import com.ai.photoart.fx.databinding.ItemTaskHistoryLoadingBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.photo.ai.art.agecam.fx.R;

public class TaskHistoryLoadStateAdapter extends LoadStateAdapter<DataBoundViewHolder<ItemTaskHistoryLoadingBinding>> {

    public interface RetryCallback {
        void onRetry();
    }

    @NonNull
    private final RetryCallback retryListener;

    public TaskHistoryLoadStateAdapter(@NonNull RetryCallback callback) {
        this.retryListener = callback;
    }

    private void onRetryClicked(View ignored) {
        retryListener.onRetry();
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ItemTaskHistoryLoadingBinding> holder,
                                 @NonNull LoadState loadState) {
        // LoadStateAdapter by default shows this item only for Loading and Error states, so in
        // practice the else branch draws Loading.
        if (loadState instanceof LoadState.Error) {
            holder.binding.container.setOnClickListener(this::onRetryClicked);
            holder.binding.loadingView.setVisibility(View.GONE);
            holder.binding.retryView.setVisibility(View.VISIBLE);
            holder.binding.stateText.setText(R.string.retry);
        } else {
            // The listener must be cleared because holders are reused: a view bound earlier in the
            // Error state would otherwise still fire a retry while loading.
            holder.binding.container.setOnClickListener(null);
            holder.binding.loadingView.setVisibility(View.VISIBLE);
            holder.binding.retryView.setVisibility(View.GONE);
            holder.binding.stateText.setText(R.string.loading);
        }
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ItemTaskHistoryLoadingBinding> onCreateViewHolder(@NonNull ViewGroup parent,
                                                                                 @NonNull LoadState loadState) {
        return new DataBoundViewHolder<>(
                ItemTaskHistoryLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false)
        );
    }
}
