/*
 * Builds the tools tab of the home screen: a header with settings and VIP buttons and a promotion
 * countdown, above a two-column grid of tool recommends taken from the global config. The VIP
 * type, countdown and config LiveData are observed from onCreateView. The VIP type and the config
 * both feed refreshTools, which keeps the last of each in fields and rebuilds the adapter list
 * only when one of them actually changes. Scrolling is batched into steps of at least 100 pixels
 * for the callback given to newInstance, and a back-to-top button resets that state. The VIP
 * button picks a billing dialog, activity or page, based on MainActivity's discount flag and the
 * stored promotion type.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import android.graphics.Typeface;
import com.ai.photoart.fx.common.utils.TypefaceLoader;
import com.ai.photoart.fx.databinding.FragmentHomeRecommendBinding;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.billing.BillingDiscountDialogFragment;
import com.ai.photoart.fx.ui.billing.BillingGiftActivity;
import com.ai.photoart.fx.ui.billing.BillingRetainDialogFragment;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.home.adapter.HomeRecommendAdapter;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.setting.SettingActivity;
import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.strings.CommonParams;

public class HomeRecommendFragment extends BaseFragment {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private static final String TAB_CATEGORY = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeRecommendBinding binding;

    // 滚动判断
    private int pendingScrollDy;
    /**
     * Smallest accumulated scroll, in pixels, passed to scrollListener; pendingScrollDy holds
     * smaller moves until they add up to it.
     */
    private final int scrollThreshold = 100;
    /**
     * Offset from the top, summed from every dy since the last back-to-top, compared with half the
     * screen height to decide whether the button shows.
     */
    private int totalScrollY;

    /**
     * Only newInstance sets this, and it is not saved in the fragment arguments, so a fragment the
     * system recreates has no listener; both uses check for null.
     */
    private ScrollCallback scrollListener;

    private HomeRecommendAdapter toolsAdapter;

    /**
     * Stays -1 until refreshTools stores a real type, so the first VIP type other than -1 always
     * counts as a change.
     */
    @VipType
    private int vipType = -1;
    private GlobalConfig globalConfig;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeRecommendBinding.inflate(inflater, container, false);
        setupInsets();
        // setupViews runs before observeData, so toolsAdapter already exists whenever an observer
        // calls refreshTools.
        setupViews();
        observeData();
        return binding.getRoot();
    }

    private void observeData() {
        AppSettings.getInstance().liveData.getVipTypeLiveData().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        // Each countdown emission is a Pair whose second element must be a Long of remaining
        // seconds, because updateCountdown casts it directly.
        AppSettings.getInstance().liveData.getCountdownLiveData().observe(getViewLifecycleOwner(), this::updateCountdown);
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupViews() {
        binding.btnSetting.setOnClickListener(this::onSettingsClick);

        binding.btnVip.setOnClickListener(this::onVipClick);

        binding.btnBackTop.setOnClickListener(this::onBackToTopClick);

        binding.rvTools.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                totalScrollY += dy;
                pendingScrollDy += dy;

                // Example: dy values of 60 and 50 give sums of 60 and then 110, so the second
                // event reports 110 and starts a new batch at 0.
                if (Math.abs(pendingScrollDy) >= scrollThreshold) {
                    if (scrollListener != null) {
                        scrollListener.onScrollOffsetChanged(pendingScrollDy);
                    }
                    pendingScrollDy = 0;

                    // Visibility is rechecked only when a batch is reported; the button shows once
                    // the summed offset passes half the screen height.
                    binding.btnBackTop.setVisibility(totalScrollY <= DeviceUtils.getScreenHeight(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // a new adapter shows nothing yet: the next refresh fills it
        vipType = -1;
        globalConfig = null;
        toolsAdapter = new HomeRecommendAdapter(new HomeRecommendAdapter.OnRecommendActionListener() {
            @Override
            public void onRecommendClick(PhotoStyleRecommend style) {
                // The dispatcher needs a context and the child fragment manager, so a click is
                // dropped once the fragment is detached or being removed.
                if (getContext() == null || isDetached() || isRemoving()) return;

                CommonParams.getInstance().setEventType(CommonParams.EventType.TOOL_RECOMMEND_CLICK);

                // The string the dispatcher returns is logged as the click's result, next to the
                // recommend's action and style fields.
                String result = PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), style, ObfuscatedStrings.decrypt("", ""));

                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                        new android.util.Pair<>(ObfuscatedStrings.decrypt("", ""), style.getActionType()),
                        new android.util.Pair<>(ObfuscatedStrings.decrypt("", ""), style.getActionUri()),
                        new android.util.Pair<>(ObfuscatedStrings.decrypt("", ""), style.getBusinessType()),
                        new android.util.Pair<>(ObfuscatedStrings.decrypt("", ""), style.getStyleId()),
                        new android.util.Pair<>(ObfuscatedStrings.decrypt("", ""), result)
                );
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // The adapter decides how many of the 2 columns each position spans; items span full width
        // while there is no adapter.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (toolsAdapter != null) {
                    return toolsAdapter.getSpanSize(2, position);
                }
                return 2;
            }
        });
        binding.rvTools.setHasFixedSize(true);
        binding.rvTools.setLayoutManager(layoutManager);
        binding.rvTools.setAdapter(toolsAdapter);
    }

    private void setupInsets() {
        binding.layoutTop.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    private WindowInsets onApplyInsets(View view, WindowInsets insets) {
        // Applies only the top inset, as padding on the header, and returns the insets it was
        // given.
        binding.layoutTop.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Reports -1, a value a scroll batch never has, and clears both counters so that later batches
     * measure from the top.
     */
    private void onBackToTopClick(View v) {
        binding.rvTools.scrollToPosition(0);
        totalScrollY = 0;
        pendingScrollDy= 0;
        binding.btnBackTop.setVisibility(View.GONE);
        if (scrollListener != null) {
            scrollListener.onScrollOffsetChanged(-1);
        }
    }

    private void onVipClick(View view) {
        // While the discount entry is shown, the billing page opens directly and the promotion
        // type is never read.
        if (MainActivity.showDiscountEntry) {
            BillingManager.getInstance().openBillingPage(getContext(), TAB_CATEGORY);
            return;
        }

        int policyType = AppSettings.getPromotionType(getContext());

        // Promotion type 1 shows the retain dialog, 2 shows the discount dialog and 3 starts the
        // gift activity; any other value, zero included, opens the billing page with TAB_CATEGORY.
        switch (policyType) {
            case 1:
                BillingRetainDialogFragment.showRetainDialog(getChildFragmentManager());
                break;
            case 2:
                BillingDiscountDialogFragment.show(getChildFragmentManager());
                break;
            case 3:
                BillingGiftActivity.start(getContext());
                break;
            default:
                BillingManager.getInstance().openBillingPage(getContext(), TAB_CATEGORY);
        }
    }

    private void onSettingsClick(View v) {
        SettingActivity.start(getContext());
    }

    private void updateCountdown(Pair countdown) {
        // While the discount entry is shown, the label shows one fixed text in the default
        // typeface with no minimum width, whatever the remaining time.
        if (MainActivity.showDiscountEntry) {
            binding.tvCountdown.setTypeface(Typeface.DEFAULT);
            binding.tvCountdown.setMinWidth(0);
            binding.tvCountdown.setText(ObfuscatedStrings.decrypt("", ""));
            return;
        }
        // Example: 3725 seconds gives second 5 (digits 0, 5), minute 3725 % 3600 / 60 = 2 (digits
        // 0, 2) and hour 1 (digits 0, 1), so the six-digit format is used. 125 seconds gives hour
        // 0 and the four-digit format with 0, 2, 0, 5.
        long remaining = (Long) countdown.second;
        if (remaining > 0) {
            long second = remaining % 60;
            long second0 = second / 10;
            long second1 = second % 10;
            long minute = remaining % 3600 / 60;
            long minute0 = minute / 10;
            long minute1 = minute % 10;
            long hour = remaining / 3600;
            long hour0 = hour / 10;
            long hour1 = hour % 10;

            if (hour > 0) {
                // The display typeface is set before measuring, so the minimum width is measured
                // in the font the digits are drawn in. The width of a fixed sample string plus
                // padding keeps the label from changing size as the digits tick.
                binding.tvCountdown.setTypeface(TypefaceLoader.getDisplayTypeface());
                binding.tvCountdown.setMinWidth((int) binding.tvCountdown.getPaint().measureText(ObfuscatedStrings.decrypt("", "")) + binding.tvCountdown.getPaddingStart() + binding.tvCountdown.getPaddingEnd());
                binding.tvCountdown.setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), hour0, hour1, minute0, minute1, second0, second1));
            } else {
                binding.tvCountdown.setTypeface(TypefaceLoader.getDisplayTypeface());
                binding.tvCountdown.setMinWidth((int) binding.tvCountdown.getPaint().measureText(ObfuscatedStrings.decrypt("", "")) + binding.tvCountdown.getPaddingStart() + binding.tvCountdown.getPaddingEnd());
                binding.tvCountdown.setText(String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), minute0, minute1, second0, second1));
            }
        } else {
            // Zero or negative time falls back to the plain label, which also clears the minimum
            // width set by the digit branches.
            binding.tvCountdown.setTypeface(Typeface.DEFAULT);
            binding.tvCountdown.setMinWidth(0);
            binding.tvCountdown.setText(ObfuscatedStrings.decrypt("", ""));
        }
    }

    private void onVipTypeChanged(Integer vipType) {
        // Only vipType 0 shows the VIP button; the same value is passed on so the tools list can
        // be rebuilt.
        binding.btnVip.setVisibility(vipType == 0 ? View.VISIBLE : View.GONE);
        refreshTools(vipType, null);
    }

    private void onConfigChanged(GlobalConfig config) {
        // -1 leaves the stored VIP type as it is, so only the config is compared.
        refreshTools(-1, config);
    }

    public static HomeRecommendFragment newInstance(ScrollCallback scrollListener) {
        HomeRecommendFragment fragment = new HomeRecommendFragment();
        fragment.scrollListener = scrollListener;
        return fragment;
    }

    private void refreshTools(@VipType int vipType, @Nullable GlobalConfig config) {
        boolean dataChanged = false;
        // A -1 argument never overwrites the stored type, and an equal value is ignored; a null
        // config or one equal to the stored config is ignored too.
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            dataChanged = true;
        }

        if (config != null && !Objects.equals(globalConfig, config)) {
            this.globalConfig = config;
            dataChanged = true;
        }

        if (!dataChanged) {
            return;
        }

        // Whichever value did not arrive with this call is filled in, from AppSettings or from
        // StyleConfigCache, before the list is built.
        if (this.vipType == -1) {
            this.vipType = AppSettings.getVipType(getContext());
        }
        if (globalConfig == null) {
            globalConfig = StyleConfigCache.getInstance().getGlobalConfig();
        }

        List<PhotoStyleRecommend> list = new ArrayList<>();
        // Tool recommends are not filtered by tab category; only the action-type check below
        // removes entries.
        if (globalConfig.getToolsRecommend() != null) {
            for (PhotoStyleRecommend recommend : globalConfig.getToolsRecommend()) {
                // vipType 0 keeps every entry; any other value drops recommends with this one
                // action type.
                if (this.vipType != 0 && ObfuscatedStrings.decrypt("", "").equals(recommend.getActionType())) {
                    // 非免费用户不展示会员推荐
                    continue;
                }
                list.add(recommend);
            }
        }

        // Replaces the adapter's list in one call, keeping config order.
        toolsAdapter.setRecommends(list);
    }
}
