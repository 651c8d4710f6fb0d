/*
 * Builds one home tab from the global config: a banner area, a row of up to three shortcut entries
 * and a two-column grid of recommendations and style groups, each filtered to the category from
 * getTabCategory. onCreateView inflates the binding, wires insets, adapters and scroll handling,
 * then starts observing. Each GlobalConfig the view model emits flows through applyConfig into the
 * banner containers, the shortcut adapter and the grid adapter. Taps on banners, shortcuts,
 * recommendations and styles set an event type on CommonParams before passing the item to
 * PhotoStyleDispatcher. onResume asks for a fresh config, and the banner carousel is paused,
 * resumed and released with the fragment lifecycle.
 */
package com.ai.photoart.fx.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ai.photoart.fx.MainActivity;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.PhotoStyleDispatcher;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.databinding.FragmentHomeHomeBinding;
import com.ai.photoart.fx.databinding.ItemHomeStyleBinding;
import com.ai.photoart.fx.databinding.ViewBtnSeeAllBinding;
import com.ai.photoart.fx.material.model.MaterialCategory2;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.common.DataBoundViewHolder;
import com.ai.photoart.fx.ui.home.adapter.HomeGridAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeNavbarAdapter;
import com.ai.photoart.fx.ui.home.adapter.HomeStylesAdapter;
import com.ai.photoart.fx.ui.photo.PhotoStyleListActivity;
import com.ai.photoart.fx.ui.photo.basic.GlobalConfigViewModel;
import com.ai.photoart.fx.widget.ExoPlayerVideoView;
import com.bumptech.glide.Glide;
import com.photo.ai.art.agecam.fx.R;
import app.strings.CommonParams;

import java.util.ArrayList;
import java.util.Objects;

public class HomeHomeFragment extends BaseHomeFragment {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Set in onCreateView; the pause, resume and destroy callbacks check it for null before
     * touching the carousel.
     */
    private FragmentHomeHomeBinding binding;

    /**
     * Assigned in observeData, so onResume depends on onCreateView having run first.
     */
    private GlobalConfigViewModel configViewModel;

    private HomeNavbarAdapter navbarAdapter;

    /**
     * Shared by the span lookup, the badge refresh and applyConfig; its recommendations and groups
     * are replaced on every config emission.
     */
    private HomeGridAdapter gridAdapter;

    private void setupWindowInsets() {
        binding.rootView.setOnApplyWindowInsetsListener((v, insets) -> {
            // Pads only the top by the system window inset so content starts below the status bar;
            // returning the insets unchanged lets child views still receive them.
            binding.rootView.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
            return insets;
        });
    }

    private void observeData() {
        AppSettings.getInstance().badgeState.getNewBadgeState().observe(getViewLifecycleOwner(), this::refreshNewBadges);
        // Scoped to this fragment, so the same view model instance is reused if the fragment's
        // view is recreated.
        configViewModel = new ViewModelProvider(this).get(GlobalConfigViewModel.class);
        configViewModel.getConfigLiveData().observe(getViewLifecycleOwner(), this::onConfigChanged);
    }

