/*
 * Builds a focusable drop-down PopupWindow whose content is a vertical RecyclerView with one row
 * per PopEnumItem. Each row shows the item's title, text color and optional icon. Tapping a row
 * dismisses the window first and then passes the item to the caller's listener. The caller still
 * has to show the returned window.
 */
package com.ai.photoart.fx.ui.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PopEnumItem;
import com.ai.photoart.fx.databinding.ItemPopupEnumBinding;
import com.ai.photoart.fx.databinding.ItemPopupEnumBindingImpl;
import com.ai.photoart.fx.databinding.ViewPopupEnumBinding;
import com.photo.ai.art.agecam.fx.R;

import java.util.List;

/**
 * A drop-down menu of {@link PopEnumItem}s.
 */
public final class PopupMenuFactory {

    public interface OnItemClickListener {
        void onItemClick(@NonNull PopEnumItem item);
    }

    private PopupMenuFactory() {
    }

    @NonNull
    public static PopupWindow create(@NonNull Context context, @NonNull List<PopEnumItem> items,
                                     @NonNull OnItemClickListener listener) {
        ViewPopupEnumBinding binding = ViewPopupEnumBinding.inflate(LayoutInflater.from(context));
        // The last argument makes the window focusable, so it takes input focus while shown.
        PopupWindow popupWindow = new PopupWindow(binding.getRoot(),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets a wrapping listener, so a tap closes the popup before the caller's
        // listener runs.
        binding.recyclerView.setAdapter(new ItemAdapter(items, item -> {
            popupWindow.dismiss();
            listener.onItemClick(item);
        }));
        return popupWindow;
    }

    private static class ItemAdapter extends RecyclerView.Adapter<DataBoundViewHolder<ItemPopupEnumBinding>> {

        private final List<PopEnumItem> items;

        private final OnItemClickListener listener;

        ItemAdapter(@NonNull List<PopEnumItem> items, @NonNull OnItemClickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public DataBoundViewHolder<ItemPopupEnumBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_enum, parent, false);
            // Wraps the inflated view in the generated binding class directly, with a null binding
            // component.
            return new DataBoundViewHolder<>(new ItemPopupEnumBindingImpl(null, view));
        }

        @Override
        public void onBindViewHolder(@NonNull DataBoundViewHolder<ItemPopupEnumBinding> holder, int position) {
            PopEnumItem item = items.get(position);
            ItemPopupEnumBinding binding = holder.binding;
            binding.setPopEnumItem(item);
            binding.titleText.setText(item.getTitleRes());
            // Title and color are resource ids; the color is resolved through the row's context.
            binding.titleText.setTextColor(binding.getRoot().getContext().getColor(item.getColorRes()));
            // An icon id of 0 means no icon, and the view is removed from layout; both branches
            // set visibility because holders are recycled.
            if (item.getIconRes() != 0) {
                binding.iconView.setVisibility(View.VISIBLE);
                binding.iconView.setImageResource(item.getIconRes());
            } else {
                binding.iconView.setVisibility(View.GONE);
            }
            // Set on every bind so a recycled row reports the item it shows now.
            binding.getRoot().setOnClickListener(v -> listener.onItemClick(item));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
