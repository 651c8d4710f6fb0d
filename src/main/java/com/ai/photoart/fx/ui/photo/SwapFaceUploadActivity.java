/*
 * Screen where the user picks a face photo and a style from the same business type, then starts
 * generation. onCreate reads the launching style, builds a swipeable style pager, and subscribes
 * to preference and user LiveData. Page changes update photoStyle, while face list updates,
 * thumbnail taps and the upload result update selectedFacePath. Both fields meet in
 * onGenerateClick, which opens PhotoGenerateListActivity. The upload button runs a photo contract
 * whose returned path becomes the selection and triggers generation at once.
 */
package com.ai.photoart.fx.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.contract.PhotoAction;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivitySwapFaceUploadBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.adapter.GalleryPagerAdapter;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.bumptech.glide.Glide;
import com.vellaria.ad.manager.RewardedInterstitialManager2;
import com.photo.ai.art.agecam.fx.R;

import java.util.ArrayList;

public class SwapFaceUploadActivity extends BaseActivity {

    /**
     * Source tag passed to the credits page and to the ad helper in onResume.
     */
    private static final String SOURCE_TAG = ObfuscatedStrings.decrypt("", "");
    // Intent extra params
    // PhotoStyle
    public static final String EXTRA_PHOTO_STYLE = ObfuscatedStrings.decrypt("", "");

    ActivitySwapFaceUploadBinding binding;

    /**
     * Styles of the launching style's business type. It is never null after readStyleFromArgs, and
     * the same list instance backs the pager adapter.
     */
    ArrayList<PhotoStyle> styleList;
    /**
     * Starts as the launching style and is replaced by onPageSelected, so it always tracks the
     * visible page.
     */
    PhotoStyle photoStyle;

    private GalleryPagerAdapter pagerAdapter;

    /**
     * Built at construction. onEntryClick sets its action and business type before every launch,
     * and the picked path comes back through onFacePicked.
     */
    private final ContractResultLauncher<PhotoActionContract, String, String> faceResultLauncher =
            createContractLauncher(
                    PhotoActionContract.createForEntry(0, ObfuscatedStrings.decrypt("", "")),
                    this::onFacePicked
            );

    /**
     * Sets the hint text and the generate button's limit condition for a style. It does nothing
     * for a null style or once the activity is finishing or destroyed. The body-category check
     * takes precedence over the category-id check.
     */
    private void updateHintAndLimit(PhotoStyle item) {
        if (binding == null || isDestroyed() || isFinishing() || item == null) {
            return;
        }

        // Show the hint text for the selected style
        if (item.getBodyCategory() == 1) {
            binding.tvHint.setText(R.string.half_body_photo_is_better);
        } else {
            if (ProcessingBusinessUtils.containsCategory(1, item.getCategoryId())) {
                binding.tvHint.setText(R.string.select_face_to_swap);
            } else {
                binding.tvHint.setText(R.string.select_your_face);
            }
        }

        binding.btnGenerate.setLimitCondition(LimitCondition.obtain(item));
    }

    /**
     * Registered after setupViewPager because onCreditsChanged uses pagerAdapter. Each observer is
     * bound to this activity's lifecycle.
     */
    private void observeViewModels() {

        AppPreferences
                .getInstance()
                .preferenceLiveData
                .getVipTypeLiveData()
                .observe(this, this::onCreditsChanged);

        UserSessionManager
                .getInstance()
                .getUserLiveData()
                .observe(this, this::onUserInfoChanged);

        AppPreferences
                .getInstance()
                .preferenceLiveData
                .getFacePathsLiveData()
                .observe(this, this::bindFaceImages);
    }

    /**
     * Shows up to three face paths and ignores any past the third. Each update reselects the first
     * path with the thick stroke, which resets an earlier thumbnail choice. Example: two paths
     * show ivFace1 and ivFace2, hide ivFace3, and enable generating.
     */
    void bindFaceImages(ArrayList<String> items) {
        int size = items.size();
        for (int i = 0; i < size; i++) {
            final String path = items.get(i);
            switch (i) {
                case 0:
                    selectedFacePath = path;
                    binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
                    binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
                    binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0));

                    Glide.with(this)
                            .load(path)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace1);

