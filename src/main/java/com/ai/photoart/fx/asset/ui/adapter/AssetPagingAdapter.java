/*
 * Binds asset records from a Paging stream into grid cells that show a thumbnail, an optional
 * duration badge and a status badge chosen by AssetItemUtils.getDisplayStatus. Rows are matched by
 * id and compared by equals, so a changed record with the same id is rebound in place. Taps on a
 * row and on its delete button go to optional listeners the owner sets, and the delete button's
 * visibility follows a flag read at bind time. Null items are bound invisible and get no click
 * handlers.
 */
package com.ai.photoart.fx.asset.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.asset.db.AssetEntity;
import com.ai.photoart.fx.common.utils.DateFormatter;
import com.ai.photoart.fx.databinding.ItemAssetBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import utils.AssetItemUtils;

import java.util.Objects;

/**
 * 资产库列表分页适配器
 */
public class AssetPagingAdapter extends PagingDataAdapter<AssetEntity, AssetPagingAdapter.AssetViewHolder> {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Identity is the id compared with ==; content equality relies on AssetEntity.equals, so what
     * counts as a change for an item is whatever that method compares.
     */
    private static final DiffUtil.ItemCallback<AssetEntity> DIFF_CALLBACK =
            new DiffUtil.ItemCallback<AssetEntity>() {
                @Override
                public boolean areItemsTheSame(@NonNull AssetEntity oldItem, @NonNull AssetEntity newItem) {
                    return oldItem.getId() == newItem.getId();
                }

                @Override
                public boolean areContentsTheSame(@NonNull AssetEntity oldItem,
                                                  @NonNull AssetEntity newItem) {
                    return Objects.equals(oldItem, newItem);
                }
            };

    public interface ItemClickListener {
        void onItemClick(@NonNull AssetEntity asset);
    }

    /**
     * Fired by a row's delete button, separately from a tap on the row itself.
     */
    public interface ItemActionListener {
        void onItemAction(@NonNull AssetEntity asset);
    }

    @Nullable
    private ItemClickListener itemClickListener;
    @Nullable
    private ItemActionListener itemActionListener;
    /**
     * Read only in onBindViewHolder and setDeleting does not notify the adapter, so rows already
     * on screen change their delete button only once they are rebound.
     */
    private boolean isDeleting;

    public AssetPagingAdapter() {
        super(DIFF_CALLBACK);
    }

    /**
     * Maps a type string to the duration badge icon: one fixed value gives the video icon, another
     * the audio icon, and anything else returns 0, which bind treats as no badge.
     */
    private static int getTypeIconRes(@NonNull String characteristicType) {
        if (characteristicType.equals(ObfuscatedStrings.decrypt("", ""))) {
            return R.drawable.ic_multi_ref_duration_video;
        }
        if (characteristicType.equals(ObfuscatedStrings.decrypt("", ""))) {
            return R.drawable.ic_multi_ref_duration_auido;
        }
        return 0;
    }

