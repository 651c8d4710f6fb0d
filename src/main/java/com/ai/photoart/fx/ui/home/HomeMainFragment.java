/*
 * Builds the home screen's tab row and swipeable pager and rebuilds both when the VIP type or the
 * global style config, both observed through LiveData, changes. onCreateView inflates the binding,
 * applies insets, wires the listeners and installs a fresh pager adapter before it starts
 * observing, so refreshTabs always finds pagerAdapter set. refreshTabs keeps the last VIP type and
 * config in fields, skips work when neither changed, and derives the tab categories from the main
 * config. The adapter turns each category into a grid or list page. Scroll movement from the app
 * bar and from every page is passed to notifyScrollOffset.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.FragmentHomeMainBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class HomeMainFragment extends BaseHomeFragment {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeMainBinding binding;

    /**
     * Minimum change in the app bar's collapse offset, in pixels, before a delta is reported;
     * smaller moves are measured against the last reported offset rather than dropped.
     */
    private final int scrollThreshold = 100;

    /**
     * Last config applied to the tabs; null means none yet, and refreshTabs then falls back to the
     * cached global config.
     */
    private GlobalConfig config;
    /**
     * -1 means unknown; refreshTabs also treats an incoming -1 as "no VIP update".
     */
    @VipType
    private int vipType = -1;

    private TabPagerAdapter pagerAdapter;

    public HomeMainFragment() {
        //预留默认构造
    }

    private void setupInsets() {
        binding.rootView_.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private void observeData() {
        // Both observers are tied to the view lifecycle, so they are removed when the view is
        // destroyed and added again with the next view; a LiveData that already holds a value
        // delivers it once the view starts.
        AppPreferences.getInstance().store.vipTypeLiveData().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }


    private void setupViews() {
        binding.customSwapLayout.setOnClickListener(this::onShareClick);
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and negative while collapsing, so
                // negating it gives the collapsed distance. Example: with lastOffset 0, offset 60
                // is ignored, offset 120 reports +120 and stores 120, and expanding back to 10
                // reports -110.
                int offset = -verticalOffset;
                if (Math.abs(offset - lastOffset) < scrollThreshold) return;
                notifyScrollOffset(offset - lastOffset);
                lastOffset = offset;
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The tab indicator is moved from here only when the pager reports an offset while
                // idle; during drags and settling it is left alone.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabs.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which calls setCurrentItem for the page
                // already shown; selecting an already-selected tab fires onTabReselected, which
                // does not touch the pager.
                binding.tabs.selectTab(binding.tabs.getTabAt(position));
            }
        });

        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(binding.tabs.getSelectedTabPosition());

                View customView = tab.getCustomView();
                if (customView != null) {
                    // Each tab has two overlapping title views and swaps them. INVISIBLE keeps the
                    // hidden one's space, so the tab's width does not change with selection.
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.VISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }
        });

        // a new pager and tab row show nothing yet: the next refresh fills them
        vipType = -1;
        config = null;
        // The child fragment manager makes the page fragments children of this fragment.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
    }

    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        binding.rootView_.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Passing a null config means only the VIP value is compared.
     */
    private void onVipTypeChanged(Integer type) {
        refreshTabs(type, null);
    }

    private void onConfigChanged(GlobalConfig config) {
        // Passing -1 means only the config is compared.
        refreshTabs(-1, config);
    }

    private void onShareClick(View v) {
        Context context = getContext();
        // Ignores clicks that arrive after the fragment lost its context or is leaving.
        if (context == null || isDetached() || isRemoving()) {
            return;
        }

        // Builds a group recommend from a fixed key and dispatches it with the current tab
        // category. It then logs an event with the recommend's fields and the track id that the
        // dispatch returns.
        PhotoStyleRecommend recommend = PhotoStyleDispatcher.createGroupRecommend(ObfuscatedStrings.decrypt("", ""));
        String trackId = PhotoStyleDispatcher.dispatchStyleClick(context, getChildFragmentManager(), recommend, getTabCategory());
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), recommend.getActionType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), recommend.getActionUri()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), recommend.getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), recommend.getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), trackId)
        );
    }

    /**
     * Merges the new values into the fields and rebuilds only if one actually changed. Example: a
     * VIP event of 1 with no config sets vipType to 1 and fills config from the cache; a later
     * config that equals() the stored one causes no rebuild.
     */
    private void refreshTabs(@VipType int vipType, @Nullable GlobalConfig config) {
        boolean changed = false;
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            changed = true;
        }
        if (config != null && !Objects.equals(this.config, config)) {
            this.config = config;
            changed = true;
        }
        if (!changed) {
            return;
        }

        // A config event that arrives before any VIP event reads the VIP type from preferences
        // instead.
        if (this.vipType == -1) {
            this.vipType = AppPreferences.getVipType(getContext());
        }
        if (this.config == null) {
            this.config = StyleConfigCache.getInstance().getGlobalConfig();
        }

        ArrayList<String> tabCategoryList = new ArrayList<>();
        // Only these three fixed categories can become tabs, each at most once. Tabs are ordered
        // by first appearance across the businesses, not by this list. Example: business A tagged
        // [third] and business B tagged [first, third] give the tabs third, first.
        List<String> listMainCategories = Arrays.asList(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        if (this.config.getMainConfig() != null) {
            for (PhotoStyleBusiness business : this.config.getMainConfig()) {
                for (String category : listMainCategories) {
                    if (!tabCategoryList.contains(category)
                            && business.getTabCategoryList() != null
                            && business.getTabCategoryList().contains(category)) {
                        tabCategoryList.add(category);
                    }
                }
            }
        }

        // The adapter is updated before the tabs are rebuilt. Because its getItemPosition returns
        // POSITION_NONE, every page is recreated for the new category list.
        pagerAdapter.setTabCategories(tabCategoryList);

        binding.tabs.removeAllTabs();
        for (int i = 0; i < tabCategoryList.size(); i++) {
            String category = tabCategoryList.get(i);
            TabLayout.Tab tab = binding.tabs.newTab();
            // Each tab uses the custom title layout, and both title views get the same text from
            // the category.
            tab.setCustomView(R.layout.tab_title_home);

            View view = tab.getCustomView();
            if (view != null) {
                String title = ProcessingBusinessUtils.getTabTitle(getContext(), category);
                ((TextView) view.findViewById(R.id.tv_title_normal)).setText(title);
                ((TextView) view.findViewById(R.id.tv_title_selected)).setText(title);
            }
            binding.tabs.addTab(tab);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is not attached to the container here; the framework attaches the returned
        // root.
        binding = FragmentHomeMainBinding.inflate(inflater, container, false);
        // setupViews must run before observeData so that pagerAdapter exists when the first
        // LiveData value triggers refreshTabs.
        setupInsets();
        setupViews();
        observeData();

        return binding.getRoot();
    }

    /**
     * Maps the category list to page fragments and hands each page the same callback, which
     * forwards its scroll deltas to this fragment.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> tabCategories;

        private final ScrollCallback offsetListener = HomeMainFragment.this::notifyScrollOffset;

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void setTabCategories(ArrayList<String> tabCategoryList) {
            this.tabCategories = tabCategoryList;
            // Combined with POSITION_NONE, this makes the pager drop and rebuild every page.
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Before the first setTabCategories the pager has no pages.
            return tabCategories == null ? 0: tabCategories.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            String category = tabCategories.get(position);
            // One fixed category gets a grid page, and every other category gets a list page.
            if (ObfuscatedStrings.decrypt("", "").equals(category)) {
                return HomePageGridFragment.newInstance(category, offsetListener);
            }
            return HomePageListFragment.newInstance(category, offsetListener);
        }

        // Always recreate pages so tab list changes take effect
        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }
    }
}
