/*
 * Displays paged credit history records. Each row gets a title from the record type, a time
 * converted from seconds, and an unsigned credit amount whose color and format depend on its sign.
 * The DiffUtil callback treats records with the same task id as one row and uses full equality to
 * detect changed contents. onCreateViewHolder inflates through createBinding, which attaches a
 * click handler that reads the bound item. onBindViewHolder fetches the item by position, which
 * may be a null placeholder, and bindItem fills the row.
 */
package com.ai.photoart.fx.ui.billing.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.DateFormatter;
import com.ai.photoart.fx.databinding.ItemCreditHistoryBinding;
import com.ai.photoart.fx.db.entity.CreditHistory;
import com.ai.photoart.fx.model.CreditHistoryTypeParser;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.utils.TextFormatter;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class CreditHistoryPagingAdapter extends PagingDataAdapter<CreditHistory, DataBoundViewHolder<ItemCreditHistoryBinding>> {

    public interface CreditHistoryClickListener {
        void onItemClick(@NonNull CreditHistory creditHistory);
    }

    @Nullable
    private CreditHistoryClickListener itemClickListener;

    public CreditHistoryPagingAdapter() {
        super(new DiffUtil.ItemCallback<CreditHistory>() {
            @Override
            public boolean areItemsTheSame(@NonNull CreditHistory oldItem, @NonNull CreditHistory newItem) {
                // Identity is the task id alone; two records that both lack a task id count as the
                // same row, since Objects.equals treats two nulls as equal.
                return Objects.equals(oldItem.getTaskId(), newItem.getTaskId());
            }

            @Override
            public boolean areContentsTheSame(@NonNull CreditHistory oldItem, @NonNull CreditHistory newItem) {
                return Objects.equals(oldItem, newItem);
            }
        });
    }

    private void onItemClicked(ItemCreditHistoryBinding binding, View view) {
        if (null != itemClickListener) {
            CreditHistory item = binding.getItem();
            // Placeholders bind a null item, so they are skipped to keep the listener's non-null
            // contract.
            if (item != null) {
                itemClickListener.onItemClick(item);
            }
        }
    }

    protected void bindItem(ItemCreditHistoryBinding binding, @Nullable CreditHistory item) {
        binding.setItem(item);
        // INVISIBLE rather than GONE, so a placeholder row keeps its space while its data loads.
        binding.getRoot().setVisibility(item == null ? View.INVISIBLE : View.VISIBLE);
        if (item == null) {
            return;
        }
        Context context = binding.getRoot().getContext();
        String type = item.getType();
        // Known types use fixed string resources; any other type falls to the default branch.
        switch (CreditHistoryTypeParser.parse(type)) {
            case ORDER_SUCCESS:
                binding.tvTitle.setText(R.string.credit_history_order_success);
                break;
            case ORDER_FAILED:
                binding.tvTitle.setText(R.string.credit_history_order_failed);
                break;
            case CREDIT_PURCHASED:
                binding.tvTitle.setText(R.string.credit_history_credit_purchased);
                break;
            case CREDIT_REFUNDED:
                binding.tvTitle.setText(R.string.credit_history_credit_refunded);
                break;
            case PREMIUM_BENEFITS:
                binding.tvTitle.setText(R.string.credit_history_premium_benefits);
                break;
            case SUB_REFUNDED:
                binding.tvTitle.setText(R.string.credit_history_sub_refunded);
                break;
            case OFFICIAL_REWARD:
                binding.tvTitle.setText(R.string.credit_history_official_reward);
                break;
            case MIGRATE_BENEFITS:
                binding.tvTitle.setText(R.string.credit_history_migrate_benefits);
                break;
            case OFFICIAL_GIFT:
                binding.tvTitle.setText(R.string.credit_history_official_gift);
                break;
            default:
                // An unrecognised non-empty type is shown by replacing pattern matches with spaces
                // and capitalizing the result; a null or empty type shows the unknown title.
                if (!TextUtils.isEmpty(type)) {
                    binding.tvTitle.setText(TextFormatter.capitalize(type.replaceAll(ObfuscatedStrings.decrypt("", ""), " ")));
                } else {
                    binding.tvTitle.setText(R.string.credit_history_unknown);
                }
                break;
        }
        // createdAt is in seconds, so it is converted to milliseconds before formatting; for
        // example 1000 becomes 1000000.
        binding.tvTime.setText(DateFormatter.format(TimeUnit.SECONDS.toMillis(item.getCreatedAt()), ObfuscatedStrings.decrypt("", "")));

        float credit = item.getCredit();
        // Zero counts as a gain. Both branches print the absolute value with different format
        // strings, so any sign comes from the pattern, not from the number.
        if (credit >= 0) {
            binding.tvCredit.setTextColor(context.getColor(R.color.color_yellow));
            binding.tvCredit.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), Math.abs(credit)));
        } else {
            binding.tvCredit.setTextColor(context.getColor(R.color.text_primary));
            binding.tvCredit.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), Math.abs(credit)));
        }
    }

    @NonNull
    protected ItemCreditHistoryBinding createBinding(ViewGroup parent) {
        ItemCreditHistoryBinding binding = ItemCreditHistoryBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }


    /**
     * Replaces any earlier listener; taps before this is called are ignored.
     */
    public void setOnItemClickListener(@NonNull CreditHistoryClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull DataBoundViewHolder<ItemCreditHistoryBinding> holder, int position) {
        CreditHistory item;
        // A position outside the current count binds null, which hides the row the same way a
        // placeholder does.
        if (position >= 0 && position < getItemCount()) {
            item = getItem(position);
        } else {
            item = null;
        }
        bindItem(holder.binding, item);
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ItemCreditHistoryBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DataBoundViewHolder<>(createBinding(parent));
    }
}
