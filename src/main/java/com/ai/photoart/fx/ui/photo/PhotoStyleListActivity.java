/*
 * Shows a tabbed screen of photo style businesses. The tabs are the business types whose tab
 * category list contains the category passed in the launch intent, and each tab has a fragment
 * page listing that business's styles. onCreate reads the extras, links the ViewPager and
 * TabLayout so each follows the other, and observes two LiveData sources. Global config updates
 * rebuild the tabs and pages, and business flag updates hide "new" dots. After each rebuild, a
 * posted runnable moves the pager to the business shown before the rebuild, or to the intent's
 * business on the first build, and falls back to the first tab.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.NavigationType;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoStyleListBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Objects;

public class PhotoStyleListActivity extends BaseActivity {
    private static final String PAGE_NAME = ObfuscatedStrings.decrypt("", "");
    /**
     * Intent extra keys written by start and startWithNavigation; readIntentExtras reads the tab
     * category and business type back.
     */
    public static final String EXTRA_TAB_CATEGORY = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_BUSINESS_TYPE = ObfuscatedStrings.decrypt("", "");
    public static final String EXTRA_NAVIGATION_TYPE = ObfuscatedStrings.decrypt("", "");

    private ActivityPhotoStyleListBinding binding;
    private TabPagerAdapter pagerAdapter;
    /**
     * Set once from the intent; it decides which businesses get tabs and is passed to every page
     * fragment.
     */
    private String tabCategory;
    /**
     * The tab to select after a rebuild: it starts as the intent value and is replaced by the page
     * on screen when the config changes.
     */
    private String businessType;
    /**
     * The last config applied; refreshTabs compares against it to skip rebuilds for equal configs.
     */
    private GlobalConfig globalConfig;

    private void observeViewModels() {
        // A LiveData that already holds a value delivers it once the activity is started, so the
        // first tab build happens through onConfigChanged rather than in setupViews.
        AppPreferences.getInstance().liveService.getBusinessFlagLiveData().observe(this, this::updateTabDots);
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(this, this::onConfigChanged);
    }

    private void setupViews() {
        binding.ivBack.setOnClickListener(this::onBackClicked);
        binding.tvTitle.setText(ProcessingBusinessUtils.getTabTitle(this, tabCategory));
        // The adapter starts with no business types, so getCount is 0 until refreshTabs calls
        // setBusinessTypes.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabCategory);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Kept up to date by onPageScrollStateChanged, so the indicator follows onPageScrolled
            // only when no drag or settle is running; during a swipe, onPageSelected moves the tab
            // instead.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;
            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab fires onTabSelected, which sets the pager to the position it
                // already holds, so the two widgets stay in step whichever one the user touches.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }
        });
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab index and page index are the same because refreshTabs adds one tab per
                // adapter entry in the same order.
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                if (tab.getTag() instanceof String) {
                    String businessType = (String) tab.getTag();
                    // Only a new business that is still flagged available is marked used; its dot
                    // is hidden later by updateTabDots, which runs on business flag LiveData
                    // updates.
                    if (ProcessingBusinessUtils.isNewBusiness(businessType)
                            && AppPreferences.BusinessFlags.isBusinessAvailable(PhotoStyleListActivity.this, businessType)) {
                        AppPreferences.BusinessFlags.markBusinessUsed(PhotoStyleListActivity.this, businessType);
                    }
                }
                View customView = tab.getCustomView();
                if (customView != null) {
                    // Two stacked labels swap visibility; INVISIBLE rather than GONE keeps both
                    // labels measured, so the tab width does not change on selection.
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
                // Restores the selected style only; the pager is already on this tab.
                View customView = tab.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The argument is ignored: every tab is rescanned. This method only hides dots, while
     * refreshTabs decides which dots are shown.
     */
    private void updateTabDots(Boolean flagsChanged) {
        for (int i = 0; i < binding.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            // Tabs without a custom view or a String tag have no dot to update and are skipped.
            if (tab != null && tab.getCustomView() != null && tab.getTag() instanceof String) {
                View customView = tab.getCustomView();
                String businessType = (String) tab.getTag();
                boolean isNewBusiness = ProcessingBusinessUtils.isNewBusiness(businessType);
                if (isNewBusiness && !AppPreferences.BusinessFlags.isBusinessAvailable(this, businessType)) {
                    customView.findViewById(R.id.view_dot).setVisibility(View.GONE);
                }
            }
        }
    }

    private void onConfigChanged(GlobalConfig config) {
        refreshTabs(config);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Returns early for a null config or one equal to the last applied config, so repeated
     * deliveries do not remove the tabs and recreate every page.
     */
    private void refreshTabs(@Nullable GlobalConfig config) {
        boolean needUpdate = false;
        if (config != null && !Objects.equals(globalConfig, config)) {
            globalConfig = config;
            needUpdate = true;
        }
        if (!needUpdate) {
            return;
        }
        if (globalConfig == null) {
            globalConfig = StyleConfigCache.getInstance().getGlobalConfig();
        }
        // Keeps the user on the same business across a rebuild; on the first build the pager is
        // empty, getBusinessTypeAt returns "", and the intent's business type is kept.
        String currentBusinessType = pagerAdapter.getBusinessTypeAt(binding.viewPager.getCurrentItem());
        if (!TextUtils.isEmpty(currentBusinessType)) {
            businessType = currentBusinessType;
        }
        // Tabs follow main config order. For example, with category A and businesses X[A,B], Y[B]
        // and Z[A], the tabs are X then Z.
        ArrayList<String> businessTypeList = new ArrayList<>();
        if (globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : globalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null
                        && business.getTabCategoryList().contains(tabCategory)) {
                    businessTypeList.add(business.getBusinessType());
                }
            }
        }
        // The adapter is updated before the tabs are rebuilt, so the page count matches the tab
        // count by the time tabs start firing selection callbacks.
        pagerAdapter.setBusinessTypes(businessTypeList);
        // Adding the first tab to an empty TabLayout selects it, which runs onTabSelected for
        // position 0 before scrollToBusinessType moves to the target.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < businessTypeList.size(); i++) {
            String businessType = businessTypeList.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(businessType);
            tab.setCustomView(R.layout.tab_title_categories_business);
            View customView = tab.getCustomView();
            if (customView != null) {
                String titleText = ProcessingBusinessUtils.getTitleText(this, businessType);
                TextView normalTv = customView.findViewById(R.id.tv_title_normal);
                normalTv.setText(titleText);
                TextView selectedTv = customView.findViewById(R.id.tv_title_selected);
                selectedTv.setText(titleText);
                boolean isNewBusiness = ProcessingBusinessUtils.isNewBusiness(businessType);
                View dotView = customView.findViewById(R.id.view_dot);
                // The dot is shown only for a new business that is still flagged available.
                dotView.setVisibility(isNewBusiness && AppPreferences.BusinessFlags.isBusinessAvailable(this, businessType) ? View.VISIBLE : View.GONE);
            }
            binding.tabLayout.addTab(tab);
        }
        // Posted so the jump runs after the tab strip and pager have been laid out with the new
        // count; the same list given to the adapter is searched.
        binding.tabLayout.post(() -> scrollToBusinessType(businessTypeList));
    }

    private void scrollToBusinessType(ArrayList<String> businessTypeList) {
        // 1. Check if the activity is valid
        if (binding == null || isDestroyed() || isFinishing()) {
            return;
        }

        // 2. Find the index of the target business type
        int target = businessTypeList.indexOf(businessType);
        // For example, with tabs [X, Z], business type Z gives 1, and Y, which has no tab here,
        // gives 0.
        if (target == -1) {
            target = 0; // Default to the first tab if not found
        }

        // 3. Set the current item on the ViewPager without animation
        binding.viewPager.setCurrentItem(target, false);

        // 4. Set the TabLayout's scroll position to match.
        // The first parameter is the position, the second is the positionOffset.
        binding.tabLayout.setScrollPosition(target, 0f, true);
    }


    /**
     * Missing extras leave both fields null.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            tabCategory = intent.getStringExtra(EXTRA_TAB_CATEGORY);
            businessType = intent.getStringExtra(EXTRA_BUSINESS_TYPE);
        }
    }

    /**
     * The category chooses which tabs appear, and the business type chooses the tab shown first.
     */
    public static void start(Context context, String tabCategory, String businessType) {
        Intent intent = new Intent(context, PhotoStyleListActivity.class);
        intent.putExtra(EXTRA_TAB_CATEGORY, tabCategory);
        intent.putExtra(EXTRA_BUSINESS_TYPE, businessType);
        context.startActivity(intent);
    }

    /**
     * This intent carries no tab category or business type extras. With CLEAR_TOP and SINGLE_TOP,
     * activities above an existing instance are cleared, and that instance receives the intent
     * instead of a new one being created.
     */
    public static void startWithNavigation(Context context, @NavigationType int naviType) {
        Intent intent = new Intent(context, PhotoStyleListActivity.class);
        intent.putExtra(EXTRA_NAVIGATION_TYPE, naviType);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: the binding must exist before setupViews, the extras must be read before
        // setupViews because the title and adapter use tabCategory, and the observers come last
        // because refreshTabs needs pagerAdapter and the views.
        binding = ActivityPhotoStyleListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        readIntentExtras();
        setupViews();
        observeViewModels();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including a return from a style screen, not just on first
        // creation.
        AdShowUtils.showAdWithFallback(this, PAGE_NAME);
    }

    /**
     * Pages are built lazily from the current business type list, and tabCategory is shared by all
     * of them.
     */
    private static class TabPagerAdapter extends FragmentStatePagerAdapter {
        private ArrayList<String> businessTypes;
        private final String tabCategory;

        public TabPagerAdapter(@NonNull FragmentManager fm,
                String tabCategory) {
            super(fm);
            this.tabCategory = tabCategory;
        }

        /**
         * Returns "" for no list or an out-of-range position, so refreshTabs keeps its previous
         * businessType.
         */
        public String getBusinessTypeAt(int position) {
            if (businessTypes == null || position < 0 || position >= businessTypes.size()) {
                return "";
            }
            return businessTypes.get(position);
        }

        public void setBusinessTypes(ArrayList<String> businessTypes) {
            this.businessTypes = businessTypes;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return businessTypes == null ? 0 : businessTypes.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every existing page be destroyed and recreated on
            // notifyDataSetChanged, so pages match the new list even when positions shift.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return PhotoStylesItemFragment.newInstance(businessTypes.get(position), tabCategory);
        }
    }
}
