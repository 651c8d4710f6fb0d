/*
 * Shows recommended styles as navbar entries and, when there are more than five, folds the rest
 * behind an extra More/Collapse entry. submitItems keeps the full list in allItems and builds the
 * first shown list. A click on the extra entry flips the shared collapsed flag, animates its
 * arrow, rebuilds the shown list through applyCollapse and reports the new state, while clicks on
 * real styles go to onItemSelected. bind reads the same flag, so a rebound or recycled extra entry
 * shows the matching title and arrow angle.
 */
package com.ai.photoart.fx.ui.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.ItemHomeNavbarBinding;
import com.ai.photoart.fx.ui.common.DataBoundListAdapter;
import com.airbnb.lottie.LottieDrawable;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class HomeNavbarAdapter extends DataBoundListAdapter<PhotoStyleRecommend, ItemHomeNavbarBinding> {

    /**
     * Style id that marks the More/Collapse entry; bind and onItemClick compare each item's style
     * id against it to tell that entry from real styles.
     */
    private static final String moreStyleId = ObfuscatedStrings.decrypt("", "");

    private final ClickListener listener;
    /**
     * This entry is not taken from the submitted data; submitItems and applyCollapse put this same
     * instance into every shown list they build.
     */
    private final PhotoStyleRecommend moreItem;

    /**
     * Full list from the last submitItems call; applyCollapse slices it, so it must be set before
     * the More entry can be clicked.
     */
    private List<PhotoStyleRecommend> allItems;

    /**
     * True while only the first four styles are shown; it starts false and is set to true when
     * submitItems receives more than five items.
     */
    private boolean collapsed = false;

    public interface ClickListener {
        /**
         * Called when the "More/Collapse" item is clicked.
         *
         * @param collapsed true for collapsed, false for expanded.
         */
        void onExpandToggled(boolean collapsed);

        /**
         * Called when the item is selected.
         *
         * @param item The selected item.
         */
        void onItemSelected(PhotoStyleRecommend item);
    }

    public HomeNavbarAdapter(ClickListener listener) {
        this.listener = listener;
        this.moreItem = new PhotoStyleRecommend();
        this.moreItem.setStyleId(ObfuscatedStrings.decrypt("", ""));
    }

    @NonNull
    @Override
    protected ItemHomeNavbarBinding createBinding(ViewGroup parent) {
        final ItemHomeNavbarBinding binding = ItemHomeNavbarBinding.inflate(
                LayoutInflater.from(parent.getContext()),
                parent,
                false);

        // The listener reads the bound item at click time, so a recycled view always reports the
        // item it currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClick(binding, v));

        return binding;
    }

    private void onItemClick(ItemHomeNavbarBinding itemBinding, View v) {
        PhotoStyleRecommend clickedItem = itemBinding.getItem();
        if (Objects.equals(clickedItem.getStyleId(), moreStyleId)) {
            // The title and the 200 ms arrow animation are updated on the clicked view directly,
            // then applyCollapse resubmits the list; bind later sets the same title and a fixed
            // rotation for this state.
            collapsed = !collapsed;
            if (collapsed) {
                ViewCompat.animate(itemBinding.ivCover)
                        .rotation(0F)
                        .setDuration(200);
                itemBinding.tvTitle.setText(R.string.more);
            } else {
                ViewCompat.animate(itemBinding.ivCover)
                        .rotation(-180F)
                        .setDuration(200);
                itemBinding.tvTitle.setText(R.string.collapse);
            }
            applyCollapse(collapsed);
            if (listener != null) {
                listener.onExpandToggled(collapsed);
            }
        } else {
            if (listener != null) {
                listener.onItemSelected(clickedItem);
            }
        }
    }

    @Override
    protected void bind(ItemHomeNavbarBinding binding, PhotoStyleRecommend item) {
        final Context context = binding.getRoot().getContext();
        // Nothing is bound for a null item, so the view keeps whatever it showed before.
        if (item == null) {
            return;
        }

        binding.setItem(item);

        final List<Integer> bgResIds = Arrays.asList(
                R.drawable.bg_home_navbar0,
                R.drawable.bg_home_navbar1,
                R.drawable.bg_home_navbar2
        );
        // Backgrounds cycle through the three drawables by position; an entry at position 4 gets 4
        // % 3 = 1, which is bg_home_navbar1.
        final int bgIndex = positionOf(item) % bgResIds.size();
        binding.getRoot().setBackgroundResource(bgResIds.get(bgIndex));

        // Both cover views are hidden first because holders are reused between the More entry,
        // Lottie entries and image entries; only the one that is needed is shown again below.
        binding.ivCover.setVisibility(View.GONE);
        binding.latCover.setVisibility(View.GONE);
        if (Objects.equals(item.getStyleId(), moreStyleId)) {
            binding.ivCover.setVisibility(View.VISIBLE);
            Glide.with(context)
                    .load(R.drawable.bg_home_navbar_more)
                    .into(binding.ivCover);
            if (this.collapsed) {
                binding.ivCover.setRotation(0f);
                binding.tvTitle.setText(R.string.more);
            } else {
                binding.ivCover.setRotation(180f);
                binding.tvTitle.setText(R.string.collapse);
            }
        } else {
            if (!TextUtils.isEmpty(item.getPreviewLottie())) {
                binding.latCover.setVisibility(View.VISIBLE);
                binding.latCover.setVisibility(View.VISIBLE);
                // Failures to load the animation from the URL are only printed.
                binding.latCover.setFailureListener(Throwable::printStackTrace);
                binding.latCover.setAnimationFromUrl(item.getPreviewLottie());
                // Restarting at frame 0 keeps a reused view from resuming mid-animation from its
                // previous item; the animation then loops forever.
                binding.latCover.setRepeatCount(LottieDrawable.INFINITE);
                binding.latCover.setFrame(0);
                binding.latCover.playAnimation();
            } else {
                binding.ivCover.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(item.getPromoteRes())
                        .into(binding.ivCover);
                // Resets any rotation that a reused More entry left on this view.
                binding.ivCover.setRotation(0f);
            }
            String text = item.getTitleText();
            binding.tvTitle.setText(text);
        }
    }

    @Override
    protected boolean areContentsTheSame(PhotoStyleRecommend oldItem, PhotoStyleRecommend newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    protected boolean areItemsTheSame(PhotoStyleRecommend oldItem, PhotoStyleRecommend newItem) {
        // Both checks use equals, so DiffUtil treats any changed entry as a removal plus an
        // insertion rather than an in-place update.
        return Objects.equals(oldItem, newItem);
    }

    /**
     * Set the list to be recommended.
     *
     * @param items All items.
     */
    public void submitItems(List<PhotoStyleRecommend> items) {
        this.allItems = items;
        // Up to five items are shown as they are, with no More entry. Above five, the first four
        // are shown with More as the fifth entry, so 8 items give 5 rows.
        if (items.size() <= 5) {
            submitList(items);
        } else {
            this.collapsed = true;
            List<PhotoStyleRecommend> shownItems = new ArrayList<>(items.subList(0, 4));
            shownItems.add(4, moreItem);
            submitList(shownItems);
        }
    }

    /**
     * Apply the expand/collapse state to the shown list.
     */
    private void applyCollapse(boolean collapse) {
        final List<PhotoStyleRecommend> shownItems;
        if (collapse) {
            // Collapsed: the first four styles, then the More entry, the same layout submitItems
            // builds. This needs at least four items in allItems.
            shownItems = new ArrayList<>(allItems.subList(0, 4));
            shownItems.add(moreItem);
        } else {
            // Expanded: every style, with the entry inserted at index 4, so 8 styles give 9 rows
            // with Collapse between the fourth and fifth styles.
            shownItems = new ArrayList<>(allItems);
            shownItems.add(4, moreItem);
        }
        submitList(shownItems);
    }
}
