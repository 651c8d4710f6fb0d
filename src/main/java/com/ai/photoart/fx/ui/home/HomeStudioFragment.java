/*
 * Builds the home studio screen: a credits card with the user's credit count, a style grid
 * filtered to the current tab category, and a tab strip kept in step with a ViewPager that holds
 * one task-history page per style category. onCreateView creates the views and listeners first and
 * only then subscribes to LiveData, because the observers write into the adapter and the tabs.
 * onResume refreshes task history and reloads the global config on every return, and it applies
 * any pending category jump once. Task lists arriving from the shared TaskHistoryViewModel are
 * counted per category into badges on the matching tabs.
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
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingLauncher;
import com.ai.photoart.fx.billing.beans.BillingUtm;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentHomeStudioBinding;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.model.CategoryType;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.billing.CreditHistoryActivity;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.photo.basic.GlobalConfigViewModel;
import com.ai.photoart.fx.ui.task.adapter.TaskHistoryPagerAdapter;
import com.ai.photoart.fx.ui.task.viewmodel.TaskHistoryViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.ai.photoart.fx.widget.CustomTextView;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.strings.CommonParams;

public class HomeStudioFragment extends BaseHomeFragment {

    /**
     * Static, so it can be set while this fragment is not showing; onResume moves the pager to it
     * and then clears it, so each request is applied only once.
     */
    public static CategoryType pendingStyleCategory;

    private static final String utmSource = ObfuscatedStrings.decrypt("", "");
    /**
     * Every CategoryType except the last one, in declaration order; a category's index here is
     * both its tab position and its pager page.
     */
    private static final List<CategoryType> styleCategories =
            Arrays.asList(CategoryType.values()).subList(0, CategoryType.values().length - 1);

    private FragmentHomeStudioBinding binding;

    private GlobalConfigViewModel globalConfigViewModel;
    private TaskHistoryViewModel taskHistoryViewModel;
    private HomeStylesAdapter stylesAdapter;
    private TaskHistoryPagerAdapter pagerAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupListenersAndTabs must run before observeViewModels, because the LiveData callbacks
        // use stylesAdapter and expect the tabs to exist already.
        binding = FragmentHomeStudioBinding.inflate(inflater, container, false);
        setupWindowInsets();
        setupListenersAndTabs();
        observeViewModels();
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both view models are assigned in observeViewModels during onCreateView, which runs
        // before onResume, so they are non-null here.
        taskHistoryViewModel.refresh();
        globalConfigViewModel.loadConfig();
        if (pendingStyleCategory != null) {
            binding.viewPager.setCurrentItem(styleCategories.indexOf(pendingStyleCategory));
            pendingStyleCategory = null;
        }
    }

    private void setupWindowInsets() {
        // Insets arrive through this listener rather than being read once, so the top padding
        // follows any later change in the system bars.
        binding.getRoot().setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void setupListenersAndTabs() {
        binding.lyCreditCard.setOnClickListener(this::onBillingClick);
        binding.btnCreditNum.setOnClickListener(this::onCreditHistoryClick);

        // 风格效果列表
        stylesAdapter = new HomeStylesAdapter(R.color.color_black_900, 3, 2,
                new HomeStylesAdapter.StyleClickListener() {
                    @Override
                    public void onStyleClick(DisplayableStyle item) {
                        CommonParams.getInstance().setEventType(CommonParams.EventType.STUDIO_STYLE_CLICK);
                        PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), item, String.valueOf(getTabCategory()));
                    }

                    @Override
                    public void onRecommendClick(PhotoStyleRecommend item) {
                        CommonParams.getInstance().setEventType(CommonParams.EventType.RECOMMEND_CLICK);
                        PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), item, String.valueOf(getTabCategory()));
                    }
                });
        stylesAdapter.setupRecyclerView(binding.recyclerView, 1, 2, true, true);

        // Tab切换
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                View customView = tab.getCustomView();
                if (customView != null) {
                    // Each tab stacks a normal and a selected title holding the same text; only
                    // visibility is switched, so the tab's size stays the same.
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
                    // A reselect keeps the selected title showing, the same as onTabSelected.
                    customView.findViewById(R.id.tv_title_normal).setVisibility(View.INVISIBLE);
                    customView.findViewById(R.id.tv_title_selected).setVisibility(View.VISIBLE);
                }
            }
        });
        // 滚动viewPager选择相应的Tab
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last state reported to onPageScrollStateChanged, read by onPageScrolled.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 仅在空闲状态时同步Tab滚动位置
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    // The indicator follows the pager offset only while the pager reports idle;
                    // during a drag or settle the tab is changed by onPageSelected instead.
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }
        });
        // Tab适配器
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < styleCategories.size(); i++) {
            CategoryType tab = styleCategories.get(i);
            TabLayout.Tab tabItem = binding.tabLayout.newTab();
            tabItem.setCustomView(R.layout.tab_title_bottom_star);
            View customView = tabItem.getCustomView();
            if (customView != null) {
                CharSequence title = tab.getTitle(getContext());
                TextView tvTitleNormal = customView.findViewById(R.id.tv_title_normal);
                tvTitleNormal.setText(title);
                TextView tvTitleSelected = customView.findViewById(R.id.tv_title_selected);
                tvTitleSelected.setText(title);
            }
            binding.tabLayout.addTab(tabItem);
        }
        // viewPager适配器
        pagerAdapter = new TaskHistoryPagerAdapter(styleCategories, getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
    }

    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // Only the top inset is applied, as padding on the root view; the insets are returned
        // unconsumed so child views still receive them.
        binding.getRoot().setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    private void observeViewModels() {
        AppSettings.getInstance().appState.getCreditsVisibility().observe(getViewLifecycleOwner(), this::updateBannerVisibility);
        UserSessionManager.getInstance().getUserLiveData().observe(getViewLifecycleOwner(), this::updateCreditDisplay);
        // Scoped to the activity, so the task list is shared with anything else in that activity
        // using the same view model; the config view model below is scoped to this fragment only.
        taskHistoryViewModel = new ViewModelProvider(getActivity()).get(TaskHistoryViewModel.class);
        taskHistoryViewModel.getTasksLiveData().observe(getViewLifecycleOwner(), this::updateTaskCounts);
        globalConfigViewModel = new ViewModelProvider(this).get(GlobalConfigViewModel.class);
        globalConfigViewModel.getConfigLiveData().observe(getViewLifecycleOwner(), this::onGlobalConfigChanged);
    }

    private void updateBannerVisibility(Integer integer) {
        // Any nonzero value shows the credits card and zero hides it.
        binding.lyCreditCard.setVisibility(integer != 0 ? View.VISIBLE : View.GONE);
    }

    private void updateCreditDisplay(UserInfo userInfo) {
        if (userInfo != null) {
            // A null user, for example when nobody is signed in, shows 0 credits.
            binding.tvCreditNum.setText(String.valueOf(userInfo.getCreditNum()));
        } else {
            binding.tvCreditNum.setText(String.valueOf(0));
        }
    }

    /**
     * Counts tasks per tab by mapping each task's category id to a CategoryType and finding that
     * type's index; for example, two tasks in the first category and one in the third give counts
     * of 2, 0, 1, with the rest 0. Tasks whose category is not in styleCategories give -1 and are
     * skipped.
     */
    private void updateTaskCounts(List<AiPhotoTask> tasks) {
        int[] tabCounts = new int[styleCategories.size()];
        for (AiPhotoTask task : tasks) {
            int tabPosition = styleCategories.indexOf(
                    CategoryType.fromMaterialCategory(MaterialCategory.fromId(task.getCategoryId())));
            if (tabPosition != -1) {
                tabCounts[tabPosition]++;
            }
        }
        // Every tab gets an update, including those with zero tasks, so badges from an earlier
        // list are hidden.
        for (int i = 0; i < tabCounts.length; i++) {
            updateTabBadge(binding.tabLayout.getTabAt(i), tabCounts[i]);
        }
    }

    private void onGlobalConfigChanged(GlobalConfig config) {
        applyGlobalConfig(config);
    }

    private void onBillingClick(View v) {
        BillingUtm billingUtm = BillingUtm.obtain(getContext(), utmSource);
        BillingLauncher.launch(getContext(), billingUtm);
    }

    private void onCreditHistoryClick(View v) {
        CreditHistoryActivity.start(getContext());
    }

    /**
     * Keeps only recommends whose dynamic tab category equals this fragment's tab category;
     * Objects.equals lets either side be null. A missing list yields an empty one.
     */
    private void applyGlobalConfig(@NonNull GlobalConfig mGlobalConfig) {
        List<PhotoStyleRecommend> recommends = new ArrayList<>();
        if (mGlobalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : mGlobalConfig.getDynamicRecommend()) {
                if (Objects.equals(recommend.getDynamicTabCategory(), getTabCategory())) {
                    recommends.add(recommend);
                }
            }
        }
        stylesAdapter.setRecommendList(recommends);
        List<DisplayableStyle> dBusinesses = new ArrayList<>();
        if (mGlobalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : mGlobalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null
                        && business.getTabCategoryList().contains(getTabCategory())) {
                    // Each business tagged for this tab contributes every style StyleConfigCache
                    // holds for its business type, in mainConfig order.
                    dBusinesses.addAll(StyleConfigCache.getInstance().getStyles(business.getBusinessType()));
                }
            }
        }
        stylesAdapter.setStyleList(dBusinesses);
        // Reads the adapter count after both lists are set, so the grid is hidden only when
        // neither recommends nor styles are present.
        binding.recyclerView.setVisibility(stylesAdapter.getItemCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void updateTabBadge(@Nullable TabLayout.Tab tab, int count) {
        if (tab != null && tab.getCustomView() != null) {
            CustomTextView textView = tab.getCustomView().findViewById(R.id.tv_unread_count);
            if (count > 0) {
                // Counts above 99 show a fixed label instead of the number.
                textView.setText(count > 99 ? ObfuscatedStrings.decrypt("", "") : String.valueOf(count));
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
                // The badge widens for two or more digits: a count of 5 gets 18dp, while 42 or 150
                // get 24dp.
                layoutParams.width = DeviceUtils.dpToPx(getContext(), count > 9 ? 24.0F : 18.0F);
                textView.setLayoutParams(layoutParams);
                textView.setVisibility(View.VISIBLE);
            } else {
                textView.setVisibility(View.GONE);
            }
        }
    }
}
