/*
 * Builds a home screen that pairs a tabbed pager of video-generation input pages with a list of
 * styles and recommendations below it. onViewCreated wires the views before the view models,
 * because a config delivered to the observer goes straight into refreshStyles, which needs the
 * styles adapter to exist. onResume asks the config view model to reload on every resume. Tab
 * order is rebuilt into the static tabBusinesses list, which the nested PagerAdapter reads for its
 * count and pages, so the list must be filled before the adapter is set. Window insets switch the
 * layout into a keyboard mode, and the app bar offset fades the title in.
 */
package com.ai.photoart.fx.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentHomeSeedanceBinding;
import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.home.viewmodel.HomeViewModel;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.photo.basic.GlobalConfigViewModel;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

import business.BusinessType;
import business.BusinessTypes;
import app.strings.CommonParams;

public class HomeSeedanceFragment extends BaseHomeFragment {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private FragmentHomeSeedanceBinding binding;
    private GlobalConfigViewModel globalConfigViewModel;

    /**
     * The four candidate tabs in their default order; setupViews copies them into tabBusinesses
     * before filtering and sorting.
     */
    private static final List<BusinessType> allTabBusinesses = Arrays.asList(
            BusinessTypes.TEXT_TO_VIDEO,
            BusinessTypes.IMAGE_TO_VIDEO,
            BusinessTypes.FIRST_LAST_FRAME,
            BusinessTypes.MULTI_REFERENCE
    );
    /**
     * Static, so it is shared by every instance and by PagerAdapter; its contents come from
     * whichever fragment last ran setupViews.
     */
    public static final List<BusinessType> tabBusinesses = new ArrayList<>(allTabBusinesses);

