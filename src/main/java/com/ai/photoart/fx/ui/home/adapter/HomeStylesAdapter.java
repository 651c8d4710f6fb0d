/*
 * Lists DisplayableStyle items as cards with a preview image, an optional Lottie animation, a
 * title and a new or hot flag. It works in two modes. The first constructor takes fixed pixel
 * sizes and an OnStyleClickListener. The second takes an aspect ratio and a StyleClickListener,
 * and relies on setupRecyclerView to compute sizes and attach the adapter. setStyleList and
 * setRecommendList each merge both lists through submitItems, placing recommends among the styles,
 * while bindItem and createItemBinding are static so single items outside a list are made and
 * filled the same way.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.ItemHomeStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.RandomPicker;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class HomeStylesAdapter extends DataBoundListAdapter<DisplayableStyle, ItemHomeStyleBinding> {

    /**
     * Click callback of the fixed-size constructor, used only when no StyleClickListener is set.
     */
    public interface OnStyleClickListener {
        void onStyleSelected(DisplayableStyle style);
    }

    /** Clicks of a list that holds recommends among its styles (the inspiration lists). */
    public interface StyleClickListener {
        void onStyleClick(DisplayableStyle style);

        void onRecommendClick(PhotoStyleRecommend recommend);

        /** Opens a recommend's preview (the Seedance home's list); nothing in this list calls it. */
        default void onRecommendPreview(PhotoStyleRecommend recommend) {
        }
    }

    /** Whether previews may play their video (the home banner picks a video page when they may). */
    public static boolean videoPreviewEnabled = true;

    /**
     * Read when a holder is created, so they must be set before the first item is shown;
     * setupRecyclerView sets them before attaching the adapter.
     */
    private int itemWidth;
    private int itemHeight;
    private int itemMargin;

    private OnStyleClickListener listener;

    /**
     * Card background while the preview loads; the fixed-size constructor keeps this default.
     */
    @ColorRes
    private int placeholderRes = R.color.color_black_900;
    /**
     * Height and width parts of the item ratio; the second constructor takes height before width.
     */
    private int ratioHeight;
    private int ratioWidth;
    private StyleClickListener styleClickListener;
    /**
     * Both lists start empty, so either setter can be called alone.
     */
    private List<PhotoStyleRecommend> recommendList = new ArrayList<>();
    private List<DisplayableStyle> styleList = new ArrayList<>();

    public HomeStylesAdapter(int itemWidth, int itemHeight, int itemMargin, OnStyleClickListener listener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;
        this.listener = listener;
    }

    /** A list of styles and recommends whose items are ratioWidth:ratioHeight; {@link #setupRecyclerView} sizes them. */
    public HomeStylesAdapter(@ColorRes int placeholderRes, int ratioHeight, int ratioWidth, StyleClickListener listener) {
        this.placeholderRes = placeholderRes;
        this.ratioHeight = ratioHeight;
        this.ratioWidth = ratioWidth;
        this.styleClickListener = listener;
    }

    /** Shows this list in the recycler view as a grid of spanCount items across the screen. */
    public void setupRecyclerView(RecyclerView recyclerView, int orientation, int spanCount, boolean hasFixedSize, boolean nestedScrollingEnabled) {
        Context context = recyclerView.getContext();
        itemMargin = DeviceUtils.dpToPx(context, 6);
        // Each item gets an equal share of the screen minus its side margins, and its height
        // follows the ratio in integer maths. Example: 1080 px, 3 spans and 18 px margins give 360
        // - 36 = 324 px, and a ratio of 4 high by 3 wide gives 432 px. ratioWidth must not be 0,
        // which is its value after the first constructor.
        itemWidth = DeviceUtils.getScreenWidth(context) / spanCount - itemMargin * 2;
        itemHeight = itemWidth * ratioHeight / ratioWidth;
        recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, orientation, false));
        recyclerView.setHasFixedSize(hasFixedSize);
        recyclerView.setNestedScrollingEnabled(nestedScrollingEnabled);
        recyclerView.setAdapter(this);
    }

    public List<PhotoStyleRecommend> getRecommendList() {
        // Returns the live list, not a copy, so edits to it show up at the next submitItems.
        return recommendList;
    }

    public void setRecommendList(List<PhotoStyleRecommend> recommends) {
        // Copies the input, then rebuilds and submits the merged list.
        recommendList = new ArrayList<>(recommends);
        submitItems();
    }

    public void setStyleList(List<DisplayableStyle> styles) {
        styleList = new ArrayList<>(styles);
        submitItems();
    }

    /** The styles, with each recommend at its dynamic position (or last). */
    private void submitItems() {
        ArrayList<DisplayableStyle> items = new ArrayList<>(styleList);
        ArrayList<PhotoStyleRecommend> recommends = new ArrayList<>(recommendList);
        recommends.sort(Comparator.comparingInt(PhotoStyleRecommend::getDynamicPosition));
        for (PhotoStyleRecommend recommend : recommends) {
            // The index is clamped to 0..size and counts recommends already inserted. Example:
            // styles S0 to S4 with recommends at 7 and 2 become S0, S1, R2, S2, S3, S4, and R7 is
            // then clamped to 6 and appended. A negative position goes first.
            items.add(Math.max(0, Math.min(recommend.getDynamicPosition(), items.size())), recommend);
        }
        submitList(items);
    }

    /** An item made apart from a list (the home banner): previewType 2 shows the animation, 3 the frame for a video. */
    public static ItemHomeStyleBinding createItemBinding(ViewGroup parent, @ColorRes int placeholderRes, int previewType, int titleMaxLines) {
        ItemHomeStyleBinding binding = ItemHomeStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.cardPreview.setCardBackgroundColor(ContextCompat.getColor(parent.getContext(), placeholderRes));
        // Any other previewType hides both the animation and the video frame.
        binding.previewAnim.setVisibility(previewType == 2 ? View.VISIBLE : View.GONE);
        binding.flPreview.setVisibility(previewType == 3 ? View.VISIBLE : View.GONE);
        binding.tvTitle.setMaxLines(titleMaxLines);
        return binding;
    }

    @Override
    protected boolean areItemsTheSame(DisplayableStyle oldItem, DisplayableStyle newItem) {
        // No two items ever count as the same, so a diff between submits matches no old row to a
        // new one.
        return false;
    }

    /**
     * Starts the animation when the posted delay ends, but only if the preview is still visible; a
     * rebind that hid it in the meantime prevents the start.
     */
    private static void stopLottie(ItemHomeStyleBinding holder) {
        if (holder.previewAnim.getVisibility() == View.VISIBLE) {
            holder.previewAnim.playAnimation();
        }
    }

    @Override
    protected boolean areContentsTheSame(DisplayableStyle oldItem, DisplayableStyle newItem) {
        // Always false as well, so no row's content counts as unchanged.
        return false;
    }

    @Override
    protected void bind(ItemHomeStyleBinding binding, DisplayableStyle style) {
        bindItem(binding, style);
    }

    /**
     * Shared by list rows and standalone items; a null style leaves the binding unchanged.
     */
    public static void bindItem(ItemHomeStyleBinding binding, DisplayableStyle style) {
        if (style == null) {
            return;
        }

        // The item is stored on the binding, which is where onItemClicked reads it back.
        binding.setItem(style);
        Glide.with(binding.getRoot().getContext())
                .load(style.getPreviewListPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.ivPreview);
        // Reset first, so a reused view never keeps the previous style's animation.
        binding.previewAnim.cancelAnimation();
        binding.previewAnim.setVisibility(View.GONE);
        String lottie = style.getPreviewLottie();
        // Only styles with a Lottie address that RandomPicker reports as chosen get an animation.
        if (!TextUtils.isEmpty(lottie)
                && RandomPicker.getInstance().isRandomlyChosen(style)) {
            binding.previewAnim.setVisibility(View.VISIBLE);
            binding.previewAnim.setFailureListener(Throwable::printStackTrace);
            binding.previewAnim.setAnimationFromUrl(lottie);
            binding.previewAnim.setRepeatCount(LottieDrawable.INFINITE);
            // The animation is loaded and held on its first frame. Playback starts after a delay,
            // in milliseconds, equal to RandomPicker's next index.
            binding.previewAnim.setFrame(0);
            binding.previewAnim.postDelayed(() -> stopLottie(binding), RandomPicker.getInstance().nextRandomIndex());
        }
        String titleText = style.getTitleText();
        binding.tvTitle.setText(titleText);
        binding.tvTitle.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);

        // New wins over hot; these white flag icons differ from the ones the grid rows use.
        if (style.isNew()) {
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else if (style.isHot()) {
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else {
            binding.ivFlag.setVisibility(View.GONE);
        }
    }

    private void onItemClicked(ItemHomeStyleBinding binding, View view) {
        // A StyleClickListener takes precedence and separates recommends from plain styles.
        // Otherwise the OnStyleClickListener gets every item, recommends included.
        if (styleClickListener != null) {
            if (binding.getItem() instanceof PhotoStyleRecommend) {
                styleClickListener.onRecommendClick((PhotoStyleRecommend) binding.getItem());
            } else {
                styleClickListener.onStyleClick(binding.getItem());
            }
        } else if (listener != null) {
            listener.onStyleSelected(binding.getItem());
        }
    }

    @NonNull
    @Override
    protected ItemHomeStyleBinding createBinding(ViewGroup parent) {

        ItemHomeStyleBinding binding = ItemHomeStyleBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        // The cast succeeds only when itemContainer is the inflated root, whose layout params the
        // RecyclerView parent supplies.
        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) binding.itemContainer.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        // The side margins match the two margins per item that the width formulas subtract. The
        // bottom margin is doubled, and there is none on top.
        lp.setMargins(itemMargin, 0, itemMargin, itemMargin * 2);
        binding.itemContainer.setLayoutParams(lp);
        binding.cardPreview.setCardBackgroundColor(ContextCompat.getColor(parent.getContext(), placeholderRes));
        // The listener reads the item from the binding on each click, so it follows whatever was
        // bound last.
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }
}
