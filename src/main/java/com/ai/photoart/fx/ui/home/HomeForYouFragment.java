/*
 * Shows a two-column grid of recommend cards and photo styles for one home tab, and rebuilds it
 * whenever the user's VIP type or the global style config changes. Both LiveData streams feed
 * refreshContent, which keeps the last VIP type and config in fields and skips repeats. It fills
 * in whichever value is still missing from AppSettings or StyleConfigCache, then hands filtered
 * lists to the adapter. A scroll listener batches scroll deltas into steps of at least 100 pixels
 * for the callback given to newInstance and toggles a back-to-top button; refreshContent also
 * clicks that button, so each refresh starts from the top.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentHomeForYouBinding;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.photo.adapter.AllStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.strings.CommonParams;

public class HomeForYouFragment extends BaseFragment {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private static final String TAB_CATEGORY = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeForYouBinding binding;

    // 滚动判断
    private int pendingScrollDy;
    /**
     * Smallest accumulated scroll, in pixels, that is reported to scrollListener; smaller moves
     * wait in pendingScrollDy until enough of them add up.
     */
    private final int scrollThreshold = 100;
    /**
     * Sum of every dy since the last back-to-top reset, used as the list's offset from the top
     * when deciding whether the back-to-top button is shown.
     */
    private int totalScrollY;

    /**
     * Set only by newInstance and not saved in the fragment arguments, so a fragment the system
     * recreates has no listener; every use checks for null.
     */
    private ScrollCallback scrollListener;

    private AllStylesAdapter styleAdapter;

    /**
     * -1 means no VIP type has been applied yet; refreshContent resolves it from AppSettings on
     * its first real run.
     */
    @VipType
    private int vipType = -1;
    /**
     * Last config the grid was built from, compared with each new emission so an equal config does
     * not trigger a rebuild.
     */
    private GlobalConfig globalConfig;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeForYouBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews();
        observeData();
    }

    private void observeData() {
        // Both observers are bound to the view lifecycle, so they are removed with the view and
        // attach again when a new view is created, receiving the current values.
        AppSettings.getInstance().liveData.getVipTypeLiveData().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupViews() {
        binding.btnBackTop.setOnClickListener(this::onBackToTopClick);

        // a new adapter shows nothing yet: the next refresh fills it
        vipType = -1;
        globalConfig = null;
        styleAdapter = new AllStylesAdapter(0.8f, new AllStylesAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(DisplayableStyle style) {
                // A click can land while the fragment is leaving; the context, the child fragment
                // manager and the dispatcher are used only while it is attached.
                if (getContext() == null || isDetached() || isRemoving()) return;

                if (style instanceof PhotoStyle) {
                    PhotoStyle targetStyle = (PhotoStyle) style;
                    // Pro status is checked live through AppSettings.isVip, not through the cached
                    // vipType. A locked style opens billing without setting the event type or
                    // logging the click.
                    if (style.isPro() && !AppSettings.isVip(getContext())) {
                        BillingManager.getInstance().openBillingPage(getContext(), ObfuscatedStrings.decrypt("", ""));
                    } else {
                        CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_STYLE_CLICK);

                        PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), targetStyle, ObfuscatedStrings.decrypt("", ""));

                        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), targetStyle.getBusinessType()),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), targetStyle.getStyleId()),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                        );
                    }
                } else if (style instanceof PhotoStyleGroup) {
                    // Groups open with no pro check; any other DisplayableStyle type matches
                    // neither branch, and its click is ignored.
                    PhotoStyleGroup targetGroup = (PhotoStyleGroup) style;

                    CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_STYLE_CLICK);
                    PhotoStyleDispatcher.openStyleGroup(getContext(), getChildFragmentManager(), targetGroup, null);

                    EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                            new Pair<>(ObfuscatedStrings.decrypt("", ""), targetGroup.getBusinessType()),
                            new Pair<>(ObfuscatedStrings.decrypt("", ""), targetGroup.getGroupId()),
                            new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                    );
                }
            }

            @Override
            public void onRecommendClicked(PhotoStyleRecommend style) {
                if (getContext() == null || isDetached() || isRemoving()) return;

                CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_RECOMMEND_CLICK);

                // The string the dispatcher returns is logged as the click's result, next to the
                // recommend's action and style fields.
                String result = PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), style, ObfuscatedStrings.decrypt("", ""));
                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), style.getActionType()),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), style.getActionUri()),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), style.getBusinessType()),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), style.getStyleId()),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), result)
                );
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Lets the adapter choose, out of the 2 columns, how many each item spans; items span full
        // width while there is no adapter.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (styleAdapter != null) {
                    return styleAdapter.getSpanForPosition(2, position);
                }
                return 2;
            }
        });
        // Tells the RecyclerView that its own size does not depend on its contents, so adapter
        // changes do not re-measure it.
        binding.rvStyles.setHasFixedSize(true);
        binding.rvStyles.setLayoutManager(layoutManager);
        binding.rvStyles.setAdapter(styleAdapter);
        binding.rvStyles.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalScrollY += dy;
                pendingScrollDy += dy;

                // Example: dy values of 40, 40 and 30 give sums of 40, 80 and then 110, so the
                // third event reports 110 and clears the batch. An upward batch reports its
                // negative sum once it reaches -100.
                if (Math.abs(pendingScrollDy) >= scrollThreshold) {
                    if (scrollListener != null) {
                        scrollListener.onScrollOffsetChanged(pendingScrollDy);
                    }
                    pendingScrollDy = 0;

                    // Visibility is rechecked only when a batch is reported. On a 2000-pixel
                    // screen the button shows once totalScrollY passes 1000 and hides at 1000 or
                    // less.
                    binding.btnBackTop.setVisibility(totalScrollY <= DeviceUtils.getScreenHeight(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void onVipTypeChanged(Integer vipType) {
        refreshContent(vipType, null);
    }

    /**
     * -1 leaves the stored VIP type untouched, so only the config is compared.
     */
    private void onConfigChanged(GlobalConfig config) {
        refreshContent(-1, config);
    }

    /**
     * Reports -1 rather than a batch sum. Scrolling can never produce that value, since every
     * reported batch is at least 100 in magnitude. Both counters are cleared so that later batches
     * measure from the top.
     */
    private void onBackToTopClick(View view) {
        binding.rvStyles.scrollToPosition(0);
        totalScrollY = 0;
        pendingScrollDy= 0;
        binding.btnBackTop.setVisibility(View.GONE);
        if (scrollListener != null) {
            scrollListener.onScrollOffsetChanged(-1);
        }
    }

    public static HomeForYouFragment newInstance(ScrollCallback scrollListener) {
        HomeForYouFragment fragment = new HomeForYouFragment();
        fragment.scrollListener = scrollListener;
        return fragment;
    }

    private void refreshContent(@VipType int vipType, @Nullable GlobalConfig config) {
        boolean dataChanged = false;
        // A -1 argument never overwrites the stored type, and an equal value counts as no change.
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            dataChanged = true;
        }

        // A null config is ignored, and equality uses GlobalConfig.equals, so an equal copy does
        // not trigger a rebuild.
        if (config != null && !Objects.equals(globalConfig, config)) {
            this.globalConfig = config;
            dataChanged = true;
        }

        if (!dataChanged) {
            return;
        }

        // Example: the first VIP emission of 0 changes the type while globalConfig is still null,
        // so the config is read from StyleConfigCache below. A later config emission that equals
        // it then returns early.
        if (this.vipType == -1) {
            this.vipType = AppSettings.getVipType(getContext());
        }
        if (globalConfig == null) {
            globalConfig = StyleConfigCache.getInstance().getGlobalConfig();
        }

        List<PhotoStyleRecommend> styleRecommends = new ArrayList<>();
        if (globalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : globalConfig.getDynamicRecommend()) {
                // Keeps only recommends tagged with this fragment's tab category, in config order.
                if (Objects.equals(recommend.getDynamicTabCategory(), TAB_CATEGORY)) {
                    // vipType 0 is the only value that keeps recommends with this action type;
                    // every other value drops them.
                    if (this.vipType != 0 && ObfuscatedStrings.decrypt("", "").equals(recommend.getActionType())) {
                        // 非免费用户不展示会员推荐
                        continue;
                    }
                    styleRecommends.add(recommend);
                }
            }
        }

        styleAdapter.setRecommends(styleRecommends);

        List<DisplayableStyle> targetStyles = new ArrayList<>();
        if (globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : globalConfig.getMainConfig()) {
                // Appends the styles of every business listed for this tab, in main-config order;
                // a business listed twice adds its styles twice.
                if (business.getTabCategoryList() != null && business.getTabCategoryList().contains(TAB_CATEGORY)) {
                    targetStyles.addAll(StyleConfigCache.getInstance().getStyles(business.getBusinessType()));
                }
            }
        }

        styleAdapter.setConfigs(targetStyles);

        // 刷新后返回顶部
        try {
            // performClick runs onBackToTopClick, which scrolls to position 0, resets the
            // counters, hides the button and reports -1 to the listener. The catch stops a failure
            // there from escaping the LiveData callback.
            binding.btnBackTop.performClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
