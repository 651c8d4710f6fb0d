/*
 * Home tab that shows an intro video card, an auto-playing banner, a horizontal row of new styles
 * and a two-column grid of business configs and recommendations, all built from the global style
 * config and the user's VIP type. setupContent creates the views and adapters once per view.
 * observeData then feeds VIP and config changes into refreshContent, which rebuilds only when one
 * of them really changed. App-bar and grid scrolling are batched into steps of at least
 * scrollThreshold pixels before notifyScrollOffset, and grid scrolling also toggles a back-to-top
 * button. Clicks set an event type and go through PhotoStyleDispatcher.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.databinding.FragmentHomeAgeTunnelBinding;
import com.ai.photoart.fx.databinding.ItemRecommendBannerCardBinding;
import com.ai.photoart.fx.databinding.ViewBtnSeeAllBinding;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.photo.ai.art.agecam.fx.R;

import app.strings.CommonParams;

import java.util.ArrayList;
import java.util.Objects;
import banner.BannerViewLoader;

public class HomeAgeTunnelFragment extends BaseHomeFragment {

    private static final String defaultText = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeAgeTunnelBinding binding;

    /**
     * Minimum accumulated scroll, in pixels, before a report is sent to the listener.
     */
    private final int scrollThreshold = 100;
    /**
     * Grid scroll distance since the last back-to-top reset.
     */
    private int totalScrollY;
    /**
     * Grid scroll not yet reported; cleared after each report.
     */
    private int pendingScrollY;

    /**
     * -1 means not yet known; refreshContent fills it from preferences when needed.
     */
    @VipType
    private int vipType = -1;
    private GlobalConfig globalConfig;

    private HomeGridAdapter homeGridAdapter;
    private HomeStylesAdapter homeStylesAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: observeData must run after setupContent, because its observers call
        // refreshContent, which uses both adapters and the banner view.
        binding = FragmentHomeAgeTunnelBinding.inflate(inflater, container, false);
        setupWindowInsets();
        setupContent();
        observeData();
        return binding.getRoot();
    }

    private void setupWindowInsets() {
        // Applies the top system inset as padding so the content starts below the status bar.
        binding.rootView_.setOnApplyWindowInsetsListener(this::onApplyWindowInsets);
    }

    private void setupContent() {
        // time tunnel
        binding.videoTimeTunnel.setRawResId(R.raw.video_intro_time_tunnel);
        binding.videoTimeTunnel.initPlayer();
        binding.videoTimeTunnel.play();
        binding.lyTimeTunnel.setOnClickListener(this::onRecommendClick);

        // back to top
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClick);
        // verticalOffset is zero or negative as the app bar collapses and is negated into a
        // positive distance. lastOffset moves only when a report is sent, so small steps add up:
        // offsets 0, -60 and -120 produce a single report of 120.
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset;
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int currentOffset = -verticalOffset;
                if (Math.abs(currentOffset - lastOffset) >= scrollThreshold) {
                    notifyScrollOffset(currentOffset - lastOffset);
                    lastOffset = currentOffset;
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down, so totalScrollY grows as content moves up.
                totalScrollY += dy;
                pendingScrollY += dy;
                // Example: deltas 40, 40 and 30 reach 110, which is reported, and pending resets
                // to 0 while totalScrollY stays 110.
                if (Math.abs(pendingScrollY) >= scrollThreshold) {
                    notifyScrollOffset(pendingScrollY);
                    pendingScrollY = 0;
                    // The button shows only after scrolling more than half the screen width, and
                    // this is re-checked only when a report goes out.
                    binding.btnGotoTop.setVisibility(totalScrollY <= DeviceUtils.getScreenWidth(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // new adapters show nothing yet: the next refresh fills them
        vipType = -1;
        // Clearing both fields makes refreshContent's change checks treat the first VIP and config
        // values as new, even if the fragment kept values from an earlier view.
        globalConfig = null;
        homeGridAdapter = new HomeGridAdapter(3.25f, new HomeGridAdapter.OnGridItemClickListener() {
            @Override
            public void onStyleClicked(String title, DisplayableStyle style) {
                // Clicks that arrive after the fragment has left its host are ignored.
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_GRID_STYLE);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), style, getTabCategory());
            }

            @Override
            public void onFootClicked() {
                // The footer opens the full style list for this tab with an empty business type.
                PhotoStyleListActivity.start(getContext(), getTabCategory(), "");
            }

            @Override
            public void onRecommendClicked(PhotoStyleRecommend recommend) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_GRID_RECOMMEND);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), recommend, getTabCategory());
            }

            @Override
            public void onBusinessClicked(PhotoStyleBusiness business) {
                // Logs the business type and tab category, then opens the list filtered to that
                // business type.
                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), business.getBusinessType()),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), getTabCategory()));
                PhotoStyleListActivity.start(getContext(), getTabCategory(), business.getBusinessType());
            }
        });
        // The footer is inflated against the grid for its layout parameters but is not attached to
        // it.
        homeGridAdapter.setFootHolder(new DataBoundViewHolder<>(ViewBtnSeeAllBinding.inflate(getLayoutInflater(), binding.recyclerView, false)));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Span widths come from the adapter for a 2-column grid; with no adapter, every item takes
        // the full width of 2.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return homeGridAdapter != null ? homeGridAdapter.getSpanForPosition(2, position) : 2;
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(homeGridAdapter);

        // Example on a 1080 px screen at density 3: 1080 - 30 - 18 - 72 gives 960, so itemWidth is
        // 349 and the height is 349 / 0.8, truncated to 436. This fits about 2.75 cards across.
        int totalWidth = DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPx(getContext(), 10) - DeviceUtils.dpToPx(getContext(), 6) - DeviceUtils.dpToPx(getContext(), 6) * 2 * 2;
        int itemWidth = (int) (totalWidth / 2.75f);
        homeStylesAdapter = new HomeStylesAdapter(itemWidth,
                (int) (itemWidth / 0.800f),
                DeviceUtils.dpToPx(getContext(), 6),
                this::onStyleClick);
        binding.newRecyclerView.setAdapter(homeStylesAdapter);
    }

    private void setupBanner(ArrayList<PhotoStyleRecommend> photoStyleRecommends) {
        // Each call replaces the loader and items and restarts auto-play with a 3000 ms delay.
        // createView builds each card whole, so releaseView and displayImage do nothing.
        binding.recycleBanner
                .setViewLoader(new BannerViewLoader<View>() {
                    @Override
                    public void releaseView(Context context, View data) {

                    }

                    @Override
                    public View createView(Context context, int position) {
                        // The position indexes the same list passed to setItems and to the click
                        // handler.
                        PhotoStyleRecommend recommend = photoStyleRecommends.get(position);
                        // The card is inflated with no parent, and the banner adds it.
                        ItemRecommendBannerCardBinding cardBinding = ItemRecommendBannerCardBinding.inflate(getLayoutInflater());
                        Glide.with(context)
                                .load(recommend.getPromoteRes())
                                .into(cardBinding.ivPromote);
                        String titleText = recommend.getTitleText();
                        if (TextUtils.isEmpty(titleText)) {
                            cardBinding.tvTitle.setVisibility(View.GONE);
                        } else {
                            cardBinding.tvTitle.setVisibility(View.VISIBLE);
                            cardBinding.tvTitle.setText(titleText);
                        }
                        String introText = recommend.getIntroText();
                        if (TextUtils.isEmpty(introText)) {
                            cardBinding.tvIntro.setVisibility(View.GONE);
                        } else {
                            cardBinding.tvIntro.setVisibility(View.VISIBLE);
                            cardBinding.tvIntro.setText(introText);
                        }
                        if (recommend.isNew()) {
                            cardBinding.ivNewTag.setVisibility(View.VISIBLE);
                        } else {
                            cardBinding.ivNewTag.setVisibility(View.GONE);
                        }
                        return cardBinding.getRoot();
                    }

                    @Override
                    public void displayImage(Context context, Object data, View imgView) {

                    }
                })
                .setOnBannerListener(position -> onBannerClick(photoStyleRecommends, position))
                .setBannerStyle(1)
                .setItems(photoStyleRecommends)
                .setAutoPlay(true)
                .setDelayTime(3 * 1000)
                .start();
    }

    private void observeData() {
        // The observers are tied to the view lifecycle, so they stop when the view is destroyed
        // and re-register with the next one.
        AppPreferences.getInstance().liveData.getVipTypeData().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        AppPreferences.getInstance().liveData.getNewStyleStateData().observe(getViewLifecycleOwner(), this::onNewStyleStateChanged);
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Only the top inset is applied, and the insets are returned unconsumed.
        int paddingTop = insets.getSystemWindowInsetTop();
        binding.rootView_.setPadding(0, paddingTop, 0, 0);
        return insets;
    }

    private void onRecommendClick(View view) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        // Builds a recommend from two fixed constants, dispatches it, then logs its action type,
        // URI, business type, style id and the dispatch result.
        PhotoStyleRecommend recommend = PhotoStyleDispatcher.createStyleRecommend(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""));
        String result = PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), recommend, getTabCategory());
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), recommend.getActionType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), recommend.getActionUri()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), recommend.getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), recommend.getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), result));
    }

    private void onBackToTopClick(View view) {
        // Both counters are reset so the next batch starts from zero, and -1 is sent to the
        // listener.
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        pendingScrollY = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
        notifyScrollOffset(-1);
    }

    private void onStyleClick(DisplayableStyle style) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        String businessType = style.getBusinessType();
        // The business is marked used only while it is still marked available.
        if (AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), businessType)) {
            AppPreferences.BusinessFlags.markBusinessUsed(getContext(), businessType);
        }
        CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_NEW_STYLE);
        PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), style, getTabCategory());
    }

    private void onBannerClick(ArrayList<PhotoStyleRecommend> photoStyleRecommends, int position) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_BANNER);
        // The position comes from the banner and indexes the list it was started with.
        PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), photoStyleRecommends.get(position), getTabCategory());
    }

    private void onVipTypeChanged(Integer vipType) {
        // A null config means only the VIP type is compared.
        refreshContent(vipType, null);
    }

    private void onNewStyleStateChanged(Boolean isClicked) {
        // Every grid position is checked; getConfigAt can return null for rows that are not
        // businesses. A new business that is no longer available is fully rebound, which a null
        // payload gives.
        for (int i = 0; i < homeGridAdapter.getItemCount(); i++) {
            PhotoStyleBusiness business = homeGridAdapter.getConfigAt(i);
            if (business != null && business.isNew() && !AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), business.getBusinessType())) {
                homeGridAdapter.notifyItemChanged(i, null);
            }
        }
    }

    private void onConfigChanged(GlobalConfig globalConfig) {
        // -1 means the VIP type is left out of the change check.
        refreshContent(-1, globalConfig);
    }

    private void refreshContent(@VipType int vipType, @Nullable GlobalConfig globalConfig) {
        boolean shouldRefresh = false;
        // Example: if 0 arrives while 1 is stored, the value is kept and the content rebuilds; a
        // second 0 does nothing.
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            shouldRefresh = true;
        }
        if (globalConfig != null && !Objects.equals(this.globalConfig, globalConfig)) {
            this.globalConfig = globalConfig;
            shouldRefresh = true;
        }
        if (!shouldRefresh) {
            return;
        }
        // When only one source has reported so far, the other is read directly: VIP from
        // preferences and config from the cache.
        if (this.vipType == -1) {
            this.vipType = AppPreferences.getVipType(getContext());
        }
        if (this.globalConfig == null) {
            this.globalConfig = StyleConfigCache.getInstance().getGlobalConfig();
        }

        ArrayList<PhotoStyleRecommend> homeBanners = new ArrayList<>();
        if (this.globalConfig.getHomeBanner() != null) {
            for (PhotoStyleRecommend recommend : this.globalConfig.getHomeBanner()) {
                // A banner passes when vipType is 0 or when its action type differs from this
                // constant, so other VIP values hide that action type.
                if (this.vipType == 0 || !ObfuscatedStrings.decrypt("", "").equals(recommend.getActionType())) {
                    homeBanners.add(recommend);
                }
            }
        }
        setupBanner(homeBanners);

        ArrayList<PhotoStyleRecommend> newStyles = new ArrayList<>();
        if (this.globalConfig.getNewStyleRecommend() != null) {
            newStyles.addAll(this.globalConfig.getNewStyleRecommend());
        }
        // A fresh copy goes to submitList, and the whole row hides when the list is empty.
        homeStylesAdapter.submitList(new ArrayList<>(newStyles));
        binding.lyNewStyles.setVisibility(newStyles.isEmpty() ? View.GONE : View.VISIBLE);

        ArrayList<PhotoStyleRecommend> recommends = new ArrayList<>();
        if (this.globalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : this.globalConfig.getDynamicRecommend()) {
                // A recommend must match this tab's category exactly, where null matches null, and
                // pass the same VIP filter as the banners.
                if (Objects.equals(recommend.getDynamicTabCategory(), getTabCategory()) &&
                        (this.vipType == 0 || !ObfuscatedStrings.decrypt("", "").equals(recommend.getActionType()))) {
                    recommends.add(recommend);
                }
            }
        }
        homeGridAdapter.setRecommends(recommends);

        ArrayList<PhotoStyleBusiness> businesses = new ArrayList<>();
        if (this.globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : this.globalConfig.getMainConfig()) {
                // A business is kept only when its category list exists and contains this tab's
                // category.
                if (business.getTabCategoryList() != null &&
                        business.getTabCategoryList().contains(getTabCategory())) {
                    businesses.add(business);
                }
            }
        }
        homeGridAdapter.setConfigs(businesses);

    }
}
