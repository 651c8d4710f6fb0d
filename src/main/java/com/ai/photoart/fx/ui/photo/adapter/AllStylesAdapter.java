/*
 * Supplies the style-card view type for a BaseRecommendAdapter grid. Every item uses TYPE_STYLE,
 * spans half of the grid's columns, and is inflated with a preview whose aspect ratio comes from
 * the constructor. Binding loads the preview image, may start a Lottie preview after a delay on
 * items RandomPicker chooses, and fills in the title, id and badge. A card tap reports the style
 * currently stored on its binding to the OnStyleClickListener.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.ai.photoart.fx.AppPrefs;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.databinding.ItemAllStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.ui.photo.basic.RandomPicker;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.Locale;

public class AllStylesAdapter extends BaseRecommendAdapter<DisplayableStyle> {

    public static final int TYPE_STYLE = 1;

    private final AllStylesAdapter.OnStyleClickListener itemClickListener;
    /**
     * Applied as the preview's dimension ratio in every holder this adapter creates.
     */
    private final float ratio;

    /**
     * onStyleClick defaults to doing nothing, so listeners override it only when they handle card
     * taps.
     */
    public interface OnStyleClickListener extends BaseRecommendAdapter.OnItemClickListener {
        default void onStyleClick(DisplayableStyle style) {
        }
    }

    public AllStylesAdapter(float ratio, AllStylesAdapter.OnStyleClickListener itemClickListener) {
        super(itemClickListener);
        this.ratio = ratio;
        this.itemClickListener = itemClickListener;
    }

    /**
     * Views are recycled, so each bind first cancels and hides any Lottie preview left from a
     * previous item before deciding whether this item gets one.
     */
    protected void bindStyle(ItemAllStyleBinding binding, DisplayableStyle item) {
        if (item == null) {
            return;
        }
        binding.setStyle(item);
        Glide
                .with(binding.getRoot().getContext())
                .load(item.getPreviewListPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.ivPreview);

        // Stop the animation if already played on another item previously
        binding.lottiePreview.cancelAnimation();
        binding.lottiePreview.setVisibility(View.GONE);
        String lottie = item.getPreviewLottie();
        // Only items that have a Lottie URL and are picked by RandomPicker animate; all others
        // keep the still image.
        if (!TextUtils.isEmpty(lottie) && RandomPicker.getInstance().isRandomlyChosen(item)) {
            binding.lottiePreview.setVisibility(View.VISIBLE);
            binding.lottiePreview.setFailureListener(Throwable::printStackTrace);
            binding.lottiePreview.setAnimationFromUrl(lottie);
            // The animation repeats endlessly once started, and load failures are only printed.
            // Playback begins after a postDelayed wait of RandomPicker's next value, in
            // milliseconds.
            binding.lottiePreview.setRepeatCount(ValueAnimator.INFINITE);
            // First make sure animation shows a frame
            binding.lottiePreview.setFrame(0);

            // show that first frame for a while, then play it
            binding.lottiePreview.postDelayed(() -> playPreviewAnimation(binding), RandomPicker.getInstance().nextRandomIndex());
        }

        String title = item.getTitleText();
        binding.tvTitle.setText(title);
        binding.tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        // The id label shows the style id for a PhotoStyle, the group id for a PhotoStyleGroup,
        // and is cleared for any other type.
        if (item instanceof PhotoStyle) {
            binding.tvStyleId.setText(((PhotoStyle) item).getStyleId());
        } else if (item instanceof PhotoStyleGroup) {
            binding.tvStyleId.setText(((PhotoStyleGroup) item).getGroupId());
        } else {
            binding.tvStyleId.setText(null);
        }

        // The new flag takes priority over the hot flag
        if (item.isNew()) {
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else {
            binding.ivFlag.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindConfig(@NonNull DataBoundViewHolder<ViewDataBinding> holder, @NonNull DisplayableStyle item) {
        if (holder.binding instanceof ItemAllStyleBinding) {
            bindStyle((ItemAllStyleBinding) holder.binding, item);
        }
    }

    /**
     * Example: a 4-column grid gives each card 2 spans, so two cards fit per row. An odd count
     * such as 3 rounds down to 1.
     */
    @Override
    public int getConfigSpan(int totalSpans, DisplayableStyle item) {
        return totalSpans / 2;
    }

    @Override
    public int getConfigViewType(DisplayableStyle item) {
        return TYPE_STYLE;
    }

    /**
     * Creates the view holder for a style item.
     *
     * @param parent    parent view group
     * @param viewType: the viewType
     * @return view holder
     */
    @NonNull
    @Override
    public DataBoundViewHolder<ViewDataBinding> createConfigViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        ItemAllStyleBinding styleBinding = ItemAllStyleBinding.inflate(inflater, parent, false);

        // Ratio for the item
        final ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) styleBinding.ivPreview.getLayoutParams();
        // Locale.US keeps number formatting the same on every device locale.
        layoutParams.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), ratio);
        styleBinding.ivPreview.setLayoutParams(layoutParams);

        final ViewDataBinding binding;

        binding = styleBinding;

        // The listener is attached once per holder and reads the binding's current style at tap
        // time.
        binding.getRoot().setOnClickListener(v -> onItemClick(styleBinding, v));
        // Id label visibility is fixed at creation from AppPrefs, and rebinding does not change
        // it.
        styleBinding.tvStyleId.setVisibility((AppPrefs.isAllowed() && AppPrefs
                .isShowStyleId(context)) ? View.VISIBLE : View.GONE);
        return new DataBoundViewHolder<>(binding);
    }

    private void onItemClick(ItemAllStyleBinding binding, View v) {

        if (itemClickListener != null) {
            itemClickListener.onStyleClick(binding.getStyle());
        }
    }

    /**
     * Checks visibility because a later rebind may have hidden the view for a different item
     * before the delay ran out.
     */
    private static void playPreviewAnimation(ItemAllStyleBinding binding) {
        if (binding.lottiePreview.getVisibility() == View.VISIBLE) {
            binding.lottiePreview.playAnimation();
        }
    }


}
