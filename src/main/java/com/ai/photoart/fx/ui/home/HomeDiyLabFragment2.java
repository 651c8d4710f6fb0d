/*
 * Builds one tab and one ViewPager page for each business type whose tab categories include this
 * fragment's category, taken from the global style config, and rebuilds both when the config
 * changes. A tab listener and a page listener keep the tab strip and the pager in step. Selecting
 * a tab whose new-business dot is showing marks that business used, and updateTabBadges hides such
 * dots when the business-flags LiveData emits. App bar collapse reports scroll offsets and hides
 * the banner, which is what isTabLocked reads. Each page reports its own scroll through the
 * adapter's shared callback into notifyScrollOffset.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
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

import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.FragmentHomeDiyLab2Binding;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ui.photo.PhotoStylesItemFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.settings.AppPreferences;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Objects;

public class HomeDiyLabFragment2 extends BaseHomeFragment {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeDiyLab2Binding binding;
    private TabPagerAdapter pagerAdapter;
    /**
     * Last applied config; null until the first config is delivered, and setupViews clears it so a
     * new view is filled again.
     */
    private GlobalConfig globalConfig;

    public HomeDiyLabFragment2() {
        // Required empty public constructor
    }

    /**
     * Minimum app bar movement, in pixels, before an offset is reported.
     */
    private final int scrollThreshold = 100;

    private void setupInsetsListener() {
        binding.rootView_.setOnApplyWindowInsetsListener((view, insets) ->
                onApplyInsets(view, insets));
    }

    private void observeViewModels() {
        // Observers are tied to the view lifecycle; a config that is already set arrives when
        // observing starts and builds the tabs.
        AppPreferences.getInstance().liveData.getBusinessFlagsLiveData().observe(getViewLifecycleOwner(),
                flagsChanged -> updateTabBadges(flagsChanged));
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(),
                config -> onGlobalConfigChanged(config));
    }

    private void setupViews() {
        IntroCatalog.createDiyLabIntro(getContext())
                .setup(
                        null,
                        null,
                        binding.videoTop
                );

        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 or negative while collapsing; negated, it is the collapsed
                // distance, reported each time it moves at least scrollThreshold from the last
                // report.
                int offset = -verticalOffset;
                int disFix = Math.abs(offset - lastOffset);

                if (disFix >= scrollThreshold) {
                    notifyScrollOffset(offset - lastOffset);

                    lastOffset = offset;
                }

                int bannerHeight = binding.contentLayout.getHeight();
                int tabHeight = binding.tabLayoutContainer.getHeight();

                // Example: banner 500 and tabs 120 hide the banner once offset passes 378; the
                // height check keeps the banner visible before layout, when both are 0.
                if (bannerHeight > tabHeight && offset > bannerHeight - tabHeight - 2) {
                    // Banner 已完全滑出
                    if (binding.contentLayout.getVisibility() != View.INVISIBLE) {
                        binding.contentLayout.setVisibility(View.INVISIBLE);
                        // Re-runs onHiddenChanged with the current hidden flag only when the
                        // banner's visibility actually flips, since the checks around it skip
                        // repeated calls.
                        onHiddenChanged(isHidden());
                    }
                } else {
                    // Banner 部分或完全可见
                    if (binding.contentLayout.getVisibility() != View.VISIBLE) {
                        binding.contentLayout.setVisibility(View.VISIBLE);
                        onHiddenChanged(isHidden());
                    }

                }
            }
        });

        // a new pager shows nothing yet: the next refresh fills it
        globalConfig = null;
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        // 设置页面切换监听器
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // The indicator follows onPageScrolled only while the pager reports idle; during a
            // drag or settle the tab is moved by onPageSelected instead.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabs.setScrollPosition(position, positionOffset, true);
                }
            }

            //页面选中
            @Override
            public void onPageSelected(int position) {
                binding.tabs.selectTab(binding.tabs.getTabAt(position));
            }

            //滑动状态
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }
        });

        // 设置 Tab 切换监听器
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab to page: the pager follows the tab strip's selected position.
                binding.viewPager.setCurrentItem(binding.tabs.getSelectedTabPosition());

                //标记使用
                if (tab.getTag() instanceof String) {
                    String businessType = (String) tab.getTag();
                    if (ProcessingBusinessUtils.isNewBusiness(businessType)
                            && AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), businessType)) {
                        AppPreferences.BusinessFlags.markBusinessUsed(getContext(), businessType);
                    }
                }

                // Shows the selected-style title; INVISIBLE rather than GONE keeps both titles
                // occupying the same space.
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    tabView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_title_normal).setVisibility(View.VISIBLE);
                    tabView.findViewById(R.id.tv_title_selected).setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Reselecting keeps the selected-style title showing.
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    tabView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    tabView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }

        });
    }

    private WindowInsets onApplyInsets(View view, WindowInsets insets) {
        // Pads the tab container by the top system inset, so the tabs sit below the status bar.
        binding.tabLayoutContainer.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Only hides dots, for businesses that are new but no longer available; dots are shown only in
     * updateTabs. Tabs without a custom view or a String tag are skipped.
     */
    private void updateTabBadges(Boolean flagsChanged) {
        for (int i = 0; i < binding.tabs.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabs.getTabAt(i);
            if (tab != null && tab.getCustomView() != null
                    && tab.getTag() instanceof String) {
                View tabView = tab.getCustomView();
                String businessType = (String) tab.getTag();
                if (ProcessingBusinessUtils.isNewBusiness(businessType)
                        && !AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), businessType)) {
                    View dotView = tabView.findViewById(R.id.view_dot);
                    dotView.setVisibility(View.GONE);
                }
            }
        }
    }

    private void onGlobalConfigChanged(GlobalConfig config) {
        updateTabs(config);
    }

    // Helper method to update tabs
    private void updateTabs(@Nullable GlobalConfig config) {
        boolean changed = false;
        // A null config or one equal to the cached config returns early, so repeated emissions do
        // not rebuild the tabs or reset the page.
        if (config != null && !Objects.equals(this.globalConfig, config)) {
            this.globalConfig = config;
            changed = true;
        }
        if (!changed) {
            return;
        }

        if (this.globalConfig == null) {
            this.globalConfig = StyleConfigCache.getInstance().getGlobalConfig();
        }

        //默认业务入口列表
        ArrayList<String> businessTypes = new ArrayList<>();
        if (this.globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : this.globalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null
                        && business.getTabCategoryList().contains(getTabCategory())) {
                    businessTypes.add(business.getBusinessType());
                }
            }
        }

        // Update adapter with new fragments
        pagerAdapter.setBusinessTypes(businessTypes);

        // Update tabs with custom views
        binding.tabs.removeAllTabs();
        for (int index = 0; index < businessTypes.size(); index++) {
            String businessType = businessTypes.get(index);

            TabLayout.Tab tab = binding.tabs.newTab();
            tab.setTag(businessType);
            // Each tab gets its own inflated layout holding a normal title, a selected title and a
            // dot.
            tab.setCustomView(R.layout.tab_title_categories_business);
            View tabView = tab.getCustomView();
            if (tabView != null) {
                String tabTitle = ProcessingBusinessUtils.getTitleText(getContext(), businessType);
                TextView tabNormal = tabView.findViewById(R.id.tv_title_normal);
                tabNormal.setText(tabTitle);
                TextView tabSelected = tabView.findViewById(R.id.tv_title_selected);
                tabSelected.setText(tabTitle);

                View dotView = tabView.findViewById(R.id.view_dot);
                // The dot shows only for a business that is both new and still available.
                if (ProcessingBusinessUtils.isNewBusiness(businessType)
                        && AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), businessType)) {
                    dotView.setVisibility(View.VISIBLE);
                } else {
                    dotView.setVisibility(View.GONE);
                }
            }

            binding.tabs.addTab(tab);
        }

        // Reset selection to first tab
        binding.tabs.post(() -> resetToFirstTab());
    }

    // Reset to first tab
    private void resetToFirstTab() {
        if (binding == null || isDetached() || isRemoving()) {
            return;
        }

        // First, let ViewPager handle the page changes
        binding.viewPager.setCurrentItem(0);
        // Then ensure TabLayout position is also updated
        binding.tabs.setScrollPosition(0, 0f, true);
    }

    // ViewPager adapter for business type fragments
    private class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Null until setBusinessTypes is first called; getCount then returns 0.
         */
        private ArrayList<String> businessTypes;

        /**
         * One callback shared by every page, forwarding each page's scroll offset to
         * notifyScrollOffset.
         */
        private final ScrollCallback scrollCallback = scrollOffset -> {
            notifyScrollOffset(scrollOffset);
        };

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Returns "" for an index out of range or before any list is set.
         */
        public String getBusinessTypeAt(int index) {
            if (businessTypes != null && index >= 0 && index < businessTypes.size()) {
                return businessTypes.get(index);
            }
            return "";
        }

        /**
         * Keeps the given list itself and asks the pager to refresh all pages.
         */
        public void setBusinessTypes(ArrayList<String> list) {
            this.businessTypes = list;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Return POSITION_NONE to force view recreation when data changes
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return businessTypes == null ? 0 : businessTypes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Creates a new page for the business type at this position, carrying the tab category
            // and the shared scroll callback.
            return PhotoStylesItemFragment.newInstanceWithCallback(
                    businessTypes.get(position),
                    getTabCategory(),
                    scrollCallback
            );
        }
    }

    @Override
    public boolean isTabLocked() {
        // True while there is no binding or the banner is visible; false only after app bar
        // collapse has hidden the banner.
        return binding == null || binding.contentLayout.getVisibility() == View.VISIBLE;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // setupViews must run before observeViewModels, because the config observer uses
        // pagerAdapter and the tab strip.
        binding = FragmentHomeDiyLab2Binding.inflate(inflater, container, false);

        setupInsetsListener();

        setupViews();

        observeViewModels();

        return binding.getRoot();
    }
}
