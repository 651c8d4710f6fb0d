/*
 * Binds audio entries to list rows and forwards row clicks to one optional listener. The shown
 * size and duration are derived from each entry's raw byte count and millisecond length. A row's
 * click handler is set once when the row is created and reads the item currently bound to that
 * row, so a recycled row reports its present entry. List diffing identifies and compares entries
 * by id alone.
 */
package com.ai.photoart.fx.ui.custom.basic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.AudioItem;
import com.ai.photoart.fx.databinding.ItemAudioBinding;
import com.ai.photoart.fx.ui.common.MultiTypeDataBoundListAdapter;

import java.util.Locale;

public class AudioAdapter extends MultiTypeDataBoundListAdapter<AudioItem, ItemAudioBinding> {

    private AudioItemClickListener itemClickListener;

    /**
     * Whole seconds are split into minutes and leftover seconds, e.g. 125000 ms gives 125 s,
     * passed as 2 and 5.
     */
    static String formatDuration(long durationMs) {
        long durationSeconds = durationMs / 1000;
        return String.format(Locale.US,
                ObfuscatedStrings.decrypt("", ""),
                durationSeconds / 60, durationSeconds % 60);
    }

    /**
     * Below 1024 the byte count is shown as is; below 1 MiB it is divided by 1024 with integer
     * truncation (1536 gives 1); larger sizes use floating division, e.g. 1572864 bytes gives 1.5.
     */
    static String formatFileSize(long size) {
        if (size < 1024L) {
            return size + ObfuscatedStrings.decrypt("", "");
        } else if (size < 1024L * 1024) {
            return (size / 1024L) + ObfuscatedStrings.decrypt("", "");
        } else if (size < 1024L * 1024L * 1024L) {
            return String.format(Locale.US,
                    ObfuscatedStrings.decrypt("", ""),
                    size / (1024.0 * 1024.0));
        } else {
            return String.format(Locale.US,
                    ObfuscatedStrings.decrypt("", ""),
                    size / (1024.0 * 1024.0 * 1024.0));
        }
    }

    private void onItemViewClicked(ItemAudioBinding binding, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(binding.getAudioItem());
        }
    }

    public void setOnItemClickListener(AudioItemClickListener listener) {
        itemClickListener = listener;
    }

    /**
     * Both diff checks use only the id, so an entry that keeps its id but changes other fields is
     * treated as unchanged and not rebound.
     */
    @Override
    protected boolean areItemsTheSame(AudioItem oldItem, AudioItem newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    protected boolean areContentsTheSame(AudioItem oldItem, AudioItem newItem) {
        return oldItem.id == newItem.id;
    }

    @Override
    protected void bindItem(ItemAudioBinding binding, AudioItem item) {
        // A null item leaves the row's previous content in place.
        if (item == null) {
            return;
        }
        binding.setAudioItem(item);
        binding.tvName.setText(item.displayName);
        binding.tvSize.setText(formatFileSize(item.size));
        binding.tvDuration.setText(formatDuration(item.duration));
    }

    @NonNull
    @Override
    protected ItemAudioBinding createBinding(ViewGroup parent) {
        ItemAudioBinding binding = ItemAudioBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        // The handler reads binding.getAudioItem() at click time rather than capturing an item,
        // which keeps it correct after the row is rebound.
        binding.getRoot().setOnClickListener(v -> onItemViewClicked(binding, v));
        return binding;
    }

    public interface AudioItemClickListener {
        void onItemClick(AudioItem audioItem);
    }
}
