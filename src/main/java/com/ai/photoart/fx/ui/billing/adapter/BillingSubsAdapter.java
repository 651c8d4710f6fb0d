/*
 * Binds subscription products into list rows and marks the row whose product id matches the
 * selected item. A click reads the product back from the row's tag and passes it to the listener.
 * Rows are matched by product id, while their contents never compare equal, so each submission
 * rebinds every kept row, refreshing selection, price and offer. A row shows its offer price only
 * when the product has one.
 */
package com.ai.photoart.fx.ui.billing.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.databinding.ItemBillingSubsBinding;
import com.ai.photoart.fx.ui.common.BaseSelectionAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import purchase.ProductItem;

/**
 * The subscription products of a paywall, one selected.
 */
public class BillingSubsAdapter extends BaseSelectionAdapter<ProductItem, ItemBillingSubsBinding> {

    public BillingSubsAdapter(OnItemClickListener<ProductItem> itemClickListener) {
        setOnItemClickListener(itemClickListener);
    }

    public void setData(List<ProductItem> items) {
        // Submits a copy, so later edits to the caller's list do not reach the adapter's data.
        submitList(new ArrayList<>(items));
    }

    @Override
    protected boolean areItemsTheSame(ProductItem oldData, ProductItem newData) {
        // Identity is the product id alone; price or offer changes do not make a new row.
        return Objects.equals(oldData.getProductId(), newData.getProductId());
    }

    @Override
    protected boolean areContentsTheSame(ProductItem oldData, ProductItem newData) {
        // Always false, so each kept row is bound again and picks up the current selection.
        return false;
    }

    @Override
    protected void bind(ItemBillingSubsBinding holder, ProductItem itemData) {
        // The tag carries the product to the click handler and must be set before the row is
        // tapped.
        holder.getRoot().setTag(itemData);
        holder.getRoot().setSelected(selectedItem != null
                && Objects.equals(itemData.getProductId(), selectedItem.getProductId()));
        holder.tvPrice.setText(itemData.getPrice());
        String offerPrice = itemData.getOfferPrice();
        holder.tvOfferPrice.setText(offerPrice);
        // A null or empty offer hides the view entirely, so it takes no space in the row.
        holder.tvOfferPrice.setVisibility(TextUtils.isEmpty(offerPrice) ? View.GONE : View.VISIBLE);
    }

    @Override
    @NonNull
    protected ItemBillingSubsBinding createBinding(ViewGroup parent) {
        ItemBillingSubsBinding binding = ItemBillingSubsBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // One listener per created row; the tag decides which product is reported.
        binding.getRoot().setOnClickListener(this::onItemClick);
        return binding;
    }

    private void onItemClick(View v) {
        // The instanceof check also rejects a null tag on a row not yet bound.
        if (itemClickListener != null && v.getTag() instanceof ProductItem) {
            itemClickListener.onItemClick((ProductItem) v.getTag());
        }
    }
}
