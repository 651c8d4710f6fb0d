/*
 * Holds zero or one item, the add-attachment cell, whose count follows setPickerVisible. Showing
 * and hiding are reported as an insert or remove at position 0, and a tap reports the binding's
 * picker value to the listener.
 */
package com.ai.photoart.fx.ui.setting.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.databinding.ItemAttachmentPickerBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;

/**
 * The "add attachment" cell after the attached files; shown while more files may be added.
 */
public class AttachmentPickerAdapter extends RecyclerView.Adapter<DataBoundViewHolder<ItemAttachmentPickerBinding>> {

    public interface OnPickClickListener {
        void onPickClick(String pickerValue);
    }

    private boolean pickerVisible;

    @Nullable
    private OnPickClickListener onPickClickListener;

    public void setOnPickClickListener(@Nullable OnPickClickListener listener) {
        this.onPickClickListener = listener;
    }

    public void setPickerVisible(boolean visible) {
        // The early return keeps the notifications in step with getItemCount; a second insert for
        // an item already counted would report an item that isn't there.
        if (pickerVisible == visible) {
            return;
        }
        pickerVisible = visible;
        if (visible) {
            // The picker is the only item, so it always sits at position 0.
            notifyItemInserted(0);
        } else {
            notifyItemRemoved(0);
        }
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ItemAttachmentPickerBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAttachmentPickerBinding binding = ItemAttachmentPickerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        binding.ivAddPhoto.setOnClickListener(v -> {
            if (onPickClickListener != null) {
                // The picker value is read from the binding when tapped, and taps while no
                // listener is set are ignored.
                onPickClickListener.onPickClick(binding.getPickerValue());
            }
        });
        return new DataBoundViewHolder<>(binding);
    }

    /**
     * Nothing to bind per position; the click handler was set when the holder was created.
     */
    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ItemAttachmentPickerBinding> holder, int position) {
    }

    @Override
    public int getItemCount() {
        // One item while visible, none otherwise, matching the insert and remove sent by
        // setPickerVisible.
        return pickerVisible ? 1 : 0;
    }
}
