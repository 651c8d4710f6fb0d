/*
 * Lists share targets as icons and forwards a tap to the listener only while the adapter is
 * enabled.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.ShareItemModel;
import com.ai.photoart.fx.databinding.ItemShareBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;

public class ShareAdapter extends DataBoundListAdapter<ShareItemModel, ItemShareBinding> {

    private ShareClickListener clickListener;
    /**
     * Starts false, so taps are ignored until setEnabled(true) is called.
     */
    private boolean enabled = false;

    private Context context;

    public interface ShareClickListener {
        void onItemClick(ShareItemModel item);
    }

    @Override
    protected boolean areItemsTheSame(ShareItemModel oldItem, ShareItemModel newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(ShareItemModel oldItem, ShareItemModel newItem) {
        return false;
    }

    @Override
    protected void bind(ItemShareBinding binding, ShareItemModel item) {
        binding.ivIcon.setImageResource(item.getIconRes());
        // The handler is replaced on each bind and captures this item, so a recycled row reports
        // the item it was last bound to.
        binding.getRoot().setOnClickListener(v -> onItemClicked(item, v));
    }

    private void onItemClicked(ShareItemModel item, View view) {
        // Both checks happen at tap time, so disabling the adapter or clearing the listener takes
        // effect at once without a rebind.
        if (clickListener != null && enabled) {
            clickListener.onItemClick(item);
        }
    }

    @NonNull
    @Override
    protected ItemShareBinding createBinding(ViewGroup parent) {
        context = parent.getContext();
        return ItemShareBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
    }

    /**
     * Refreshes every row after changing the flag.
     */
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ShareClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
