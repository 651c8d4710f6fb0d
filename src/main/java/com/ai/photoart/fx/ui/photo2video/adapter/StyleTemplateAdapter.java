/*
 * Builds grid cells for a list of PhotoStyle items. It picks one of four cell layouts from the
 * preview fields an item carries (video webp, video, Lottie or still image) and sizes each card
 * from the screen width and spanCount. createConfigViewHolder fills the card's mediaContainer with
 * the views for its type, and bindConfig loads the item's media into whichever children are
 * present. The attach and detach callbacks hand video cells to the VideoPlayerManager and start
 * webp loads. The selectedStyle field switches between two modes: with nothing selected the
 * manager drives playback for on-screen cells, and once a style is selected the manager is
 * released and only the selected cell plays its video directly.
 */
package com.ai.photoart.fx.ui.photo2video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.VideoPlayerManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemStyleTemplateBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.ui.photo.basic.RandomPicker;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.ai.photoart.fx.widget.VideoImageView;
import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.photo.ai.art.agecam.fx.R;

import java.util.Objects;

/**
 * 视频风格列表模版
 *
 */
public class StyleTemplateAdapter extends BaseRecommendAdapter<PhotoStyle> {
    /**
     * Cell layout codes; createConfigViewHolder builds a different set of mediaContainer children
     * for each, and onViewAttachedToWindow finds those children by index.
     */
    public static final int VIEW_TYPE_IMAGE = 1;

    public static final int VIEW_TYPE_LOTTIE = 2;

    public static final int VIEW_TYPE_VIDEO = 3;

    public static final int VIEW_TYPE_VIDEO_WEBP = 4;

    /**
     * Grid column count, read only in createConfigViewHolder to size cards, choose the spacing and
     * choose the title text size.
     */
    private final int spanCount;

    @NonNull
    private final StyleSelectionListener listener;

    /**
     * Null means the VideoPlayerManager owns playback for every attached video cell. Non-null
     * turns that off: the attach and detach hooks do nothing, and only the matching cell plays,
     * started directly in bindConfig.
     */
    private PhotoStyle selectedStyle;

    /**
     * Obtained from VideoPlayerManager.getInstance(); this adapter prepares, attaches, detaches
     * and releases its video cells through it.
     */
    public final VideoPlayerManager videoPlayback = VideoPlayerManager.getInstance();

    /**
     * Tap callback for cells; onStyleClick does nothing by default, so an implementer must
     * override it to react to taps.
     */
    public interface StyleSelectionListener extends OnItemClickListener {

        default void onStyleClick(PhotoStyle style) {
        }
    }

    public StyleTemplateAdapter(int spanCount,
                              @ColorRes int bgColorRes,
                              @NonNull StyleSelectionListener listener) {
        super(bgColorRes, listener);
        this.spanCount = spanCount;
        this.listener = listener;
    }

    /**
     * Deferred start posted by bindConfig with a random delay. The visibility check skips playback
     * if the view was hidden before the delay ran out, for example after the holder was rebound to
     * an item with no Lottie URL.
     */
    private static void playLottie(LottieAnimationView animationView) {
        if (animationView.getVisibility() == View.VISIBLE) {
            animationView.playAnimation();
        }
    }

    /**
     * Reads the item from the binding at click time, so a recycled holder reports the item it is
     * bound to now, not the one it was created for.
     */
    private void onItemClicked(ItemStyleTemplateBinding binding, View view) {
        listener.onStyleClick(binding.getItem());
    }

    /**
     * Runs only while nothing is selected. Child 0 is the player in VIEW_TYPE_VIDEO cells and is
     * registered with the manager. Child 1 is the VideoImageView in webp cells (child 0 there is
     * the still ImageView), and its URL was stored as a tag by bindConfig.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewAttachedToWindow(holder);
        if (null == selectedStyle
                && holder.binding instanceof ItemStyleTemplateBinding viewBinding) {
            View child0 = viewBinding.mediaContainer.getChildAt(0);
            if (child0 instanceof ExoPlayerVideoView playerVideoView) {
                videoPlayback.attach(playerVideoView);
            }

            View child1 = ((ItemStyleTemplateBinding) holder.binding).mediaContainer.getChildAt(1);
            if (child1 instanceof VideoImageView
                    && child1.getTag(R.id.video_webp_url) instanceof String) {
                String webpUrl = (String) child1.getTag(R.id.video_webp_url);
                // The animated webp load starts only once the cell is on screen, and skips the
                // memory cache.
                Request request = Glide.with(child1.getContext())
                        .load(webpUrl)
                        .skipMemoryCache(true)
                        .into((VideoImageView) child1)
                        .getRequest();
                // If the list is still dragging or flinging, a running load is paused at once, so
                // fast scrolling does not decode every cell it passes.
                ViewParent parent = holder.binding.getRoot().getParent();
                if (null != request
                        && request.isRunning()
                        && parent instanceof RecyclerView
                        && ((RecyclerView) parent).getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
                    request.pause();
                }
            }
        }
    }

    /**
     * Mirror of attach: takes the player back from the manager when the cell leaves the screen,
     * again only while nothing is selected.
     */
    @Override
    public void onViewDetachedFromWindow(@NonNull DataBoundViewHolder<ViewDataBinding> holder) {
        super.onViewDetachedFromWindow(holder);
        if (null == selectedStyle
                && holder.binding instanceof ItemStyleTemplateBinding viewBinding) {
            View child0 = viewBinding.mediaContainer.getChildAt(0);
            if (child0 instanceof ExoPlayerVideoView playerVideoView) {
                videoPlayback.detach(playerVideoView);
            }
        }
    }

