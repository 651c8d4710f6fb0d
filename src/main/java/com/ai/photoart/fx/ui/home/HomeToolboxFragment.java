/*
 * Builds the toolbox home tab: an auto-playing banner, two guide cards, a tool list, a default
 * tool entry and two picker entries, all wired in onCreateView. Most taps build a
 * PhotoStyleRecommend, set the TOOLBOX event type in CommonParams, hand the recommend to
 * PhotoStyleDispatcher with the tab category and log an event. The picker entries start
 * PhotoPickerActivity instead. Scroll distance from both the app bar and the nested scroll view
 * goes to notifyScrollOffset in steps of at least 100 pixels, with -1 sent on back-to-top. The
 * banner is paused on onPause or when hidden, resumed on onResume or when shown, and released in
 * onDestroy.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.beans.PhotoToolRecommend;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.contract.PhotoPickerActivity;
import com.ai.photoart.fx.databinding.FragmentHomeToolboxBinding;
import com.ai.photoart.fx.databinding.ItemToolboxBannerPhotoBinding;
import com.ai.photoart.fx.databinding.ItemToolboxBannerVideoBinding;
import com.ai.photoart.fx.ui.home.adapter.RecommendToolsAdapter;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.google.android.material.appbar.AppBarLayout;
import com.photo.ai.art.agecam.fx.R;
import com.youth.banner.view.BannerViewPager;

import app.strings.CommonParams;

import banner.BannerViewLoader;

import java.util.Arrays;
import java.util.List;

public class HomeToolboxFragment extends BaseHomeFragment {

    private static final String tag = ObfuscatedStrings.decrypt("", "");

    /**
     * Created in onCreateView; the lifecycle callbacks check it for null before touching the
     * banner.
     */
    private FragmentHomeToolboxBinding binding;
    // 统计每次滚动的偏移值
    private int lastScrollY;
    /**
     * Scroll change since the last report; cleared once its magnitude reaches threshold.
     */
    private int accumulatedScroll;
    /**
     * Minimum pixel change, in either direction, before a scroll offset is reported.
     */
    private final int threshold = 100;

    private void setupBanner() {

        // Keeps video playing only on the page the banner shows and rewinds every other page.
        binding.recycleBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Last state from onPageScrollStateChanged. Pausing, and updates from onPageScrolled,
            // happen only while idle, so pages are not paused in the middle of a swipe.
            private int scrollState = ViewPager.SCROLL_STATE_IDLE;

            // Walks the pager's children, which can include pages kept off screen, and compares
            // each with the entry at the current index in the banner's page list. The match is by
            // object identity, so a child that is not that exact entry counts as off screen.
            // Videos that don't match are rewound to 0 and, when idle, paused; the matching one
            // plays.
            private void updateVideoPlayback() {
                BannerViewPager bannerViewPager = binding.recycleBanner.findViewById(R.id.bannerViewPager);
                List imageViews = binding.recycleBanner.getImageViews();
                if (null == bannerViewPager
                        || null == imageViews) {
                    return;
                }
                int currentIndex = bannerViewPager.getCurrentItem();
                for (int i = 0; i < bannerViewPager.getChildCount(); i++) {
                    View view = bannerViewPager.getChildAt(i);
                    View videoView = view.findViewById(R.id.video_view);
                    if (videoView instanceof ExoPlayerVideoView) {
                        ExoPlayerVideoView playerVideoView = (ExoPlayerVideoView) videoView;
                        if (currentIndex < 0
                                || imageViews.size() <= currentIndex
                                || imageViews.get(currentIndex) != view) {
                            // 非可见区域
                            playerVideoView.seekTo(0L);
                            // 暂停播放
                            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                                playerVideoView.pause();
                            }
                        } else {
                            playerVideoView.play();
                        }
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Updating only when idle skips the many calls made while a swipe is in progress.
                if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                    updateVideoPlayback();
                }
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The state is stored first so updateVideoPlayback sees it. The video is refreshed
                // both as the pager settles and once it stops, and other pages are rewound but
                // paused only in the idle call.
                scrollState = state;
                if (state == ViewPager.SCROLL_STATE_IDLE
                        || state == ViewPager.SCROLL_STATE_SETTLING) {
                    updateVideoPlayback();
                }
            }

        });

        // The item list is a single null entry, so the pages come from the loader's create
        // methods. Auto play turns pages every 5000 ms, and taps go to onBannerItemClick.
        binding.recycleBanner.setViewLoader(new BannerViewLoader<View>() {

            // For viewType 0 it returns a photo-style card with the couple video cover and texts;
            // for every other type it returns null.
            public View createCoverView(Context context, int viewType) {
                if (viewType != 0) {
                    return null;
                }
                ItemToolboxBannerPhotoBinding binding = ItemToolboxBannerPhotoBinding.inflate(getLayoutInflater());
                binding.ivCover.setImageResource(R.drawable.img_cover_toolbox_video_couple);
                binding.tvTitle.setText(R.string.toolbox_content_video_couple_title);
                binding.tvIntro.setText(R.string.toolbox_content_video_couple_intro);
                binding.tvButton.setText(R.string.toolbox_content_video_couple_button);
                return binding.getRoot();
            }

            @Override
            public View createView(Context context, int viewType) {
                if (viewType != 0) {
                    // 自定义换脸
                    ItemToolboxBannerPhotoBinding customSwapBinding = ItemToolboxBannerPhotoBinding.inflate(getLayoutInflater());
                    customSwapBinding.ivCover.setImageResource(R.drawable.img_toolbox_custom_swap);
                    customSwapBinding.tvTitle.setText(R.string.toolbox_content_custom_swap_title);
                    customSwapBinding.tvIntro.setText(R.string.toolbox_content_custom_swap_intro);
                    customSwapBinding.tvButton.setText(R.string.toolbox_content_custom_swap_button);
                    return customSwapBinding.getRoot();
                }
                ItemToolboxBannerVideoBinding binding = ItemToolboxBannerVideoBinding.inflate(getLayoutInflater());
                binding.videoView.setCoverResId(R.drawable.img_cover_toolbox_video_couple);
                binding.videoView.setRawResId(R.raw.video_toolbox_video_couple);
                binding.videoView.prepare();
                binding.tvTitle.setText(R.string.toolbox_content_video_couple_title);
                binding.tvIntro.setText(R.string.toolbox_content_video_couple_intro);
                binding.tvButton.setText(R.string.toolbox_content_video_couple_button);
                return binding.getRoot();
            }

            @Override
            public void releaseView(Context context, View view) {

            }

            @Override
            public void displayImage(Context context, Object path, View view) {

            }
        }).setOnBannerListener(this::onBannerItemClick)
                .setBannerStyle(1)
                .setItems(Arrays.asList(new String[1]))
                .setAutoPlay(true).setDelayTime(5000).start();
    }

    private void setupListeners() {

        binding.btnGotoTop.setOnClickListener(this::onScrollToTopClick);

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            // Offset at the last report, not at the last callback, so slow movement still adds up
            // to a report.
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: moving from 0 to an offset of 150 reports 150 and stores 150; then 180
                // is only 30 away and reports nothing; then 40 reports -110.
                int offset = -verticalOffset;
                if (Math.abs(offset - lastOffset) >= threshold) {
                    // 超出范围
                    notifyScrollOffset(offset - lastOffset);
                    lastOffset = offset;
                }
            }

        });

        binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Adds the change since the previous callback, not since the last report, then
                // remembers the position.
                accumulatedScroll += scrollY - lastScrollY;
                lastScrollY = scrollY;
                if (Math.abs(accumulatedScroll) >= threshold) {
                    // 超出范围传递offset
                    notifyScrollOffset(accumulatedScroll);

                    accumulatedScroll = 0;
                    // Checked only at a report; the button shows once the scroll position passes
                    // half the screen width, e.g. 540 on a 1080 px screen.
                    binding.btnGotoTop.setVisibility(lastScrollY <= DeviceUtils.getScreenWidth(getContext()) / 2 ? View.GONE : View.VISIBLE);
                }
            }
        });

        // 引导卡点击
        binding.lyFutureBaby.setOnClickListener(this::onLeadCardClick);
        binding.lyAiCouple.setOnClickListener(this::onSecondCardClick);

        // 工具列表
        RecommendToolsAdapter recommendToolsAdapter = new RecommendToolsAdapter(-1, DeviceUtils.dpToPx(getContext(), 6.0f), this::onToolRecommendClick);
        // The adapter gets -1 and a 6 dp spacing converted to pixels, and calls
        // onToolRecommendClick with the tapped item.
        binding.toolRecyclerView.setAdapter(recommendToolsAdapter);

        binding.lyToolCompress.setOnClickListener(this::onDefaultToolClick);

        // Both entries open PhotoPickerActivity and differ only in the second argument: 0 from the
        // album entry, 1 from the camera entry.
        binding.lyEditorAlbum.setOnClickListener(this::onPickPhotoClick);
        binding.lyEditorCamera.setOnClickListener(this::onPickVideoClick);

        setupBanner();
    }

    /**
     * Pads the root by the top system inset so content starts below the top system bars, and
     * passes the insets on unconsumed.
     */
    private WindowInsets onApplyWindowInsets(View view, WindowInsets insets) {
        binding.rootContainer.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        return insets;
    }

    /**
     * Position 0 dispatches a style recommend made from two fixed strings, and any other position
     * a group recommend; the logged value is the recommend's business type.
     */
    private void onBannerItemClick(int position) {
        if ((null != getContext()) && !isDetached() && !isRemoving()) {
            PhotoStyleRecommend recommend;
            if (position != 0) {
                recommend = PhotoStyleDispatcher.createGroupRecommend(ObfuscatedStrings.decrypt("", ""));
            } else {
                recommend = PhotoStyleDispatcher.createStyleRecommend(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            }
            CommonParams.getInstance().setEventType(CommonParams.EventType.TOOLBOX);
            PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), recommend,
                    getTabCategory());
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""), recommend.getBusinessType());
        }
    }

    /**
     * Resets both scroll counters and hides the button directly, then sends -1 in place of a
     * distance.
     */
    private void onScrollToTopClick(View view) {
        binding.scrollView.scrollTo(0, 0);
        lastScrollY = 0;
        accumulatedScroll = 0;
        binding.btnGotoTop.setVisibility(View.GONE);
        notifyScrollOffset(-1);
    }

    /**
     * Builds a style recommend from fixed values, marks TOOLBOX, dispatches it with the tab
     * category and logs its business type; onSecondCardClick does the same with its own values.
     */
    private void onLeadCardClick(View view) {
        if ((null != getContext()) && !isDetached() && !isRemoving()) {
            PhotoStyleRecommend recommend = PhotoStyleDispatcher.createStyleRecommend(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            CommonParams.getInstance().setEventType(CommonParams.EventType.TOOLBOX);
            PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), recommend,
                    getTabCategory());
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""), recommend.getBusinessType());
        }
    }

    private void onSecondCardClick(View view) {
        if ((null != getContext()) && !isDetached() && !isRemoving()) {
            PhotoStyleRecommend recommend = PhotoStyleDispatcher.createStyleRecommend(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            CommonParams.getInstance().setEventType(CommonParams.EventType.TOOLBOX);
            PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), recommend,
                    getTabCategory());
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""), recommend.getBusinessType());
        }
    }

    /**
     * A null item is ignored; otherwise the tool's business type becomes a business recommend.
     */
    private void onToolRecommendClick(PhotoToolRecommend recommend) {
        if (null != recommend) {
            if ((null != getContext()) && !isDetached() && !isRemoving()) {
                PhotoStyleRecommend styleRecommend = PhotoStyleDispatcher.createBusinessRecommend(
                        recommend.getBusinessType());
                CommonParams.getInstance().setEventType(CommonParams.EventType.TOOLBOX);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(),
                        styleRecommend, getTabCategory());
                EventTracker.logEventWithValue(
                        ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""),
                        styleRecommend.getBusinessType());
            }
        }
    }

    /**
     * Same flow as onToolRecommendClick, but the business type is a fixed string instead of the
     * tapped item's.
     */
    private void onDefaultToolClick(View view) {
        if ((null != getContext()) && !isDetached() && !isRemoving()) {
            PhotoStyleRecommend styleRecommend = PhotoStyleDispatcher.createBusinessRecommend(
                    ObfuscatedStrings.decrypt("", ""));
            CommonParams.getInstance().setEventType(CommonParams.EventType.TOOLBOX);
            PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(),
                    styleRecommend, getTabCategory());
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    styleRecommend.getBusinessType());
        }
    }

    /**
     * Sets the TOOLBOX event type before starting the picker, then logs the fixed business type.
     */
    private void onPickPhotoClick(View view) {
        if ((null != getContext()) && !isDetached() && !isRemoving()) {
            String businessType = ObfuscatedStrings.decrypt("", "");
            CommonParams.getInstance().setEventType(CommonParams.EventType.TOOLBOX);
            PhotoPickerActivity.start(getContext(), 0,
                    businessType, 3);

            EventTracker.logEventWithValue(
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    businessType);
        }
    }

    /**
     * Same as onPickPhotoClick, with 1 as the second picker argument.
     */
    private void onPickVideoClick(View view) {
        if ((null != getContext()) && !isDetached() && !isRemoving()) {
            String businessType = ObfuscatedStrings.decrypt("", "");
            CommonParams.getInstance().setEventType(CommonParams.EventType.TOOLBOX);
            PhotoPickerActivity.start(getContext(), 1, businessType,
                    3);
            EventTracker.logEventWithValue(
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    businessType);
        }
    }

    private void setupInsets() {
        // The listener runs only when insets are dispatched, so onCreateView sets it right after
        // inflation, before the view is attached.
        binding.rootContainer.setOnApplyWindowInsetsListener(this::onApplyWindowInsets);
    }

    private void setupExtras() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // All setup happens here, before the view is attached, in this order: insets, then
        // listeners together with the banner, then extras.
        binding = FragmentHomeToolboxBinding.inflate(inflater, container, false);
        setupInsets();
        setupListeners();
        setupExtras();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The banner is released at fragment destruction, and only if a binding was ever made.
        if (null != binding) {
            binding.recycleBanner.release();
        }
        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (null != binding) {
            if (hidden) {
                binding.recycleBanner.pause();
            } else {
                binding.recycleBanner.resume();
            }
        }
    }

    @Override
    public void onPause() {
        // Pauses before the superclass call; onResume resumes after it, in the mirror order.
        if (null != binding) {
            binding.recycleBanner.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != binding) {
            binding.recycleBanner.resume();
        }
    }

}
