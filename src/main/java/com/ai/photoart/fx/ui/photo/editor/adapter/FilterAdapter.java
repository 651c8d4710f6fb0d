/*
 * Binds an expandable list of filter groups (folder cells) and their filters (child cells),
 * tracking one selected filter and its strength. Group cells pick a local bitmap or a remote icon,
 * show a loading card while downloading, and show a pro or hot badge. Child cells draw the filter
 * icon and title, and for the selected filter show a strength number. That number is kept in
 * selectedLevel and is reachable through levelText. setGroups and setSelectedFilter rebind
 * everything, while updateLevel edits the remembered text view in place without a rebind.
 */
package com.ai.photoart.fx.ui.photo.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.ItemFilterBinding;
import com.ai.photoart.fx.databinding.ItemFilterFolderBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.ExpandableDataBoundListAdapter;
import com.ai.photoart.fx.widget.CustomTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.photo.ai.art.agecam.fx.R;
import com.velritia.collage.filter.FilterGroupInfo;
import com.velritia.collage.filter.FilterInfo;
import com.velritia.collage.filter.FilterManager;
import com.velritia.collage.model.ResourceType;

import java.util.List;

public class FilterAdapter extends ExpandableDataBoundListAdapter<FilterGroupInfo,
        FilterInfo, ItemFilterFolderBinding, ItemFilterBinding> {

    /**
     * Text view of the selected child as it was last bound. It lets updateLevel change the shown
     * number without rebinding, and is cleared when the selection becomes null.
     */
    private CustomTextView levelText;
    private List<FilterGroupInfo> groups;

    // place holder color
    private int placeholderColor = R.color.color_black_800;

    private FilterInfo selectedFilter = null;
    /**
     * Strength of the selected filter on a 0 to 100 scale. A negative value means it has not been
     * read yet, and the next bind of the selected child fills it from the filter.
     */
    private int selectedLevel = -1;

    public int getSelectedLevel() {
        return selectedLevel;
    }

    /**
     * CenterCrop wrapped for WebP below, so animated WebP icons are cropped frame by frame like
     * still images.
     */
    private final Transformation<Bitmap> transformation = new CenterCrop();

    @Override
    public FilterGroupInfo getGroup(int groupIndex) {
        return groups.get(groupIndex);
    }

    public FilterInfo getSelectedFilter() {
        return selectedFilter;
    }

    @Override
    public ItemFilterFolderBinding  createGroupViewHolder(ViewGroup parent, int groupViewType) {
        return ItemFilterFolderBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
    }

    @Override
    public ItemFilterBinding createChildViewHolder(ViewGroup parent, int childViewType) {
        return ItemFilterBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
    }

    /**
     * Returns true only when the group is marked VIP and AppPreferences reports that the free
     * trial can no longer be used. Any non-VIP group is never locked.
     */
    public boolean isVipLocked(Context context, FilterGroupInfo groupInfo) {
        if (!groupInfo.isVip) {
            return false;
        }
        return !AppPreferences.canUseFreeTrial(context);
    }

    @Override
    public void onBindGroup(ItemFilterFolderBinding binding, FilterGroupInfo filterGroupBean, boolean isExpand) {
        if (filterGroupBean == null) {
            return;
        }

        binding.setFolderInfo(filterGroupBean);
        Context context = binding.getRoot().getContext();

        // Groups with id -200 get only setFolderInfo. Image, loading card, title and badges are
        // left as the recycled view had them.
        if (filterGroupBean.groupId != -200) {
            boolean downloaded = FilterManager.getInstance().isDownloaded(filterGroupBean.groupId);

            // The bundled bitmap is used when the icon is empty or lacks the fixed prefix, and the
            // group is not ONLINE. Otherwise the icon string itself is handed to Glide.
            if ((TextUtils.isEmpty(filterGroupBean.icon) || !filterGroupBean.icon.startsWith(ObfuscatedStrings.decrypt("", ""))) &&
                    filterGroupBean.getResType() != ResourceType.ONLINE) {
                Glide.with(context)
                        .load(filterGroupBean.getIconBitmap())
                        .placeholder(placeholderColor)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                        .into(binding.image);
            } else {
                Glide.with(context)
                        .load(filterGroupBean.icon)
                        .placeholder(placeholderColor)
                        .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                        .into(binding.image);
            }

            if (filterGroupBean.isDownloading) {
                binding.loadingCard.setVisibility(View.VISIBLE);
            } else {
                binding.loadingCard.setVisibility(View.INVISIBLE);
            }

            binding.titleText.setText(filterGroupBean.groupName);
            // A hex color string drives the title background, and an empty one falls back to
            // black. Color.parseColor accepts forms such as "#RRGGBB".
            if (TextUtils.isEmpty(filterGroupBean.hexColor)) {
                binding.titleText.setBackgroundResource(R.color.black);
            } else {
                binding.titleText.setBackgroundColor(Color.parseColor(filterGroupBean.hexColor));
            }

            // Badge precedence: downloaded groups show nothing, then a VIP-locked group shows the
            // pro badge, then a hot group shows the hot flag. Both views are set in every branch
            // so recycled cells lose stale badges.
            if (downloaded) {
                binding.proImage.setVisibility(View.GONE);
                binding.flagImage.setVisibility(View.GONE);
            } else if (isVipLocked(context, filterGroupBean)) {
                binding.proImage.setVisibility(View.VISIBLE);
                binding.flagImage.setVisibility(View.GONE);
            } else {
                if (filterGroupBean.isHot) {
                    binding.proImage.setVisibility(View.GONE);
                    binding.flagImage.setImageResource(R.drawable.ic_flag_hot_w);
                    binding.flagImage.setVisibility(View.VISIBLE);
                } else {
                    binding.proImage.setVisibility(View.GONE);
                    binding.flagImage.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onBindChild(ItemFilterBinding binding, FilterGroupInfo filterGroupBean,
                     FilterInfo filterInfo) {
        if (filterInfo == null) {
            return;
        }

        int pos;

        binding.setFilterInfo(filterInfo);
        Glide.with(binding.getRoot().getContext())
                .load(filterInfo.getIconImage())
                .placeholder(placeholderColor)
                .optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation))
                .into(binding.imageView);

        // Position is found by indexOf in the group's list, so the first entry (index 0) gets a
        // fixed title instead of its name. It also hides its level text further down.
        pos = filterGroupBean.items.indexOf(filterInfo);
        if (pos == 0) {
            binding.titleText.setText(ObfuscatedStrings.decrypt("", ""));
        } else {
            binding.titleText.setText(filterInfo.getName());
        }
        binding.titleText.setBackgroundResource(R.color.color_black_80p);

        // Selection uses equals, not identity, so an equal filter from a reloaded list still shows
        // as selected.
        boolean isSelected = selectedFilter != null && selectedFilter.equals(filterInfo);
        binding.selectLayer.setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        if (isSelected) {
            if (selectedLevel < 0) {
                // Filter level is scaled and truncated: 0.75 becomes 75, and 0.333 becomes 33.
                selectedLevel = (int) (filterInfo.getFilterLevel() * 100f);
            }
            binding.filterLevelText.setText("" + selectedLevel);
            binding.filterLevelText.setVisibility(pos == 0 ? View.INVISIBLE : View.VISIBLE);
            // Only the selected child stores its view here, so updateLevel always targets the cell
            // most recently bound as selected.
            levelText = binding.filterLevelText;
        }
    }

    @Override
    public int getGroupCount() {
        // A null list counts as zero groups, so the adapter is empty until setGroups is called.
        return groups == null ? 0 : groups.size();
    }

    public void setGroups(List<FilterGroupInfo> update) {
        groups = update;
        notifyDataSetChanged();
    }

    /**
     * Stores the new level, then writes it straight into the remembered text view if one is bound.
     * A later rebind shows the same value, because selectedLevel is no longer negative.
     */
    public void updateLevel(int level) {
        selectedLevel = level;
        if (levelText != null) {
            levelText.setText("" + level);
        }
    }

    /**
     * selectedLevel is not reset here, so a newly selected filter shows the previous level unless
     * updateLevel is called.
     */
    public void setSelectedFilter(FilterInfo selectFilter) {
        selectedFilter = selectFilter;
        notifyDataSetChanged();
        if (selectFilter == null) {
            levelText = null;
        }
    }

}
