/*
 * Shows PhotoStyle items as fixed-size cards in a list or grid and highlights one selected style.
 * Each holder is built for a view type: the selected style with a preview video gets a card
 * holding an ExoPlayerVideoView, and every other card gets an ImageView. bindConfig walks the
 * preview container and feeds whichever of the two it finds. setSelectedStyle updates the shared
 * selectedStyle and refreshes the old and new positions, which re-evaluates their view types so
 * the player follows the selection. Clicks pass the card's bound item to the listener.
 */
package com.ai.photoart.fx.ui.text2video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemTextToVideoStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.Objects;

public class GenVideoStyleAdapter extends BaseRecommendAdapter<PhotoStyle> {

    /**
     * Distinct bit values returned by getConfigViewType; createConfigViewHolder compares against
     * TYPE_VIDEO and treats anything else as an image card.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_VIDEO = 1 << 1;

    /**
     * Chooses 4 items per screen width with a bottom margin (grid) or 4.75 items with no bottom
     * margin, so a partly visible card appears at the edge.
     */
    private final boolean gridLayout;

    @NonNull
    private final GenVideoStyleAdapter.OnStyleClickListener itemClickListener;

    /**
     * The currently highlighted style, or null for none; matched with Objects.equals, so
     * PhotoStyle's equality decides which card is selected.
     */
    private PhotoStyle selectedStyle;

    public GenVideoStyleAdapter(boolean gridLayout,
                                @NonNull GenVideoStyleAdapter.OnStyleClickListener itemClickListener) {
        super(itemClickListener);
        this.gridLayout = gridLayout;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder,
                           @NonNull PhotoStyle item) {
        ViewDataBinding binding = holder.binding;
        if (binding instanceof ItemTextToVideoStyleBinding) {
            ItemTextToVideoStyleBinding dataBinding = ((ItemTextToVideoStyleBinding) binding);
            dataBinding.setItem(item);

            Context context = dataBinding.getRoot().getContext();
            ViewGroup previewGroup = dataBinding.previewContainer;
            // The container holds the single preview view added in createConfigViewHolder, so this
            // loop dispatches on that child's class.
            for (int i = 0; i < previewGroup.getChildCount(); i++) {
                View child = previewGroup.getChildAt(i);
                if (child instanceof ExoPlayerVideoView) {
                    ExoPlayerVideoView videoView = (ExoPlayerVideoView) child;
                    videoView.setCoverUri(item.getPreviewListPic());
                    videoView.setVideoUri(item.getPreviewVideo());
                    // Playback starts on every bind of a video card, which happens only for the
                    // selected style.
                    videoView.play();
                } else if (child instanceof ImageView) {
                    ImageView imageView = (ImageView) child;
                    // Loads the list cover while skipping Glide's memory cache.
                    Glide.with(context)
                            .load(item.getPreviewListPic())
                            .skipMemoryCache(true)
                            .into(imageView);
                }
            }

            // Both selection views are set on each bind because holders are recycled and may still
            // show a previous item's highlight.
            boolean selected = Objects.equals(item, selectedStyle);
            dataBinding.selectedBorder.setVisibility(selected ? View.VISIBLE : View.GONE);
            dataBinding.selectedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public int getConfigSpan(int maxSpan, PhotoStyle item) {
        // Every item occupies one span, whatever maxSpan is.
        return 1;
    }

    // Only the selected style with a preview video gets a video player
    @Override
    public int getConfigViewType(PhotoStyle item) {
        // TextUtils.isEmpty treats a null or empty preview video as absent, so such a selected
        // style still gets an image card.
        return Objects.equals(item, selectedStyle) && !TextUtils.isEmpty(item.getPreviewVideo())
                ? TYPE_VIDEO : TYPE_IMAGE;
    }

    /**
     * Does nothing when the style equals the current one; passing null clears the highlight. Both
     * positions are refreshed so the old card loses its border and player and the new card gains
     * them.
     */
    public void setSelectedStyle(PhotoStyle currentSelected) {
        if (!Objects.equals(this.selectedStyle, currentSelected)) {
            int oldItemPosition = getConfigPosition(selectedStyle);
            int newItemPosition = getConfigPosition(currentSelected);
            selectedStyle = currentSelected;
            notifyItemChanged(oldItemPosition);
            notifyItemChanged(newItemPosition);
        }
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int type) {
        Context context = parent.getContext();
        // Number of items visible across the screen width
        float gridSpanCount = gridLayout ? 4 : 4.75f;
        // Applied as the left and right margin of each card, so two neighbouring cards sit twice
        // this far apart.
        int halfSpacing = context.getResources().getDimensionPixelSize(R.dimen.margin_item6dp);
        int maxWidth = DeviceUtils.getScreenWidth(context) - context.getResources()
                .getDimensionPixelSize(R.dimen.margin_side16dp);
        // The float span is truncated before multiplying, so in list mode spacing is subtracted
        // for 4 cards. Example: screen 1080 px, side margin 48 px, halfSpacing 18 px gives
        // maxWidth 1032, maxItemWidth 1032 - 4 * 36 = 888, then itemWidth 888 / 4.75 = 186 in list
        // mode or 888 / 4 = 222 in grid mode.
        int maxItemWidth = maxWidth - (int) gridSpanCount * (2 * halfSpacing);
        int itemWidth = (int) (maxItemWidth / gridSpanCount);

        final ItemTextToVideoStyleBinding binding = ItemTextToVideoStyleBinding.inflate(
                LayoutInflater.from(context), parent, false
        );

        RecyclerView.LayoutParams cardLayoutParams = (RecyclerView.LayoutParams) binding.cardRoot.getLayoutParams();
        cardLayoutParams.width = itemWidth;
        // Height is width divided by 0.8, for example 222 px wide gives 277 px tall.
        cardLayoutParams.height = (int) (itemWidth / 0.8f);
        cardLayoutParams.setMargins(halfSpacing, 0, halfSpacing,
                gridLayout ? 2 * halfSpacing : 0);
        binding.cardRoot.setLayoutParams(cardLayoutParams);

        // The view type fixes which preview child is created, and bindConfig relies on finding
        // exactly that child.
        if (type == TYPE_VIDEO) {
            ExoPlayerVideoView videoView = new ExoPlayerVideoView(context);
            // The player is initialised before it is added to the container and later bound.
            videoView.initPlayer();
            binding.previewContainer.addView(videoView);
        } else {
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.previewContainer.addView(imageView);
        }

        // The item is read from the binding at click time, so a recycled holder reports the item
        // it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));

        return new DataBoundViewHolder<>(binding);
    }

    private void onItemClicked(ItemTextToVideoStyleBinding binding, View view) {
        itemClickListener.onStyleClick(binding.getItem());
    }

    /**
     * The default body is empty, so implementers override onStyleClick only when they need it.
     */
    public interface OnStyleClickListener extends BaseRecommendAdapter.OnItemClickListener {
        default void onStyleClick(PhotoStyle style) {

        }
    }
}
