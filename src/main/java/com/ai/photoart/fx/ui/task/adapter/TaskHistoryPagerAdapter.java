/*
 * Gives a ViewPager one TaskHistoryListFragment per CategoryType, in list order, and rebuilds
 * every page whenever the adapter is notified of a change.
 */
package com.ai.photoart.fx.ui.task.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ai.photoart.fx.model.CategoryType;
import com.ai.photoart.fx.ui.task.TaskHistoryListFragment;

import java.util.List;

public class TaskHistoryPagerAdapter extends FragmentStatePagerAdapter {

    @NonNull
    private final List<CategoryType> categoryTypes;

    public TaskHistoryPagerAdapter(@NonNull List<CategoryType> categoryTypeList,
                                   @NonNull FragmentManager fm) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page reaches the resumed
        // state, and its neighbours stay started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

        this.categoryTypes = categoryTypeList;
    }

    @Override
    public int getCount() {
        return categoryTypes.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return TaskHistoryListFragment.newInstance(categoryTypes.get(position));
    }

    /**
     * Returning POSITION_NONE makes notifyDataSetChanged destroy each existing page and recreate
     * it from getItem, so edits to the stored list appear.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
