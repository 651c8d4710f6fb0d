/*
 * Shows one home tab as an auto-playing recommendation banner above a tab strip and a pager with
 * one page per business type, all filtered to this fragment's tab category. The VIP type and
 * global config LiveData both go through refreshContent, which rebuilds the banner, tabs and pages
 * only when a value really changes. The badge LiveData only hides dots on existing tabs. The tab
 * strip and ViewPager keep each other in step through paired listeners. The banner's playback
 * follows the fragment's pause, resume, hide and destroy callbacks.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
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

import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.FragmentHomeAiVideo2Binding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerAiVideoBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.photo.PhotoStylesItemFragment;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import app.strings.CommonParams;

import java.util.ArrayList;
import java.util.Objects;

public class HomeAiVideoFragment2 extends BaseHomeFragment {
    private static final String noActionType = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeAiVideo2Binding binding;
    private BusinessPagerAdapter pagerAdapter;
    /**
     * -1 means no VIP type has been applied yet; when a rebuild happens with -1 still here,
     * refreshContent reads the current type from SettingsManager.
     */
    @VipType
    private int vipType = -1;
    /**
     * The config the current banner and tabs were built from; an incoming config equal to it by
     * Objects.equals causes no rebuild.
     */
    private GlobalConfig globalConfig;

    @Override
    public boolean isTabLocked() {
        return false;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupListeners must run before observeData, because refreshContent writes into
        // pagerAdapter and the tab layout that setupListeners creates and wires up.
        binding = FragmentHomeAiVideo2Binding.inflateAndAttach(inflater, container, false);
        setupInsetsListener();
        setupListeners();
        observeData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // binding stays null if onCreateView never ran, so the banner is only released when a view
        // was built.
        if (binding != null) {
            binding.recycleBanner.release();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Showing or hiding through a fragment transaction does not call onPause or onResume, so
        // the banner's auto-play is paused and resumed here as well.
        super.onHiddenChanged(hidden);
        if (binding != null) {
            if (hidden) {
                binding.recycleBanner.pause();
            } else {
                binding.recycleBanner.resume();
            }
        }
    }

    @Override
    public void onPause() {
        if (binding != null) {
            binding.recycleBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (binding != null) {
            binding.recycleBanner.resume();
        }
    }

    private void setupInsetsListener() {
        binding.contentLayout.setOnApplyWindowInsetsListener(this::applyTopInset);
    }

    private void observeData() {
        // Each observer is tied to the view lifecycle, so it is removed with the view and attached
        // again when the view is recreated.
        SettingsManager.getInstance().state.vipType().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        SettingsManager.getInstance().state.newBadges().observe(getViewLifecycleOwner(), this::updateDotVisibility);
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupListeners() {
        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // -verticalOffset is how far the app bar has scrolled up. For example, with the
                // tab container top at 600 px and a top bar minimum height of 80 px, the limit is
                // 600 - 80 - 2 = 518, so the top bar hides from 519 px of scroll.
                if (-verticalOffset > binding.tabLayoutContainer.getTop()  - binding.topBar.getMinimumHeight() - 2) {
                    // Collapsed，Hide
                    if (binding.topBar.getVisibility() != View.INVISIBLE) {
                        binding.topBar.setVisibility(View.INVISIBLE);
                    }
                } else {
                    // Expanded，Visible
                    if (binding.topBar.getVisibility() != View.VISIBLE) {
                        binding.topBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        // a new pager shows nothing yet: the next refresh fills it
        vipType = -1;
        // Without this reset, a recreated view would keep the old VIP type and config,
        // refreshContent would find nothing changed, and the new pager would stay empty.
        globalConfig = null;
        pagerAdapter = new BusinessPagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the pager's latest scroll state, so onPageScrolled can tell idle from dragging
            // or settling.
            private int scrollState;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The tab indicator follows scroll offsets only while the pager is idle; during
                // drags and settling it is moved by onPageSelected instead.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset,
                            true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the tab calls onTabSelected below, which sets the pager to the
                // position it already shows.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }
        });

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());

                if (tab.getTag() instanceof String) {
                    // The tag is the business type set in refreshContent, so selecting a tab
                    // records that business as seen for the badge store.
                    SettingsManager.NewBadgeStore.markBusinessSeen(getContext(), (String) tab.getTag());
                }

                View customView = tab.getCustomView();
                if (customView != null) {
                    View tvTitleNormal = customView.findViewById(R.id.tv_title_normal);
                    // Each custom tab has a normal and a selected title in the same spot;
                    // selecting a tab shows the selected one and hides the other.
                    View ivTitleSelected = customView.findViewById(R.id.tv_title_selected);
                    tvTitleNormal.setVisibility(View.INVISIBLE);
                    ivTitleSelected.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    View tvTitleNormal = customView.findViewById(R.id.tv_title_normal);
                    View ivTitleSelected = customView.findViewById(R.id.tv_title_selected);
                    tvTitleNormal.setVisibility(View.VISIBLE);
                    ivTitleSelected.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    View tvTitleNormal = customView.findViewById(R.id.tv_title_normal);
                    View ivTitleSelected = customView.findViewById(R.id.tv_title_selected);
                    tvTitleNormal.setVisibility(View.INVISIBLE);
                    ivTitleSelected.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private WindowInsets applyTopInset(View view, WindowInsets insets) {
        // The top bar's minimum height becomes the top system inset, which also sets the collapse
        // limit in the offset listener.
        binding.topBar.setMinimumHeight(insets.getSystemWindowInsetTop());
        return insets;
    }

    private void onVipTypeChanged(Integer type) {
        refreshContent(type, null);

    }

    private void updateDotVisibility(Boolean ignored) {
        // Dots are only ever hidden here, once a new business's badge is no longer flagged; a dot
        // is shown again only when refreshContent rebuilds the tabs.
        for (int i = 0; i < binding.tabLayout.getTabCount(); ++i) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null && tab.getTag() instanceof String) {
                View customView = tab.getCustomView();
                String businessType = (String) tab.getTag();
                if (ProcessingBusinessUtils.isNewBusiness(businessType)
                        && !SettingsManager.NewBadgeStore.isNewBadge(getContext(), businessType)) {
                    customView.findViewById(R.id.view_dot).setVisibility(View.GONE);
                }
            }
        }
    }

    private void onConfigChanged(GlobalConfig globalConfig) {
        // -1 tells refreshContent that this change carries no VIP type.
        refreshContent(-1, globalConfig);
    }

    // A vipType of -1 means the VIP state is unchanged
    private void refreshContent(@VipType int vipType, @Nullable GlobalConfig globalConfig) {
        // Example: on the first VIP value 0, vipType changes from -1, so a rebuild runs and the
        // config is fetched from the cache. A later config equal to that cached one changes
        // nothing and returns early.
        boolean refresh = false;

        if (vipType != -1
                && this.vipType != vipType) {
            this.vipType = vipType;
            refresh = true;
        }

        if (globalConfig != null && !Objects.equals(this.globalConfig, globalConfig)) {
            this.globalConfig = globalConfig;
            refresh = true;
        }

        if (!refresh) {
            return;
        }

        if (this.vipType == -1) {
            this.vipType = SettingsManager.getVipType(getContext());
        }

        if (this.globalConfig == null) {
            // The code below reads from this config without a null check, so the cache must return
            // a config here.
            this.globalConfig = StyleConfigCache.getInstance().getGlobalConfig();
        }

        ArrayList<PhotoStyleRecommend> allRecommends = new ArrayList<>();
        if (this.globalConfig.getHomeBanner() != null) {
            for (PhotoStyleRecommend recommend : this.globalConfig.getHomeBanner()) {
                // Only recommendations for this fragment's tab category go into the banner.
                if (!Objects.equals(recommend.getDynamicTabCategory(), getTabCategory())) {
                    continue;
                }
                // For any VIP type other than 0, recommendations with this one action type are
                // left out.
                if (this.vipType != 0
                        && ObfuscatedStrings.decrypt("", "").equals(recommend.getActionType())) {
                    continue;
                }
                allRecommends.add(recommend);
            }
        }
        setupBanner(allRecommends);

        ArrayList<String> startBusinessTypes = new ArrayList<>();
        if (this.globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness config : this.globalConfig.getMainConfig()) {
                // A business gets a tab when its category list contains this tab category; tabs
                // keep the order of the main config.
                if (config.getTabCategoryList() != null && config.getTabCategoryList().contains(getTabCategory())) {
                    startBusinessTypes.add(config.getBusinessType());
                }
            }
        }
        // The adapter gets its list before the tabs are rebuilt, so each tab position has a
        // matching page.
        pagerAdapter.setBusinessTypes(startBusinessTypes);
        // Adding a tab to an empty TabLayout selects it, so the first tab becomes selected again.
        // That runs onTabSelected for it, which moves the pager and marks that business seen.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < startBusinessTypes.size(); ++i) {
            String businessType = startBusinessTypes.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setTag(businessType);
            tab.setCustomView(R.layout.tab_title_categories_business);
            View tabCustomView = tab.getCustomView();
            if (tabCustomView != null) {
                String title =
                    ProcessingBusinessUtils.getTitleText(getContext(), businessType);
                final TextView tvTitleNormal = tabCustomView.findViewById(R.id.tv_title_normal);
                tvTitleNormal.setText(title);
                final TextView tvTitleSelected = tabCustomView.findViewById(R.id.tv_title_selected);
                tvTitleSelected.setText(title);
                View dotNewView = tabCustomView.findViewById(R.id.view_dot);
                // The dot is shown only for a business that is both new and still flagged in the
                // badge store.
                dotNewView.setVisibility(ProcessingBusinessUtils.isNewBusiness(businessType)
                        && SettingsManager.NewBadgeStore.isNewBadge(getContext(), businessType) ?
                    View.VISIBLE : View.GONE);
            }

            binding.tabLayout.addTab(tab);
        }
        // The reset is posted so it runs after the new tabs are laid out, and it is guarded
        // because the fragment may be gone by then.
        binding.tabLayout.post(this::resetToFirstTab);
    }

    private void resetToFirstTab() {
        if (binding != null && !isDetached() && !isRemoving()) {
            binding.viewPager.setCurrentItem(0);
            binding.tabLayout.setScrollPosition(0, 0.0F, true);
        }
    }

    private void setupBanner(ArrayList<PhotoStyleRecommend> allRecommends) {
        // The loader and click lambdas capture this refresh's list, so banner positions always
        // index into the list passed to setItems.
        binding.recycleBanner.setHolderViewId(R.id.iv_pic);
        binding.recycleBanner
            .setViewLoader((context, position) -> createBannerView(allRecommends, context, position));
        binding.recycleBanner
            .setOnBannerListener(position -> onBannerClick(allRecommends, position))
            .setBannerStyle(1)
            .setItems(allRecommends)
            .setAutoPlay(true)
            .setDelayTime(4800)
            .start();
    }

    private View createBannerView(ArrayList<PhotoStyleRecommend> allRecommends, Context context, int position) {
        final PhotoStyleRecommend recommend = allRecommends.get(position);
        final ItemRecommendBannerAiVideoBinding itemBinding = ItemRecommendBannerAiVideoBinding.inflate(getLayoutInflater());
        // The preview video URL is stored on the item's root view under the id returned by
        // getVideoUrlId.
        itemBinding.getRoot().setTag(binding.recycleBanner.getVideoUrlId(), recommend.getPreviewVideo());
        Glide.with(context)
            .load(recommend.getPromoteRes())
            .into(itemBinding.ivPromote);
        itemBinding.tvTitle.setText(recommend.getTitleText());
        itemBinding.tvIntro.setText(recommend.getIntroText());
        itemBinding.tvButton.setText(recommend.getButtonText());
        // The new tag wins over the AI tag, so at most one of the two is visible.
        if (recommend.isNew()) {
            itemBinding.ivNewTag.setVisibility(View.VISIBLE);
            itemBinding.ivAiTag.setVisibility(View.GONE);
        } else if (recommend.isAi()) {
            itemBinding.ivNewTag.setVisibility(View.GONE);
            itemBinding.ivAiTag.setVisibility(View.VISIBLE);
        } else {
            itemBinding.ivNewTag.setVisibility(View.GONE);
            itemBinding.ivAiTag.setVisibility(View.GONE);
        }

        return itemBinding.getRoot();
    }

    private void onBannerClick(ArrayList<PhotoStyleRecommend> allRecommends, int position) {
        // A click can arrive after the fragment is detached or being removed, and dispatching then
        // would use a missing context.
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        // The event type is set before dispatch, so the dispatch is recorded as a banner click.
        CommonParams.getInstance().setEventType(CommonParams.EventType.BANNER_CLICK);
        PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), allRecommends.get(position), getTabCategory());
    }

    /**
     * Creates one PhotoStylesItemFragment per business type when needed. It holds no pages until
     * setBusinessTypes is called.
     */
    private class BusinessPagerAdapter extends FragmentStatePagerAdapter {

        private ArrayList<String> businessTypes;

        public BusinessPagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        public String getBusinessType(int position) {
            // Returns an empty string for a null list or an out-of-range position, instead of
            // throwing.
            return businessTypes != null && position >= 0 && position < businessTypes.size()
                ? businessTypes.get(position) :  "";
        }

        public void setBusinessTypes(ArrayList<String> businessTypes) {
            this.businessTypes = businessTypes;
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page after
            // notifyDataSetChanged, so no page keeps showing an old business type.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            // Before the first refresh the list is null, so the pager has no pages.
            return businessTypes == null ? 0 : businessTypes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return PhotoStylesItemFragment.newInstance(businessTypes.get(position), getTabCategory());
        }
    }

}
