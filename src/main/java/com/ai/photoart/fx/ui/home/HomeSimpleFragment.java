/*
 * Shows one home tab as a two-column grid fed by HomeGridAdapter. The grid holds the
 * recommendations and businesses for this tab category, followed by a see-all footer. The VIP type
 * and global config LiveData go through refreshContent, which replaces the adapter's data only
 * when a value really changes. Badge updates rebind the business items whose new badge has been
 * cleared. Style and recommendation clicks go through PhotoStyleDispatcher, while business and
 * footer clicks open PhotoStyleListActivity. A back-to-top button appears once the list scrolls
 * past half the screen height.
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

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.FragmentHomeSimpleBinding;
import com.ai.photoart.fx.databinding.ViewBtnSeeAllBinding;
import com.ai.photoart.fx.settings.SettingsManager;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;

import app.strings.CommonParams;

import java.util.ArrayList;
import java.util.Objects;

public class HomeSimpleFragment extends BaseHomeFragment {
    private static final String noActionType = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeSimpleBinding binding;
    private HomeGridAdapter styleAdapter;
    /**
     * -1 means no VIP type has been applied yet; refreshContent then reads the current type from
     * SettingsManager when it rebuilds.
     */
    @VipType
    private int vipType = -1;
    private GlobalConfig globalConfig;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // setupListeners creates styleAdapter, which refreshContent fills, so it must run before
        // observeData.
        binding = FragmentHomeSimpleBinding.inflateAndAttach(inflater, container, false);
        setupInsetsListener();
        setupListeners();
        observeData();
        return binding.getRoot();
    }

    private void setupInsetsListener() {
        binding.rootContainer.setOnApplyWindowInsetsListener(this::applyTopPadding);
    }

    private void observeData() {
        SettingsManager.getInstance().state.vipType().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        SettingsManager.getInstance().state.newBadges().observe(getViewLifecycleOwner(), this::updateNewBadges);
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupListeners() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClick);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example: on a 2000 px screen the button appears once the scroll offset passes
                // 1000 px and hides again below that.
                binding.btnGotoTop.setVisibility(recyclerView.computeVerticalScrollOffset() > DeviceUtils.getScreenHeight(getContext()) / 2
                        ? View.VISIBLE : View.GONE);
            }
        });

        // a new adapter shows nothing yet: the next refresh fills it
        vipType = -1;
        // Without this reset, a recreated view would keep the old VIP type and config,
        // refreshContent would skip, and the new adapter would stay empty.
        globalConfig = null;
        styleAdapter = new HomeGridAdapter(1,
                new HomeGridAdapter.OnGridItemClickListener() {
            @Override
            public void onStyleClicked(String businessType, DisplayableStyle styleItem) {
                // A click can arrive after the fragment is detached or being removed, so it is
                // dropped then.
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                CommonParams.getInstance().setEventType(CommonParams.EventType.STYLE_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), styleItem, getTabCategory());
            }

            @Override
            public void onFootClicked() {
                PhotoStyleListActivity.start(getContext(), getTabCategory(), "");
            }

            @Override
            public void onRecommendClicked(PhotoStyleRecommend recommend) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                CommonParams.getInstance().setEventType(CommonParams.EventType.RECOMMEND_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), recommend, getTabCategory());
            }

            @Override
            public void onBusinessClicked(PhotoStyleBusiness config) {
                // Logs the business click with its business type and this tab category before
                // opening the list filtered to that business.
                EventTracker.logEventWithPairs(
                    ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""),
                        config.getBusinessType()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""),
                        getTabCategory()));
                PhotoStyleListActivity.start(getContext(), getTabCategory(), config.getBusinessType());
            }
        });

        // The footer is inflated against the RecyclerView without attaching, so it gets that
        // parent's layout params.
        styleAdapter.setFootHolder(new DataBoundViewHolder<>(
            ViewBtnSeeAllBinding.inflate(getLayoutInflater(), binding.recyclerView, false)));

        final GridLayoutManager styleLayoutManager = new GridLayoutManager(getContext(), 2);
        styleLayoutManager.setOrientation(RecyclerView.VERTICAL);
        styleLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter decides how many of the 2 columns each position spans. The fallback
                // of 2 fills a whole row.
                return styleAdapter != null ? styleAdapter.getSpanForPosition(2, position) : 2;
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(styleLayoutManager);
        binding.recyclerView.setAdapter(styleAdapter);
    }

    private WindowInsets applyTopPadding(View view, WindowInsets insets) {
        // The whole container is padded down by the top system inset, so content starts below the
        // status bar.
        binding.rootContainer.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    private void onVipTypeChanged(Integer type) {
        refreshContent(type, null);

    }

    private void updateNewBadges(Boolean ignored) {
        // Only new businesses whose badge is no longer flagged are rebound, with a null payload,
        // so their badge can be redrawn.
        for (int i = 0; i < styleAdapter.getItemCount(); ++i) {
            final PhotoStyleBusiness config = styleAdapter.getConfigAt(i);
            if (config != null && config.isNew()
                && !SettingsManager.NewBadgeStore.isNewBadge(getContext(), config.getBusinessType())) {
                styleAdapter.notifyItemChanged(i, null);
            }
        }
    }

    private void onConfigChanged(GlobalConfig globalConfig) {
        refreshContent(-1, globalConfig);
    }

    private void onBackToTopClick(View view) {
        binding.recyclerView.scrollToPosition(0);
        // The button is hidden at once, because scrollToPosition may not produce an onScrolled
        // call that would hide it.
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    // A vipType of -1 means the VIP state is unchanged
    private void refreshContent(@VipType int vipType, @Nullable GlobalConfig globalConfig) {
        // Same rule as in the video tab: a rebuild runs only when a new VIP type or an unequal
        // config arrives, and unknown values are then filled from SettingsManager and the cache.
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
            this.globalConfig = StyleConfigCache.getInstance().getGlobalConfig();
        }

        ArrayList<PhotoStyleRecommend> allRecommends = new ArrayList<>();
        if (this.globalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : this.globalConfig.getDynamicRecommend()) {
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
        styleAdapter.setRecommends(allRecommends);

        ArrayList<PhotoStyleBusiness> allBusiness = new ArrayList<>();
        if (this.globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : this.globalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null && business.getTabCategoryList().contains(getTabCategory())) {
                    allBusiness.add(business);
                }
            }
        }
        // Businesses whose category list contains this tab category are kept, in main-config
        // order.
        styleAdapter.setConfigs(allBusiness);
    }
}
