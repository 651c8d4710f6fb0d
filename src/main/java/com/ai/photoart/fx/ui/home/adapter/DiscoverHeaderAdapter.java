/*
 * A horizontal header list of recommended photo styles, where each card shows a video, an animated
 * WebP, a Lottie animation or a still image chosen from the item's preview fields. getItemType
 * picks the media kind and onCreateViewHolder builds the matching child views inside layContent.
 * onBindItem feeds item data into those children by their runtime class, and the attach and detach
 * callbacks start or release playback. Video views go to the singleton VideoPlayerManager on
 * attach and leave it on detach. The WebP URL is stored as a view tag during binding and only
 * loaded once the view is attached.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.VideoPlayerManager;
import com.ai.photoart.fx.databinding.ItemHeaderDiscoverBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.photo.basic.PlaybackConfig;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.Request;
import com.photo.ai.art.agecam.fx.R;

public class DiscoverHeaderAdapter extends BaseRecommendAdapter<PhotoStyleRecommend> {

    public static final int TYPE_IMAGE = 1;

    public static final int TYPE_LOTTIE = 2;

    public static final int TYPE_VIDEO = 3;

    public static final int TYPE_VIDEO_WEBP = 4;

    /**
     * Shared player singleton; video views are handed to it for binding, attaching and detaching.
     */
    public final VideoPlayerManager videoPlayerManager = VideoPlayerManager.getInstance();

    /**
     * Fixed card height in pixels, applied to every card; the card width is derived from it and an
     * aspect ratio.
     */
    private final int itemHeight;

    /**
     * Fallback width/height ratio used when an item has no positive width and height.
     */
    private final float ratio;

    @NonNull
    private final HeaderItemClickListener clickListener;

    /**
     * The listener is passed to the base adapter and also kept here so that card clicks can call
     * onHeaderItemClick.
     */
    public DiscoverHeaderAdapter(int height, float ratio, int placeholderRes, @NonNull HeaderItemClickListener clickListener) {
        super(placeholderRes, clickListener);
        this.itemHeight = height;
        this.ratio = ratio;
        this.clickListener = clickListener;
    }

    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.binding instanceof ItemHeaderDiscoverBinding) {
            // For TYPE_VIDEO cards the player is the only child, at index 0; for other types index
            // 0 holds the thumbnail ImageView, so the instanceof check skips them.
            View child = ((ItemHeaderDiscoverBinding) holder.binding).layContent.getChildAt(0);
            if (child instanceof ExoPlayerVideoView) {
                videoPlayerManager.attach((ExoPlayerVideoView) child);
            }

            // For TYPE_VIDEO_WEBP cards the VideoImageView is added second, at index 1, on top of
            // the thumbnail.
            child = ((ItemHeaderDiscoverBinding) holder.binding).layContent.getChildAt(1);
            if (child instanceof VideoImageView) {
                // The URL was stored as a tag in onBindItem, so loading is deferred until the view
                // is actually on screen.
                Object tag = child.getTag(R.id.video_webp_url);
                if (tag instanceof String) {
                    String url = (String) tag;
                    Request drawable = Glide.with(child.getContext())
                            .load(url)
                            .skipMemoryCache(true)
                            .into((VideoImageView) child)
                            .getRequest();
                    ViewParent parent = holder.binding.getRoot().getParent();
                    // If the list is still scrolling when the card appears, the running WebP
                    // request is paused so it does not animate during the fling.
                    if (drawable != null && drawable.isRunning() && parent instanceof RecyclerView) {
                        if (((RecyclerView) parent).getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                            drawable.pause();
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.binding instanceof ItemHeaderDiscoverBinding) {
            // Detaching releases the player from the manager, mirroring the attach in
            // onViewAttachedToWindow.
            View child = ((ItemHeaderDiscoverBinding) holder.binding).layContent.getChildAt(0);
            if (child instanceof ExoPlayerVideoView) {
                videoPlayerManager.detach((ExoPlayerVideoView) child);
            }
        }
    }

    @Override
    public void onBindItem(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyleRecommend item) {

        if (holder.binding instanceof ItemHeaderDiscoverBinding) {
            ItemHeaderDiscoverBinding binding = (ItemHeaderDiscoverBinding) holder.binding;
            Context context = binding.getRoot().getContext();
            binding.setItem(item);

            // recheck the ItemView size
            if (item.getWidth() > 0 && item.getHeight() > 0) {
                float itemRatio = item.getWidth() * 1.0f / item.getHeight();
                applyRatioWidth(binding.cardView, itemRatio);
            } else {
                applyRatioWidth(binding.cardView, ratio);
            }

            View childView;
            // Children are matched by runtime class, and the order of the checks matters.
            // LottieAnimationView and VideoImageView are ImageViews too, so checking them before
            // the plain ImageView branch keeps the thumbnail load off them.
            for (int i = 0; i < binding.layContent.getChildCount(); i++) {
                childView = binding.layContent.getChildAt(i);
                if (childView instanceof ExoPlayerVideoView) {
                    ExoPlayerVideoView exoPlayerVideoView = (ExoPlayerVideoView) childView;
                    videoPlayerManager.bind(exoPlayerVideoView, item.getPreviewListPic(), item.getPreviewVideo());
                } else if (childView instanceof LottieAnimationView) {
                    LottieAnimationView lottieAnimationView = (LottieAnimationView) childView;
                    // The animation is stopped and hidden first, so a recycled view whose new item
                    // has no Lottie URL stays blank.
                    lottieAnimationView.cancelAnimation();
                    lottieAnimationView.setVisibility(View.GONE);
                    String url = item.getPreviewLottie();
                    if (!TextUtils.isEmpty(url)) {
                        lottieAnimationView.setVisibility(View.VISIBLE);
                        lottieAnimationView.setFailureListener(Throwable::printStackTrace);
                        lottieAnimationView.setAnimationFromUrl(url);
                        // A repeat count of -1 loops the animation forever; the delayed call
                        // starts it only if the view is still visible at that moment.
                        lottieAnimationView.setRepeatCount(-1);
                        lottieAnimationView.setFrame(0);
                        lottieAnimationView.postDelayed(() -> restartLottieIfVisible(lottieAnimationView),
                                PlaybackConfig.getInstance().getDelayMillis());
                    }
                } else if (childView instanceof VideoImageView) {
                    childView.setTag(R.id.video_webp_url, item.getPreviewVideoWebp());
                } else if (childView instanceof ImageView) {
                    ImageView thumb = (ImageView) childView;
                    RequestBuilder<Drawable> request = Glide.with(context)
                            .load(item.getPreviewListPic())
                            .skipMemoryCache(true);
                    request.into(thumb);
                }
            }

            // Binding the title text
            String titleText = item.getTitleText();
            binding.tvTitle.setText(titleText);
        }
    }

    /**
     * Picks one media kind per item in priority order: WebP video, then video, then Lottie, then a
     * plain image when all three preview fields are empty. The returned value is the viewType
     * passed to onCreateViewHolder.
     */
    @Override
    public int getItemType(PhotoStyleRecommend item) {
        if (!TextUtils.isEmpty(item.getPreviewVideoWebp())) {
            return TYPE_VIDEO_WEBP;
        }
        if (!TextUtils.isEmpty(item.getPreviewVideo())) {
            return TYPE_VIDEO;
        }
        if (!TextUtils.isEmpty(item.getPreviewLottie())) {
            return TYPE_LOTTIE;
        }
        return TYPE_IMAGE;
    }

    /**
     * The span size is always 1.
     *
     * @param spanCount The total span count.
     * @param item      The item in the adapter.
     * @return 1
     */
    @Override
    public int getSpanSize(int spanCount, PhotoStyleRecommend item) {
        return 1;
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        ItemHeaderDiscoverBinding binding = ItemHeaderDiscoverBinding.inflate(LayoutInflater.from(context), parent, false);
        // The card background shows the placeholder color until media loads.
        binding.cardView.setCardBackgroundColor(context.getColor(placeholderRes));
        RecyclerView.LayoutParams clp = (RecyclerView.LayoutParams) binding.cardView.getLayoutParams();
        // The height is fixed here; applyRatioWidth then writes the width into the same params
        // object before it is set back on the view.
        clp.height = itemHeight;
        applyRatioWidth(binding.cardView, ratio);
        binding.cardView.setLayoutParams(clp);

        // TYPE_VIDEO gets only a player view. Every other type gets a center-cropped thumbnail
        // first and may stack a Lottie or WebP view over it, which fixes the child indexes read in
        // the attach callback.
        if (viewType == TYPE_VIDEO) {
            ExoPlayerVideoView videoView = new ExoPlayerVideoView(context);
            videoView.reset();
            binding.layContent.addView(videoView);
        } else {
            ImageView thumbView = new ImageView(context);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.layContent.addView(thumbView);

            if (viewType == TYPE_LOTTIE) {
                LottieAnimationView lottieAnimationView = new LottieAnimationView(context);
                lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.layContent.addView(lottieAnimationView);
            } else if (viewType == TYPE_VIDEO_WEBP) {
                VideoImageView webpImageView = new VideoImageView(context);
                webpImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.layContent.addView(webpImageView);
            }
        }

        // The item is read from the binding at click time, so a recycled card always reports the
        // item it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));

        return new DataBoundViewHolder<>(binding);
    }

    private void onItemClick(ItemHeaderDiscoverBinding binding, View view) {
        clickListener.onHeaderItemClick(binding.getItem());
    }

    /**
     * Runs after the playback delay; if the view was hidden in the meantime by a rebind with no
     * Lottie URL, nothing plays.
     */
    private static void restartLottieIfVisible(LottieAnimationView lottieAnimationView) {
        if (lottieAnimationView.getVisibility() == View.VISIBLE) {
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * The width is the card height times the ratio, truncated toward zero; for example 600 times
     * 0.8 gives 480. The layout params are only reassigned and a layout requested when the width
     * actually changes.
     */
    private void applyRatioWidth(View view, float ratio) {
        int ow = (int) (itemHeight * ratio);
        RecyclerView.LayoutParams clp = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (ow != clp.width) {
            clp.width = ow;
            view.setLayoutParams(clp);
            view.requestLayout();
        }
    }

    /**
     * Adds a header-specific callback with an empty default body, so implementers only override
     * what they need.
     */
    public interface HeaderItemClickListener extends OnItemClickListener {
        default void onHeaderItemClick(PhotoStyleRecommend item) {
        }
    }
}