    private void setupRecyclerViews() {
        binding.btnGotoTop.setOnClickListener(this::scrollToTop);

        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Shows the back-to-top button once the list has scrolled past half the screen
                // height; on a 2000 px screen it appears after 1000 px of offset and hides again
                // at or below that.
                binding.btnGotoTop.setVisibility(recyclerView.computeVerticalScrollOffset() > DeviceUtils.getScreenHeight(getContext()) / 2 ? View.VISIBLE : View.GONE);
            }
        });

        navbarAdapter = new HomeNavbarAdapter(new HomeNavbarAdapter.ClickListener() {
            @Override
            public void onItemSelected(PhotoStyleRecommend styleRecommend) {
                // Taps arriving while the fragment is detached or being removed are dropped, since
                // dispatching needs a context and the child fragment manager.
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                CommonParams.getInstance().setEventType(CommonParams.EventType.NAVBAR_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), styleRecommend, getTabCategory());
            }

            @Override
            public void onExpandToggled(boolean collapse) {

            }
        });
        binding.navbarRecyclerView.setAdapter(navbarAdapter);
        // The more button switches the hosting activity to the material tab rather than opening a
        // list.
        binding.btnNavbarMore.setOnClickListener(this::onMaterialClicked);

        // The column count 2 matches the GridLayoutManager below and the value passed to
        // getSpanForPosition.
        gridAdapter = new HomeGridAdapter(R.color.color_black_900, 2, new HomeGridAdapter.OnGridItemClickListener() {
            @Override
            public void onRecommendClicked(PhotoStyleRecommend item) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                CommonParams.getInstance().setEventType(CommonParams.EventType.RECOMMEND_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), item, getTabCategory());
            }

            @Override
            public void onBusinessClicked(PhotoStyleBusiness config) {
                // 点击更多
                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), config.getBusinessType()),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), getTabCategory()));
                // Opens the full list for the tapped group within this tab's category.
                PhotoStyleListActivity.start(getContext(), getTabCategory(), config.getBusinessType());
            }

            @Override
            public void onStyleClicked(String businessType, DisplayableStyle style) {
                if (getContext() == null || isDetached() || isRemoving()) {
                    return;
                }
                CommonParams.getInstance().setEventType(CommonParams.EventType.STYLE_CLICK);
                PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), style, getTabCategory());
            }

            @Override
            public void onFootClicked() {
                // An empty business type opens the list for the whole tab category instead of a
                // single group.
                PhotoStyleListActivity.start(getContext(), getTabCategory(), "");
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The adapter decides per position whether an item fills one column or both; with
                // no adapter every row takes the full width of 2.
                if (gridAdapter != null) {
                    return gridAdapter.getSpanForPosition(2, position);
                }
                return 2;
            }
        });
        // Declares that adapter changes do not change the RecyclerView's own size, so it can skip
        // relayout of itself on item updates.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(gridAdapter);
    }

    private void refreshNewBadges(Boolean isShow) {
        // Walks every grid position and re-binds only groups flagged new whose business is
        // available; positions where getConfigAt returns null are skipped.
        for (int i = 0; i < gridAdapter.getItemCount(); i++) {
            PhotoStyleBusiness styleBusiness = gridAdapter.getConfigAt(i);
            if (styleBusiness == null) {
                continue;
            }
            if (styleBusiness.isNew() && AppSettings.BusinessFlags.isBusinessAvailable(getContext(), styleBusiness.getBusinessType())) {
                // A null payload makes this a full re-bind of the row.
                gridAdapter.notifyItemChanged(i, null);
            }
        }
    }

    private void onConfigChanged(GlobalConfig config) {
        applyConfig(config);
    }

    private void onBannerClicked(PhotoStyleRecommend item, View view) {
        CommonParams.getInstance().setEventType(CommonParams.EventType.BANNER_CLICK);
        PhotoStyleDispatcher.dispatchStyleClick(getContext(), getChildFragmentManager(), item, getTabCategory());
    }

    private void scrollToTop(View v) {
        // Expands the app bar as well, so the header is visible again along with the first item;
        // the button is hidden right away rather than waiting for the scroll listener.
        binding.appBarLayout.setExpanded(true, false);
        binding.recyclerView.scrollToPosition(0);
        binding.btnGotoTop.setVisibility(View.GONE);
    }

    private void onMaterialClicked(View v) {
        // Does nothing when hosted by any other activity.
        if (getActivity() instanceof MainActivity) {
            MainActivity activity = (MainActivity) getActivity();
            activity.switchTab(MaterialCategory2.DEFAULT.getTag());
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentHomeHomeBinding.inflate(inflater, container, false);
        setupWindowInsets();
        // observeData runs last because the callbacks it registers use both adapters and the
        // binding, which must already be set.
        setupRecyclerViews();
        observeData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        // The null check covers a fragment destroyed before its view was inflated.
        if (binding != null) {
            binding.recycleBanner.release();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (binding != null) {
            binding.recycleBanner.pause();
        }
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the config on every resume so returning to the tab picks up changes; results
        // arrive through the observer set in observeData.
        configViewModel.loadConfig();
        if (binding != null) {
            binding.recycleBanner.resume();
        }
    }

    private void applyConfig(@NonNull GlobalConfig mGlobalConfig) {
        // Each section keeps only entries whose dynamic tab category equals this tab's category;
        // Objects.equals matches a null category only against a null tab category, and a null
        // source list yields an empty section.
        ArrayList<PhotoStyleRecommend> styleHomeBanners = new ArrayList<>();
        if (mGlobalConfig.getHomeBanner() != null) {
            for (PhotoStyleRecommend homeBanner : mGlobalConfig.getHomeBanner()) {
                if (Objects.equals(homeBanner.getDynamicTabCategory(), getTabCategory())) {
                    styleHomeBanners.add(homeBanner);
                }
            }
        }
        setupBanner(styleHomeBanners);

        ArrayList<PhotoStyleRecommend> styleHomeNavbars = new ArrayList<>();
        if (mGlobalConfig.getHomeNavbar() != null) {
            for (PhotoStyleRecommend navbar : mGlobalConfig.getHomeNavbar()) {
                if (Objects.equals(navbar.getDynamicTabCategory(), getTabCategory())) {
                    styleHomeNavbars.add(navbar);
                }
            }
        }
        // only get the first and display 3 items
        if (styleHomeNavbars.size() > 3) {
            // Copying the subList detaches the adapter's list from styleHomeNavbars; with 5
            // matches, positions 0, 1 and 2 are submitted.
            navbarAdapter.submitItems(new ArrayList<>(styleHomeNavbars.subList(0, 3)));
        } else {
            navbarAdapter.submitItems(new ArrayList<>(styleHomeNavbars.subList(0, styleHomeNavbars.size())));
        }
        // The row is hidden when nothing matched, while the adapter still receives the empty list.
        binding.lyNavbar.setVisibility(styleHomeNavbars.isEmpty() ? View.GONE : View.VISIBLE);

        ArrayList<PhotoStyleRecommend> allRecommends = new ArrayList<>();
        if (mGlobalConfig.getDynamicRecommend() != null) {
            for (PhotoStyleRecommend photoStyleRecommend : mGlobalConfig.getDynamicRecommend()) {
                if (Objects.equals(photoStyleRecommend.getDynamicTabCategory(), getTabCategory())) {
                    allRecommends.add(photoStyleRecommend);
                }
            }
        }
        gridAdapter.setRecommends(allRecommends);

        ArrayList<PhotoStyleBusiness> mainStyles = new ArrayList<>();
        if (mGlobalConfig.getMainConfig() != null) {
            for (PhotoStyleBusiness photoStyleBusiness : mGlobalConfig.getMainConfig()) {
                // Groups match differently from the other sections: a group appears in every tab
                // named in its tab category list, and a null list excludes it.
                if (photoStyleBusiness.getTabCategoryList() != null && photoStyleBusiness.getTabCategoryList().contains(getTabCategory())) {
                    mainStyles.add(photoStyleBusiness);
                }
            }
        }
        gridAdapter.setConfigs(mainStyles);
        // The see-all footer is set only when at least one group is shown and is cleared with null
        // otherwise.
        gridAdapter.setFootHolder(mainStyles.isEmpty() ? null : new DataBoundViewHolder<>(ViewBtnSeeAllBinding.inflate(getLayoutInflater(), binding.recyclerView, false)));
    }

    private void setupBanner(ArrayList<PhotoStyleRecommend> styleHomeBanners) {
        // The first banner is removed from the list and shown on its own in lyBanner0; only the
        // rest go to the carousel, which rotates every 3000 ms. With 4 banners, one is placed in
        // lyBanner0 and 3 rotate; both containers are visible only when there are at least two.
        int size = styleHomeBanners.size();
        binding.lyBanner0.setVisibility(size > 1 ? View.VISIBLE : View.GONE);
        binding.lyBanners.setVisibility(size > 1 ? View.VISIBLE : View.GONE);

        if (size > 0) {
            View bannerView0 = createBannerView(styleHomeBanners.remove(0), false);
            binding.lyBanner0.addView(bannerView0, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        // The holder view id names the picture view inside each carousel item; createBannerView
        // gives the carousel's image that id.
        binding.recycleBanner.setHolderViewId(R.id.iv_pic)
                .setViewLoader((holderView, position) -> createBannerItem(styleHomeBanners, holderView, position))
                .setBannerStyle(1)
                .setItems(styleHomeBanners)
                .setAutoPlay(true)
                .setDelayTime(3000)
                .start();
    }

    private View createBannerItem(ArrayList<PhotoStyleRecommend> styleHomeBanners, Context holderView, int position) {
        // Carousel items are always built with indicator true, so video banners show a still
        // picture here rather than a player.
        return createBannerView(styleHomeBanners.get(position), true);
    }

    private View createBannerView(@NonNull PhotoStyleRecommend banner, boolean indicator) {
        // Picks the preview kind by priority: a video WebP gives 4, then a video gives 3 if video
        // previews are enabled, then Lottie gives 2, else 1. A banner with both a video and a
        // Lottie gets 3 when videoPreviewEnabled is set and 2 otherwise.
        int type = 1;
        if (!TextUtils.isEmpty(banner.getPreviewVideoWebp())) {
            type = 4;
        } else if (HomeStylesAdapter.videoPreviewEnabled && !TextUtils.isEmpty(banner.getPreviewVideo())) {
            type = 3;
        } else if (!TextUtils.isEmpty(banner.getPreviewLottie())) {
            type = 2;
        }

        ItemHomeStyleBinding styleBinding = HomeStylesAdapter.createItemBinding(binding.lyBanner0, R.color.color_black_800, type, 3);
        View bannerView = styleBinding.getRoot();
        bannerView.setOnClickListener(v -> onBannerClicked(banner, v));

        int margin = DeviceUtils.dpToPx(getContext(), 12);
        // The end padding keeps the title clear of the preview card at 50/158 of its width, so a
        // 316 px card gives 100 px; it is read before the card's width is set to MATCH_PARENT
        // below, after which it is no longer a pixel size.
        styleBinding.tvTitle.setPaddingRelative(margin, margin, styleBinding.cardPreview.getLayoutParams().width * 50 / 158, margin);
        styleBinding.tvTitle.setGravity(Gravity.CENTER_VERTICAL);
        styleBinding.tvTitle.setMaxLines(2);
        // getDimensionPixelSize already returns pixels, so the size is applied in PX units to
        // avoid scaling it a second time.
        styleBinding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_size_sp16));

        styleBinding.cardPreview.setRadius(0);
        // The card is stretched to fill the whole banner with no margins or corner radius.
        ConstraintLayout.LayoutParams staticLayoutParam = (ConstraintLayout.LayoutParams) styleBinding.cardPreview.getLayoutParams();
        staticLayoutParam.height = staticLayoutParam.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        staticLayoutParam.setMargins(0, 0, 0, 0);
        styleBinding.cardPreview.setLayoutParams(staticLayoutParam);

        if (type == 3) {
            // For video previews the frame is emptied and refilled: carousel pages get an image
            // carrying the holder id plus the video URL tagged under the carousel's key, while the
            // standalone first banner gets a player.
            styleBinding.flPreview.removeAllViews();
            if (indicator) {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                styleBinding.flPreview.addView(imageView);
                Glide.with(getContext()).load(banner.getPreviewListPic())
                        .skipMemoryCache(true)
                        .into(imageView);
                imageView.setId(binding.recycleBanner.getHolderViewId());
                styleBinding.flPreview.setTag(binding.recycleBanner.getVideoUrlId(), banner.getPreviewVideo());
            } else {
                // The standalone banner shows the list picture as its cover and starts playback at
                // once.
                ExoPlayerVideoView videoView = new ExoPlayerVideoView(getContext());
                styleBinding.flPreview.addView(videoView);
                videoView.setCoverUri(banner.getPreviewListPic());
                videoView.setVideoUri(banner.getPreviewVideo());
                videoView.prepare();
                videoView.play();
            }

        }
        // Fills the item from the banner with the shared adapter binding after the layout changes
        // above.
        HomeStylesAdapter.bindItem(styleBinding, banner);
        return bannerView;
    }

}