                    // The listener captures this path, so a tap selects the path bound at the last
                    // update.
                    binding.ivFace1.setOnClickListener(v -> selectFirstFace(path, v));
                    break;
                case 1:
                    Glide.with(this)
                            .load(path)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace2);

                    binding.ivFace2.setOnClickListener(v -> selectSecondFace(path, v));
                    break;
                case 2:
                    Glide.with(this)
                            .load(path)
                            .placeholder(R.color.color_black_800)
                            .into(binding.ivFace3);

                    binding.ivFace3.setOnClickListener(v -> selectThirdFace(path, v));
                    break;
                default:
                    break;
            }
        }

        binding.ivFace1.setVisibility(size >= 1 ? View.VISIBLE : View.GONE);
        binding.ivFace2.setVisibility(size >= 2 ? View.VISIBLE : View.GONE);
        binding.ivFace3.setVisibility(size >= 3 ? View.VISIBLE : View.GONE);

        // hide the bubble hint once a face is available
        if (size >= 1 ) {
            binding.btnGenerate.setEnabled(true);
            binding.viewBubbleTip.clearAnimation();
            binding.viewBubbleTip.setVisibility(View.GONE);
        } else {
            // With no faces, generating is disabled and the floating bubble tip is shown with its
            // animation.
            binding.btnGenerate.setEnabled(false);
            binding.viewBubbleTip.setAnimation(AnimationUtils.loadAnimation(SwapFaceUploadActivity.this, R.anim.bubble_float));
            binding.viewBubbleTip.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Wires the style pager: a touch overlay forwards events, page selection updates photoStyle,
     * and pages shrink as they move off centre.
     */
    private void setupViewPager() {
        binding.viewTouchArea.setOnTouchListener(this::onPagerTouch);
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps photoStyle in step with the visible page. Position indexes the same list
                // the adapter shows.
                photoStyle = styleList.get(position);
                updateHintAndLimit(photoStyle);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        binding.viewPager.setPageTransformer(true, new ViewPager.PageTransformer() {
            private static final float MIN_SCALE = 0.85f;
            private static final float MAX_SCALE = 1.0f;

            @Override
            public void transformPage(@NonNull View page, float position) {
                // A NaN position is treated as the centre page so scale and translation stay
                // finite.
                if (Float.isNaN(position)) {
                    position = 0;
                }
                if (position < -1) { // [-Infinity,-1)
                    // This page is way off-screen to the left.
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                } else if (position > 1) { // (1,+Infinity]
                    // This page is way off-screen to the right.
                    page.setScaleX(MIN_SCALE);
                    page.setScaleY(MIN_SCALE);
                } else {
                    // Shrink the page as it moves away from the center
                    float scaleFactor = MIN_SCALE + (1 - Math.abs(position)) * (MAX_SCALE - MIN_SCALE);
                    page.setScaleX(scaleFactor);
                    page.setScaleY(scaleFactor);
                }

                // Pull the page toward the center to close the gap left by scaling
                page.setTranslationX(-position * (binding.viewPager.getWidth()
                        * (MAX_SCALE - MIN_SCALE) / 2));
            }
        });
        binding.viewPager.setPageMargin(DeviceUtils.dpToPx(this, 12));

        // Keeps two pages on each side alive so neighbouring previews stay loaded while swiping.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.indicator.setWithViewPager(binding.viewPager);

        pagerAdapter = new GalleryPagerAdapter(styleList);
        binding.viewPager.setAdapter(pagerAdapter);
        // Opens on the launching style. indexOf gives -1 when that style is not in the list.
        binding.viewPager.setCurrentItem(styleList.indexOf(photoStyle));

        // Applied directly because selecting the page that is already current, such as index 0,
        // does not call onPageSelected.
        updateHintAndLimit(photoStyle);
    }

    /**
     * Sets the title from the style's business type when a style is known, and routes each button
     * to its handler.
     */
    private void setupClickListeners() {
        if (photoStyle != null) {
            binding.tvTitle.setText(ProcessingBusinessUtils.getTitleText(this, photoStyle.getBusinessType()));
        }

        binding.btnBack.setOnClickListener(this::onBackClick);
        binding.viewCredits.setOnClickListener(this::onUnlockClick);
        binding.btnUpload.setOnClickListener(this::onEntryClick);
        binding.btnGenerate.setOnClickListener(this::onGenerateClick);
    }

    /**
     * Receives the vip type value. Zero hides the credits view, and the value is also handed to
     * the generate button. The pager adapter is notified because its pro and credit badges depend
     * on vip type.
     */
    private void onCreditsChanged(Integer credits) {

        binding.viewCredits.setVisibility(credits == 0 ? View.GONE : View.VISIBLE);

        binding.btnGenerate.setVipType(credits);

        pagerAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the user's credit count, or zero when no user info is present.
     */
    private void onUserInfoChanged(UserInfo userInfo) {
        if (userInfo != null) {
            binding.viewCredits.setCreditNum(userInfo.getCreditNum());
        } else {
            binding.viewCredits.setCreditNum(0);
        }
    }

    /**
     * Each of the three select methods stores its path and moves the 3 dp stroke to its own
     * thumbnail, clearing the other two.
     */
    private void selectThirdFace(String path, View view) {
        selectedFacePath = path;

        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
    }

    private void selectFirstFace(String path, View view) {
        selectedFacePath = path;

        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
    }

    private void selectSecondFace(String path, View view) {
        selectedFacePath = path;

        binding.ivFace1.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
        binding.ivFace2.setStrokeWidth(DeviceUtils.dpToPx(this, 3));
        binding.ivFace3.setStrokeWidth(DeviceUtils.dpToPx(this, 0));
    }

    /**
     * Feeds touches from the overlay straight into the pager and consumes them, so a swipe
     * anywhere on the overlay moves pages.
     */
    private boolean onPagerTouch(View view, MotionEvent event) {
        binding.viewPager.dispatchTouchEvent(event);
        return true;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * Opens the credits page tagged with this screen's source tag.
     */
    private void onUnlockClick(View view) {
        BillingManager.getInstance().openCreditsPage(this, SOURCE_TAG);
    }

    /**
     * Does nothing without a style. The entry type comes from the cached business config for the
     * style's business type, or 0 when none is found. The launcher takes no input.
     */
    void onEntryClick(View view) {
        if (photoStyle == null) {
            return;
        }
        PhotoStyleBusiness business = StyleConfigCache
                .getInstance()
                .findBusiness(photoStyle.getBusinessType());

        faceResultLauncher.getContract().setAction(PhotoAction.entry(business != null ? business.getEntryType() : 0));
        faceResultLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
        faceResultLauncher.launch(null);
    }

    /**
     * Requires both a style and a non-empty face path, and passes them together to the generate
     * list screen.
     */
    void onGenerateClick(View view) {
        if (photoStyle == null || TextUtils.isEmpty(selectedFacePath)) {
            return;
        }
        PhotoGenerateListActivity.start(this, new PhotoStyleParamsOrigin(photoStyle, selectedFacePath));
    }

    /**
     * Result of the face contract: the picked path becomes the selection, and generation starts
     * through the generate button's click listener.
     */
    void onFacePicked(String path) {
        selectedFacePath = path;

        // Auto start generating
        binding.btnGenerate.callOnClick();
    }

    /**
     * Face path shared by the thumbnail selectors, the face list observer, the contract result and
     * onGenerateClick.
     */
    private String selectedFacePath;

    /**
     * Saved state wins over the intent, so a recreated screen reopens on the last selected style.
     * styleList falls back to an empty list when there is no style or the cache has none for its
     * business type, so the pager never receives null.
     */
    void readStyleFromArgs(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        if (savedInstanceState != null) {
            photoStyle = savedInstanceState.getParcelable(EXTRA_PHOTO_STYLE);
        } else if (intent != null) {
            photoStyle = intent.getParcelableExtra(EXTRA_PHOTO_STYLE);
        }
        if (photoStyle != null) {
            styleList = StyleConfigCache
                    .getInstance()
                    .getPhotoStyles(photoStyle.getBusinessType());
        }
        if (styleList == null) {
            styleList = new ArrayList<>();
        }
    }

    /**
     * Launches this screen with the style as a parcelable extra under EXTRA_PHOTO_STYLE.
     */
    public static void start(Context context, PhotoStyle photoStyle) {
        Intent intent = new Intent(context, SwapFaceUploadActivity.class);
        intent.putExtra(EXTRA_PHOTO_STYLE, photoStyle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created first because every later step reads its views.
        binding = ActivitySwapFaceUploadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // read parameters
        readStyleFromArgs(savedInstanceState, getIntent());

        // Order matters here. readStyleFromArgs must fill photoStyle and styleList before the
        // title and pager are set up, and the pager adapter must exist before observers deliver
        // vip type changes.
        setupClickListeners();

        setupViewPager();

        observeViewModels();

        // Requests a rewarded interstitial load as the screen opens.
        RewardedInterstitialManager2.getInstance().requestLoad();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stop the bubble hint animation
        binding.viewBubbleTip.clearAnimation();
        binding.viewBubbleTip.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // An ad is shown through AdShowUtils only when consumeResult() returns false.
        if (!consumeResult()) {
            AdShowUtils.showAdWithFallback(this, SOURCE_TAG);
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the currently selected style, which may differ from the launching one.
        outState.putParcelable(EXTRA_PHOTO_STYLE, photoStyle);
    }
}
