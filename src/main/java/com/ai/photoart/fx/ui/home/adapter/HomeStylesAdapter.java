package com.ai.photoart.fx.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.databinding.ItemHomeStyleBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.ai.photoart.fx.ui.photo.basic.RandomPicker;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

public class HomeStylesAdapter extends DataBoundListAdapter<DisplayableStyle, ItemHomeStyleBinding> {

    public interface OnStyleClickListener {
        void onStyleSelected(DisplayableStyle style);
    }

    private final int itemWidth;
    private final int itemHeight;
    private final int itemMargin;

    private final OnStyleClickListener listener;

    public HomeStylesAdapter(int itemWidth, int itemHeight, int itemMargin, OnStyleClickListener listener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemMargin = itemMargin;
        this.listener = listener;
    }

    @Override
    protected boolean areItemsTheSame(DisplayableStyle oldItem, DisplayableStyle newItem) {
        return false;
    }

    private static void stopLottie(ItemHomeStyleBinding holder) {
        if (holder.previewAnim.getVisibility() == View.VISIBLE) {
            holder.previewAnim.playAnimation();
        }
    }

    @Override
    protected boolean areContentsTheSame(DisplayableStyle oldItem, DisplayableStyle newItem) {
        return false;
    }

    @Override
    protected void bind(ItemHomeStyleBinding binding, DisplayableStyle style) {
        if (style == null) {
            return;
        }

        binding.setItem(style);
        Glide.with(binding.getRoot().getContext())
                .load(style.getPreviewListPic())
                .skipMemoryCache(true)
                .placeholder(R.color.color_black_900)
                .into(binding.ivPreview);
        binding.previewAnim.cancelAnimation();
        binding.previewAnim.setVisibility(View.GONE);
        String lottie = style.getPreviewLottie();
        if (!TextUtils.isEmpty(lottie)
                && RandomPicker.getInstance().isRandomlyChosen(style)) {
            binding.previewAnim.setVisibility(View.VISIBLE);
            binding.previewAnim.setFailureListener(Throwable::printStackTrace);
            binding.previewAnim.setAnimationFromUrl(lottie);
            binding.previewAnim.setRepeatCount(LottieDrawable.INFINITE);
            binding.previewAnim.setFrame(0);
            binding.previewAnim.postDelayed(() -> stopLottie(binding), RandomPicker.getInstance().nextRandomIndex());
        }
        String titleText = style.getTitleText();
        binding.tvTitle.setText(titleText);
        binding.tvTitle.setVisibility(TextUtils.isEmpty(titleText) ? View.GONE : View.VISIBLE);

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
        if (listener != null) {
            listener.onStyleSelected(binding.getItem());
        }
    }

    @NonNull
    @Override
    protected ItemHomeStyleBinding createBinding(ViewGroup parent) {

        ItemHomeStyleBinding binding = ItemHomeStyleBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);

        ViewGroup.MarginLayoutParams lp = (RecyclerView.LayoutParams) binding.itemContainer.getLayoutParams();
        lp.width = itemWidth;
        lp.height = itemHeight;
        lp.setMargins(itemMargin, 0, itemMargin, itemMargin * 2);
        binding.itemContainer.setLayoutParams(lp);
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }
}
