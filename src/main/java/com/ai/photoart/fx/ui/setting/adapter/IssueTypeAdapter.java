/*
 * Lists feedback issue types with a radio icon marking the one in selectedType. A tap only reports
 * the tapped type to the listener; the marked row changes only when setSelectedType is called,
 * which then rebinds every row.
 */
package com.ai.photoart.fx.ui.setting.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.ai.photoart.fx.databinding.ItemIssueTypeBinding;
import com.ai.photoart.fx.model.IssueType;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The feedback issue types, one selected.
 */
public class IssueTypeAdapter extends DataBoundListAdapter<IssueType, ItemIssueTypeBinding> {

    public interface OnTypeSelectedListener {
        void onTypeSelected(IssueType type);
    }

    /**
     * The selection lives in the adapter, not in the items, and is matched by reference; null
     * marks no row.
     */
    @Nullable
    private IssueType selectedType;

    @Nullable
    private OnTypeSelectedListener onTypeSelectedListener;

    public void setOnTypeSelectedListener(@Nullable OnTypeSelectedListener listener) {
        this.onTypeSelectedListener = listener;
    }

    public void setSelectedType(@Nullable IssueType type) {
        selectedType = type;
        // Every row is rebound, because the list differ compares items only and would not rebind a
        // row whose selection alone changed.
        notifyDataSetChanged();
    }

    @Override
    protected ItemIssueTypeBinding createBinding(ViewGroup parent) {
        ItemIssueTypeBinding binding = ItemIssueTypeBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        binding.getRoot().setOnClickListener(v -> {
            // A row tapped before its first bind has no item, so the null check skips it; the tap
            // does not change selectedType itself.
            if (onTypeSelectedListener != null && binding.getItem() != null) {
                onTypeSelectedListener.onTypeSelected(binding.getItem());
            }
        });
        return binding;
    }

    @Override
    protected void bind(ItemIssueTypeBinding binding, IssueType item) {
        binding.setItem(item);
        binding.issueText.setText(item.name());
        // The row's icon is selected only when this item is the same instance as selectedType.
        binding.radioIcon.setSelected(item == selectedType);
    }

    public void setData(List<IssueType> items) {
        submitList(new ArrayList<>(items));
    }

    @Override
    protected boolean areItemsTheSame(IssueType oldItem, IssueType newItem) {
        // Items are compared by reference, so identity and content are the same test.
        return oldItem == newItem;
    }

    @Override
    protected boolean areContentsTheSame(IssueType oldItem, IssueType newItem) {
        return oldItem == newItem;
    }
}
