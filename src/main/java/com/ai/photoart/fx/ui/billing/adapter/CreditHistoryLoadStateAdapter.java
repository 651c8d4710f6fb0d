/*
 * Footer for the paged credit history list: it shows a spinner while a page loads and a tappable
 * retry row after a load error. A tap in the error state calls the listener given to the
 * constructor. LoadStateAdapter decides when the footer exists, and onBindViewHolder switches the
 * views for whichever state is bound.
 */
package com.ai.photoart.fx.ui.billing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.LoadState;
import androidx.paging.LoadStateAdapter;

import com.ai.photoart.fx.databinding.ItemCreditHistoryLoadingBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.photo.ai.art.agecam.fx.R;

public class CreditHistoryLoadStateAdapter extends LoadStateAdapter<DataBoundViewHolder<ItemCreditHistoryLoadingBinding>> {

    public interface RetryListener {
        void onRetry();
    }

    @NonNull
    private final RetryListener retryCallback;

    public CreditHistoryLoadStateAdapter(@NonNull RetryListener retryCallback) {
        this.retryCallback = retryCallback;
    }

    private void onRetryClicked(View view) {
        retryCallback.onRetry();
    }


    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ItemCreditHistoryLoadingBinding> holder, @NonNull LoadState loadState) {
        // Only Error shows retry; Loading and NotLoading both take the spinner branch.
        if (loadState instanceof LoadState.Error) {
            holder.binding.lyRoot.setOnClickListener(v -> onRetryClicked(v));
            holder.binding.ivLoading.setVisibility(View.GONE);
            holder.binding.ivRetry.setVisibility(View.VISIBLE);
            holder.binding.tvDesc.setText(R.string.retry);
        } else {
            // The click handler is cleared because a holder that showed an error can be rebound
            // for loading, and a tap then must not trigger another retry.
            holder.binding.lyRoot.setOnClickListener(null);
            holder.binding.ivLoading.setVisibility(View.VISIBLE);
            holder.binding.ivRetry.setVisibility(View.GONE);
            holder.binding.tvDesc.setText(R.string.loading);
        }
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ItemCreditHistoryLoadingBinding> onCreateViewHolder(@NonNull ViewGroup parent, @NonNull LoadState loadState) {
        // One layout serves every state; onBindViewHolder alone decides what it shows.
        return new DataBoundViewHolder<>(ItemCreditHistoryLoadingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }
}
