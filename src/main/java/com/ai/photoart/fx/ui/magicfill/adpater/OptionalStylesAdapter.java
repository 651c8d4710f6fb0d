/*
 * Shows a list of PhotoStyle entries as tiles of one fixed size, loads each preview image with
 * Glide and draws a stroke on the tile whose style equals the current selection. A tap passes the
 * style bound to that tile to the listener given in the constructor. The adapter never changes the
 * selection itself, so the caller must call setSelectedStyle to move the stroke. Changing the
 * placeholder color or the selection redraws every row through notifyDataSetChanged.
 */
package com.ai.photoart.fx.ui.magicfill.adpater;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemOptionalStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.Objects;

public class OptionalStylesAdapter extends DataBoundListAdapter<PhotoStyle, ItemOptionalStyleBinding> {

    private final int itemWidth;
    private final int itemHeight;
    private final OnItemClickListener itemClickListener;


    private boolean hasSelection = false;
    /**
     * Color resource id handed to Glide as the placeholder while a preview loads; it applies to
     * rows bound after the change.
     */
    @ColorRes
    private int placeholderColor = R.color.color_black_900;

    /**
     * Compared with Objects.equals in bind, so while this is null no non-null item shows the
     * stroke.
     */
    private PhotoStyle selectedStyle = null;

    public OptionalStylesAdapter(int itemWidth, int itemHeight, OnItemClickListener listener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemClickListener = listener;
    }

    /**
     * Reads the style from the binding rather than from a position, so a reused view reports
     * whichever item was bound to it last.
     */
    private void onItemClick(ItemOptionalStyleBinding binding, View view) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(binding.getPhotoStyle());
        }
    }

    @Override
    protected boolean areItemsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyle oldItem, PhotoStyle newItem) {
        return false;
    }

    @Override
    protected void bind(ItemOptionalStyleBinding binding, PhotoStyle item) {
        binding.setPhotoStyle(item);

        Glide.with(binding.imageView)
                .load(item.getPreviewPic())
                .skipMemoryCache(false)
                .placeholder(placeholderColor)
                .into(binding.imageView);

        // A style with a null id is drawn with the "none" overlay instead of only its preview.
        binding.noneLayout.setVisibility(item.getStyleId() == null ? View.VISIBLE : View.GONE);

        // INVISIBLE rather than GONE keeps the stroke's space, so the tile layout stays the same
        // when the selection moves.
        binding.strokeView.setVisibility(Objects.equals(selectedStyle, item) ? View.VISIBLE : View.INVISIBLE);
    }

    @NonNull
    @Override
    protected ItemOptionalStyleBinding createBinding(ViewGroup parent) {
        ItemOptionalStyleBinding binding = ItemOptionalStyleBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false
        );

        // The size is applied once when the view is created, so every tile uses the constructor's
        // width and height.
        ViewGroup.LayoutParams params = binding.rootLayout.getLayoutParams();
        params.width = itemWidth;
        params.height = itemHeight;
        binding.rootLayout.setLayoutParams(params);

        // Set once per created binding; because it goes through the binding, it still reports the
        // right style after the view is rebound.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));

        return binding;
    }

    public void setPlaceholderColor(@ColorRes int placeholderColor) {
        this.placeholderColor = placeholderColor;
        notifyDataSetChanged();
    }

    public void setSelectedStyle(PhotoStyle selectedStyle) {
        // This is a reference check, so passing a different but equal instance still stores it and
        // redraws.
        if (this.selectedStyle == selectedStyle) {
            return;
        }
        this.selectedStyle = selectedStyle;
        notifyDataSetChanged();
    }


    public interface OnItemClickListener {

        void onItemClick(PhotoStyle photoStyle);
    }
}
