/*
 * Shows the styles and recommendations for one home tab category in a two-column grid and rebuilds
 * it when the VIP type or the global config changes. newInstance stores the category and scroll
 * callback. onViewCreated builds the recycler and adapter before observing, so refreshData always
 * has styleAdapter. refreshData keeps the recommends for this category, subject to a VIP filter,
 * gathers the styles of each business tagged with the category, and then resets the list to the
 * top. Scrolling is reported to the callback in chunks of at least 100 pixels, and a go-to-top
 * button appears after the user scrolls past half the screen width.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.ai.photoart.fx.databinding.FragmentHomePageGridBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.adapter.AllStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;

import app.strings.CommonParams;

import java.util.ArrayList;
import java.util.Objects;

/**
 * 首页二级页面滑动宫格
 */
public class HomePageGridFragment extends BaseFragment {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private FragmentHomePageGridBinding binding;

    private AllStylesAdapter styleAdapter;

    private final int scrollThreshold = 100;
    /**
     * Scroll distance since the last report to the callback; it is reset to 0 after each report.
     */
    private int scrollOffset;
    /**
     * Total distance scrolled from the top, used only to decide whether the go-to-top button
     * shows.
     */
    private int totalScrollY;
    private ScrollCallback callback;

    @VipType
    private int vipType = -1;

    private GlobalConfig config;

    private String tabCategory;

    public HomePageGridFragment() {
    }

    private void observeData() {
        AppPreferences.getInstance().store.vipTypeLiveData().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupRecycler() {
        binding.gotoTopButton.setOnClickListener(this::onScrollToTopClick);

        // a new adapter shows nothing yet: the next refresh fills it
        vipType = -1;
        config = null;
        // Both click handlers ignore clicks once the fragment is detached or leaving, and they
        // record the event type before dispatching with this page's category.
        styleAdapter = new AllStylesAdapter(0.8f, new AllStylesAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(DisplayableStyle item) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                CommonParams.getInstance().setEventType(CommonParams.EventType.STYLE_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), item, tabCategory);
            }

            @Override
            public void onRecommendClicked(PhotoStyleRecommend item) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }

                CommonParams.getInstance().setEventType(CommonParams.EventType.RECOMMEND_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), item, tabCategory);
            }
        });
        // A two-column grid in which the adapter decides how many of the 2 columns each item
        // spans; before the adapter exists, every item takes the full row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (styleAdapter != null) {
                    return styleAdapter.getSpanForPosition(2, position);
                }
                return 2;
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(styleAdapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalScrollY += dy;
                scrollOffset += dy;

                // Example: dy values of 40, 40 and 30 reach 110, so 110 is reported and the
                // counter resets. The button's visibility changes only on such a report. On a
                // screen 1080 pixels wide, the button shows once totalScrollY exceeds 540.
                if (Math.abs(scrollOffset) >= scrollThreshold) {
                    if (callback != null) {
                        callback.onScrollOffsetChanged(scrollOffset);
                    }
                    scrollOffset = 0;

                    binding.gotoTopButton.setVisibility(totalScrollY <= (DeviceUtils.getScreenWidth(getContext()) / 2) ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void onVipTypeChanged(Integer type) {
        refreshData(type, null);
    }

    private void onConfigChanged(GlobalConfig config) {
        refreshData(-1, config);
    }

    /**
     * Resets both counters along with the list position, so the next threshold and visibility
     * checks start from zero. It then reports an offset of -1 to the callback.
     */
    private void onScrollToTopClick(View v) {
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        scrollOffset = 0;
        binding.gotoTopButton.setVisibility(View.GONE);
        if (callback != null) {
            callback.onScrollOffsetChanged(-1);
        }
    }

    /**
     * The category and callback are set on fields directly. The page filters by the category, and
     * the callback receives its scroll reports.
     */
    public static HomePageGridFragment newInstance(String category, ScrollCallback listener) {
        HomePageGridFragment fragment = new HomePageGridFragment();
        fragment.tabCategory = category;
        fragment.callback = listener;
        return fragment;
    }

    /**
     * The merge logic matches the tab host's: it rebuilds only when the VIP type or config
     * actually changed, and it fills whichever value is still missing from preferences or the
     * cache.
     */
    private void refreshData(@VipType int vipType, @Nullable GlobalConfig config) {
        boolean changed = false;
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            changed = true;
        }

        if (config != null && !Objects.equals(this.config, config)) {
            this.config = config;
            changed = true;
        }

        if (!changed) return;

        if (this.vipType == -1) {
            this.vipType = AppPreferences.getVipType(getContext());
        }
        if (this.config == null) {
            this.config = StyleConfigCache.getInstance().getGlobalConfig();
        }

        ArrayList<PhotoStyleRecommend> dynamicRecommends = new ArrayList<>();
        if (this.config.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : this.config.getDynamicRecommend()) {
                // Objects.equals also lets a recommend with a null category match a page whose
                // category is null.
                if (Objects.equals(recommend.getDynamicTabCategory(), tabCategory)) {
                    // Only VIP type 0 keeps recommends of this action type
                    if (this.vipType != 0
                            && ObfuscatedStrings.decrypt("", "").equals(recommend.getActionType())) {
                        continue;
                    }

                    dynamicRecommends.add(recommend);
                }
            }
        }
        styleAdapter.setRecommends(dynamicRecommends);

        ArrayList<DisplayableStyle> businessList = new ArrayList<>();
        if (this.config.getMainConfig() != null) {
            for (PhotoStyleBusiness business : this.config.getMainConfig()) {
                if (business.getTabCategoryList() != null
                        && business.getTabCategoryList().contains(tabCategory)) {
                    // Styles are appended business by business in main-config order, so the grid
                    // follows the config's ordering.
                    businessList.addAll(StyleConfigCache.getInstance().getStyles(business.getBusinessType()));
                }
            }
        }
        styleAdapter.setConfigs(businessList);
        try {
            // Clicking the button programmatically runs onScrollToTopClick, which resets the
            // position and counters after the data is replaced. Any exception is printed instead
            // of propagating out of the LiveData callback.
            binding.gotoTopButton.callOnClick();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is inflated without a parent; the framework attaches the returned root to
        // the pager.
        binding = FragmentHomePageGridBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // setupRecycler must run before observeData so that styleAdapter exists when the first
        // LiveData value triggers refreshData.
        setupRecycler();
        observeData();
    }
}