    private PagerAdapter pagerAdapter;
    private HomeStylesAdapter stylesAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeSeedanceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Safe to dereference here because onResume always follows onViewCreated, where
        // observeViewModels assigns the view model.
        globalConfigViewModel.loadConfig();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupWindowInsets();
        setupViews();
        observeViewModels();
    }

    private void setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::applyWindowInsets);
    }

    private void observeViewModels() {
        // Scoped to this fragment, while HomeViewModel below comes from the activity, so the
        // recommendation it emits can be set from outside this fragment.
        globalConfigViewModel = new ViewModelProvider(this).get(GlobalConfigViewModel.class);
        globalConfigViewModel.getConfigLiveData().observe(getViewLifecycleOwner(), this::onGlobalConfigChanged);

        HomeViewModel homeViewModel = new ViewModelProvider(getActivity()).get(HomeViewModel.class);
        homeViewModel.getRecommendation().observe(getViewLifecycleOwner(), this::selectRecommendTab);
    }

    private void setupViews() {
        // 设置视频背景
        IntroCatalog.createDiyLabIntro(getContext()).setup(null, null, binding.videoBg);

        // 根据滑动调整标题栏透明度
        binding.appBarLayout.addOnOffsetChangedListener(this::onAppBarOffsetChanged);

        // Each custom tab view holds two stacked titles; selected and reselected tabs show the
        // selected-style text and hide the normal one, and unselecting swaps them back.
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvNormal = customView.findViewById(R.id.tv_title_normal);
                    tvNormal.setVisibility(View.INVISIBLE);
                    TextView tvSelected = customView.findViewById(R.id.tv_title_selected);
                    tvSelected.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Keeps the pager in step with tab taps; onPageSelected below does the reverse,
                // selecting the tab when the page changes.
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvNormal = customView.findViewById(R.id.tv_title_normal);
                    tvNormal.setVisibility(View.INVISIBLE);
                    TextView tvSelected = customView.findViewById(R.id.tv_title_selected);
                    tvSelected.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View customView = tab.getCustomView();
                if (customView != null) {
                    TextView tvNormal = customView.findViewById(R.id.tv_title_normal);
                    tvNormal.setVisibility(View.VISIBLE);
                    TextView tvSelected = customView.findViewById(R.id.tv_title_selected);
                    tvSelected.setVisibility(View.INVISIBLE);
                }
            }
        });
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Last state reported by the pager, read by onPageScrolled.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator is moved here only while the recorded state is idle; during drags
                // and settling it is left to onPageSelected selecting the tab.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }
        });

        // Clears tabs left from an earlier view so a rebuilt view does not show them twice.
        binding.tabLayout.removeAllTabs();

        tabBusinesses.clear();
        tabBusinesses.addAll(allTabBusinesses);
        // Drops tabs whose business the style cache does not know, then orders the rest by their
        // position in the cache's business list; for example, if that list holds image-to-video
        // before text-to-video, those two tabs swap, and types missing from the list keep their
        // relative order at the end because indexOfBusiness returns the list size for them.
        tabBusinesses.removeIf(HomeSeedanceFragment::isEmptyBusiness);
        ArrayList<PhotoStyleBusiness> businessList = StyleConfigCache.getInstance().getBusinesses();
        tabBusinesses.sort(Comparator.comparingInt(tabBusiness -> indexOfBusiness(businessList, tabBusiness)));

        for (int i = 0; i < tabBusinesses.size(); i++) {
            BusinessType business = tabBusinesses.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            // Both titles get the same text; the tab listener only toggles which one is visible.
            tab.setCustomView(R.layout.tab_title_generate);
            View customView = tab.getCustomView();
            if (customView != null) {
                String title = ProcessingBusinessUtils.getTitleText(getContext(), business.getType());
                TextView tvNormal = customView.findViewById(R.id.tv_title_normal);
                tvNormal.setText(title);
                TextView tvSelected = customView.findViewById(R.id.tv_title_selected);
                tvSelected.setText(title);
            }
            binding.tabLayout.addTab(tab);
        }

        // Uses the child fragment manager so the page fragments belong to this fragment, not the
        // activity.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);

        binding.btnViewAll.setOnClickListener(this::openInspiration);

        // 页面下部的Styles
        stylesAdapter = new HomeStylesAdapter(R.color.color_black_900, 3, 2, new HomeStylesAdapter.StyleClickListener() {
            @Override
            public void onStyleClick(@NonNull DisplayableStyle style) {
                // The event type is recorded before dispatching so the dispatched click carries
                // it; the recommend callbacks do the same with their own type.
                CommonParams.getInstance().setEventType(CommonParams.EventType.STYLE_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), style, getTabCategory());
            }

            @Override
            public void onRecommendClick(@NonNull PhotoStyleRecommend recommend) {
                CommonParams.getInstance().setEventType(CommonParams.EventType.RECOMMEND_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(requireContext(), getChildFragmentManager(), recommend, getTabCategory());
            }

            @Override
            public void onRecommendPreview(@NonNull PhotoStyleRecommend recommend) {
                CommonParams.getInstance().setEventType(CommonParams.EventType.RECOMMEND_CLICK);
                RecommendPreviewActivity.startSingle(requireContext(), recommend);
            }
        }
        );
        stylesAdapter.setupRecyclerView(binding.recyclerView, 1, 2, true, true);

        binding.btnGotoTop.setOnClickListener(this::scrollToTop);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the go-to-top button once the list has scrolled more than half the screen
                // height, e.g. beyond 1200 px on a 2400 px screen.
                binding.btnGotoTop.setVisibility(recyclerView.computeVerticalScrollOffset() > (DeviceUtils.getScreenHeight(getContext()) / 2) ? View.VISIBLE : View.GONE);
            }
        });
    }

    private WindowInsetsCompat applyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        Insets bars = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
        // Root padding is cleared; the insets are instead applied through the title height and the
        // pager's margin below.
        binding.getRoot().setPadding(0, 0, 0, 0);

        ViewGroup.LayoutParams lyTitleParams = binding.lyTitle.getLayoutParams();
        // Grows the title bar by the top inset so its content sits below the status bar or cutout.
        lyTitleParams.height = getResources().getDimensionPixelSize(R.dimen.home_title_height) + bars.top;
        binding.lyTitle.setLayoutParams(lyTitleParams);

        boolean imeVisible = windowInsets.isVisible(WindowInsetsCompat.Type.ime());

        // viewPager 高度变化
        AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) binding.viewPager.getLayoutParams();
        // 根布局高度
        int layoutHeight = binding.getRoot().getHeight();
        // Before the first layout the root height is 0, so the keyboard sizing is skipped and the
        // fixed height is used instead.
        if (imeVisible && layoutHeight > 0) {
            Insets insetImeBars = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                            | WindowInsetsCompat.Type.displayCutout()
                            | WindowInsetsCompat.Type.ime());
            // Fills the space above the keyboard: with root 2000, bars.bottom 48, IME-inclusive
            // insets top 80 and bottom 900, and 24 dp = 48 px, the pager gets 2000 + 48 − 980 − 48
            // = 1020 px.
            params.height = layoutHeight
                    + bars.bottom
                    - (insetImeBars.bottom + insetImeBars.top)
                    - DeviceUtils.dpToPx(requireContext(), 24);
        } else {
            // Without the keyboard the pager returns to its fixed dimension.
            params.height = getResources().getDimensionPixelSize(R.dimen.w360dp_dp320);
        }
        // The top inset is added only in keyboard mode, when the pager sits at the top with the
        // title area hidden; otherwise the margin is just 12 dp.
        params.topMargin = (imeVisible && layoutHeight > 0 ? bars.top : 0) + DeviceUtils.dpToPx(requireContext(), 12);
        // Removing the scroll flag pins the pager in the app bar while typing, and the pager's own
        // scrolling is turned off as well.
        params.setScrollFlags(imeVisible ? 0 : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL);
        binding.viewPager.setLayoutParams(params);
        binding.viewPager.setScrollable(!imeVisible);

        // 键盘弹出时隐藏顶部区域、标签栏和提示
        binding.lyTop.setVisibility(imeVisible ? View.GONE : View.VISIBLE);

        binding.lyTabLayout.setVisibility(imeVisible ? View.GONE : View.VISIBLE);

        binding.lyTips.setVisibility(imeVisible ? View.GONE : View.VISIBLE);

        // 键盘弹出或没有样式时隐藏Inspiration
        boolean hideInspiration = stylesAdapter.getItemCount() == 0;
        binding.lyInspirationTitle.setVisibility(imeVisible || hideInspiration ? View.GONE : View.VISIBLE);

        binding.recyclerView.setVisibility(imeVisible || hideInspiration ? View.GONE : View.VISIBLE);

        if (imeVisible) {
            // Expands without animation so the pinned pager is fully visible at once.
            binding.appBarLayout.setExpanded(true, false);
        }
        return windowInsets;
    }

    private void onGlobalConfigChanged(GlobalConfig config) {
        refreshStyles(config);
    }

    private void selectRecommendTab(PhotoStyleRecommend recommend) {
        if (recommend == null) {
            return;
        }

        // Finds the first tab whose business type matches the recommendation; if none matches,
        // nothing changes.
        int selectedTabIndex = -1;
        for (int i = 0; i < tabBusinesses.size(); i++) {
            if (Objects.equals(recommend.getBusinessType(), tabBusinesses.get(i).getType())) {
                selectedTabIndex = i;
                break;
            }
        }

        if (selectedTabIndex < 0) {
            return;
        }

        binding.viewPager.setCurrentItem(selectedTabIndex);

        // Triggers scrollToTop through the button's listener, expanding the app bar and resetting
        // the list so the selected page is in view.
        binding.btnGotoTop.callOnClick();
    }

    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is zero when expanded and negative when collapsed, so offset is the
        // collapsed distance.
        int offset = -verticalOffset;
        int totalHeight = binding.lyTop.getHeight() - binding.lyTabLayout.getHeight();
        int titleHeight = binding.lyTitle.getLayoutParams().height;
        // Without room beyond the title height there is no fade range, and the title alpha is left
        // as it is.
        if (totalHeight <= titleHeight) {
            return;
        }

        int startPoint = totalHeight - titleHeight;
        int endPoint = totalHeight - (titleHeight / 2);

        // Fades over the next half title height: with totalHeight 800 and titleHeight 200, start
        // is 600 and end 700, so offset 650 gives alpha 0.5, and values outside are clamped to 0
        // or 1.
        float progress = (float) (offset - startPoint) / (endPoint - startPoint);
        progress = Math.max(0, Math.min(1, progress));

        binding.lyTitle.setAlpha(progress);
    }

    /**
     * Builds one page per entry of tabBusinesses; only the current page's fragment is resumed, and
     * the others are held no higher than started.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(@NonNull FragmentManager fm) {
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabBusinesses.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            BusinessType businessType = tabBusinesses.get(position);
            if (businessType == BusinessTypes.TEXT_TO_VIDEO) {
                return HomeSeedanceText2VideoFragment.newInstance(MaterialCategory2.SEEDANCE);
            } else if (businessType == BusinessTypes.IMAGE_TO_VIDEO) {
                return HomeSeedanceImg2VideoFragment.newInstance(MaterialCategory2.SEEDANCE);
            } else if (businessType == BusinessTypes.FIRST_LAST_FRAME) {
                return HomeSeedanceFirstLastFrameFragment.newInstance(MaterialCategory2.SEEDANCE);
            } else if (businessType == BusinessTypes.MULTI_REFERENCE) {
                return HomeSeedanceMultiRefFragment.newInstance(MaterialCategory2.SEEDANCE);
            }
            // Any other type falls back to the text-to-video page.
            return HomeSeedanceText2VideoFragment.newInstance(MaterialCategory2.SEEDANCE);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Reports every page as gone, so notifyDataSetChanged recreates all pages rather than
            // reusing fragments whose tab may have moved.
            return POSITION_NONE;
        }
    }

    /**
     * True when the style cache has no business for this type, which removes its tab.
     */
    private static boolean isEmptyBusiness(BusinessType businessType) {
        return StyleConfigCache.getInstance().findBusiness(businessType.getType()) == null;
    }

    private static int indexOfBusiness(ArrayList<PhotoStyleBusiness> data, BusinessType businessType) {
        // Starts at the list size so a type absent from the list sorts after all present ones.
        int index = data.size();
        for (int i = 0; i < data.size(); i++) {
            if (Objects.equals(businessType.getType(), data.get(i).getBusinessType())) {
                index = i;
                break;
            }
        }
        return index;
    }

    private void openInspiration(View v) {
        InspirationListActivity.start(requireContext(), MaterialCategory2.fromTag(getTabCategory()));
    }

    /**
     * Expands instantly and jumps to the first item without smooth scrolling, then hides the
     * button, since the scroll listener may not fire for the jump.
     */
    private void scrollToTop(View view) {
        binding.appBarLayout.setExpanded(true, false);
        binding.recyclerView.scrollToPosition(0);
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    /**
     * Null recommendation or main-config lists are treated as empty; styles are appended in
     * main-config order, once per business whose tab categories include this fragment's category.
     */
    private void refreshStyles(@NonNull GlobalConfig mGlobalConfig) {
        ArrayList<PhotoStyleRecommend> recommendList = new ArrayList<>();
        if (mGlobalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend recommend : mGlobalConfig.getDynamicRecommend()) {
                if (Objects.equals(recommend.getDynamicTabCategory(), getTabCategory())) {
                    recommendList.add(recommend);
                }
            }
        }
        stylesAdapter.setRecommendList(recommendList);

        ArrayList<DisplayableStyle> styleList = new ArrayList<>();
        if (mGlobalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness business : mGlobalConfig.getMainConfig()) {
                if (business.getTabCategoryList() != null && business.getTabCategoryList().contains(getTabCategory())) {
                    styleList.addAll(StyleConfigCache.getInstance().getStyles(business.getBusinessType()));
                }
            }
        }

        stylesAdapter.setStyleList(styleList);
        // 没有样式时隐藏Inspiration
        boolean hideInspiration = stylesAdapter.getItemCount() == 0;
        binding.lyInspirationTitle.setVisibility(hideInspiration ? View.GONE : View.VISIBLE);

        binding.recyclerView.setVisibility(hideInspiration ? View.GONE : View.VISIBLE);
        // Also hides the go-to-top button, which would otherwise stay visible over an empty list.
        if (hideInspiration) {
            binding.btnGotoTop.setVisibility(View.GONE);
        }
    }
}
