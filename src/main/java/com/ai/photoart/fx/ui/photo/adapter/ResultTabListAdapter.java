/*
 * Binds result style cards for a TabListView, using the same badge and overlay rules as the grid
 * adapter but without per-row margins. Selection, loading state and the set of generated styles
 * are held here. setLoading, setSelectedStyle and updateSelection change them and refresh all
 * rows, and bindItem reads them to show the selection frame, loading spinner and result mark. The
 * getters expose this state to callers.
 */
package com.ai.photoart.fx.ui.photo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.databinding.ItemResultStyleBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.widget.TabListView;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.HashSet;
import java.util.Set;

public class ResultTabListAdapter extends TabListView.ItemAdapter<PhotoStyle, ItemResultStyleBinding> {

    /**
     * Card width and height in pixels, applied once when each row is inflated.
     */
    private final int itemWidth, itemHeight;
    private final TabStyleClickListener clickListener;

    private boolean loading = false;
    private PhotoStyle selectedStyle = null;
    /**
     * Marks styles with a finished result; in this class it only grows, through updateSelection.
     */
    private final Set<PhotoStyle> generatedStyles = new HashSet<>();

    public ResultTabListAdapter(int itemWidth, int itemHeight, TabStyleClickListener clickListener) {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.clickListener = clickListener;
    }

    public interface TabStyleClickListener {
        void onItemClick(PhotoStyle item);
    }

    @Override
    protected void bindItem(ItemResultStyleBinding binding, PhotoStyle item) {
        if (item == null) {
            return;
        }
        binding.setItem(item);
        Context context = binding.getRoot().getContext();

        // A failure while starting the preview load is printed and the rest of the row is still
        // bound.
        try {
            Glide.with(context)
                    .load(item.getPreviewListPic())
                    .skipMemoryCache(false)
                    .placeholder(R.color.color_black_800)
                    .into(binding.ivPreview);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Priority runs as follows: the pro badge for vipType 0 on a pro style, then the credit
        // badge for any other VIP type on a style with a positive credit count, then the new flag,
        // the hot flag, or nothing. For example, a VIP user on a pro style with zero credits that
        // is hot but not new falls through to the hot flag.
        int vipType = AppPreferences.getVipType(context);
        if (vipType == 0 && item.isPro()) {
            binding.creditBadge.setVisibility(View.GONE);
            binding.proBadge.setVisibility(View.VISIBLE);
            binding.ivFlag.setVisibility(View.GONE);
        } else if (vipType != 0 && item.getCreditNum() > 0) {
            binding.creditBadge.setVisibility(View.VISIBLE);
            binding.proBadge.setVisibility(View.GONE);
            binding.ivFlag.setVisibility(View.GONE);
        } else if (item.isNew()) {
            binding.creditBadge.setVisibility(View.GONE);
            binding.proBadge.setVisibility(View.GONE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_new_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else if (item.isHot()) {
            binding.creditBadge.setVisibility(View.GONE);
            binding.proBadge.setVisibility(View.GONE);
            binding.ivFlag.setImageResource(R.drawable.ic_flag_hot_w);
            binding.ivFlag.setVisibility(View.VISIBLE);
        } else {
            binding.creditBadge.setVisibility(View.GONE);
            binding.proBadge.setVisibility(View.GONE);
            binding.ivFlag.setVisibility(View.GONE);
        }

        // The spinner shows only on the selected style while loading and before it has a result;
        // overlays use INVISIBLE so the card keeps its size.
        boolean isGenerated = generatedStyles.contains(item);
        boolean isSelected = selectedStyle != null && selectedStyle.equals(item);
        if (loading && isSelected && !isGenerated) {
            binding.loadingView.setVisibility(View.VISIBLE);
        } else {
            binding.loadingView.setVisibility(View.INVISIBLE);
        }
        binding.selectedFrame.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);
        binding.resultMark.setVisibility(isGenerated ? View.VISIBLE : View.INVISIBLE);
    }

    private void onItemClicked(ItemResultStyleBinding binding, View view) {
        // Styles without a business type are not clickable.
        if (clickListener != null && binding.getItem() != null && binding.getItem().getBusinessType() != null) {
            clickListener.onItemClick(binding.getItem());
        }
    }

    @NonNull
    @Override
    protected ItemResultStyleBinding createBinding(ViewGroup parent) {
        final ItemResultStyleBinding binding = ItemResultStyleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // Only width and height are set, so any margins come from the layout file.
        ViewGroup.LayoutParams layoutParams = binding.cardContainer.getLayoutParams();
        layoutParams.width = itemWidth;
        layoutParams.height = itemHeight;
        binding.cardContainer.setLayoutParams(layoutParams);
        binding.getRoot().setOnClickListener(v -> onItemClicked(binding, v));
        return binding;
    }

    /**
     * Returns the live set, so changes a caller makes affect which rows show a result mark at
     * their next bind.
     */
    public Set<PhotoStyle> getGeneratedStyles() {
        return generatedStyles;
    }

    public PhotoStyle getSelectedStyle() {
        return selectedStyle;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        // Refreshes only when the value changes, avoiding a full rebind on repeated calls.
        if (this.loading != loading) {
            this.loading = loading;
            notifyDataSetChanged();
        }
    }

    public void setSelectedStyle(PhotoStyle selectedStyle) {
        // Compares by reference while bindItem matches with equals, so an equal but different
        // instance still refreshes.
        if (this.selectedStyle != selectedStyle) {
            this.selectedStyle = selectedStyle;
            notifyDataSetChanged();
        }
    }

    /**
     * Always refreshes, even if nothing changed; with isGenerated true the selected style joins
     * the generated set.
     */
    public void updateSelection(PhotoStyle selectedStyle, boolean isLoading, boolean isGenerated) {
        this.loading = isLoading;
        this.selectedStyle = selectedStyle;
        if (isGenerated) {
            generatedStyles.add(selectedStyle);
        }
        notifyDataSetChanged();
    }
}
