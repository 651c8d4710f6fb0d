/*
 * Backs a multi-reference upload strip: one empty add slot for each allowed media type comes
 * first, then one tile for each chosen media item. Adapter positions below the slot count map to
 * types, and the rest map to items after that count is subtracted. Slots and tiles use one layout
 * and toggle its empty and filled layers. Clicks go out through UploadCallback with either the
 * type or the item's index in items. Helpers build labels and preview entries in the same order as
 * items, taking each item's preview URL or, when that is null, its file path.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.common.utils.MediaItemUtils;
import com.ai.photoart.fx.databinding.ItemMultiRefUploadBinding;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.model.MultiRefItem;
import com.ai.photoart.fx.model.MediaType;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MultiRefUploadAdapter extends RecyclerView.Adapter<MultiRefUploadAdapter.UploadViewHolder> {

    /**
     * The remove and preview callbacks receive the index into items, not the adapter position,
     * matching removeItem and getLabel.
     */
    public interface UploadCallback {
        void onTypeSelected(MediaType type);

        void onItemRemove(int position);

        void onItemPreview(int position, View anchor);
    }

    private static final int VIEW_TYPE_ITEM = 0;
    private static final int VIEW_TYPE_ADD = 1;

    private final List<MultiRefItem> items = new ArrayList<>();
    /**
     * Empty by default, so no add slots appear until setAllowedAddTypes is called.
     */
    private Set<MediaType> allowedAddTypes = EnumSet.noneOf(MediaType.class);
    private UploadCallback callback;

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }

    public void setAllowedAddTypes(@NonNull Set<MediaType> types) {
        // EnumSet.copyOf rejects an empty collection that is not an EnumSet, so the empty case
        // builds a fresh empty set instead; the copy also keeps later changes to the caller's set
        // from reaching the adapter.
        this.allowedAddTypes = types.isEmpty() ? EnumSet.noneOf(MediaType.class) : EnumSet.copyOf(types);
        notifyDataSetChanged();
    }

    public void setItems(@NonNull List<MultiRefItem> newItems) {
        items.clear();
        // The new items are copied into the adapter's own list, and a full refresh follows because
        // the item positions may all shift.
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public List<MultiRefItem> getItems() {
        // Returns the adapter's live list; changes made through it trigger no notify call.
        return items;
    }

    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            // A full refresh is used because later items move down one index, their same-type
            // labels renumber, and the indexes captured in their click listeners must be rebound.
            notifyDataSetChanged();
        }
    }

    private MediaType[] getAllowedAddTypes() {
        // Rebuilt on every call by walking MediaType.values(), so slots appear in enum declaration
        // order whatever order the set was built in.
        List<MediaType> result = new ArrayList<>();
        for (MediaType type : MediaType.values()) {
            if (allowedAddTypes.contains(type)) {
                result.add(type);
            }
        }
        return result.toArray(new MediaType[0]);
    }

    @Override
    public int getItemCount() {
        // Slots plus items: two allowed types and three items give five positions.
        return getAllowedAddTypes().length + items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Both view types inflate the same layout; the split keeps slot holders and item holders
        // in separate recycling pools.
        return position < getAllowedAddTypes().length ? VIEW_TYPE_ADD : VIEW_TYPE_ITEM;
    }

    @Override
    @NonNull
    public UploadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemMultiRefUploadBinding binding = ItemMultiRefUploadBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new UploadViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull UploadViewHolder holder, int position) {
        MediaType[] allowed = getAllowedAddTypes();
        if (position < allowed.length) {
            holder.bindTypeSlot(allowed[position]);
        } else {
            // With two slots, adapter position 3 maps to item index 1; the bounds check skips any
            // position past the end of the item list.
            int itemIndex = position - allowed.length;
            if (itemIndex < items.size()) {
                holder.bindMediaItem(items.get(itemIndex), itemIndex);
            }
        }
    }

    class UploadViewHolder extends RecyclerView.ViewHolder {
        private final ItemMultiRefUploadBinding binding;

        UploadViewHolder(@NonNull ItemMultiRefUploadBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bindTypeSlot(MediaType type) {
            Context context = itemView.getContext();
            binding.lyEmpty.setVisibility(View.VISIBLE);
            binding.lyFilled.setVisibility(View.GONE);
            binding.tvLabel.setText(MediaItemUtils.getTypeName(context, type));
            binding.ivEmpty.setImageResource(getTypeIconRes(type));
            binding.lyEmpty.setOnClickListener(v -> onTypeClick(type, v));
        }

        /**
         * Here position is the item index, not the adapter position; the click listeners below
         * capture it, so it stays correct only until the next rebind.
         */
        void bindMediaItem(MultiRefItem item, int position) {
            Context context = itemView.getContext();
            binding.lyEmpty.setVisibility(View.GONE);
            binding.lyFilled.setVisibility(View.VISIBLE);

            // Bind label
            int sameTypeIndex = MediaItemUtils.indexWithinType(items, item.getMediaType(), position);
            // The title uses the item's index among the items of the same media type, which
            // MediaItemUtils computes from the whole list.
            binding.tvLabel.setText(MediaItemUtils.getItemTitle(context, item.getMediaType(), sameTypeIndex));

            // Bind thumbnail
            if (item.getMediaType() != MediaType.AUDIO) {
                // Prefers the preview URL and falls back to the file path when that is null;
                // IMMEDIATE priority puts these thumbnail loads ahead of lower-priority requests.
                String url = item.getPreviewUrl() != null ? item.getPreviewUrl() : item.getFilePath();
                Glide.with(binding.ivThumbnail.getContext())
                        .load(url)
                        .priority(Priority.IMMEDIATE)
                        .into(binding.ivThumbnail);
            } else {
                // Clearing cancels any image request still pending on a recycled view, which could
                // otherwise overwrite the audio icon when it completes.
                Glide.with(binding.ivThumbnail.getContext())
                        .clear(binding.ivThumbnail);
                binding.ivThumbnail.setImageResource(R.drawable.ic_multi_ref_thumbnail_audio);
            }

            // Bind duration
            int durationIconRes = getDurationIconRes(item.getMediaType());
            // Only video and audio have a duration icon; every other type hides the duration row.
            if (durationIconRes != 0) {
                binding.lyDuration.setVisibility(View.VISIBLE);
                binding.ivDuration.setImageResource(durationIconRes);
                binding.tvDuration.setText(formatDuration(item.getDurationMs()));
            } else {
                binding.lyDuration.setVisibility(View.GONE);
            }

            // Click listeners
            binding.btnDelete.setOnClickListener(v -> onRemoveClick(position, v));
            binding.ivThumbnail.setOnClickListener(v -> onPreviewClick(position, v));
        }

        private void onTypeClick(MediaType type, View v) {
            // Each callback is null-checked, so clicks before setCallback are ignored.
            if (callback != null) {
                callback.onTypeSelected(type);
            }
        }

        private void onRemoveClick(int position, View v) {
            if (callback != null) {
                callback.onItemRemove(position);
            }
        }

        private void onPreviewClick(int position, View v) {
            if (callback != null) {
                callback.onItemPreview(position, v);
            }
        }
    }

    /**
     * Returns 0 for any type without its own icon.
     */
    private int getTypeIconRes(MediaType type) {
        switch (type) {
            case IMAGE:
                return R.drawable.ic_multi_ref_type_image;
            case VIDEO:
                return R.drawable.ic_multi_ref_type_video;
            case AUDIO:
                return R.drawable.ic_multi_ref_type_audio;
            default:
                return 0;
        }
    }

    public int getDurationIconRes(MediaType type) {
        switch (type) {
            case VIDEO:
                return R.drawable.ic_multi_ref_duration_video;
            case AUDIO:
                return R.drawable.ic_multi_ref_duration_auido;
            default:
                return 0;
        }
    }

    private String formatDuration(long durationMs) {
        // Integer division drops partial seconds: 125,400 ms gives 125 s, split into 2 minutes and
        // 5 seconds.
        long seconds = durationMs / 1000;
        long minutes = seconds / 60;
        seconds = seconds % 60;
        // Locale.ENGLISH keeps the numbers in Western digits whatever the device locale.
        return String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), minutes, seconds);
    }

    /**
     * Label for a media item at the given position.
     */
    public String getLabel(@NonNull Context context, int position) {
        // A position out of range yields an empty string instead of throwing.
        if (position < 0 || position >= items.size()) {
            return "";
        }
        MultiRefItem item = items.get(position);
        int sameTypeIndex = MediaItemUtils.indexWithinType(items, item.getMediaType(), position);
        return MediaItemUtils.getItemLabel(context, item.getMediaType(), sameTypeIndex);
    }

    /**
     * Get all labels in order.
     */
    public List<String> getLabels(@NonNull Context context) {
        // One label per item, in order, so labels.get(i) belongs to items.get(i).
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            labels.add(getLabel(context, i));
        }
        return labels;
    }

    /**
     * Data holder for one preview entry: label + resolved path/url.
     */
    public static class PreviewEntry {
        /**
         * The filePath field holds the resolved preview URL or file path, not always the raw file
         * path.
         */
        public final String label;
        public final String filePath;
        public final MediaType mediaType;

        public PreviewEntry(String label, String filePath, MediaType mediaType) {
            this.label = label;
            this.filePath = filePath;
            this.mediaType = mediaType;
        }
    }

    /**
     * Get all preview entries with labels and paths.
     */
    public List<PreviewEntry> getPreviewItems(@NonNull Context context) {
        List<PreviewEntry> entries = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            MultiRefItem item = items.get(i);
            // Uses the same preview-URL-then-file-path rule as the tile thumbnail for non-audio
            // items.
            String filePath = item.getPreviewUrl() != null ? item.getPreviewUrl() : item.getFilePath();
            entries.add(new PreviewEntry(getLabel(context, i), filePath, item.getMediaType()));
        }
        return entries;
    }
}