    /**
     * Walks every child of mediaContainer and fills it according to its class, so one method
     * serves all four layouts. Title and selection state are applied after the loop.
     */
    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull PhotoStyle item) {
        if (!(holder.binding instanceof ItemStyleTemplateBinding)) {
            return;
        }
        ItemStyleTemplateBinding itemVideoPlayBinding = (ItemStyleTemplateBinding) holder.binding;
        itemVideoPlayBinding.setItem(item);
        Context context = itemVideoPlayBinding.getRoot().getContext();
        for (int i = 0; i < itemVideoPlayBinding.mediaContainer.getChildCount(); i++) {
            View child = itemVideoPlayBinding.mediaContainer.getChildAt(i);
            if (child instanceof ExoPlayerVideoView exoPlayerVideoView) {
                // Objects.equals is null-safe here. Because item is never null, this test is false
                // when nothing is selected, and control falls through to the manager branch.
                if (Objects.equals(selectedStyle, item)) {
                    // 选中项显示原图并播放视频
                    exoPlayerVideoView.setCoverUri(item.getPreviewListPic());
                    exoPlayerVideoView.setVideoUri(item.getPreviewVideo());
                    exoPlayerVideoView.play();
                } else if (null == selectedStyle) {
                    // 无选中项时交由播放管理器统一管理播放
                    videoPlayback.prepare(exoPlayerVideoView,
                            item.getPreviewListPic(),
                            item.getPreviewVideo());
                } else {
                    // 原图
                    exoPlayerVideoView.setCoverUri(item.getPreviewListPic());
                }
            } else if (child instanceof LottieAnimationView lottieView) {
                // Reset first: a recycled Lottie view may still be running or showing the last
                // item's animation. It stays hidden when the new item has no Lottie URL, which
                // leaves the still ImageView at index 0 as the visible preview.
                lottieView.cancelAnimation();
                lottieView.setVisibility(View.GONE);
                String lottieUrl = item.getPreviewLottie();
                if (!TextUtils.isEmpty(lottieUrl)) {
                    lottieView.setVisibility(View.VISIBLE);
                    // Load failures are only printed to the log.
                    lottieView.setFailureListener(Throwable::printStackTrace);
                    lottieView.setAnimationFromUrl(lottieUrl);
                    lottieView.setRepeatCount(LottieDrawable.INFINITE);
                    // 强制刷到第一帧
                    lottieView.setFrame(0);
                    // The delay comes from RandomPicker, so cells bound together start their
                    // animations at different moments.
                    lottieView.postDelayed(
                            () -> playLottie(lottieView),
                            RandomPicker.getInstance().nextRandomIndex()
                    );
                }
            } else if (child instanceof VideoImageView) {
                // Only the URL is stored here. The load itself starts in onViewAttachedToWindow,
                // and only when no style is selected.
                VideoImageView videoWebpView = (VideoImageView) child;
                videoWebpView.setTag(R.id.video_webp_url, item.getPreviewVideoWebp());
            } else if (child instanceof ImageView imageView) {
                Glide.with(context)
                        .load(item.getPreviewListPic())
                        .skipMemoryCache(true)
                        .into(imageView);
            }
        }

        // The title is hidden when empty. The selected cell scrolls its title as a marquee:
        // setSelected(true) starts it, and a repeat limit of -1 repeats it without end. Other
        // cells cut the title with an ellipsis.
        String titleText = item.getTitleText();
        itemVideoPlayBinding.titleView.setText(titleText);
        itemVideoPlayBinding.titleView.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);
        boolean isSelected = item.equals(selectedStyle);
        itemVideoPlayBinding.titleView.setSingleLine();
        itemVideoPlayBinding.titleView.setMarqueeRepeatLimit(-1);
        itemVideoPlayBinding.titleView.setEllipsize(isSelected ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        itemVideoPlayBinding.titleView.setSelected(isSelected);
        itemVideoPlayBinding.selectedIndicator.setVisibility(isSelected ? View.VISIBLE : View.GONE);
    }

    /**
     * 每个条目占用的 span 数
     *
     * @param orientation 总 span 数
     * @param item        资源
     * @return span size
     */
    @Override
    public int getConfigSpan(int orientation, PhotoStyle item) {
        // Every item takes one span, whatever argument is passed.
        return 1;
    }

    /**
     * Picks the richest preview the item has, checking webp, then video, then Lottie, and falls
     * back to a still image. Example: an item with both a video URL and a Lottie URL gets
     * VIEW_TYPE_VIDEO, and its Lottie is never shown.
     */
    @Override
    public int getConfigViewType(PhotoStyle item) {
        if (!TextUtils.isEmpty(item.getPreviewVideoWebp())) {
            return VIEW_TYPE_VIDEO_WEBP;
        }

        if (!TextUtils.isEmpty(item.getPreviewVideo())) {
            return VIEW_TYPE_VIDEO;
        }

        if (!TextUtils.isEmpty(item.getPreviewLottie())) {
            return VIEW_TYPE_LOTTIE;
        }
        return VIEW_TYPE_IMAGE;
    }

    /**
     * Delegates to the manager's releaseAll, which setSelectedStyle also calls on every change.
     */
    public void releaseAllPlayers() {
        videoPlayback.releaseAll();
    }

    /**
     * Does nothing when the selection is unchanged. Both positions are looked up before the field
     * changes. All players are then released so manager-driven playback stops before the two rows
     * rebind. Example: selecting B while A is selected rebinds A to show its cover and B to play
     * directly.
     */
    public void setSelectedStyle(PhotoStyle newStyle) {
        if (!Objects.equals(selectedStyle, newStyle)) {
            int old = getConfigPosition(selectedStyle);
            int nex = getConfigPosition(newStyle);
            selectedStyle = newStyle;
            videoPlayback.releaseAll();
            notifyItemChanged(old);
            notifyItemChanged(nex);
        }
    }

    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();

        // Cards are 4:5, since height = width / 0.8. The width splits the screen width, minus one
        // side margin and a spacing on both sides of every card, into spanCount parts. Example: a
        // 1080px screen, spanCount 2, itemSpacingPx 24 and itemParentMargin 48 give (1080 - 48 -
        // 2*2*24) / 2 = 468px wide and 585px tall.
        float divider = 0.8f;
        float spanDivider = (float) spanCount;
        int itemSpacingPx = context.getResources().getDimensionPixelSize(spanCount > 2 ? R.dimen.margin_item6dp : R.dimen.margin_item8dp);
        int itemParentMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_side16dp);
        int itemParentWidth = DeviceUtils.getScreenWidth(context);
        int itemWidth = (int) ((itemParentWidth - itemParentMargin - spanCount * 2 * itemSpacingPx) / spanDivider);
        ItemStyleTemplateBinding binding = ItemStyleTemplateBinding.inflate(LayoutInflater.from(context), parent, false);
        binding.cardView.setCardBackgroundColor(context.getColor(placeholderRes));
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) binding.cardView.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = (int) (itemWidth / divider);
        // Each card has itemSpacingPx on both sides, so neighbours sit 2 × itemSpacingPx apart;
        // the bottom margin of 2 × itemSpacingPx gives the same gap between rows.
        layoutParams.setMargins(itemSpacingPx, 0, itemSpacingPx, itemSpacingPx * 2);
        binding.cardView.setLayoutParams(layoutParams);

        // Video cells hold only the player. Every other type starts with a CENTER_CROP still
        // ImageView at index 0, and Lottie or webp cells add their animated view at index 1 on top
        // of it. onViewAttachedToWindow depends on these indexes.
        if (viewType == VIEW_TYPE_VIDEO) {
            ExoPlayerVideoView video = new ExoPlayerVideoView(context);
            // The player is set up once per view holder and kept across rebinds of that holder.
            video.initPlayer();
            binding.mediaContainer.addView(video);
        } else {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            binding.mediaContainer.addView(image);

            if (viewType == VIEW_TYPE_LOTTIE) {
                LottieAnimationView lottie = new LottieAnimationView(context);
                lottie.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.mediaContainer.addView(lottie);
            } else if (viewType == VIEW_TYPE_VIDEO_WEBP) {
                VideoImageView webp = new VideoImageView(context);
                webp.setScaleType(ImageView.ScaleType.CENTER_CROP);
                binding.mediaContainer.addView(webp);
            }
        }

        // Sets the text size in pixels from a dimension resource, using the smaller one for grids
        // with more than two columns.
        binding.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(spanCount > 2 ? R.dimen.text_size_sp10 : R.dimen.text_size_sp12));
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return new DataBoundViewHolder<>(binding);
    }
}
