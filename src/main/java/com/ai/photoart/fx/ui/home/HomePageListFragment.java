/*
 * Shows one home tab as a two-column grid of recommendation cards and business entries, built from
 * the global style config and the user's VIP type. Three LiveData sources feed it once the view
 * exists. VIP type and config changes go through refreshList, which rebuilds the adapter's lists
 * only when a value really differs, and badge changes rebind single items. Clicks go to the style
 * dispatcher or the style list screen. Vertical scroll distance is reported to a ScrollCallback in
 * steps of at least 100 pixels, and the callback gets -1 when the list returns to the top.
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

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.databinding.FragmentHomePageListBinding;
import com.ai.photoart.fx.databinding.ViewBtnSeeAllBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.VipType;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;

import app.strings.CommonParams;

import java.util.ArrayList;
import java.util.Objects;

public class HomePageListFragment extends BaseFragment {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Set in onCreateView; every listener and observer in this class reads it, so none may run
     * before the view exists.
     */
    private FragmentHomePageListBinding binding;
    private HomeGridAdapter gridAdapter;

    /**
     * Tab key this fragment filters by: recommends match it on their dynamic tab category and
     * businesses on their tab category list. It is also passed along with every click.
     */
    private String tabCategory;

    /**
     * May be null; each report checks it before calling.
     */
    private ScrollCallback scrollCallback;

    /**
     * -1 means no VIP type applied yet. refreshList treats a -1 argument as no change, and fills
     * this field from AppPreferences while it is still -1.
     */
    @VipType
    private int vipType = -1;
    /**
     * Last config shown; null until the first refresh, which then falls back to the
     * StyleConfigCache copy.
     */
    private GlobalConfig globalConfig;

    /**
     * Sum of every dy since the last back-to-top; used only to decide whether the back-to-top
     * button shows.
     */
    private int totalScroll;
    /**
     * dy gathered since the last report; reset to 0 each time its magnitude reaches threshold.
     */
    private int scrollDelta;
    private final int threshold = 100;

    public HomePageListFragment() {
        super();
    }

    /**
     * Each observer is bound to the view lifecycle, so it stops with the view and receives the
     * current value again when a new view observes; that first delivery is what fills the grid.
     * gridAdapter must already exist, which is why onViewCreated calls setupRecyclerView first.
     */
    private void observeViewModels() {
        AppPreferences.getInstance().liveData.getVipTypeData().observe(getViewLifecycleOwner(), this::onVipTypeChanged);
        AppPreferences.getInstance().liveData.getNewBadgeState().observe(getViewLifecycleOwner(), this::onNewBadgesChanged);
        StyleConfigCache.getInstance().getGlobalConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupRecyclerView() {

        binding.gotoTopButton.setOnClickListener(this::onBackToTopClick);

        // a new adapter shows nothing yet: the next refresh fills it
        vipType = -1;
        globalConfig = null;
        // 3.25f is passed as is; the listener routes each kind of grid item to its destination.
        gridAdapter = new HomeGridAdapter(3.25f, new HomeGridAdapter.OnGridItemClickListener() {
            @Override
            public void onStyleClicked(String categoryTab, DisplayableStyle displayableStyle) {
                // The context and detached/removing checks keep a fragment on its way out from
                // dispatching; dispatch gets this fragment's tabCategory.
                if (null != getContext() && !isDetached()
                        && !isRemoving()) {
                    CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_STYLE);
                    PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(),
                            displayableStyle, tabCategory);
                }
            }

            @Override
            public void onFootClicked() {
                // Opens the full style list for this tab with an empty business type, while
                // onBusinessClicked passes one.
                PhotoStyleListActivity.start(getContext(), tabCategory, "");
            }

            @Override
            public void onRecommendClicked(PhotoStyleRecommend recommend) {
                if (null != getContext() && !isDetached()
                        && !isRemoving()) {
                    CommonParams.getInstance().setEventType(CommonParams.EventType.HOME_RECOMMEND);
                    PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(),
                            recommend, tabCategory);
                }
            }

            @Override
            public void onBusinessClicked(PhotoStyleBusiness business) {
                // Logs the business type and the tab, then opens the style list filtered to that
                // business.
                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""), new Pair<>(ObfuscatedStrings.decrypt("", ""),
                                business.getBusinessType()), new Pair<>(ObfuscatedStrings.decrypt("", ""),
                                tabCategory));
                PhotoStyleListActivity.start(getContext(),
                        tabCategory, business.getBusinessType());
            }
        });
        // attachToParent is false, so the RecyclerView attaches the view itself while the parent
        // still supplies layout params.
        gridAdapter.setFootHolder(new DataBoundViewHolder<>(
                ViewBtnSeeAllBinding.inflate(getLayoutInflater(), binding.recyclerView, false)));

        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        // Two spans per row; the adapter decides per position how many spans an item takes, and a
        // null adapter yields 2 so the item fills the row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (null != gridAdapter) {
                    return gridAdapter.getSpanForPosition(2, position);
                }
                return 2;
            }
        });

        // The RecyclerView's own size does not depend on adapter contents, so item changes need no
        // relayout of it.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        binding.recyclerView.setAdapter(gridAdapter);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Example with threshold 100: dy of 40, 40 and 30 sums to 110 on the third call,
                // so 110 is reported and scrollDelta returns to 0 while totalScroll keeps 110.
                totalScroll += dy;
                scrollDelta += dy;
                if (Math.abs(scrollDelta) >= threshold) {
                    if (null != scrollCallback) {
                        scrollCallback.onScrollOffsetChanged(scrollDelta);
                    }
                    scrollDelta = 0;
                    // Visibility is only re-evaluated at a report; on a 1080 px wide screen the
                    // button shows once totalScroll passes 540.
                    binding.gotoTopButton.setVisibility(totalScroll <= DeviceUtils.getScreenWidth(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }

            }
        });

    }

    private void onVipTypeChanged(Integer type) {
        // Only the VIP type is offered; a null config leaves the config as it is.
        refreshList(type, null);
    }

    private void onNewBadgesChanged(Boolean available) {
        // Each position is checked again, and items still marked new whose business is not
        // available in BusinessFlags are rebound; a null payload means a full rebind.
        for (int i = 0; i < gridAdapter.getItemCount(); i++) {
            PhotoStyleBusiness item = gridAdapter.getConfigAt(i);
            if (item != null && item.isNew() && !AppPreferences.BusinessFlags.isBusinessAvailable(getContext(), item.getBusinessType())) {
                gridAdapter.notifyItemChanged(i, null);
            }
        }
    }

    private void onConfigChanged(GlobalConfig config) {
        // -1 leaves the VIP type untouched, so only the config comparison decides.
        refreshList(-1, config);
    }

    /**
     * Resets both counters so the next report starts from the top, then sends -1 to the callback
     * in place of a distance.
     */
    private void onBackToTopClick(View view) {
        binding.recyclerView.scrollToPosition(0);
        totalScroll = 0;
        scrollDelta = 0;
        binding.gotoTopButton.setVisibility(View.GONE);
        if (null != scrollCallback) {
            scrollCallback.onScrollOffsetChanged(-1);
        }
    }

    /**
     * Builds the fragment for one tab; the category and callback are set on the fields right after
     * construction.
     */
    public static HomePageListFragment newInstance(String tabCategory, ScrollCallback scrollCallback) {
        HomePageListFragment fragment = new HomePageListFragment();
        fragment.tabCategory = tabCategory;
        fragment.scrollCallback = scrollCallback;
        return fragment;
    }

    /**
     * Rebuilds only if the VIP type or config differs from what is held. Example: the config
     * arrives first while this.vipType is -1, so it is stored, hasChanged is true and the VIP type
     * is then read from AppPreferences; a later identical VIP emission finds no change and
     * returns.
     */
    private void refreshList(@VipType int vipType, @Nullable GlobalConfig config) {
        boolean hasChanged = false;
        if (vipType != -1 && this.vipType != vipType) {
            this.vipType = vipType;
            hasChanged = true;
        }

        if (null != config && !Objects.equals(this.globalConfig, config)) {
            this.globalConfig = config;
            hasChanged = true;
        }

        if (!hasChanged) {
            return;
        }

        if (this.vipType == -1) {
            this.vipType = AppPreferences.getVipType(getContext());
        }

        if (null == this.globalConfig) {
            this.globalConfig = StyleConfigCache.getInstance().getGlobalConfig();
        }

        // A recommend is kept when its dynamic tab category equals tabCategory and either the VIP
        // type is 0 or its action type differs from a fixed string.
        ArrayList<PhotoStyleRecommend> recommendList = new ArrayList<>();
        if (null != this.globalConfig.getDynamicRecommend()) {
            for (PhotoStyleRecommend recommend : this.globalConfig.getDynamicRecommend()) {
                if (Objects.equals(recommend.getDynamicTabCategory(), tabCategory)
                        && (this.vipType == 0 || !ObfuscatedStrings.decrypt("", "").equals(recommend.getActionType()))) {
                    recommendList.add(recommend);
                }
            }
        }
        gridAdapter.setRecommends(recommendList);

        // Businesses listing this tab in their tab category list are kept; those with a null list
        // are skipped.
        ArrayList<PhotoStyleBusiness> businessList = new ArrayList<>();
        if (null != this.globalConfig.getMainConfig()) {
            for (PhotoStyleBusiness business : this.globalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null
                        && business.getTabCategoryList().contains(tabCategory)) {
                    businessList.add(business);
                }
            }
        }
        gridAdapter.setConfigs(businessList);

        // Clicking the back-to-top button scrolls to position 0, resets the counters and reports
        // -1, so every rebuild starts at the top; any exception is printed and swallowed.
        try {
            binding.gotoTopButton.callOnClick();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; onViewCreated then sets up the list and only after that
        // starts observing.
        binding = FragmentHomePageListBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
        observeViewModels();
    }

}
