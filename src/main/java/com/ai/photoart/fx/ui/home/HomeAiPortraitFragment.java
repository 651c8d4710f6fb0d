/*
 * Builds a home tab with a banner carousel and a two-column grid of recommended styles and
 * business categories, filtered by this tab's category and the user's VIP type. Three LiveData
 * sources feed it. VIP type and global config changes both go through refreshContent, which
 * rebuilds the banner and grid only when one of them actually changed. Business flag changes
 * re-render new badges in place. Scrolling of the app bar and the list is reported through
 * notifyScrollOffset in steps of at least the threshold, and the list scroll also drives the
 * back-to-top button.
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
import androidx.viewpager.widget.ViewPager;

import banner.BannerViewLoader;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.FragmentHomeAiPortraitBinding;
import com.ai.photoart.fx.databinding.ItemRecommendPortraitBannerBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;

import app.strings.CommonParams;

import java.util.ArrayList;
import java.util.Objects;

public class HomeAiPortraitFragment extends BaseHomeFragment {

    private final static String tag = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeAiPortraitBinding binding;
    /**
     * Running vertical scroll of the list in pixels since creation or the last back-to-top tap. It
     * decides whether the back-to-top button shows.
     */
    private int totalScrollY;
    /**
     * Scroll accumulated since the last notifyScrollOffset call from the list; it is reset to zero
     * each time it is reported.
     */
    private int pendingScrollDy;
    /**
     * Minimum pixel change before a scroll is reported, used for both the app bar and the list.
     */
    private final int scrollThreshold = 100;

    private HomeGridAdapter gridAdapter;

    /**
     * -1 means no VIP type has been applied yet. refreshContent treats it as unknown and reads the
     * stored value instead.
     */
    @VipType
    private int vipType = -1;
    /**
     * Last global config applied; null until the first refresh fills it.
     */
    private GlobalConfig config;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // setupListeners creates gridAdapter, which the observer callbacks use, so it must run
        // before observeViewModels.
        binding = FragmentHomeAiPortraitBinding.inflate(inflater, container, false);
        setupWindowInsets();
        setupListeners();
        observeViewModels();
        return binding.getRoot();
    }

    private void observeViewModels() {
        AppPreferences.getInstance().liveData.getVipTypeLiveData().observe(getViewLifecycleOwner(), this::refreshVipType);
        AppPreferences.getInstance().liveData.getBusinessFlagsLiveData().observe(getViewLifecycleOwner(), this::refreshNewBadges);
        StyleConfigCache.getInstance()
                .getGlobalConfigLiveData()
                .observe(getViewLifecycleOwner(), this::applyConfig);
    }

    private void refreshVipType(Integer vt) {
        // A VIP change passes no config, so refreshContent keeps the current one and compares only
        // the VIP type.
        refreshContent(vt, null);
    }

    /**
     * Walks every grid position and re-binds only items whose business is marked new but is no
     * longer available according to the stored flags. The null payload requests a full rebind.
     * Positions without a business are skipped, and the Boolean value itself is never read.
     */
    private void refreshNewBadges(Boolean flagsChanged) {
        for (int i = 0; i < gridAdapter.getItemCount(); i++) {
            PhotoStyleBusiness business = gridAdapter.getConfigAt(i);
            if (business == null) {
                continue;
            }
            if (!business.isNew()) {
                continue;
            }
            if (!AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), business.getBusinessType())) {
                gridAdapter.notifyItemChanged(i, null);
            }
        }
    }

    private void applyConfig(GlobalConfig config) {
        // -1 leaves the VIP type untouched, so only the config comparison decides whether to
        // rebuild.
        refreshContent(-1, config);
    }

    private void setupListeners() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClick);
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero or negative as the app bar collapses, so negating it
                // gives a positive distance.
                int scrollOffset = -verticalOffset;
                // Reports the change since the last report only once it reaches the threshold. For
                // example, with lastOffset 0, offsets 40 and 90 report nothing, while 120 reports
                // 120 and becomes the new base.
                if (Math.abs(scrollOffset - lastOffset) >= scrollThreshold) {
                    notifyScrollOffset(scrollOffset - lastOffset);
                    lastOffset = scrollOffset;
                }
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Both counters take every delta, but only pendingScrollDy is cleared when a
                // report fires.
                totalScrollY += dy;
                pendingScrollDy += dy;
                if (Math.abs(pendingScrollDy) >= scrollThreshold) {
                    notifyScrollOffset(pendingScrollDy);
                    pendingScrollDy = 0;
                    // The button shows once the list has scrolled more than half the screen width;
                    // on a 1080 px wide screen that is past 540 px. Visibility updates only when a
                    // report fires, so it can lag by up to the threshold.
                    binding.btnGotoTop.setVisibility(totalScrollY <= DeviceUtils.getScreenWidth(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // a new adapter shows nothing yet: the next refresh fills it
        vipType = -1;
        config = null;
        // The listener routes style and recommend taps to the style dispatcher after setting the
        // event type, and routes business taps to the style list screen.
        gridAdapter = new HomeGridAdapter(2.75f, new HomeGridAdapter.OnGridItemClickListener() {
            @Override
            public void onStyleClicked(String categoryKey, DisplayableStyle style) {
                // Taps can arrive while the fragment is leaving. At that point there is no usable
                // context or child fragment manager to dispatch with.
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                // The event type is set before dispatch so it is already in place while the
                // dispatch runs.
                CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_ITEM);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(),
                        style, getTabCategory());
            }

            @Override
            public void onRecommendClicked(PhotoStyleRecommend recommend) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_RECOMMEND);

                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(),
                        recommend, getTabCategory());
            }

            @Override
            public void onBusinessClicked(PhotoStyleBusiness business) {
                // Logs the business type and this tab's category as one tracked event, then opens
                // the list for that business in the same tab category.
                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), business.getBusinessType()),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), getTabCategory()));

                PhotoStyleListActivity.start(getContext(), getTabCategory(), business.getBusinessType());
            }
        });

        // Two spans per row. The adapter decides per position how many spans an item takes, and
        // full width is the fallback while no adapter exists.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (gridAdapter != null) {
                    return gridAdapter.getSpanForPosition(2, position);
                }
                return 2;
            }
        });
        // Tells RecyclerView that its own size does not depend on adapter contents, so item
        // changes do not relayout the list view itself.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(manager);
        binding.recyclerView.setAdapter(gridAdapter);
    }

    private void onBackToTopClick(View view) {
        // Jumping to the top resets both counters so later thresholds count from zero. A fixed -1
        // is reported in place of a measured delta.
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        pendingScrollDy = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
        notifyScrollOffset(-1);
    }

    private void setupWindowInsets() {
        binding.rootView_.setOnApplyWindowInsetsListener(this::applyTopInset);
    }

    private WindowInsets applyTopInset(View v, WindowInsets insets) {
        // Only the top system inset is applied, as padding, so the content starts below the top
        // system bars.
        binding.rootView_.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Stores a new VIP type and/or config, and rebuilds the banner and grid only if one of them
     * differs from what is held; -1 and null mean no new value. For example, a config equal to the
     * current one with vipType -1 returns at once.
     */
    private void refreshContent(@VipType int vipType, @Nullable GlobalConfig config) {
        boolean refresh = false;
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            refresh = true;
        }
        if (config != null && !Objects.equals(this.config, config)) {
            this.config = config;
            refresh = true;
        }
        if (!refresh) {
            return;
        }

        // A config change can arrive before any VIP value, or the reverse. The missing half is
        // filled from stored preferences or the config cache before filtering.
        if (this.vipType == -1) {
            this.vipType = AppPreferences.getVipType(getContext());
        }
        if (this.config == null) {
            this.config = StyleConfigCache.getInstance().getGlobalConfig();
        }

        ArrayList<PhotoStyleRecommend> bannerList = new ArrayList<>();
        if (this.config.getPortraitBanner() != null) {
            for (PhotoStyleRecommend recommend : this.config.getPortraitBanner()) {
                // When the VIP type is not 0, banners with one specific action type are dropped;
                // type 0 sees every banner.
                if (this.vipType != 0
                        && ObfuscatedStrings.decrypt("", "").equals(recommend.getActionType())) {
                    continue;
                }
                bannerList.add(recommend);
            }
        }
        setupBanner(bannerList);

        ArrayList<PhotoStyleRecommend> recommendList = new ArrayList<>();
        if (this.config.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend style : this.config.getDynamicRecommend()) {
                // Dynamic recommends must match this tab's category exactly, and then the same VIP
                // filter as the banner applies.
                if (!Objects.equals(style.getDynamicTabCategory(), getTabCategory())) {
                    continue;
                }
                if (this.vipType != 0
                        && ObfuscatedStrings.decrypt("", "").equals(style.getActionType())) {
                    continue;
                }
                recommendList.add(style);
            }
        }
        gridAdapter.setRecommends(recommendList);

        ArrayList<PhotoStyleBusiness> categoryList = new ArrayList<>();
        if (this.config.getMainConfig() != null) {
            for (PhotoStyleBusiness business : this.config.getMainConfig()) {
                // A business with no tab list never shows; otherwise its list must contain this
                // tab's category.
                if (business.getTabCategoryList() == null
                        || !business.getTabCategoryList().contains(getTabCategory())) {
                    continue;
                }
                categoryList.add(business);
            }
        }
        gridAdapter.setConfigs(categoryList);
    }


    /**
     * Reconfigures the banner from the given list. Each page view is built on demand by index into
     * recommends, and taps pass the same list to openStyle, so the indexes line up.
     */
    private void setupBanner(ArrayList<PhotoStyleRecommend> recommends) {
        binding.recycleBanner.setViewLoader(new BannerViewLoader<View>() {
                    @Override
                    public View createView(Context context, int index) {
                        PhotoStyleRecommend recommend = recommends.get(index);

                        // This local binding shadows the fragment's field, so everything below
                        // refers to the page's own views.
                        ItemRecommendPortraitBannerBinding binding = ItemRecommendPortraitBannerBinding.inflate(HomeAiPortraitFragment.this.getLayoutInflater());
                        Glide.with(context)
                                .load(recommend.getPromoteRes())
                                .into(binding.promoteImage);

                        String titleText = recommend.getTitleText();
                        if (TextUtils.isEmpty(titleText)) {
                            binding.titleView.setVisibility(View.GONE);
                        } else {
                            binding.titleView.setVisibility(View.VISIBLE);
                            binding.titleView.setText(titleText);
                        }

                        // New takes priority over AI: a recommend flagged as both shows only the
                        // new badge.
                        if (recommend.isNew()) {
                            binding.newBadge.setVisibility(View.VISIBLE);
                            binding.aiBadge.setVisibility(View.GONE);
                        } else if (recommend.isAi()) {
                            binding.newBadge.setVisibility(View.GONE);
                            binding.aiBadge.setVisibility(View.VISIBLE);
                        } else {
                            binding.newBadge.setVisibility(View.GONE);
                            binding.aiBadge.setVisibility(View.GONE);
                        }

                        return binding.getRoot();
                    }

                    @Override
                    public void releaseView(Context context, View view) {

                    }

                    @Override
                    public void displayImage(Context context, Object path, View view) {

                    }
                })
                .setOnBannerListener(position -> {
                    openStyle(recommends, position);
                })
                .setOffscreenPageLimit(3)
                .setPageTransformer(true, new ViewPager.PageTransformer() {
                    // Side pages shrink to about 87% of the center page's size.
                    private static final float MIN_SCALE = 0.8666667f;
                    private static final float MAX_SCALE = 1f;

                    @Override
                    public void transformPage(@NonNull View view, float position) {
                        if (getContext() == null || isDetached() || isRemoving()) {
                            return;
                        }
                        // A NaN position is treated as centered, so the page gets full size and no
                        // shift.
                        if (Float.isNaN(position)) {
                            position = 0;
                        }
                        if (position < -1) {
                            view.setScaleX(MIN_SCALE);
                            view.setScaleY(MIN_SCALE);
                        } else if (position > 1) {
                            view.setScaleX(MIN_SCALE);
                            view.setScaleY(MIN_SCALE);
                        } else {
                            // Scale falls linearly from 1 at the center to MIN_SCALE one page
                            // away. For example, position 0.5 gives 0.5 × 0.1333 + 0.8667 ≈ 0.933.
                            float scaleValue = (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE) + MIN_SCALE;
                            view.setScaleX(scaleValue);
                            view.setScaleY(scaleValue);
                        }
                        // Pull the shrunken side pages toward the center page
                        float screenWidth = DeviceUtils.getScreenWidth(getContext()) - DeviceUtils.dpToPx(getContext(), 32.0f);
                        // full is half the width a page loses when shrunk to MIN_SCALE. Take a
                        // 1080 px screen at 3 px per dp: 1080 − 96 = 984 and full ≈ 65.6, while
                        // small is 36. A neighbor at position 1 therefore shifts 29.6 px toward
                        // the center.
                        float full = screenWidth * (MAX_SCALE - MIN_SCALE) / 2;
                        float small = DeviceUtils.dpToPx(getContext(), 12.0f);
                        view.setTranslationX(-position * (full - small));
                    }
                })
                .setBannerStyle(0)
                .setItems(recommends)
                .setAutoPlay(true)
                .setDelayTime(3000)
                .start();
    }

    /**
     * Ignores taps after the fragment leaves, then dispatches the tapped recommend as a banner
     * event. position indexes the same list the banner was given.
     */
    private void openStyle(ArrayList<PhotoStyleRecommend> recommends, int position) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_BANNER);

        PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(),
                recommends.get(position), getTabCategory());
    }

}
