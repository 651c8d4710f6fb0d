/*
 * Hosts two material-category pages in a ViewPager under a TabLayout, with an intro video playing
 * in the header background. The tab strip and the pager keep each other in step. Choosing a tab
 * moves the pager and swaps each tab's normal and selected title views, and a page change selects
 * the matching tab. A recommendation posted to the activity's HomeViewModel selects the page for
 * its category, and the current page index chooses the title reported by getTitle. While the soft
 * keyboard is shown, the insets listener pads the pager and opens a top spacer so the page content
 * stays clear of the keyboard and the title.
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
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.IntroCatalog;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.databinding.FragmentHomeGenerateBinding;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.ai.photoart.fx.ui.home.viewmodel.HomeViewModel;
import com.google.android.material.tabs.TabLayout;
import com.photo.ai.art.agecam.fx.R;

import java.util.Arrays;
import java.util.List;

public class HomeGenerateFragment extends BaseHomeFragment {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Fixed page order. Indexes in this list are positions in both the tab strip and the pager
     * adapter, so an entry added here adds both a tab and a page.
     */
    private static final List<MaterialCategory2> tabTypes = Arrays.asList(
            MaterialCategory2.PRIMARY,
            MaterialCategory2.SECONDARY
    );

    private FragmentHomeGenerateBinding binding;
    private PagerAdapter pagerAdapter;

    private WindowInsetsCompat onApplyInsets(View v, WindowInsetsCompat windowInsets) {
        Insets systemInsets = windowInsets.getInsets(
                WindowInsetsCompat.Type.systemBars()
                        | WindowInsetsCompat.Type.displayCutout());
        if (windowInsets.isVisible(WindowInsetsCompat.Type.ime())) {
            Insets imeInsets = windowInsets.getInsets(
                    WindowInsetsCompat.Type.systemBars()
                    | WindowInsetsCompat.Type.displayCutout()
                    | WindowInsetsCompat.Type.ime()
            );
            // The keyboard inset includes the system bar and the home tab bar, so both are
            // subtracted. With an IME bottom of 900, a system bottom of 48 and a tab height of
            // 160, the padding is 900 - 48 - 160 = 692 px; a keyboard shorter than the bars gives
            // 0 through max.
            int paddingBottom = Math.max(0, imeInsets.bottom - systemInsets.bottom
                    - getResources().getDimensionPixelSize(R.dimen.home_tab_height));
            binding.viewPager.setPadding(0, 0, 0, paddingBottom);
            // While typing, the background is hidden and the spacer grows to the status bar plus
            // the title height, so page content starts below the title.
            binding.lyBg.setVisibility(View.INVISIBLE);
            binding.topSpace.getLayoutParams().height = systemInsets.top
                    + getResources().getDimensionPixelSize(R.dimen.home_title_height);
            binding.topSpace.requestLayout();
        } else {
            // Without the keyboard, the padding and the spacer go back to zero, undoing the typing
            // layout.
            binding.viewPager.setPadding(0, 0, 0, 0);
            binding.lyBg.setVisibility(View.VISIBLE);
            binding.topSpace.getLayoutParams().height = 0;
            binding.topSpace.requestLayout();
        }
        // Returned unconsumed, so child views can still apply the insets.
        return windowInsets;
    }

    private void applyRecommend(PhotoStyleRecommend recommend) {
        // A null value leaves the pager on its current page.
        if (null == recommend) {
            return;
        }
        // There are only two tabs, so any category other than the second tab's selects the first tab
        if (MaterialCategory.fromId(recommend.getCategoryId()) == MaterialCategory.SECONDARY_ID) {
            binding.viewPager.setCurrentItem(tabTypes.indexOf(MaterialCategory2.SECONDARY));
        } else {
            binding.viewPager.setCurrentItem(tabTypes.indexOf(MaterialCategory2.PRIMARY));
        }
    }

    private void setupInsetsListener() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.getRoot(), this::onApplyInsets);
    }

    private void observeRecommend() {
        // The ViewModel is scoped to the activity, so the recommendation is shared with other
        // fragments of that activity. Observing with the view's lifecycle stops updates once this
        // view is destroyed.
        new ViewModelProvider(getActivity())
                .get(HomeViewModel.class)
                .getRecommendation()
                .observe(getViewLifecycleOwner(), recommend -> applyRecommend(recommend));
    }

    private void setupTabs() {
        IntroCatalog.createDiyLabIntro(getContext())
                .setup(null, null, binding.videoBg);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Moves the pager to the chosen tab; refreshTitle below then reads the new index
                // through getTitle.
                binding.viewPager.setCurrentItem(binding.tabLayout.getSelectedTabPosition());
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    View tvNormal = tabView.findViewById(R.id.tv_title_normal);
                    // Each custom tab stacks two titles, and only one is visible at a time to mark
                    // the selected state.
                    tvNormal.setVisibility(View.INVISIBLE);
                    View tvSelected = tabView.findViewById(R.id.tv_title_selected);
                    tvSelected.setVisibility(View.VISIBLE);
                }
                refreshTitle();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    View tvNormal = tabView.findViewById(R.id.tv_title_normal);
                    tvNormal.setVisibility(View.VISIBLE);
                    View tvSelected = tabView.findViewById(R.id.tv_title_selected);
                    tvSelected.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Applies the same selected look as onTabSelected, but does not move the pager or
                // refresh the title.
                View tabView = tab.getCustomView();
                if (tabView != null) {
                    View tvNormal = tabView.findViewById(R.id.tv_title_normal);
                    tvNormal.setVisibility(View.INVISIBLE);
                    View tvSelected = tabView.findViewById(R.id.tv_title_selected);
                    tvSelected.setVisibility(View.VISIBLE);
                }
            }
        });

        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Latest drag state reported by the pager, starting idle.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                scrollState = state;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The indicator follows the scroll offset only while the recorded state is idle.
                // During dragging and settling it is left to tab selection in onPageSelected.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    binding.tabLayout.setScrollPosition(position, positionOffset, true);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Any page change, from a swipe or from setCurrentItem in applyRecommend, selects
                // the tab at the same position.
                binding.tabLayout.selectTab(binding.tabLayout.getTabAt(position));
            }
        });

        // Cleared first, so the strip ends up with exactly one tab for each entry in tabTypes.
        binding.tabLayout.removeAllTabs();
        for (int i = 0; i < tabTypes.size(); i++) {
            MaterialCategory2 type = tabTypes.get(i);
            TabLayout.Tab tab = binding.tabLayout.newTab();
            tab.setCustomView(R.layout.tab_title_home_generate);
            View tabView = tab.getCustomView();
            if (tabView != null) {
                // Both title views get the same text; selection only changes which one is visible.
                CharSequence title = type.getTitle(getContext());
                TextView tvNormal = tabView.findViewById(R.id.tv_title_normal);
                tvNormal.setText(title);
                TextView tvSelected = tabView.findViewById(R.id.tv_title_selected);
                tvSelected.setText(title);
            }
            binding.tabLayout.addTab(tab);
        }
        // The child fragment manager makes the pages belong to this fragment, and the adapter is
        // attached after both listeners are in place.
        pagerAdapter = new PagerAdapter(getChildFragmentManager());
        binding.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public @Nullable CharSequence getTitle() {
        // No view, or page 0, gives the first title; any other page gives the second.
        if (null != binding && binding.viewPager.getCurrentItem() != 0) {
            return ObfuscatedStrings.decrypt("", "");
        } else {
            return ObfuscatedStrings.decrypt("", "");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeGenerateBinding.inflate(inflater, container, false);
        setupInsetsListener();
        setupTabs();
        observeRecommend();
        return binding.getRoot();
    }

    /**
     * Static, so it holds no outer fragment; it reads only the shared tabTypes list.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter {

        public PagerAdapter(@NonNull FragmentManager fm) {
            // Only the page on screen is resumed; the other page is held at started.
            super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {
            return tabTypes.size();
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            MaterialCategory2 type = tabTypes.get(position);
            // The category id comes from the tab's tag: a tag containing the given text maps to
            // the secondary id, and any other tag maps to the primary id.
            return HomeGenerateItemFragment.newInstance(type,
                    type.getTag().contains(ObfuscatedStrings.decrypt("", "")) ? MaterialCategory.SECONDARY_ID : MaterialCategory.PRIMARY_ID);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes every data-set change recreate the pages instead of keeping the
            // existing ones.
            return POSITION_NONE;
        }
    }
}
