/*
 * Lets the user page through the video styles of one business type, choose one of up to three
 * saved face images, and pick a new face through a contract launcher. The starting style comes
 * from the intent or the saved bundle; restoreStyle loads its sibling styles from
 * StyleConfigCache, and setupPager shows them and jumps to the starting one. Scrolling replaces
 * photoStyle and the generate button's limit. Three LiveData observers keep the credits button,
 * the generate button and the face thumbnails in step with stored counts, the user session and the
 * face list. The insets listener computes padding that fits a 9:16 preview between the top bar and
 * the bottom layout, and shares it with the pager adapter and the preview frame.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivitySingleVideoUploadBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.VideoPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.RewardedInterstitialManager2;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;

/**
 * 视频上传界面（废弃）
 */
@Deprecated
public class SingleVideoUploadActivity extends BaseActivity {

    /**
     * Source tag passed to both the ad helper and the credits purchase page.
     */
    private static final String SOURCE_TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Key for the PhotoStyle Parcelable in both the launch intent and the saved-state bundle.
     */
    public static final String EXTRA_PHOTO_STYLE = ObfuscatedStrings.decrypt("", "");

    private ActivitySingleVideoUploadBinding binding;

    //所有Style
    private ArrayList<PhotoStyle> photoStyles;

    //当前选中的Style
    private PhotoStyle photoStyle;

    /**
     * Created in setupPager; onResume, onCountChanged and applyInsets all call into it.
     */
    private VideoPagerAdapter pagerAdapter;

    //人脸添加/替换
    private final ContractResultLauncher<PhotoActionContract, String, String> photoActionLauncher;

    //选中的人脸地址
    private String selectedFacePath;

    //需要刷新视频
    private boolean needsRefresh = false;

    {
        // Built in the instance initializer, so the launcher exists during construction, before
        // onCreate runs.
        photoActionLauncher = createContractLauncher(
                PhotoActionContract.createForEntry(0, ObfuscatedStrings.decrypt("", "")),
                this::onFacePicked);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySingleVideoUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Only registers the listener; insets are dispatched later, at layout time, after
        // setupPager has created pagerAdapter, which applyInsets uses.
        setupWindowInsets();
        restoreStyle(savedInstanceState);
        setupPager();
        observeViewModels();

        // Starts loading a rewarded interstitial ahead of time.
        RewardedInterstitialManager2.getInstance().requestLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the floating bubble animation that bindFaceImages may have started.
        binding.addFaceBubble.clearAnimation();
        binding.addFaceBubble.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // If consumeResult() is false, an ad is shown and the videos play; if it is true and a
        // face was just picked, the flag is cleared and the videos pause; otherwise the videos
        // play.
        if (!consumeResult()) {
            AdShowUtils.showAdWithFallback(this, SOURCE_TAG);
            pagerAdapter.playVisibleVideos();
        } else if (needsRefresh) {
            needsRefresh = false;
            pagerAdapter.pauseVisibleVideos();
        } else {
            pagerAdapter.playVisibleVideos();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Stores the style currently in view, not necessarily the launched one, so recreation
        // returns to the last viewed page.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }

    /**
     * The saved bundle wins over the intent. The list is looked up by the style's business type,
     * and it falls back to an empty list so later indexOf and adapter calls never see null.
     */
    private void restoreStyle(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
            }
        } else {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        }
        if (photoStyle != null) {
            photoStyles = StyleConfigCache.getInstance().getPhotoStyles(photoStyle.getBusinessType());
        }
        if (photoStyles == null) {
            photoStyles = new ArrayList<>();
        }
    }

