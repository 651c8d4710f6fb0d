/*
 * Shows a fixed list of recommended photo tools as cards built from a title string resource and a
 * cover drawable. The constructor builds the list once and submits it right away, so the adapter
 * needs no data from outside. Taps pass the card's bound PhotoToolRecommend to the optional
 * listener.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.databinding.ItemRecommendToolBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;

public class RecommendToolsAdapter extends DataBoundListAdapter<PhotoToolRecommend, ItemRecommendToolBinding> {

    /**
     * Applied to every card in createBinding; ViewGroup.LayoutParams.MATCH_PARENT also changes
     * which tools are listed.
     */
    private final int itemWidth;
    private final int itemMargin;

    /**
     * Set only in the constructor; a null listener makes taps do nothing.
     */
    private OnToolClickListener clickListener;

    public RecommendToolsAdapter(int itemWidth, int itemMargin,
                                 OnToolClickListener clickListener) {
        this.itemWidth = itemWidth;
        this.itemMargin = itemMargin;

        this.clickListener = clickListener;

        List<PhotoToolRecommend> list = new ArrayList<>();
        list.add(new PhotoToolRecommend(
                ObfuscatedStrings.decrypt("", ""),
                R.string.tools_remove_object_title,
                R.drawable.img_tool_cover_remove_object)
        );
        list.add(new PhotoToolRecommend(
                ObfuscatedStrings.decrypt("", ""),
                R.string.tools_enhance_title,
                R.drawable.img_tool_cover_enhance)
        );
        list.add(new PhotoToolRecommend(
                ObfuscatedStrings.decrypt("", ""),
                R.string.tools_smart_beauty_title,
                R.drawable.img_tool_cover_smart_beauty)
        );
        list.add(new PhotoToolRecommend(
                ObfuscatedStrings.decrypt("", ""),
                R.string.tools_colorize_title,
                R.drawable.img_tool_cover_colorize)
        );
        list.add(new PhotoToolRecommend(
                ObfuscatedStrings.decrypt("", ""),
                R.string.tools_hd_upscale_title,
                R.drawable.img_tool_cover_upscale)
        );
        list.add(new PhotoToolRecommend(
                ObfuscatedStrings.decrypt("", ""),
                R.string.tools_remove_bg_title,
                R.drawable.img_tool_cover_remove_bg)
        );
        // With MATCH_PARENT cards the list holds six tools, and with any other width it holds
        // seven, adding the convert and compress tool last.
        if (itemWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
            list.add(new PhotoToolRecommend(
                    ObfuscatedStrings.decrypt("", ""),
                    R.string.tools_convert_compress_title,
                    R.drawable.img_tool_cover_compress)
            );
        }

        // Submitting here means the cards are present as soon as the adapter is attached.
        submitList(list);
    }

    @Override
    protected boolean areItemsTheSame(PhotoToolRecommend oldItem, PhotoToolRecommend newItem) {
        return false;
    }

    @Override
    protected boolean areContentsTheSame(PhotoToolRecommend oldItem, PhotoToolRecommend newItem) {
        return false;
    }

    @Override
    protected void bind(ItemRecommendToolBinding binding, PhotoToolRecommend item) {
        if (item == null) {
            return;
        }

        binding.setItem(item);
        // Title and cover come from the item's resource ids.
        binding.tvTitle.setText(item.getTitle());
        binding.ivCover.setImageResource(item.getCoverDrawable());
    }

    @NonNull
    @Override
    protected ItemRecommendToolBinding createBinding(ViewGroup parent) {
        ItemRecommendToolBinding binding = ItemRecommendToolBinding
                .inflate(LayoutInflater.from(parent.getContext()), parent, false);

        // The cast throws if itemContainer's layout params are not RecyclerView.LayoutParams;
        // height is left as the layout defines it.
        RecyclerView.LayoutParams bindingLayoutParams =
            (RecyclerView.LayoutParams) binding.itemContainer.getLayoutParams();
        bindingLayoutParams.width = itemWidth;
        // The bottom margin is twice the side margin: with itemMargin 8, cards get 8 left and
        // right, 0 top and 16 bottom.
        bindingLayoutParams.setMargins(itemMargin, 0, itemMargin, itemMargin * 2);
        binding.itemContainer.setLayoutParams(bindingLayoutParams);

        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));
        return binding;
    }

    /**
     * The item is read from the binding at click time, so a recycled card reports the tool
     * currently bound to it.
     */
    private void onItemClick(ItemRecommendToolBinding binding, View view) {
        if (clickListener != null) {
            clickListener.onToolClick(binding.getItem());
        }
    }

    public interface OnToolClickListener {
        void onToolClick(PhotoToolRecommend item);
    }
}
