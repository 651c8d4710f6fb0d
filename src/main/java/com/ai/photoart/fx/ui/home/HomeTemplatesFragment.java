/*
 * Shows one template tab, chosen by a MaterialCategory2, as a two-column grid of recommends and
 * businesses whose tab tag matches, followed by a see-all footer. The category is kept in a field,
 * not in fragment arguments; onSaveInstanceState writes it and restoreState reads it back when the
 * fragment is recreated. onViewCreated restores the category, then builds the views and adapters,
 * and only then subscribes to global config and new-badge LiveData, because those callbacks use
 * the category and gridAdapter. onResume reloads the config each time the tab returns. Clicks go
 * to the style dispatcher or open the style list screen for this tab's tag.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentHomeTemplatesBinding;
import com.ai.photoart.fx.databinding.ViewBtnSeeAllBinding;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.BaseRecommendAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.GlobalConfigViewModel;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.List;

import app.strings.CommonParams;

public class HomeTemplatesFragment extends BaseFragment {

    private static final String placeholderKey = ObfuscatedStrings.decrypt("", "");
    public static final String tabCategoryStateKey = ObfuscatedStrings.decrypt("", "");

    private FragmentHomeTemplatesBinding binding;

    private GlobalConfigViewModel globalConfigViewModel;
    private MaterialCategory2 tabCategory;
    private HomeGridAdapter gridAdapter;

    /**
     * tabCategory must be non-null: the click handlers and applyGlobalConfig call getTag on it
     * directly.
     */
    public static HomeTemplatesFragment newInstance(@NonNull MaterialCategory2 tabCategory) {
        HomeTemplatesFragment fragment = new HomeTemplatesFragment();
        fragment.tabCategory = tabCategory;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeTemplatesBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        globalConfigViewModel.loadConfig();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(tabCategoryStateKey, tabCategory);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restoring comes first because the listeners made in setupViews and the config filter
        // both read tabCategory; setupViews comes before observeViewModels so gridAdapter exists
        // when LiveData delivers.
        restoreState(savedInstanceState);
        setupViews();
        observeViewModels();
    }

    private void restoreState(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            tabCategory = (MaterialCategory2) savedInstanceState.getSerializable(tabCategoryStateKey);
        }
    }

    private void observeViewModels() {
        AppSettings.getInstance().appState.getNewBadgeState().observe(getViewLifecycleOwner(), this::refreshNewBadges);
        globalConfigViewModel = new ViewModelProvider(this).get(GlobalConfigViewModel.class);
        globalConfigViewModel.getConfigLiveData().observe(getViewLifecycleOwner(), this::onGlobalConfigChanged);
    }

    private void setupViews() {
        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClick);

        HomeGridAdapter.OnGridItemClickListener listener = new HomeGridAdapter.OnGridItemClickListener() {
            @Override
            public void onStyleClicked(String businessType, DisplayableStyle item) {
                // Skips the click when the fragment has no context or is being detached or
                // removed, since dispatching needs both the context and the child fragment
                // manager.
                if (getContext() == null || isDetached() || isRemoving()) return;
                CommonParams.getInstance().setEventType(CommonParams.EventType.TEMPLATE_STYLE_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), item, tabCategory.getTag());
            }

            @Override
            public void onRecommendClicked(PhotoStyleRecommend item) {
                if (getContext() == null || isDetached() || isRemoving()) return;
                CommonParams.getInstance().setEventType(CommonParams.EventType.RECOMMEND_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), item, tabCategory.getTag());
            }

            @Override
            public void onBusinessClicked(PhotoStyleBusiness item) {
                // The event is logged with two key-value pairs: the clicked business type and this
                // tab's tag.
                Pair<String, String> businessType = new Pair<>(ObfuscatedStrings.decrypt("", ""), item.getBusinessType());
                Pair<String, String> category = new Pair<>(ObfuscatedStrings.decrypt("", ""), tabCategory.getTag());
                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""), businessType, category);
                PhotoStyleListActivity.start(getContext(), tabCategory.getTag(), item.getBusinessType());
            }
        };
        gridAdapter = new HomeGridAdapter(R.color.color_black_800, 1, listener);

        HomeGridAdapter.OnGridItemClickListener seeMoreListener = new HomeGridAdapter.OnGridItemClickListener() {
            @Override
            public void onFootClicked() {
                // The footer opens the list for the whole tab, passing an empty business type.
                PhotoStyleListActivity.start(getContext(), tabCategory.getTag(), "");
            }
        };
        // A second HomeGridAdapter is given no configs here, only the see-all foot holder; the
        // ConcatAdapter places it after gridAdapter.
        BaseRecommendAdapter<PhotoStyleBusiness> footerAdapter = new HomeGridAdapter(R.color.color_black_800, 1, seeMoreListener);
        ViewBtnSeeAllBinding btnSeeAllBinding = ViewBtnSeeAllBinding.inflate(getLayoutInflater(), binding.recyclerView, false);
        DataBoundViewHolder<ViewDataBinding> boundViewHolder = new DataBoundViewHolder<>(btnSeeAllBinding);
        footerAdapter.setFootHolder(boundViewHolder);

        Context context = getContext();
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The grid has 2 columns; gridAdapter decides each position's span, and full width
                // is used while it is still null.
                return gridAdapter != null ? gridAdapter.getSpanForPosition(2, position) : 2;
            }
        });
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The RecyclerView waits to restore a saved scroll position until gridAdapter has items,
        // so the position survives until the config first arrives.
        gridAdapter.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY);
        binding.recyclerView.setAdapter(new ConcatAdapter(gridAdapter, footerAdapter));
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The go-to-top button appears once the content has scrolled past half the screen
                // width; on a screen 1080 px wide that is more than 540 px.
                int visible = recyclerView.computeVerticalScrollOffset() > DeviceUtils.getScreenWidth(getContext()) / 2
                        ? View.VISIBLE : View.GONE;
                binding.btnGotoTop.setVisibility(visible);
            }
        });
    }

    /**
     * The Boolean argument is ignored; every position is checked again. A business still flagged
     * new in the config but no longer new according to AppSettings.newBadge is rebound, so its
     * badge goes away.
     */
    private void refreshNewBadges(Boolean changed) {
        for (int i = 0; i < gridAdapter.getItemCount(); i++) {
            PhotoStyleBusiness business = gridAdapter.getConfigAt(i);
            if (business != null && business.isNew() &&
                    !AppSettings.newBadge.isNew(getContext(), business.getBusinessType())) {
                gridAdapter.notifyItemChanged(i, null);
            }
        }
    }

    private void onGlobalConfigChanged(GlobalConfig config) {
        applyGlobalConfig(config);
    }

    private void onScrollToTopClick(View v) {
        // Jumps straight to the top without animation and hides the button at once rather than
        // waiting for the scroll listener.
        binding.recyclerView.scrollToPosition(0);
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    /**
     * Filters the same way as the studio screen, but by this tab's tag, and it passes whole
     * business entries instead of expanding them into styles; a missing recommend list or main
     * config gives an empty list.
     */
    private void applyGlobalConfig(@NonNull GlobalConfig mGlobalConfig) {
        List<PhotoStyleRecommend> recommends = new ArrayList<>();
        if (mGlobalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : mGlobalConfig.getDynamicRecommend()) {
                if (tabCategory.getTag().equals(recommend.getDynamicTabCategory())) {
                    recommends.add(recommend);
                }
            }
        }
        gridAdapter.setRecommends(recommends);
        List<PhotoStyleBusiness> dBusinesses = new ArrayList<>();
        if (mGlobalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : mGlobalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null && business.getTabCategoryList().contains(tabCategory.getTag())) {
                    dBusinesses.add(business);
                }
            }
        }
        gridAdapter.setConfigs(dBusinesses);
    }
}
