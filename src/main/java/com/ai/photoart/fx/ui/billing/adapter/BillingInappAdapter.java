/*
 * Binds credit products into list rows and marks the row whose product id matches the selected
 * item. A click reads the product back from the row's tag and hands it to the listener. Rows are
 * matched by product id, and their contents are never reported equal, so every row kept across a
 * submission counts as changed and is bound again with the current selection and price.
 */
package com.ai.photoart.fx.ui.billing.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemBillingInappBinding;
import com.ai.photoart.fx.ui.common.BaseSelectionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import purchase.ProductItem;

/**
 * The credit products of the credits page, one selected.
 */
public class BillingInappAdapter extends BaseSelectionAdapter<ProductItem, ItemBillingInappBinding> {

    public BillingInappAdapter(OnItemClickListener<ProductItem> itemClickListener) {
        setOnItemClickListener(itemClickListener);
    }

    public void setData(List<ProductItem> items) {
        // Submits a copy, so later edits to the caller's list do not reach the adapter's data.
        submitList(new ArrayList<>(items));
    }

    @Override
    protected boolean areItemsTheSame(ProductItem oldData, ProductItem newData) {
        // Identity is the product id alone; two items with equal ids are the same row even when
        // their prices differ.
        return Objects.equals(oldData.getProductId(), newData.getProductId());
    }

    @Override
    protected boolean areContentsTheSame(ProductItem oldData, ProductItem newData) {
        // Always false, so a selection change shows up on the next submission without other
        // checks.
        return false;
    }

    @Override
    protected void bind(ItemBillingInappBinding holder, ProductItem itemData) {
        // The tag is what the click handler reads, so it must be set before the row can be tapped.
        holder.getRoot().setTag(itemData);
        holder.getRoot().setSelected(selectedItem != null
                && Objects.equals(itemData.getProductId(), selectedItem.getProductId()));
        // The credit count shown is the amount of the product's order price, not its display
        // price.
        holder.tvCredits.setText(String.valueOf(itemData.getOrderPrice().getAmount()));
        holder.tvPrice.setText(itemData.getPrice());
    }

    @Override
    @NonNull
    protected ItemBillingInappBinding createBinding(ViewGroup parent) {
        ItemBillingInappBinding binding = ItemBillingInappBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // One listener per created row; the tag, not the adapter position, decides which product
        // is reported.
        binding.getRoot().setOnClickListener(this::onItemClick);
        return binding;
    }

    private void onItemClick(View v) {
        // The instanceof check also rejects a row that has not been bound yet, whose tag is null.
        if (itemClickListener != null && v.getTag() instanceof ProductItem) {
            itemClickListener.onItemClick((ProductItem) v.getTag());
        }
    }
}
