/*
 * Pages recommended styles in a ViewPager2, creating one RecommendPreviewPageFragment per item
 * from the list it was given. Each item's id is its hashCode, and containsItem checks the same
 * values, so FragmentStateAdapter can keep or drop saved fragments as the list changes.
 */
package com.ai.photoart.fx.ui.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.ui.home.RecommendPreviewPageFragment;

import java.util.List;

public class RecommendPreviewPagerAdapter extends FragmentStateAdapter {

    private final List<PhotoStyleRecommend> items;

    public RecommendPreviewPagerAdapter(@NonNull FragmentActivity fragmentActivity,
                                        @NonNull List<PhotoStyleRecommend> items) {
        super(fragmentActivity);
        this.items = items;
    }

    @Override
    public boolean containsItem(long itemId) {
        for (PhotoStyleRecommend item : items) {
            // The int hash widens to long and matches getItemId exactly; items with equal hash
            // codes share one id.
            if (item.hashCode() == itemId) {
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return RecommendPreviewPageFragment.newInstance(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }
}