    private void setupWindowInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyInsets);
    }

    private void observeViewModels() {
        // 次数变化
        AppPreferences.getInstance().observables.getCountLiveData().observe(this, this::onCountChanged);

        // 用户信息
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);

        // 人脸
        AppPreferences.getInstance().observables.getFacePathsLiveData().observe(this, this::bindFaceImages);
    }

    /**
     * The first three paths fill the three thumbnails and any further paths are ignored. Each
     * update reselects the first face. For example, two paths show ivFace1 and ivFace2, hide
     * ivFace3, and outline ivFace1.
     */
    private void bindFaceImages(ArrayList<String> faceImages) {
        int size = faceImages.size();
        for (int i = 0; i < size; i++) {
            String faceImage = faceImages.get(i);
            switch (i) {
                case 0:
                    selectedFacePath = faceImage;

                    binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3f));
                    binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
                    binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
                    Glide.with(this)
                            .load(faceImage)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace1);
                    binding.ivFace1.setOnClickListener(v -> selectFirstFace(faceImage, v));
                    break;
                case 1:
                    Glide.with(this)
                            .load(faceImage)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace2);
                    binding.ivFace2.setOnClickListener(v -> selectSecondFace(faceImage, v));
                    break;
                case 2:
                    Glide.with(this)
                            .load(faceImage)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace3);
                    binding.ivFace3.setOnClickListener(v -> selectThirdFace(faceImage, v));
                    break;
                default:
                    break;

            }
        }
        // Visibility follows the list size, so thumbnails left over from a longer earlier list are
        // hidden.
        binding.ivFace1.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace3.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);

        // With no face, generate is disabled and a floating bubble points the user to adding one.
        if (size >= 1) {
            binding.btnGenerate.setEnabled(true);
            binding.addFaceBubble.clearAnimation();
            binding.addFaceBubble.setVisibility(View.GONE);
        } else {
            binding.btnGenerate.setEnabled(false);
            Animation buttonAnim = AnimationUtils.loadAnimation(this, R.anim.bubble_float);
            binding.addFaceBubble.setAnimation(buttonAnim);
            binding.addFaceBubble.setVisibility(View.VISIBLE);
        }
    }

    private void setupPager() {
        // 基础UI
        if (photoStyle != null) {
            binding.tvTitle.setText(ProcessingBusinessUtils.getTitleText(this, photoStyle.getBusinessType()));
            binding.btnGenerate.setLimitCondition(LimitCondition.obtain(photoStyle));
        }
        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.btnCredits.setOnClickListener(this::openPurchase);
        binding.bannerTip.setVisibility(AppPreferences.isBannerHidden(this) ? View.GONE : View.VISIBLE);
        binding.btnCloseBanner.setOnClickListener(this::dismissPromo);

        binding.btnAddFace.setOnClickListener(this::onStyleEntryClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);

        pagerAdapter = new VideoPagerAdapter();
        pagerAdapter.submitList(photoStyles);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.setOffscreenPageLimit(1);
        // lastPage starts at -1, so the first scroll callback always loads a style and its limit.
        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int lastPage = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Picks the nearer page and its signed distance. For example, position 2 with
                // offset 0.7 gives page 3 and distance 0.3, so alpha is 1 - 0.6 = 0.4; at offset
                // 0.5 the distance is -0.5 and alpha reaches 0.
                int adapterPosition = position + (positionOffset > 0.5 ? 1 : 0);
                float fixedPosition = adapterPosition - (position + positionOffset);

                binding.styleInfoLayout.setAlpha(1 - Math.abs(fixedPosition) * 2);

                // Pixels divided by offset estimates the page extent; at 700 px and 0.7 that is
                // 1000 px, times 0.3 gives 300. At offset 0 the result is 0/0, which is NaN, so
                // the translation resets to 0.
                float translationY = (positionOffsetPixels / positionOffset * fixedPosition);
                if (!Float.isNaN(translationY)) {
                    binding.styleInfoLayout.setTranslationY(translationY);
                } else {
                    binding.styleInfoLayout.setTranslationY(0);
                }

                // Runs only when the nearer page changes, so the style, the adapter selection and
                // the limit are not rebuilt on every scroll frame.
                if (adapterPosition != lastPage) {
                    lastPage = adapterPosition;

                    photoStyle = photoStyles.get(lastPage);
                    pagerAdapter.setSelectedPage(lastPage);
                    binding.btnGenerate.setLimitCondition(LimitCondition.obtain(photoStyle.isPro(), photoStyle.getCreditNum()));
                }
            }
        });
        // indexOf gives -1 for a style missing from the list, and ViewPager2 clamps that to the
        // first page.
        binding.viewPager.setCurrentItem(photoStyles.indexOf(photoStyle), false);
    }

    /**
     * Pads the preview by 16 dp on the sides, 62 dp plus the top inset at the top, and 94 dp plus
     * the bottom inset at the bottom. If the remaining height exceeds the height a 9:16 preview
     * needs at that width, the excess is split evenly between top and bottom.
     */
    private WindowInsets applyInsets(View v, WindowInsets insets) {
        int topInset = insets.getSystemWindowInsetTop();
        int bottomInset = insets.getSystemWindowInsetBottom();

        // topBar 顶部对齐
        ConstraintLayout.LayoutParams topBarLayoutParams = (ConstraintLayout.LayoutParams) binding.topBar.getLayoutParams();
        topBarLayoutParams.topMargin = topInset;
        binding.topBar.setLayoutParams(topBarLayoutParams);

        // bottomLayout 底部对齐
        ConstraintLayout.LayoutParams bottomLayoutParams = (ConstraintLayout.LayoutParams) binding.bottomLayout.getLayoutParams();
        bottomLayoutParams.bottomMargin = bottomInset;
        binding.bottomLayout.setLayoutParams(bottomLayoutParams);

        // viewpager 顶部距离
        int margin = DeviceUtils.dpToPx(this, 16);

        int screenWidth = DeviceUtils.getScreenWidth(this);
        int screenHeight = DeviceUtils.getScreenHeight(this) + topInset + bottomInset;

        int paddingLeft = margin;
        int paddingTop = DeviceUtils.dpToPx(this, 46 + 16) + topInset;
        int paddingRight = margin;
        int paddingBottom = DeviceUtils.dpToPx(this, 48 + 32 + 14) + bottomInset;

        int previewWidth = screenWidth - paddingLeft - paddingRight;
        float previewHeight = screenHeight - paddingTop - paddingBottom;

        //9:16的尺寸
        float idealHeight = previewWidth / 0.5625f;

        if (previewHeight > idealHeight) {
            // Example: a 984 px wide preview needs 984 / 0.5625 ≈ 1749 px; with 1900 px available,
            // about 75 px is added to both top and bottom.
            int paddingOffset = (int) ((previewHeight - idealHeight) / 2);
            paddingTop += paddingOffset;
            paddingBottom += paddingOffset;
        }

        // The adapter's pages and previewFrame get the same padding so they overlap exactly.
        pagerAdapter.setPreviewPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) binding.previewFrame.getLayoutParams();
        layoutParams.leftMargin = paddingLeft;
        layoutParams.topMargin = paddingTop;
        layoutParams.rightMargin = paddingRight;
        layoutParams.bottomMargin = paddingBottom;
        binding.previewFrame.setLayoutParams(layoutParams);
        return insets;
    }

    /**
     * A count of 0 hides the credits button. The count is also passed to the generate button, and
     * every page is rebound.
     */
    private void onCountChanged(Integer count) {
        binding.btnCredits.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
        binding.btnGenerate.setVipType(count);
        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * A null user shows zero credits.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.btnCredits.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.btnCredits.setCreditNum(0);
        }
    }

    /**
     * Each select method moves the 3 dp outline to its own thumbnail and clears the other two.
     */
    private void selectSecondFace(String faceImage, View v) {
        selectedFacePath = faceImage;

        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 3f));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
    }

    private void selectThirdFace(String faceImage, View v) {
        selectedFacePath = faceImage;

        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 3f));
    }

    private void selectFirstFace(String faceImage, View v) {
        selectedFacePath = faceImage;

        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3f));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0f));
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private void openPurchase(View view) {
        BillingManager.getInstance().openCreditsPage(this, SOURCE_TAG);
    }

    private void dismissPromo(View view) {
        binding.bannerTip.setVisibility(View.GONE);
        AppPreferences.markBannerHidden(this);
    }

    /**
     * entryType stays 0 when no business matches the style. The action must be set on the shared
     * contract before launch, and the business type is the launch input.
     */
    private void onStyleEntryClick(View v) {
        if (photoStyle == null) {
            return;
        }

        int entryType = 0;

        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(photoStyle.getBusinessType());
        if (business != null) {
            entryType = business.getEntryType();
        }
        photoActionLauncher.getContract().setAction(PhotoAction.entry(entryType));
        photoActionLauncher.launch(photoStyle.getBusinessType());
    }

    private void onGenerateClick(View view) {
        if (photoStyle == null || TextUtils.isEmpty(selectedFacePath)) {
            return;
        }
    }

    /**
     * Stores the returned face, fires the generate button's click listener, and raises
     * needsRefresh for the following onResume.
     */
    private void onFacePicked(String facePath) {
        selectedFacePath = facePath;
        binding.btnGenerate.callOnClick();
        needsRefresh = true;
    }

    /**
     * Entry point: puts the style under EXTRA_PHOTO_STYLE, which restoreStyle reads on first
     * creation.
     */
    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, SingleVideoUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }
}
