/*
 * Lists the styles of one business type and reports scroll progress to an optional callback.
 * onViewCreated restores the business type if needed, builds the adapter and scroll listener, then
 * observes the VIP type and the global config. Both sources feed loadStyles, which rebuilds the
 * list only when either value actually changed, then returns to the top by clicking the go-to-top
 * button in code. Scroll deltas add up in two counters: every 100 pixels of movement the running
 * offset goes to the callback, and the total distance decides whether the go-to-top button shows.
 */
package com.ai.photoart.fx.ui.photo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentPhotoStylesItemBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.home.ScrollCallback;
import com.ai.photoart.fx.ui.photo.adapter.AllStylesAdapter;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;

import app.strings.CommonParams;

import java.util.ArrayList;
import java.util.Objects;

public class PhotoStylesItemFragment extends BaseFragment {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * Bundle key used to keep businessType across fragment recreation.
     */
    public static final String KEY_BUSINESS_TYPE = ObfuscatedStrings.decrypt("", "");

    private FragmentPhotoStylesItemBinding binding;
    private String businessType;
    private String tabCategory;
    private AllStylesAdapter adapter;
    /**
     * Distance scrolled since the last report to the callback; reset to 0 after each report.
     */
    private int scrollOffset;
    /**
     * Distance scrolled from the top; set back to 0 by onBackToTopClicked.
     */
    private int totalScrollY;
    private GlobalConfig globalConfig;
    /**
     * Set only by newInstanceWithCallback; otherwise scroll reports are dropped.
     */
    private ScrollCallback callback;
    private final int SCROLL_THRESHOLD = 100;
    /**
     * -1 means not yet known; loadStyles then reads it from AppPreferences.
     */
    @VipType
    private int vipType = -1;

    public PhotoStylesItemFragment() {
        // Required empty public constructor
    }

    private void observeLiveData() {
        // Tied to the view lifecycle, so a recreated view subscribes again and receives the
        // current values, which rebuild its new adapter.
        AppPreferences.getInstance().liveService.getVipTypeLiveData().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupList() {
        binding.btnGotoTop.setOnClickListener(this::onBackToTopClicked);
        final PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessType);
        final float ratio;
        if (business != null && business.isShowSquare()) {
            ratio = 1.0f;
        } else {
            ratio = 0.8f;
        }
        // a new adapter shows nothing yet: the next refresh fills it
        vipType = -1;
        globalConfig = null;
        adapter = new AllStylesAdapter(ratio, new AllStylesAdapter.OnStyleClickListener() {
            @Override
            public void onStyleClick(DisplayableStyle item) {
                // Clicks that arrive while the fragment is leaving its host are ignored.
                if (getContext() != null && !isDetached() && !isRemoving()) {
                    CommonParams.getInstance().setEventType(CommonParams.EventType.STYLE_CLICK);
                    PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), item, tabCategory);
                }
            }
        });

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // For example, dy values 60 then 50 give an offset of 110, which is at least 100,
                // so the callback gets 110 and the offset resets. On a 1080 px wide screen the
                // button appears once the total passes 540.
                totalScrollY += dy;
                scrollOffset += dy;
                if (Math.abs(scrollOffset) >= SCROLL_THRESHOLD) {
                    if (callback != null) {
                        callback.onScrollOffsetChanged(scrollOffset);
                    }
                    scrollOffset = 0;

                    binding.btnGotoTop.setVisibility(totalScrollY <= DeviceUtils.getScreenWidth(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    private void onVipTypeChanged(Integer vipType) {
        // Passing a null config means only the VIP comparison can trigger a rebuild.
        loadStyles(vipType, null);
    }

    private void onConfigChanged(GlobalConfig config) {
        // Passing -1 means only the config comparison can trigger a rebuild.
        loadStyles(-1, config);
    }

    private void onBackToTopClicked(View view) {
        // The counters are reset by hand because they track the jump to the top only through the
        // scroll listener's deltas.
        binding.recyclerView.scrollToPosition(0);
        totalScrollY = 0;
        scrollOffset = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
        if (callback != null) {
            // -1 marks a return to the top; it cannot be confused with scroll reports, which are
            // at least 100 in size.
            callback.onScrollOffsetChanged(-1);
        }
    }

    /**
     * Fields are set directly rather than through arguments; of these, only businessType is also
     * written to the saved state in onSaveInstanceState.
     */
    public static PhotoStylesItemFragment newInstance(String businessType, String tabCategory) {
        PhotoStylesItemFragment fragment = new PhotoStylesItemFragment();
        fragment.businessType = businessType;
        fragment.tabCategory = tabCategory;
        return fragment;
    }

    public static PhotoStylesItemFragment newInstanceWithCallback(String businessType, String tabCategory, ScrollCallback callback) {
        PhotoStylesItemFragment fragment = new PhotoStylesItemFragment();
        fragment.businessType = businessType;
        fragment.tabCategory = tabCategory;
        fragment.callback = callback;
        return fragment;
    }

    private void loadStyles(@VipType int vipType, @Nullable GlobalConfig config) {
        boolean needUpdate = false;
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            needUpdate = true;
        }
        if (config != null && !Objects.equals(globalConfig, config)) {
            globalConfig = config;
            needUpdate = true;
        }
        if (!needUpdate) {
            return;
        }
        // When only the config changed, the VIP type is read once here, so a later LiveData
        // delivery with the same value does not rebuild again.
        if (this.vipType == -1) {
            this.vipType = AppPreferences.getVipType(getContext());
        }
        if (globalConfig == null) {
            globalConfig = StyleConfigCache.getInstance().getGlobalConfig();
        }
        final ArrayList<DisplayableStyle> styles = new ArrayList<>();
        if (globalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : globalConfig.getMainConfig()) {
                // Every main config entry with this business type adds its styles, in config
                // order.
                if (Objects.equals(business.getBusinessType(), businessType)) {
                    styles.addAll(StyleConfigCache.getInstance().getStyles(business.getBusinessType()));
                }
            }
        }
        adapter.setConfigs(styles);
        try {
            // Runs onBackToTopClicked, so a refreshed list starts at the top with the counters and
            // button reset.
            binding.btnGotoTop.callOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = FragmentPhotoStylesItemBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putString(KEY_BUSINESS_TYPE, businessType);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only an empty field is replaced, which happens when the fragment was recreated through
        // the empty constructor and newInstance never ran.
        if (TextUtils.isEmpty(businessType) && savedInstanceState != null) {
            businessType = savedInstanceState.getString(KEY_BUSINESS_TYPE);
        }
        setupList();
        observeLiveData();
    }

}