    @NonNull
    @Override
    public AssetViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemAssetBinding binding = ItemAssetBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new AssetViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull AssetViewHolder holder, int position) {
        // The bounds check guards getItem, which can also return null for a placeholder; both
        // cases reach bind as null and produce an invisible row.
        AssetEntity asset = (position >= 0 && position < getItemCount()) ? getItem(position) : null;
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + position
                + ObfuscatedStrings.decrypt("", "") + getItemCount()
                + ObfuscatedStrings.decrypt("", "") + (asset != null ? asset.getId() : null)
                + ObfuscatedStrings.decrypt("", "") + (asset != null ? asset.getStatus() : null));
        holder.bind(asset);
        // Each bind replaces the listener with a lambda that captures this position's asset, so a
        // recycled view never reports the item it showed before; null rows get no listener.
        holder.itemView.setOnClickListener(asset == null ? null : v -> onItemClick(asset, v));

        // Visibility is set on every bind so recycled rows follow the current deleting flag.
        holder.binding.btnDelete.setVisibility(isDeleting ? View.VISIBLE : View.GONE);
        holder.binding.btnDelete.setOnClickListener(asset == null ? null : v -> onItemActionClick(asset, v));
    }

    private void onItemClick(AssetEntity asset, View v) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(asset);
        }
    }

    private void onItemActionClick(AssetEntity asset, View v) {
        if (itemActionListener != null) {
            itemActionListener.onItemAction(asset);
        }
    }

    public void setDeleting(boolean deleting) {
        this.isDeleting = deleting;
    }

    public void setItemActionListener(@Nullable ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
    }

    public void setItemClickListener(@Nullable ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    static class AssetViewHolder extends RecyclerView.ViewHolder {
        private final ItemAssetBinding binding;

        AssetViewHolder(@NonNull ItemAssetBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * For null the early return leaves thumbnail and badges as they were from the previous
         * item; they are hidden together with the root.
         */
        void bind(@Nullable AssetEntity asset) {
            if (asset == null) {
                binding.getRoot().setVisibility(View.INVISIBLE);
                return;
            }

            binding.getRoot().setVisibility(View.VISIBLE);

            // One fixed type value gets a static icon instead of a loaded image. Glide's request
            // on this view is cleared first so a load started for an earlier item cannot finish
            // late and replace the icon.
            if (ObfuscatedStrings.decrypt("", "").equals(asset.getType())) {
                Glide.with(binding.thumbnail).clear(binding.thumbnail);
                binding.thumbnail.setImageResource(R.drawable.ic_multi_ref_thumbnail_audio);
            } else {
                // Falls back to the main url when the thumbnail url is null or empty.
                String thumbnailUrl = !TextUtils.isEmpty(asset.getThumbnailUrl()) ? asset.getThumbnailUrl() : asset.getUrl();
                Glide.with(binding.thumbnail)
                        .load(thumbnailUrl)
                        .placeholder(R.color.color_black_800)
                        .into(binding.thumbnail);
            }

            int iconRes = getTypeIconRes(asset.getType());
            // The badge needs both an icon for the type and a positive duration; for example a
            // duration of 0 hides it even for a type that maps to an icon.
            if (iconRes != 0 && asset.getDuration() > 0) {
                binding.durationLayout.setVisibility(View.VISIBLE);
                binding.durationImage.setImageResource(iconRes);
                binding.durationText.setText(DateFormatter.formatDuration(asset.getDuration()));
            } else {
                binding.durationLayout.setVisibility(View.GONE);
            }

            // Every branch sets alpha, overlay and badge so a recycled view never keeps another
            // status's look: 1 dims the thumbnail to 0.6 and shows the overlay with the pending
            // resources, 2 shows full opacity without overlay with the approved resources, and any
            // other value shows full opacity with overlay and the rejected resources.
            switch (AssetItemUtils.getDisplayStatus(asset)) {
                case 1:
                    binding.thumbnail.setAlpha(0.6f);
                    binding.dimOverlay.setVisibility(View.VISIBLE);
                    binding.statusBadgeLayout.setVisibility(View.VISIBLE);
                    binding.statusBadgeLayout.setBackgroundResource(R.drawable.bg_status_pending_round4);
                    binding.statusBadgeImage.setImageResource(R.drawable.ic_status_pending);
                    binding.statusBadgeText.setText(R.string.asset_library_status_pending);
                    break;

                case 2:
                    binding.thumbnail.setAlpha(1f);
                    binding.dimOverlay.setVisibility(View.GONE);
                    binding.statusBadgeLayout.setVisibility(View.VISIBLE);
                    binding.statusBadgeLayout.setBackgroundResource(R.drawable.bg_status_approved_round4);
                    binding.statusBadgeImage.setImageResource(R.drawable.ic_status_approved);
                    binding.statusBadgeText.setText(R.string.asset_library_status_approved);
                    break;

                default:
                    binding.thumbnail.setAlpha(1f);
                    binding.dimOverlay.setVisibility(View.VISIBLE);
                    binding.statusBadgeLayout.setVisibility(View.VISIBLE);
                    binding.statusBadgeLayout.setBackgroundResource(R.drawable.bg_status_rejected_round4);
                    binding.statusBadgeImage.setImageResource(R.drawable.ic_status_rejected);
                    binding.statusBadgeText.setText(R.string.asset_library_status_rejected);
                    break;
            }
        }
    }
}
