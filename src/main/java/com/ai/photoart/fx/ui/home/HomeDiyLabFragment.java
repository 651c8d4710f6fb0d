/*
 * Shows a two-column grid of recommended styles and business entries for this fragment's tab
 * category, and rebuilds it when the VIP type or the global style config changes. onCreateView
 * inflates the binding, then setupViews creates the adapter and scroll listeners, then
 * observeViewModels attaches the LiveData observers; observers call refreshContent, which needs
 * gridAdapter and binding, so this order matters. The app bar and the RecyclerView both report
 * scroll through notifyScrollOffset in steps of at least scrollThreshold pixels. The back-to-top
 * button appears once the list is scrolled past half the screen width.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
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
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.FragmentHomeDiyLabBinding;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.google.android.material.appbar.AppBarLayout;

import app.strings.CommonParams;

import java.util.ArrayList;
import java.util.Objects;

public class HomeDiyLabFragment extends BaseHomeFragment {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeDiyLabBinding binding;

    private GlobalConfig globalConfig;
    /**
     * Last applied VIP type; -1 means none applied yet, and refreshContent also reads -1 as "not
     * given".
     */
    @VipType
    private int vipType = -1;
    private HomeGridAdapter gridAdapter;

    /**
     * Minimum scroll, in pixels, collected before an offset is reported through
     * notifyScrollOffset.
     */
    private final int scrollThreshold = 100;
    /**
     * Running sum of RecyclerView dy since the last return to the top; decides whether the
     * back-to-top button shows.
     */
    private int totalScrollY;
    /**
     * Scroll collected since the last report; reset to 0 after each report.
     */
    private int scrollDelta;


    public HomeDiyLabFragment() {
        // Required empty public constructor
    }

    /**
     * Re-binds every item whose business is marked new but is no longer available per the stored
     * flags, so the adapter redraws it without its badge; positions with no business (getConfigAt
     * returns null) are skipped.
     */
    private void refreshNewBadges(Boolean flagsChanged) {
        for (int index = 0; index < gridAdapter.getItemCount(); index++) {
            PhotoStyleBusiness business = gridAdapter.getConfigAt(index);
            if (business != null && business.isNew()) {
                if (!AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), business.getBusinessType())) {
                    gridAdapter.notifyItemChanged(index, null);
                }
            }
        }
    }

    private void onGlobalConfigChanged(GlobalConfig config) {
        // Passing -1 leaves the VIP type unchanged, so only the config is compared.
        refreshContent(-1, config);
    }

    private void onBackToTopClick(View view) {
        // Resets both counters along with the position, so the next scroll is measured from the
        // top again.
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        scrollDelta = 0;
        binding.gotoTopButton.setVisibility(View.GONE);
        // Reports a negative offset, the same sign the list listener sends for upward scrolling.
        notifyScrollOffset(-1);
    }

    /**
     * Rebuilds the grid only when a given value differs from the cached one; -1 or null means that
     * value was not given. Example: a config arrives first, so vipType stays -1 and is then loaded
     * from AppPreferences before filtering.
     */
    private void refreshContent(@VipType int vipType, @Nullable GlobalConfig config) {
        boolean changed = false;
        if (vipType != -1 && (this.vipType != vipType)) {
            this.vipType = vipType;
            changed = true;
        }
        if (config != null && !Objects.equals(this.globalConfig, config)) {
            this.globalConfig = config;
            changed = true;
        }
        // Skips repeated LiveData emissions, which would otherwise rebuild the grid and jump it
        // back to the top.
        if (!changed) {
            return;
        }

        // Fills whichever value is still unknown from stored preferences or the config cache, so
        // filtering always has both.
        if (this.vipType == -1) {
            this.vipType = AppPreferences.getVipType(getContext());
        }

        if (this.globalConfig == null) {
            this.globalConfig = StyleConfigCache.getInstance().getGlobalConfig();
        }

        //动态资源数据
        ArrayList<PhotoStyleRecommend> recommendList = new ArrayList<>();
        // Keeps recommendations whose dynamic tab category equals this fragment's; when vipType is
        // not 0, those with one fixed action type are dropped.
        if (this.globalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : this.globalConfig.getDynamicRecommend()) {
                if (Objects.equals(recommend.getDynamicTabCategory(), getTabCategory())) {
                    //vipType 不为 0 时过滤该动作类型的数据
                    if (this.vipType != 0
                            && ObfuscatedStrings.decrypt("", "").equals(recommend.getActionType())) {
                        continue;
                    }

                    recommendList.add(recommend);
                }
            }
        }
        //更新动态资源数据
        gridAdapter.setRecommends(recommendList);

        //默认业务入口列表
        ArrayList<PhotoStyleBusiness> businessList = new ArrayList<>();
        // Keeps business entries whose category list contains this tab; entries with a null list
        // are left out.
        if (this.globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : this.globalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null
                        && business.getTabCategoryList().contains(getTabCategory())) {
                    businessList.add(business);
                }
            }
        }
        //更新默认业务入口列表
        gridAdapter.setConfigs(businessList);

        //重置到顶端
        try {
            // Runs onBackToTopClick, so new data is shown from the top with the button hidden; a
            // failure is printed instead of thrown.
            binding.gotoTopButton.callOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupInsetsListener() {
        binding.rootView_.setOnApplyWindowInsetsListener((view, insets) ->
                onApplyInsets(view, insets));
    }

    private void observeViewModels() {
        // Observers are tied to the view lifecycle, so they stop when the view is destroyed; a
        // value that is already set is delivered when observing starts, which gives the first
        // refresh.
        AppPreferences.getInstance().liveData.getVipTypeLiveData().observe(getViewLifecycleOwner(),
                vipType -> onVipTypeChanged(vipType));
        AppPreferences.getInstance().liveData.getBusinessFlagsLiveData().observe(getViewLifecycleOwner(),
                isShowTip -> refreshNewBadges(isShowTip));
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(),
                globalConfig -> onGlobalConfigChanged(globalConfig));
    }

    private void setupViews() {
        IntroCatalog.createDiyLabIntro(getContext())
                .setup(
                        null,
                        null,
                        binding.videoTop
                );

        binding.gotoTopButton.setOnClickListener(view -> onBackToTopClick(view));
        binding.appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Collapse offset at the last report.
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 or negative while collapsing, so negating it gives the
                // collapsed distance. Example: lastOffset 0, offset 120 reports 120 and stores it;
                // a later offset of 180 differs by only 60 and reports nothing.
                int offset = -verticalOffset;
                int disFix = Math.abs(offset - lastOffset);

                if (disFix >= scrollThreshold) {
                    notifyScrollOffset(offset - lastOffset);

                    lastOffset = offset;
                }

                int bannerHeight = binding.contentLayout.getHeight();
                int titleHeight = binding.titleLayout.getHeight();
                // Swaps the banner for the title bar just before the banner is covered. Example:
                // banner 600, title 150 swaps once offset passes 448; the height check keeps the
                // banner before layout, when both heights are 0.
                if (bannerHeight > titleHeight && offset > bannerHeight - titleHeight - 2) {
                    binding.titleLayout.setVisibility(View.VISIBLE);
                    binding.contentLayout.setVisibility(View.INVISIBLE);
                } else {
                    binding.titleLayout.setVisibility(View.INVISIBLE);
                    binding.contentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Example: dy of 40, 40 and 30 reaches 110, which is reported and cleared; with a
                // 1080-pixel-wide screen the button shows once totalScrollY exceeds 540.
                totalScrollY += dy;
                scrollDelta += dy;
                if (Math.abs(scrollDelta) >= scrollThreshold) {
                    notifyScrollOffset(scrollDelta);
                    scrollDelta = 0;

                    binding.gotoTopButton.setVisibility(totalScrollY <= DeviceUtils.getScreenWidth(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // a new adapter shows nothing yet: the next refresh fills it
        vipType = -1;
        globalConfig = null;
        gridAdapter = new HomeGridAdapter(2.75f, new HomeGridAdapter.OnGridItemClickListener() {
            @Override
            public void onStyleClicked(String businessType, DisplayableStyle photoStyle) {
                // Ignores clicks that arrive after the fragment has lost its context or is
                // leaving.
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                // The event type is set before dispatching, so the dispatch runs with it set.
                CommonParams.getInstance().setEventType(CommonParams.EventType.STYLE_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(),
                        getChildFragmentManager(),
                        photoStyle,
                        getTabCategory());
            }

            @Override
            public void onRecommendClicked(PhotoStyleRecommend recommend) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                CommonParams.getInstance().setEventType(CommonParams.EventType.RECOMMEND_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(),
                        getChildFragmentManager(),
                        recommend,
                        getTabCategory());
            }

            @Override
            public void onBusinessClicked(PhotoStyleBusiness config) {
                // Logs the business type and tab category, then opens the style list for that
                // business.
                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), config.getBusinessType()),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), getTabCategory()));

                PhotoStyleListActivity.start(getContext(),
                        getTabCategory(),
                        config.getBusinessType());
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // The adapter decides how many of the 2 columns each position spans; with no adapter every
        // item takes the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return (gridAdapter != null) ?
                        gridAdapter.getSpanForPosition(2, position)
                        : 2;
            }
        });

        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(gridAdapter);
    }

    //处理状态栏占位空间
    private WindowInsets onApplyInsets(View view, WindowInsets insets) {
        // Pads the title bar by the top system inset, so it sits below the status bar.
        binding.titleLayout.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    private void onVipTypeChanged(Integer vipType) {
        // Passes a null config, so only the VIP type is compared.
        refreshContent(vipType, null);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // setupViews must run before observeViewModels, because observer callbacks use
        // gridAdapter.
        binding = FragmentHomeDiyLabBinding.inflate(inflater, container, false);

        setupInsetsListener();

        setupViews();

        observeViewModels();

        return binding.getRoot();
    }
}
