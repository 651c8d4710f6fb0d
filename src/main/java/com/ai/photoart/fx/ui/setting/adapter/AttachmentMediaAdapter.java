/*
 * Shows attachment file paths as thumbnails and reports preview and remove taps on them to one
 * listener. Both the listener and the shown path are read at tap time, so a row reused for another
 * path reports the path it now shows.
 */
package com.ai.photoart.fx.ui.setting.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.ItemAttachmentMediaBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The files attached to a feedback, each with a remove button.
 */
public class AttachmentMediaAdapter extends DataBoundListAdapter<String, ItemAttachmentMediaBinding> {

    public interface MediaActionListener {
        void onPreview(String item);

        void onDelete(String item);
    }

    @Nullable
    private MediaActionListener actionListener;

    public void setActionListener(@Nullable MediaActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    protected ItemAttachmentMediaBinding createBinding(ViewGroup parent) {
        ItemAttachmentMediaBinding binding = ItemAttachmentMediaBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        // Handlers are set once per binding; the path comes from the binding when tapped, and taps
        // while no listener is set are ignored.
        binding.ivCover.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onPreview(binding.getMediaPath());
            }
        });
        binding.btnRemove.setOnClickListener(v -> {
            if (actionListener != null) {
                actionListener.onDelete(binding.getMediaPath());
            }
        });
        return binding;
    }

    @Override
    protected void bind(ItemAttachmentMediaBinding binding, String item) {
        binding.setMediaPath(item);
        // Glide loads the path into the cover on every bind, so a reused row shows its new file.
        Glide.with(binding.ivCover).load(item).into(binding.ivCover);
    }

    public void setData(List<String> items) {
        // Copies the list, so later changes to the caller's list don't change the one handed to
        // the adapter.
        submitList(new ArrayList<>(items));
    }

    @Override
    protected boolean areItemsTheSame(String oldItem, String newItem) {
        // A path is both identity and content: two equal strings count as one unchanged item, and
        // Objects.equals lets null paths compare equal.
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areContentsTheSame(String oldItem, String newItem) {
        return Objects.equals(oldItem, newItem);
    }
}
