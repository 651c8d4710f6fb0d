/*
 * Binds background pattern choices: a "none" entry, solid colors, gradients, remote images and
 * bundled bitmaps. An empty PatternInfo gets a separate empty layout. Non-empty cells show a
 * downloading overlay, a border for real colors and a selection stroke. Clicks go to
 * PatternItemClickListener unless that pattern is downloading. setSelectedPattern rebinds all
 * cells to move the stroke.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ItemPatternBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.model.PatternInfo;
import com.velritia.collage.model.ResourceType;

import java.util.ArrayList;
import java.util.List;

public class PatternAdapter extends DataBoundListAdapter<PatternInfo, ItemPatternBinding> {

    public interface PatternItemClickListener {
        void onItemClick(PatternInfo patternInfo);
    }

    private PatternInfo selectedPattern = null;

    private PatternItemClickListener clickListener;


    @NonNull
    @Override
    protected ItemPatternBinding createBinding(ViewGroup parent) {
        ItemPatternBinding binding = ItemPatternBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    @Override
    protected void bind(ItemPatternBinding binding, PatternInfo patternInfo) {
        if (patternInfo == null) {
            return;
        }
        binding.setPatternInfo(patternInfo);

        // Empty patterns return early, so the downloading overlay, border and stroke are not
        // updated for them.
        if (patternInfo.isEmpty()) {
            binding.contentLayout.setVisibility(View.GONE);
            binding.emptyLayout.setVisibility(View.VISIBLE);
            return;
        }

        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.emptyLayout.setVisibility(View.GONE);
        binding.downloadingLayout.setVisibility(patternInfo.isDownloading ? View.VISIBLE : View.GONE);

        boolean isColor = patternInfo.isColor();
        // A color pattern whose color is fully transparent counts as "none" and shows the none
        // icon instead of a swatch.
        boolean isNone = isColor && patternInfo.getBgColor() == Color.TRANSPARENT;

        // Cancels any Glide request left on this recycled view, so a late remote image cannot
        // replace the drawable set below.
        Glide.with(binding.patternImage).clear(binding.patternImage);
        if (isNone) {
            binding.patternImage.setImageResource(R.drawable.ic_none_inactive);
        } else if (isColor) {
            binding.patternImage.setImageDrawable(new ColorDrawable(patternInfo.getBgColor()));
        } else if (patternInfo.isGradient()) {
            binding.patternImage.setImageDrawable(patternInfo.getGradientInfo().getDrawable(0));
        } else if (patternInfo.getIcon().contains(ObfuscatedStrings.decrypt("", "")) ||
                patternInfo.getResType() == ResourceType.ONLINE) {
            String iconUrl = String.format(ObfuscatedStrings.decrypt("",
                    ""), patternInfo.groupId, patternInfo.icon);
            Glide.with(binding.patternImage).load(iconUrl).into(binding.patternImage);
        } else {
            Glide.with(binding.patternImage).clear(binding.patternImage);
            binding.patternImage.setImageBitmap(patternInfo.getIconBitmap());
        }

        // The border is shown only for real colors. The transparent "none" and non-color patterns
        // get none.
        binding.colorBorder.setVisibility(isColor && !isNone ? View.VISIBLE : View.INVISIBLE);
        binding.selectedStroke.setVisibility(selectedPattern == patternInfo ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected boolean areItemsTheSame(PatternInfo oldItem, PatternInfo newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PatternInfo oldItem, PatternInfo newItem) {
        return false;
    }

    private void onItemClick(ItemPatternBinding binding, View view) {
        // Clicks on a pattern that is still downloading are dropped before reaching the listener.
        if (binding.getPatternInfo().isDownloading) {
            return;
        }
        if (clickListener != null) {
            clickListener.onItemClick(binding.getPatternInfo());
        }
    }

    public PatternInfo getSelectedPattern() {
        return selectedPattern;
    }

    public void setOnItemClickListener(PatternItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setItems(List<PatternInfo> items) {
        // The incoming list is copied, so later changes to the caller's list do not alter the list
        // handed to submitList.
        submitList(new ArrayList<>(items));
    }

    public void updateItems(List<PatternInfo> items, int start, int end) {
        // The end index is inclusive: start 2 and end 5 refresh 4 rows (2, 3, 4, 5).
        notifyItemRangeChanged(start, end - start + 1);
    }

    public void setSelectedPattern(PatternInfo selectedPattern) {
        this.selectedPattern = selectedPattern;
        notifyDataSetChanged();
    }
}
