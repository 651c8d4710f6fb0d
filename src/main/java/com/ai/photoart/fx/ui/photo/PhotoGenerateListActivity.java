/*
 * Displays one generated result and lets the user regenerate the same photos in other styles
 * picked from a tab list. Each style's origin and result are cached, so revisiting a tab shows it
 * without a new request. A selection flows through selectStyle, startGeneration,
 * checkLimitAndGenerate (purchase, credit, reward-ad or frequency gates) and doGenerate. The
 * outcome returns through PhotoStyleViewModel LiveData to onGenerateSuccess or onGenerateFailed.
 * setState drives a fixed visibility table per phase while a timer animates the loading bar, and
 * paramsOrigin, paramsResult and photoBeans are shared across these steps and with the helper
 * listeners.
 */
package com.ai.photoart.fx.ui.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.DecelerateInterpolator;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.LabelResolver;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.DisplayableStyle;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.LimitCondition;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleGroup;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.contract.PhotoActionContract;
import com.ai.photoart.fx.contract.PhotoSaveContract;
import com.ai.photoart.fx.contract.basic.ContractResultLauncher;
import com.ai.photoart.fx.databinding.ActivityPhotoGenerateListBinding;
import com.ai.photoart.fx.databinding.ItemFaceChangeBinding;
import com.ai.photoart.fx.databinding.ItemResultStyleBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.LimitRewardAdDialogFragment;
import com.ai.photoart.fx.ui.dialog.RegenerateAvatarDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.dialog.SelectFaceDialogFragment;
import com.ai.photoart.fx.ui.dialog.ToolPreviewDialogFragment;
import com.ai.photoart.fx.ui.photo.adapter.ResultTabListAdapter;
import com.ai.photoart.fx.ui.photo.basic.PictureZoomActivity;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.ai.photoart.fx.users.UserInfo;
import com.ai.photoart.fx.users.UserSessionManager;
import com.ai.photoart.fx.widget.TabListView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdController;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import app.strings.CommonParams;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

// Shows a generated result and lets the user generate it again with other styles from the tab list.
public class PhotoGenerateListActivity extends BaseActivity {

    /**
     * This is the progress bar scale: a fraction from the timer is multiplied by 1000, so 0.5
     * becomes 500.
     */
    private static final int PROGRESS_MAX = 1000;
    /**
     * Generation progress stops at 98% until a result or error replaces the loading view.
     */
    private static final float NORMAL_PROGRESS_CAP = 0.98F;
    /**
     * The ad phase fills the bar from 0 to 50%. A non-VIP generation then continues from 50%,
     * while a VIP one starts at 0.
     */
    private static final float AD_PROGRESS_CAP = 0.5F;

    // States
    private static final int STATE_NONE = 0;
    /**
     * Values 21 to 233 are sub-phases between preparing and generating. setState compares states
     * only for equality, so the numbers carry no ordering.
     */
    private static final int STATE_PREPARING = 1;
    private static final int STATE_CHECKING_LIMIT = 21;
    private static final int STATE_CREDIT_DEDUCTING = 22;
    private static final int STATE_AD_LOADING = 231;
    private static final int STATE_AD_DONE = 232;
    private static final int STATE_RETRY_AD = 233;
    private static final int STATE_GENERATING = 3;
    private static final int STATE_RESULT = 4;
    private static final int STATE_FAILED = 5;

    private @interface GenerateState {}

    private static final String pageTag = ObfuscatedStrings.decrypt("", "");
    private static final String EXTRA_FROM_HOME = ObfuscatedStrings.decrypt("", "");
    private static final String EXTRA_PARAMS_ORIGIN = ObfuscatedStrings.decrypt("", "");
    private static final String EXTRA_PARAMS_RESULT = ObfuscatedStrings.decrypt("", "");

    private ActivityPhotoGenerateListBinding binding;

    private boolean fromHome;

    private List<PhotoBean> photoBeans;

    private PhotoStyleParamsOrigin paramsOrigin;
    /**
     * This field is package-visible so AiRepairToolListener and WatermarkShareListener can read
     * and update the result on screen. It is null while a generation is pending.
     */
    PhotoStyleParamsResult paramsResult;

    private ResultTabListAdapter adapter;
    private TabListView.GridTabConfig<PhotoStyle, ItemResultStyleBinding> tabListView;

    private final ContractResultLauncher<PhotoActionContract, String, String> generateLauncher;
    private final ContractResultLauncher<PhotoActionContract, String, String> fastChannelLauncher;
    private final ActivityResultLauncher<PhotoStyleParamsResult> saveLauncher;

    /**
     * Category of the current business, set by buildTabs. It decides the custom-style button, the
     * face dialogs, the redraw button and gender pruning.
     */
    private String businessCategory;

    /**
     * Label sent with generate events; each entry point assigns it before starting a generation.
     */
    private String source;

    private PhotoStyleViewModel styleViewModel;
    private RewardAdViewModel rewardViewModel;

    /**
     * Tracked so that a new loading dialog replaces the old one and later ad states can dismiss
     * it.
     */
    private AdLoadingDialogFragment adLoadingDialog;

    /**
     * Interval subscription that animates pbLoading. Each startProgress replaces it and
     * cancelProgressTimer disposes it.
     */
    private Disposable progressTimer;

    /**
     * Per-style cache of finished generations, keyed through PhotoStyle's equals and hashCode.
     * selectStyle shows a cached pair instead of regenerating. Only the current pair survives a
     * saved instance state.
     */
    @NonNull
    private final HashMap<PhotoStyle, PhotoStyleParamsOrigin> originsByStyle = new HashMap<>();
    @NonNull
    private final HashMap<PhotoStyle, PhotoStyleParamsResult> resultsByStyle = new HashMap<>();
    /**
     * Tab groups shared with tabListView and the style list dialog. Edits are made in place and
     * then pushed with applyGroups.
     */
    @NonNull
    private final ArrayList<TabListView.DataGroup<PhotoStyle>> tabs = new ArrayList<>();

    /**
     * When true, the next checkLimitAndGenerate skips the purchase, credit and ad gates once and
     * generates directly; it is reset at that point.
     */
    private boolean retrying = false;

    public PhotoGenerateListActivity() {
        // The launchers are created in the constructor, before onCreate, so click and error
        // handlers can launch them at any time. generateLauncher returns a new photo to
        // onPhotoActionResult, and fastChannelLauncher returns a path that becomes a CustomStyle.
        generateLauncher = createContractLauncher(PhotoActionContract.createForEntry(
                0, ObfuscatedStrings.decrypt("", "")),
                this::onPhotoActionResult);
        fastChannelLauncher = createContractLauncher(PhotoActionContract.createForEntry(
                0,
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", "")),
                this::onCustomStyleCreated);
        saveLauncher = createContractLauncher(new PhotoSaveContract(), this::onSaveResult);
    }

    public static void start(Context context, PhotoStyleParamsOrigin paramsOrigin) {
        Intent intent = new Intent(context, PhotoGenerateListActivity.class);
        intent.putExtra(EXTRA_PARAMS_ORIGIN, paramsOrigin);
        context.startActivity(intent);
    }

    /**
     * Both entry points put the origin in the intent; only this one sets the flag that switches
     * the back icon to the home variant.
     */
    public static void startFromHome(Context context, PhotoStyleParamsOrigin paramsOrigin) {
        Intent intent = new Intent(context, PhotoGenerateListActivity.class);
        intent.putExtra(EXTRA_FROM_HOME, true);
        intent.putExtra(EXTRA_PARAMS_ORIGIN, paramsOrigin);
        context.startActivity(intent);
    }

    private void restoreState(@Nullable Bundle savedInstanceState, @Nullable Intent intent) {
        // A saved state takes precedence over the intent. The restored result is cached only if it
        // belongs to the restored style, so selectStyle in onCreate can show it without
        // regenerating.
        if (savedInstanceState != null) {
            fromHome = savedInstanceState.getBoolean(EXTRA_FROM_HOME, false);
            paramsOrigin = savedInstanceState.getParcelable(EXTRA_PARAMS_ORIGIN);
            paramsResult = savedInstanceState.getParcelable(EXTRA_PARAMS_RESULT);
            PhotoStyle style = paramsOrigin.getPhotoStyle();
            if (paramsResult != null
                    && Objects.equals(style, paramsResult.getPhotoStyle())) {
                originsByStyle.put(style, paramsOrigin);
                resultsByStyle.put(style, paramsResult);
            }
        } else if (intent != null) {
            // Nothing is cached on this path, so onCreate's selectStyle starts a generation for
            // the origin's style.
            fromHome = intent.getBooleanExtra(EXTRA_FROM_HOME, false);
            paramsOrigin = intent.getParcelableExtra(EXTRA_PARAMS_ORIGIN);
            paramsResult = intent.getParcelableExtra(EXTRA_PARAMS_RESULT);
        }
        // paramsOrigin must be non-null here. photoBeans has to be set before showFaceThumbnails
        // and before any generation.
        photoBeans = paramsOrigin.getPhotoBeanList();
    }

    private void setupInsetsListener() {
        binding.rootView1.setOnApplyWindowInsetsListener(this::onApplyInsets);
    }

    /**
     * Applies system bar insets as padding on the title and on both bottom panels, and returns the
     * insets so child views still receive them.
     */
    private WindowInsets onApplyInsets(View v, WindowInsets insets) {
        binding.lyTitle.setPadding(0, insets.getSystemWindowInsetTop(), 0, 0);
        binding.lyBottom.setPadding(0 , 0, 0, insets.getSystemWindowInsetBottom());
        binding.lyLoadingBottom.setPadding(0 , 0, 0, insets.getSystemWindowInsetBottom());
        return insets;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initViews() {
        binding.btnBack.setImageResource(
                fromHome ? R.drawable.ic_back_home : R.drawable.ic_back_white);
        binding.btnBack.setOnClickListener(this::onBackClicked);

        binding.creditView.setOnClickListener(this::onVipClicked);
        binding.btnSave.setOnClickListener(this::onSaveClicked);

        // A short tap opens the zoom screen, while holding past 200 ms shows the comparison image
        // until release. The comparison source starts loading at 50 ms, giving it a head start
        // before it becomes visible.
        binding.ivResult.setOnTouchListener(new View.OnTouchListener() {

            private boolean previewShown = false;
            private final Runnable showPreviewTask = this::showPreviewImage;
            private final Runnable loadOriginTask = this::loadOriginPreview;

            private void showPreviewImage() {
                previewShown = true;
                binding.ivCompare.setVisibility(View.VISIBLE);
            }

            private void loadOriginPreview() {
                showOriginPreview(paramsOrigin);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        binding.ivResult.getHandler().removeCallbacks(showPreviewTask);
                        // Both tasks are removed before being posted again, so at most one of each
                        // is pending after repeated presses.
                        binding.ivResult.getHandler().postDelayed(showPreviewTask, 200L);
                        binding.ivResult.getHandler().removeCallbacks(loadOriginTask);
                        binding.ivResult.getHandler().postDelayed(loadOriginTask, 50L);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                        binding.ivResult.getHandler().removeCallbacks(showPreviewTask);
                        binding.ivResult.getHandler().removeCallbacks(loadOriginTask);
                        if (previewShown) {
                            previewShown = false;
                            binding.ivCompare.setVisibility(View.INVISIBLE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        binding.ivResult.getHandler().removeCallbacks(showPreviewTask);
                        binding.ivResult.getHandler().removeCallbacks(loadOriginTask);
                        // previewShown separates a long press (hide the comparison) from a tap,
                        // which opens zoom on the repaired or plain result according to the repair
                        // toggle.
                        if (previewShown) {
                            previewShown = false;
                            binding.ivCompare.setVisibility(View.INVISIBLE);
                        } else {
                            PictureZoomActivity.startPictureZoom(PhotoGenerateListActivity.this,
                                    binding.ivResult, paramsResult.isAiRepairOn() ?
                                            paramsResult.getAiRepairPhotoPath() : paramsResult.getPhotoPath());
                        }
                        break;
                }
                // Consuming every event, DOWN included, keeps the UP and CANCEL cases reachable
                // for this gesture.
                return true;
            }
        });

        binding.btnReport.setOnClickListener(this::onReportClicked);
        binding.btnChangeOrigin.setOnClickListener(this::onChangeFaceClicked);
        binding.btnRedraw.setOnClickListener(this::onRegenerateClicked);
        binding.btnAiRepair.setOnClickListener(this::onAiRepairClicked);

        // Setup tab list
        int screenWidth = DeviceUtils.getScreenWidth(this);
        int listPadding = DeviceUtils.dpToPx(this, 16F);
        int margin = DeviceUtils.dpToPx(this, 12F);
        int step = DeviceUtils.dpToPx(this, 8F);
        // Item width fits about 4.15 items after the list padding and three 8 dp gaps (ceil(3.5) -
        // 1 = 3), with a floor of 64 dp. Example: a 1080 px screen at 3x density gives (1080 - 48
        // - 72) / 4.15 ≈ 231 px, so images are 231 / 0.8 ≈ 289 px tall.
        float maxWidth = Math.max(((float) (screenWidth - listPadding) -
                (int) (Math.ceil(3.5F) - 1.0) * step) / 4.15F, DeviceUtils.dpToPx(this, 64F));
        float ratio = 0.8F;
        int imageHeight = (int) (maxWidth / ratio);
        ViewGroup.LayoutParams tabParams = binding.tabList.getLayoutParams();
        // The list height is the header height plus the image height computed above.
        tabParams.height = getResources().getDimensionPixelSize(R.dimen.tab_list_view_header_height) + imageHeight;
        binding.tabList.setLayoutParams(tabParams);

        binding.tabList.setHeaderMargins(DeviceUtils.dpToPx(this, 40F),
                0, 0, listPadding - margin);

        // In this category the custom-style button sits at the list's left edge, sized to 65% of
        // an item plus its padding, and the list is shifted right by that width.
        if (ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
            ViewGroup.LayoutParams params = binding.btnCustomContainer.getLayoutParams();
            params.width = (int) (0.65F * maxWidth) + binding.btnCustomContainer.getPaddingStart() +
                    binding.btnCustomContainer.getPaddingEnd();
            binding.btnCustomContainer.setLayoutParams(params);
            binding.btnCustomContainer.setVisibility(View.VISIBLE);

            binding.tabList.setListMargins(params.width,0, 0, listPadding);
        } else {
            binding.btnCustomContainer.setVisibility(View.GONE);
            binding.tabList.setListMargins(0,0, listPadding, listPadding);
        }

        // The adapter and the grid use the same item size, so tab images match the computed
        // layout.
        int itemWidth = (int) maxWidth;
        adapter = new ResultTabListAdapter(itemWidth, imageHeight, this::onStyleTabSelected);
        tabListView = binding.tabList.createGridConfig(1, 0, step, 0,
                itemWidth, imageHeight);
        tabListView.bindAdapter(adapter);
        tabListView.setGroups(tabs);
        // This needs tabs and paramsOrigin to be set already, which onCreate ensures by running
        // restoreState and buildTabs first.
        scrollToCurrentStyle();

        binding.btnCustom.setOnClickListener(this::onStyleListClicked);
        binding.btnLibrary.setOnClickListener(this::onFastChannelClicked);
        binding.tvFastChannel.setText(Html.fromHtml(getString(R.string.try_fast_channel)
                .replace(ObfuscatedStrings.decrypt("", ""), String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), getColor(R.color.white) & 0xFFFFFF))));

        binding.btnBoost.setOnClickListener(this::onPurchaseClicked);
        binding.btnReward.setOnClickListener(this::onWatchAdClicked);
        binding.btnRewardIntersCancel.setOnClickListener(this::onAdUnlockClicked);
        binding.btnSkipAd.setOnClickListener(this::onAdGenerateClicked);
        binding.btnUnlockPro.setOnClickListener(this::onCreditGenerateClicked);
    }

    private void observeViewModels() {
        // observeViewModels must run after initViews because the VIP callback touches the adapter.
        AppPreferences.getInstance().liveData.getVipTypeLiveData().observe(this, this::onVipStatusChanged);
        AppPreferences.getInstance().liveData.getRefreshLiveData().observe(this, this::onTabsRefresh);
        UserSessionManager.getInstance().getUserLiveData().observe(this, this::onUserInfoChanged);

        styleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);
        // Generation outcomes arrive here as LiveData values rather than as return values of
        // doGenerate.
        styleViewModel.getResultLiveData().observe(this, this::onGenerateSuccess);
        styleViewModel.getErrorLiveData().observe(this, this::onGenerateFailed);

        rewardViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        // The reward view model's states drive onRewardAdStateChanged, which starts generation
        // once a reward is ready.
        rewardViewModel.setEntrance(ObfuscatedStrings.decrypt("", ""));
        rewardViewModel.getCountdown().observe(this, this::onRemainingCountChanged);
        rewardViewModel.getState().observe(this, this::onRewardAdStateChanged);
    }

    /*======================== UI Loading State ========================*/

    private void setState(@GenerateState int state) {
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(state);
        adapter.setLoading(state == STATE_AD_LOADING || state == STATE_AD_DONE || state == STATE_GENERATING);
        binding.lyTitle.setVisibility(View.VISIBLE);
        binding.btnSave.setAlpha(state == STATE_RESULT ? 1F: 0.5F);
        // During generation the bottom panel is hidden and lyLoadingBottom takes its place.
        binding.lyBottom.setVisibility(state == STATE_GENERATING ? View.INVISIBLE : View.VISIBLE);
        binding.ivResult.setVisibility(state == STATE_RESULT ? View.VISIBLE : View.INVISIBLE);
        binding.ivPreviewBlur.setVisibility(state == STATE_RESULT ? View.INVISIBLE : View.VISIBLE);
        binding.lyResultPanel.setVisibility(state == STATE_RESULT ? View.VISIBLE : View.INVISIBLE);
        // A visible tvRewardInters also makes onBackPressed ignore the back key, so leaving is
        // disabled during ad loading, ad countdown and generation.
        binding.tvRewardInters.setVisibility(state == STATE_AD_LOADING || state == STATE_AD_DONE ||
                state == STATE_GENERATING  ? View.VISIBLE : View.INVISIBLE);
        binding.lyLoadingBottom.setVisibility(state == STATE_GENERATING ? View.VISIBLE : View.INVISIBLE);
        binding.lyLoadingMain.setVisibility(state == STATE_AD_LOADING || state == STATE_GENERATING ? View.VISIBLE : View.INVISIBLE);
        binding.lyWatchAd.setVisibility(state == STATE_AD_DONE || state == STATE_RETRY_AD ? View.VISIBLE : View.INVISIBLE);
        binding.lyRewardInters.setVisibility(state == STATE_AD_DONE ? View.VISIBLE : View.INVISIBLE);
        binding.btnRewardIntersCancel.setVisibility(state == STATE_AD_DONE ? View.VISIBLE : View.INVISIBLE);
        binding.btnReward.setVisibility(state == STATE_RETRY_AD ? View.VISIBLE : View.INVISIBLE);
        // The unlock panel shows only in STATE_CHECKING_LIMIT, which is set while a purchase is
        // awaited.
        binding.lyUnlockPro.setVisibility(state == STATE_CHECKING_LIMIT ? View.VISIBLE : View.INVISIBLE);
    }

    private void startProgress(boolean forAd) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        // The old timer is cancelled first so a new phase never runs two timers on the same bar.
        cancelProgressTimer();
        binding.pbLoading.setEnabled(false);
        binding.pbLoading.setMax(PROGRESS_MAX);
        int speed = 100;
        DecelerateInterpolator interpolation = new DecelerateInterpolator(0.75F);
        // The ad phase lasts a fixed 30 s. Generation uses the business type's timeout as the time
        // to reach its cap.
        long duration = forAd ? 30000L :
                ProcessingBusinessUtils.getProcessTimeoutMillis(paramsOrigin.getPhotoStyle().getBusinessType());
        // Non-VIP users reach generation after the ad phase, so the bar resumes at 50% instead of
        // dropping back to 0.
        float from = forAd || (AppPreferences.getVipType(this) != 0) ? 0F : AD_PROGRESS_CAP;
        float to = forAd ? AD_PROGRESS_CAP : NORMAL_PROGRESS_CAP;
        // Ticks every 100 ms and is observed on the main thread, because each tick updates views.
        progressTimer = Observable.interval(0L, speed, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> updateLoadingProgress(speed, duration, interpolation, from, to, tick));

        // Loads the two images that updateLoadingProgress alternates between. The second one reads
        // the first photo, so the photo list must not be empty.
        Glide.with(this)
                .load(paramsOrigin.getPhotoStyle().getPreviewPic())
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoadingPreview);
        Glide.with(this)
                .load(paramsOrigin.getPhotoBeanList().get(0).getPhotoPath())
                .placeholder(R.color.color_black_900)
                .into(binding.ivLoadingOrigin);
    }

    private void updateLoadingProgress(long speed, long duration, DecelerateInterpolator interpolation,
                                       float from, float to, Long tick) throws Exception {
        // Example for the ad phase: tick 150 is 15 000 of 30 000 ms, an input of 0.5.
        // DecelerateInterpolator(0.75) gives 1 - 0.5^1.5 ≈ 0.646, so progress ≈ 0.646 × 0.5 ≈
        // 0.323 and the bar shows 323. Past the duration the input clamps at 1 and the bar holds
        // at the cap.
        float progress = from + interpolation.getInterpolation(Math.min((float)(tick * speed) / duration, 1F)) * (to - from);
        binding.pbLoading.setProgress((int) (progress * PROGRESS_MAX));

        // Tip text steps with progress: above 0.9, above 0.6, otherwise the first tip, so a
        // generation resuming at 0.5 begins on the first tip.
        if (progress > 0.9F) {
            binding.tvLoading.setText(R.string.photo_loading_tips3);
        } else if (progress > 0.6F) {
            binding.tvLoading.setText(R.string.photo_loading_tips2);
        } else {
            binding.tvLoading.setText(R.string.photo_loading_tips1);
        }
        // Alternates the two loading images every 1100 ms. The first half of each 2200 ms cycle
        // shows ivLoadingOrigin and the second half shows ivLoadingPreview.
        boolean showOrigin = tick * speed % 2200 > 1100;
        binding.ivLoadingPreview.setVisibility(showOrigin ? View.VISIBLE : View.INVISIBLE);
        binding.ivLoadingOrigin.setVisibility(showOrigin ? View.INVISIBLE :  View.VISIBLE);
    }

    private void cancelProgressTimer() {
        if (progressTimer != null && !progressTimer.isDisposed()) {
            progressTimer.dispose();
        }
        // The field is cleared even when the timer was already disposed, so null always means no
        // timer is active.
        progressTimer = null;
    }

    /*======================== Generate Logic ========================*/

    private void startGeneration(@NonNull PhotoStyle photoStyle) {
        // Each generation is built from the current photoBeans, so face or photo changes must
        // update photoBeans before calling this.
        paramsOrigin = new PhotoStyleParamsOrigin(photoStyle, photoBeans);
        // With the result cleared, the helper listeners that check paramsResult return early until
        // a new result is selected.
        paramsResult = null;
        adapter.updateSelection(photoStyle, false, false);
        // The blurred style preview fills the result area while the gates and loading run.
        showPreviewBackground(paramsOrigin);
        setState(STATE_PREPARING);
        checkLimitAndGenerate(paramsOrigin);
    }

    private void checkLimitAndGenerate(@NonNull PhotoStyleParamsOrigin paramsOrigin) {
        // The flag is cleared before generating so only the one retry bypasses the gates.
        if (retrying) {
            retrying = false;
            startProgress(false);
            setState(STATE_GENERATING);
            doGenerate(paramsOrigin);
            return;
        }

        int vipType = AppPreferences.getVipType(this);
        LimitCondition limit = LimitCondition.obtain(paramsOrigin.getPhotoStyle());
        // A checkLimit value of 1 waits on a purchase and 2 deducts credits. Any other value takes
        // the free path, which is split by VIP type.
        switch (limit.checkLimit(vipType)) {
            case 1:
                setState(STATE_CHECKING_LIMIT);
                // The callback re-enters this method, so the limit is checked again after the
                // purchase flow rather than generating directly.
                awaitPurchase(pageTag, paramsOrigin.getPhotoStyle().getBusinessType(),
                        () -> retryAfterAd(paramsOrigin));
                break;
            case 2:
                setState(STATE_CREDIT_DEDUCTING);
                // Credits are passed as a negative change, and generation starts only from the
                // callback.
                runIfCredits(-limit.getCreditNum(), ObfuscatedStrings.decrypt("", ""), pageTag,
                        () -> generateAfterCredit(paramsOrigin));
                break;
            default:
                if (vipType == 0) {
                    // A non-VIP user with remaining quota sees the reward dialog. A reward re-runs
                    // this check, and a skip does nothing further.
                    if (AppPreferences.hasRemainingQuota(this)) {
                        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
                        LimitRewardAdDialogFragment.showDialog(getSupportFragmentManager(), new LimitRewardAdDialogFragment.RewardAdCallback() {
                            @Override
                            public void onSkipped() {}
                            @Override
                            public void onRewarded() {
                                checkLimitAndGenerate(paramsOrigin);
                            }
                        });
                    } else {
                        // Without quota, the ad phase starts: the bar runs toward 50%, and
                        // onRewardAdStateChanged takes over as the reward view model reports its
                        // states.
                        startProgress(true);
                        setState(STATE_AD_LOADING);
                        rewardViewModel.start(this);
                    }
                } else {
                    // VIP users are throttled by a generation frequency limit and see an info
                    // dialog instead once it is reached.
                    if (AppPreferences.isGenerateLimitReached(this)) {
                        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
                        CommonDialogFragment.showInfo(getSupportFragmentManager(),
                                getString(R.string.frequency_limit_title),
                                getString(R.string.frequency_limit_desc));
                    } else {
                        startProgress(false);
                        setState(STATE_GENERATING);
                        doGenerate(paramsOrigin);
                    }
                }
                break;
        }
    }

    private void doGenerate(@NonNull PhotoStyleParamsOrigin paramsOrigin) {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        PhotoStyle photoStyle = paramsOrigin.getPhotoStyle();
        List<PhotoBean> photoBeans = paramsOrigin.getPhotoBeanList();
        boolean isCartoonService = RemoteConfigManager.getInstance().isEnabled();
        boolean swapFaceStyle = ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(photoStyle.getBusinessType()) ||
                ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(photoStyle.getBusinessType());
        // Swap-face business types go through loadStyleParams while the remote-config flag is off.
        // Otherwise a CustomStyle uses swapFace with the first photo, and any other style sends
        // the whole photo list to generateStyle.
        if (!isCartoonService && swapFaceStyle) {
            styleViewModel.loadStyleParams(photoStyle, photoBeans.get(0).getPhotoPath());
        } else {
            if (photoStyle instanceof CustomStyle) {
                styleViewModel.swapFace((CustomStyle) photoStyle, photoBeans.get(0).getPhotoPath());
            } else {
                styleViewModel.generateStyle(photoStyle, photoBeans);
            }
        }

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                Pair.create(ObfuscatedStrings.decrypt("", ""), this.paramsOrigin.getPhotoStyle().getBusinessType()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), this.paramsOrigin.getPhotoStyle().getStyleId()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), source));
    }

    private void onGenerateSuccess(Pair<PhotoStyle, PhotoStyleParamsResult> data) {
        PhotoStyle style = data.first;
        PhotoStyleParamsResult result = data.second;
        // The result is paired with the origin that startGeneration set for this style, so a later
        // tap on this tab restores both.
        originsByStyle.put(style, paramsOrigin);
        resultsByStyle.put(style, result);
        removeUnavailableGenderStyles(style);
        // The style is now cached, so selectStyle shows it, stops the timer and switches to the
        // result state.
        selectStyle(style, false);

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                Pair.create(ObfuscatedStrings.decrypt("", ""), style.getBusinessType()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), style.getStyleId()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), source));
        if (data.first instanceof CustomStyle) {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        }

        long currentTime = System.currentTimeMillis();
        // The record id is a fixed prefix plus the current time in milliseconds, and the same time
        // becomes its creation time.
        GenerateTaskRecord record = new GenerateTaskRecord(
                ObfuscatedStrings.decrypt("", "") + currentTime, null, null,
                ObfuscatedStrings.decrypt("", ""), data.first.getCategoryId(),
                data.first.getBusinessType(), data.first.getStyleId(), data.first.getPreviewListPic()
        );
        record.setCreateTime(currentTime);
        record.setResultPath(result.getPhotoPath());
        // The database insert runs on an IO thread to keep it off the UI thread.
        ThreadUtils.runOnIoThread(() -> saveTaskRecord(record));
    }

    private static void saveTaskRecord(GenerateTaskRecord record) {
        TaskRecordRepository.getInstance().insert(record);
    }

    // Drops styles from the current group that share no gender with the generated style
    private void removeUnavailableGenderStyles(@NonNull PhotoStyle currentStyle) {
        // Pruning applies to a single business category only.
        if (!ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
            return;
        }
        ArrayList<PhotoStyle> unavailableStyles = new ArrayList<>();
        // Only the first group containing the style is examined; the loop breaks after it.
        for (TabListView.DataGroup<PhotoStyle> styleGroup : tabs) {
            if (!styleGroup.dataList.contains(currentStyle)) {
                continue;
            }
            List<String> currentGenderList = currentStyle.getGenderList();
            // Styles with no gender list are kept, and so is every style when the current one has
            // none. The current style shares its own genders, so it is never removed. Example:
            // with current [A], a style with [B] is removed, while one with [A, B] or with no list
            // stays.
            if (currentGenderList != null && !currentGenderList.isEmpty()) {
                for (PhotoStyle photoStyle : styleGroup.dataList) {
                    List<String> photoStyleGenderList = photoStyle.getGenderList();
                    if (photoStyleGenderList != null && !photoStyleGenderList.isEmpty()) {
                        boolean hasSameGender = false;
                        for (String curGender : currentGenderList) {
                            if (photoStyleGenderList.contains(curGender)) {
                                hasSameGender = true;
                                break;
                            }
                        }
                        if (!hasSameGender) {
                            unavailableStyles.add(photoStyle);
                        }
                    }
                }
            }

            if (!unavailableStyles.isEmpty()) {
                Logger2.verboseTagged(pageTag, ObfuscatedStrings.decrypt("", "") + currentGenderList);
                // The group is edited in place, then pushed to the view, and the scroll returns to
                // the current style.
                styleGroup.dataList.removeAll(unavailableStyles);
                tabListView.applyGroups(tabs, false);
                scrollToCurrentStyle();
            }

            break;
        }
    }

    private void onGenerateFailed(Pair<PhotoStyle, ErrorCode> failure) {
        cancelProgressTimer();
        // The selection is cleared and the timer stopped before setState, so no tab stays marked
        // as generating.
        adapter.updateSelection(null, false, false);
        setState(STATE_FAILED);

        showGenerateError(failure.first, failure.second);

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                Pair.create(ObfuscatedStrings.decrypt("", ""), paramsOrigin.getPhotoStyle().getBusinessType()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), paramsOrigin.getPhotoStyle().getStyleId()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), source)
                );
    }

    private void showGenerateError(@NonNull PhotoStyle photoStyle, @NonNull ErrorCode errorCode) {
        // The toast is shown in addition to the dialog; insufficient credit still falls through to
        // the default retry dialog below.
        if (errorCode == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }

        int msgId;
        int btnNameId = R.string.retake;
        int titleId = R.string.error;
        // Face and image-size errors keep the retake button and the error title. Every other code
        // switches to retry wording, and its message depends on free-trial eligibility.
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
            case TARGET_NO_FACE:
                msgId = R.string.no_face_detect;
                break;
            case MANY_FACE:
                msgId = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                msgId = R.string.face_oops_tip_small_photo;
                break;
            default:
                btnNameId = R.string.retry;
                titleId = R.string.please_retry;
                msgId = AppPreferences.canUseFreeTrial(this) ?
                    R.string.image_generate_retry_dialog :
                    R.string.image_generate_retry_dialog_no_ad;
                break;
        }

        CommonDialogFragment.showConfirm(getSupportFragmentManager(),
                titleId, msgId, btnNameId, new CommonDialogFragment.ActionCallback() {
                    // Replaces the photo list with the faces picked in the dialog and marks a
                    // retry, so startGeneration skips the gates.
                    private void retryWithFaces(PhotoStyle photoStyle, ArrayList<PhotoBean> photoBeans) {
                        PhotoGenerateListActivity.this.photoBeans = photoBeans;
                        showFaceThumbnails(PhotoGenerateListActivity.this.photoBeans);
                        source = ObfuscatedStrings.decrypt("", "");
                        retrying = true;
                        startGeneration(photoStyle);
                    }

                    @Override
                    public void onPrimary() {}

                    @Override
                    public void onSecondary() {
                        // Each branch sets retrying before the new input arrives, so the following
                        // checkLimitAndGenerate goes straight to generation.
                        switch (errorCode) {
                            // With no face in the target, the user picks a new target through the
                            // fast-channel launcher with a fixed business type, and its path comes
                            // back as a new custom style.
                            case TARGET_NO_FACE:
                                source = ObfuscatedStrings.decrypt("", "");
                                retrying = true;
                                fastChannelLauncher.getContract().setBusinessType(ObfuscatedStrings.decrypt("", ""));
                                fastChannelLauncher.launch(null);
                                break;
                            case NO_FACE:
                            case CARTOON_FACE:
                            case UNCLEAR_FACE:
                            case MANY_FACE:
                            case POOR_RESOLUTION:
                            case POOR_FILE_SIZE:
                                // In the face-selection category the user picks other faces.
                                // Elsewhere a new photo is obtained for this business type and
                                // handled by onPhotoActionResult.
                                if (ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
                                    SelectFaceDialogFragment.show(getSupportFragmentManager(), photoStyle,
                                            new ArrayList<>(photoBeans), true, photoList -> retryWithFaces(photoStyle, photoList));
                                } else {
                                    source = ObfuscatedStrings.decrypt("", "");
                                    retrying = true;
                                    generateLauncher.getContract().setBusinessType(photoStyle.getBusinessType());
                                    generateLauncher.launch(null);
                                }
                                break;
                            // Any other error retries the same style with the same photos.
                            default:
                                source = ObfuscatedStrings.decrypt("", "");
                                retrying = true;
                                startGeneration(photoStyle);
                                break;
                        }
                    }
                });
    }

    /*======================== Preview / Result ========================*/

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Stops the interval so no tick updates the views of a destroyed activity.
        cancelProgressTimer();
    }

    private void showOriginPreview(@NonNull PhotoStyleParamsOrigin paramsOrigin) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        PhotoStyle photoStyle = paramsOrigin.getPhotoStyle();
        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(photoStyle.getBusinessType());
        String compareType = business == null ? null : business.getCompareType();
        // For one compare type the comparison shows the user's first photo. Otherwise, including
        // when the business is not found, it shows the style's preview picture.
        String url = ObfuscatedStrings.decrypt("", "").equals(compareType) ?
                paramsOrigin.getPhotoBeanList().get(0).getPhotoPath() :
                photoStyle.getPreviewPic();

        Glide.with(this)
                .load(url)
                .priority(Priority.IMMEDIATE)
                .into(binding.ivCompare);
    }

    private void showFaceThumbnails(@NonNull List<PhotoBean> photoFaceList) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        ItemFaceChangeBinding faceBinding;
        // Every view the flow referenced before is removed, so repeated calls replace the
        // thumbnails instead of appending to them.
        int[] refIds = binding.flow.getReferencedIds();
        for (int id : refIds) {
            View view = binding.lyFace.findViewById(id);
            if (view != null) {
                binding.lyFace.removeView(view);
            }
        }

        int[] viewIds = new int[photoFaceList.size()];
        for (int i = 0; i < photoFaceList.size(); i++) {
            faceBinding = ItemFaceChangeBinding.inflate(getLayoutInflater());
            // Generated ids let the flow reference the new views. An empty list leaves the flow
            // with no references and no thumbnails.
            viewIds[i] = View.generateViewId();
            faceBinding.getRoot().setId(viewIds[i]);
            Glide.with(this)
                    .load(photoFaceList.get(i).getPhotoPath())
                    .placeholder(R.color.color_black_800)
                    .into(faceBinding.originImage);
            int size = DeviceUtils.dpToPx(this, 40F);
            binding.lyFace.addView(faceBinding.getRoot(), size, size);
        }

        binding.flow.setReferencedIds(viewIds);
    }

    private void showPreviewBackground(@NonNull PhotoStyleParamsOrigin paramsOrigin) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        PhotoStyle photoStyle = paramsOrigin.getPhotoStyle();
        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(photoStyle.getBusinessType());
        String compareType = business == null ? null : business.getCompareType();
        // The area takes the first photo's aspect ratio for one compare type and the style's
        // preview ratio otherwise, matching what showOriginPreview loads.
        float photoRatio = ObfuscatedStrings.decrypt("", "").equals(compareType) ?
                MediaUtils.getImageAspectRatio(paramsOrigin.getPhotoBeanList().get(0).getPhotoPath()) :
                photoStyle.getPreviewPicRatio();
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.lyMain.getLayoutParams();
        // Locale.US keeps the ratio's number formatting independent of the device locale.
        params.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), photoRatio);
        binding.lyMain.setLayoutParams(params);

        Glide.with(this)
                .load(photoStyle.getPreviewListPic())
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new jp.wasabeef.glide.transformations.BlurTransformation(25, 4))
                .into(binding.ivPreviewBlur);
    }

    /**
     * Package-visible for AiRepairToolListener. The frame ratio always comes from the unrepaired
     * result photo, even when the repaired image is shown.
     */
    final void showResult(@NonNull PhotoStyleParamsResult result) {
        if (isDestroyed() || isFinishing()) {
            return;
        }

        float photoRatio = MediaUtils.getImageAspectRatio(result.getPhotoPath());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) binding.lyMain.getLayoutParams();
        params.dimensionRatio = String.format(Locale.US, ObfuscatedStrings.decrypt("", ""), photoRatio);
        binding.lyMain.setLayoutParams(params);

        String repairedPath = result.getAiRepairPhotoPath();
        String resultPath = result.getPhotoPath();
        boolean repairedPathValid = !TextUtils.isEmpty(repairedPath);
        boolean repairOn = result.isAiRepairOn();

        // The icon has three states: repair on, a repaired image that is switched off, and no
        // repaired image yet.
        binding.ivAiRepair.setImageResource(repairOn ? R.drawable.ic_result_ai_repair_on :
                (repairedPathValid ? R.drawable.ic_result_ai_repair_off : R.drawable.ic_result_ai_repair));
        binding.tvAiRepair.setTextColor(getColor(repairOn ?
                R.color.color_yellow :
                R.color.text_first_level_color));

        Glide.with(this)
                .load(repairOn ? repairedPath : resultPath)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .into(binding.ivResult);

        // Regenerate shows only in one business category, and repair is hidden for two business
        // types.
        boolean showRedraw = ObfuscatedStrings.decrypt("", "").equals(businessCategory);
        binding.btnRedraw.setVisibility(showRedraw ? View.VISIBLE : View.GONE);

        boolean showRepair = !ObfuscatedStrings.decrypt("", "").equals(result.getPhotoStyle().getBusinessType()) &&
                !ObfuscatedStrings.decrypt("", "").equals(result.getPhotoStyle().getBusinessType());
        binding.btnAiRepair.setVisibility(showRepair ? View.VISIBLE : View.GONE);
    }

    private void selectStyle(@NonNull PhotoStyle style, boolean checkFace) {
        // A style with both a cached origin and a cached result is shown directly; otherwise it is
        // generated, in the face category after an optional face pick.
        PhotoStyleParamsOrigin origin = originsByStyle.get(style);
        PhotoStyleParamsResult result = resultsByStyle.get(style);
        if (origin != null && result != null) {
            paramsOrigin = origin;
            paramsResult = result;
            adapter.updateSelection(style, false, true);
            showResult(paramsResult);
            // Cancelling here also stops a bar that is still running when the result arrives.
            cancelProgressTimer();

            setState(STATE_RESULT);
        } else {
            // checkFace is false from onCreate and onGenerateSuccess, so those paths never open
            // the face dialog.
            if (checkFace && ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
                SelectFaceDialogFragment.show(getSupportFragmentManager(), style,
                        new ArrayList<>(photoBeans), false, photos -> {
                    onRetryFacesSelected(style, photos);
                });
            } else {
                startGeneration(style);
            }
        }
    }

    private void onRetryFacesSelected(PhotoStyle style, ArrayList<PhotoBean> facePhotos) {
        photoBeans = facePhotos;
        showFaceThumbnails(photoBeans);
        startGeneration(style);
    }

    /*======================== Style Tabs ========================*/

    private void buildTabs() {
        // buildTabs must run before initViews, which reads businessCategory and binds tabs.
        PhotoStyle curStyle = paramsOrigin.getPhotoStyle();
        // One business type maps straight to a fixed category. Others take their business's
        // category, or a fixed fallback when the business is not in the cache.
        if (ObfuscatedStrings.decrypt("", "").equals(curStyle.getBusinessType())) {
            businessCategory = ObfuscatedStrings.decrypt("", "");
        } else {
            PhotoStyleBusiness curBusiness = StyleConfigCache.getInstance().findBusiness(curStyle.getBusinessType());
            if (curBusiness != null) {
                businessCategory = curBusiness.getBusinessCategory();
            } else {
                businessCategory = ObfuscatedStrings.decrypt("", "");
            }
        }

        // The tabs are rebuilt from scratch on each call, but the list object itself is kept
        // because the views hold it.
        tabs.clear();

        ArrayList<PhotoStyle> stylePhotoList;
        List<PhotoStyleGroup> styleGroupList;
        List<PhotoStyleBusiness> businessList = new ArrayList<>();
        for (PhotoStyleBusiness business : StyleConfigCache.getInstance().getBusinesses()) {
            if (Objects.equals(businessCategory, business.getBusinessCategory())) {
                // Businesses with category id 7 go to the front, and each is inserted at index 0,
                // so later ones precede earlier ones. Example: cache order X(3), Y(7), Z(7) gives
                // Z, Y, X.
                if (business.getCategoryId() == 7) {
                    businessList.add(0, business);
                } else {
                    businessList.add(business);
                }
            }
        }
        for (PhotoStyleBusiness business : businessList) {
            String businessType = business.getBusinessType();
            stylePhotoList = new ArrayList<>();
            styleGroupList = new ArrayList<>();
            for (DisplayableStyle displayableStyle : StyleConfigCache.getInstance().getStyles(businessType)) {
                if (displayableStyle instanceof PhotoStyle) {
                    stylePhotoList.add((PhotoStyle) displayableStyle);
                } else if (displayableStyle instanceof PhotoStyleGroup) {
                    styleGroupList.add((PhotoStyleGroup) displayableStyle);
                }
            }
            // The loose styles of a business form one tab titled by the business. Each non-empty
            // style group forms its own tab under the same business type, and empty ones add no
            // tab.
            if (!stylePhotoList.isEmpty()) {
                tabs.add(new TabListView.DataGroup<>(businessType,
                        ProcessingBusinessUtils.getTitleText(this, businessType),
                        stylePhotoList));
            }

            for (PhotoStyleGroup styleGroup : styleGroupList) {
                if (styleGroup.getChildList() == null) {
                    continue;
                }
                ArrayList<PhotoStyle> childList = new ArrayList<>(styleGroup.getChildList());
                if (!childList.isEmpty()) {
                    tabs.add(new TabListView.DataGroup<>(businessType, styleGroup.getTitleText(), childList));
                }
            }
        }
    }

    private void onTabsRefresh(Boolean result) {
        binding.tabList.refreshDotVisibility();
    }

    private void onVipStatusChanged(Integer vipType) {
        // VIP users see their credit count, and everyone else sees the boost button instead.
        binding.creditView.setVisibility(vipType != 0 ? View.VISIBLE : View.GONE);
        binding.btnBoost.setVisibility(vipType != 0 ? View.GONE : View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void onUserInfoChanged(UserInfo user) {
        if (user != null) {
            // A null user shows zero credits.
            binding.creditView.setCreditNum(user.getCreditNum());
        } else {
            binding.creditView.setCreditNum(0);
        }
    }

    /*======================== Click Events ========================*/

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onVipClicked(View v) {
        BillingManager.getInstance().openBillingPage(this, pageTag);
    }

    private void onSaveClicked(View v) {
        if (paramsResult == null) {
            return;
        }

        // The save contract hands back a result whose repair and watermark flags are merged in
        // onSaveResult.
        saveLauncher.launch(paramsResult);

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                Pair.create(ObfuscatedStrings.decrypt("", ""), paramsResult.getPhotoStyle().getBusinessType()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), paramsResult.getPhotoStyle().getStyleId()));
    }

    private void onSaveResult(PhotoStyleParamsResult result) {
        if (paramsResult != null) {
            // Only the repair and watermark fields are copied onto the current result before
            // redrawing it.
            paramsResult.setAiRepairPhotoPath(result.getAiRepairPhotoPath());
            paramsResult.setAiRepairOn(result.isAiRepairOn());
            paramsResult.setRemovedWatermark(result.isRemovedWatermark());
            showResult(paramsResult);
        }
    }

    private void onReportClicked(View v) {
        CommonDialogFragment.showReport(getSupportFragmentManager(),
                new WatermarkShareListener(this));
    }

    private void onChangeFaceClicked(View v) {
        PhotoStyle style = paramsOrigin.getPhotoStyle();
        CommonParams.getInstance().setEventType(CommonParams.EventType.CHANGE_FACE);
        // This is the same split as in the error dialog: a face picker in the face category, and a
        // new photo elsewhere.
        if (ObfuscatedStrings.decrypt("", "").equals(businessCategory)) {
            SelectFaceDialogFragment.show(getSupportFragmentManager(),
                    style, new ArrayList<>(photoBeans), true, photos -> {
                onFacesSelected(style, photos);
            });
        } else {
            source = ObfuscatedStrings.decrypt("", "");
            generateLauncher.getContract().setBusinessType(style.getBusinessType());
            generateLauncher.launch(null);
        }

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                Pair.create(ObfuscatedStrings.decrypt("", ""), style.getBusinessType()),
                Pair.create(ObfuscatedStrings.decrypt("", ""), style.getStyleId()));
    }

    private void onFacesSelected(PhotoStyle originStyle, ArrayList<PhotoBean> facePhotos) {
        photoBeans = facePhotos;
        showFaceThumbnails(photoBeans);
        source = ObfuscatedStrings.decrypt("", "");
        startGeneration(originStyle);
    }

    private void onRegenerateClicked(View v) {
        // Reads paramsResult, so it expects a result on screen. The dialog calls regenerateAvatar,
        // which runs the same style through the gates again.
        RegenerateAvatarDialogFragment.showDialog(getSupportFragmentManager(),
                paramsResult.getPhotoStyle(), paramsResult.getPhotoPath(), this::regenerateAvatar);
    }

    private void regenerateAvatar() {
        source = ObfuscatedStrings.decrypt("", "");
        startGeneration(paramsResult.getPhotoStyle());
    }

    private void onAiRepairClicked(View v) {
        // When a repaired image already exists, the button only toggles between the two images
        // without a new request. Otherwise the repair tool preview opens and AiRepairToolListener
        // takes over.
        if (!TextUtils.isEmpty(paramsResult.getAiRepairPhotoPath())) {
            if (paramsResult.isAiRepairOn()) {
                paramsResult.setAiRepairOn(false);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_off);
                binding.tvAiRepair.setTextColor(getColor(R.color.white));
                Glide.with(this)
                        .load(paramsResult.getPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResult);
            } else {
                paramsResult.setAiRepairOn(true);
                binding.ivAiRepair.setImageResource(R.drawable.ic_result_ai_repair_on);
                binding.tvAiRepair.setTextColor(getColor(R.color.color_yellow));
                Glide.with(this)
                        .load(paramsResult.getAiRepairPhotoPath())
                        .priority(Priority.IMMEDIATE)
                        .placeholder(R.color.color_black_900)
                        .into(binding.ivResult);
            }
        } else {
            String businessType = ObfuscatedStrings.decrypt("", "");
            ToolPreviewDialogFragment.showPreview(getSupportFragmentManager(), businessType, new AiRepairToolListener(this, businessType));
        }
    }

    private void onStyleTabSelected(PhotoStyle item) {
        CommonParams.getInstance().setEventType(CommonParams.EventType.GENERATE);
        source = ObfuscatedStrings.decrypt("", "");
        // checkFace is true here, so an uncached style in the face category first asks which faces
        // to use.
        selectStyle(item, true);
    }

    private void onStyleChosenFromDialog(PhotoStyle item) {
        source = ObfuscatedStrings.decrypt("", "");
        selectStyle(item, true);
        scrollToStyle(item);
    }

    private void scrollToStyle(PhotoStyle item) {
        int position = adapter.indexOfItem(item);
        binding.tabList.scrollToPosition(position);
    }

    private void scrollToCurrentStyle() {
        if (paramsOrigin == null) {
            return;
        }
        scrollToStyle(paramsOrigin.getPhotoStyle());
    }

    private void onStyleListClicked(View v) {
        // The dialog gets the same tab list, the current scroll position, the loading flag, and
        // the selected and generated styles, and reports a choice back through
        // onStyleChosenFromDialog.
        GenerateListDialogFragment.show(getSupportFragmentManager(), tabs,
                binding.tabList.stopScrollAndGetPosition(true),
                adapter.isLoading(), adapter.getSelectedStyle(), adapter.getGeneratedStyles(), tabData -> {
                    onStyleChosenFromDialog(tabData);
                });
    }

    private void onFastChannelClicked(View v) {
        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        CommonParams.getInstance().setEventType(CommonParams.EventType.GENERATE);
        fastChannelLauncher.getContract().setBusinessType(ObfuscatedStrings.decrypt("", ""));
        fastChannelLauncher.launch(null);
    }

    private void onCustomStyleCreated(String path) {
        CustomStyle customStyle = new CustomStyle(path);
        addCustomStyleTab(customStyle);
        startGeneration(customStyle);
        // The scroll is posted so it runs after the tab list has laid out the new item.
        binding.tabList.post(this::scrollToCurrentStyle);
    }

    private void addCustomStyleTab(@NonNull CustomStyle style) {
        boolean needRefresh = false;
        // The custom group is kept at index 0: it is created there on first use, and newer custom
        // styles are inserted ahead of older ones.
        if (tabs.isEmpty() || !ObfuscatedStrings.decrypt("", "").equals(tabs.get(0).businessType)) {
            tabs.add(0, new TabListView.DataGroup<>(ObfuscatedStrings.decrypt("", ""),
                    getString(R.string.custom), new ArrayList<>()));
            needRefresh = true;
        }
        tabs.get(0).dataList.add(0, style);

        // needRefresh is true only when a new group was added.
        tabListView.applyGroups(tabs, needRefresh);
        scrollToCurrentStyle();
    }

    private void onPhotoActionResult(String filePath) {
        // A new photo replaces all previous ones with a single-item list, and the current style is
        // then regenerated with it.
        photoBeans = Arrays.asList(new PhotoBean(filePath, 0));
        showFaceThumbnails(photoBeans);
        startGeneration(paramsOrigin.getPhotoStyle());
    }

    private void onPurchaseClicked(View v) {
        BillingManager.getInstance().openBillingPageForType(
                this, ObfuscatedStrings.decrypt("", ""),
                paramsOrigin.getPhotoStyle().getBusinessType());
    }

    /*======================== Ad Logic ========================*/

    private void onWatchAdClicked(View v) {
        // This button shows only in STATE_RETRY_AD, after a failed ad load.
        rewardViewModel.showAd();
    }

    private void onAdUnlockClicked(View v) {
        rewardViewModel.finishAdFlow();
    }

    private void onAdLoadingCancelled() {
        rewardViewModel.cancelRewardLoad();
    }

    private void onAdGenerateClicked(View v) {
        rewardViewModel.finishAdFlow();
        // The ad flow ends first, then a purchase is awaited. Both purchase callbacks below run
        // the full limit check again.
        awaitPurchase(ObfuscatedStrings.decrypt("", ""),
                paramsOrigin.getPhotoStyle().getBusinessType(),
                this::retryFromCredit);
    }

    private void onCreditGenerateClicked(View v) {
        awaitPurchase(ObfuscatedStrings.decrypt("", ""),
                paramsOrigin.getPhotoStyle().getBusinessType(),
                this::retryGenerate);
    }

    private void retryGenerate() {
        checkLimitAndGenerate(paramsOrigin);
    }

    private void retryFromCredit() {
        checkLimitAndGenerate(paramsOrigin);
    }

    private void retryAfterAd(PhotoStyleParamsOrigin paramsOrigin) {
        checkLimitAndGenerate(paramsOrigin);
    }

    /**
     * Runs only as the callback of runIfCredits and goes straight to generation without another
     * limit check.
     */
    private void generateAfterCredit(PhotoStyleParamsOrigin paramsOrigin) {
        startProgress(false);
        setState(STATE_GENERATING);
        doGenerate(paramsOrigin);
    }

    private void showAdLoading() {
        // Any earlier dialog is dismissed first so only one loading dialog is tracked. Cancelling
        // the dialog cancels the reward load.
        dismissAdLoading();
        adLoadingDialog = AdLoadingDialogFragment.openWithCallback(getSupportFragmentManager(), PhotoGenerateListActivity.this::onAdLoadingCancelled);
    }

    private void dismissAdLoading() {
        if (adLoadingDialog != null) {
            // dismissAllowingStateLoss avoids an exception when the ad state arrives after the
            // activity has saved its state.
            adLoadingDialog.dismissAllowingStateLoss();
            adLoadingDialog = null;
        }
    }

    private void onRemainingCountChanged(Integer remainingCount) {
        binding.tvRewardCount.setText(String.format(Locale.getDefault(),
                ObfuscatedStrings.decrypt("", ""), 5 - remainingCount));
    }

    private void onRewardAdStateChanged(Integer adState) {
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(adState);
        // Maps reward ad states onto screen states. An attached activity starts the 50% ad bar,
        // loading shows a dialog, and the countdown freezes the bar for the watch-ad panel. A
        // failure offers the retry button, a ready reward starts generation from 50% (or 0 for
        // VIP), and any other state only closes the loading dialog.
        switch (adState) {
            case RewardAdViewModel.STATE_ACTIVITY_SET:
                startProgress(true);
                setState(STATE_AD_LOADING);
                break;
            case RewardAdViewModel.STATE_LOADING:
                showAdLoading();
                break;
            case RewardAdViewModel.STATE_COUNTDOWN:
                cancelProgressTimer();
                setState(STATE_AD_DONE);
                break;
            case RewardAdViewModel.STATE_FAILED:
                cancelProgressTimer();
                setState(STATE_RETRY_AD);
                dismissAdLoading();
                break;
            case RewardAdViewModel.STATE_REWARD_READY:
                startProgress(false);
                setState(STATE_GENERATING);
                doGenerate(paramsOrigin);
                break;
            default:
                dismissAdLoading();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // tvRewardInters is visible during ad loading, ad countdown and generation (see setState),
        // so back is ignored in those phases.
        if (binding.tvRewardInters.getVisibility() == View.VISIBLE) {
            return;
        }

        confirmExit();
    }

    private void confirmExit() {
        CommonDialogFragment.showCloseDialog(getSupportFragmentManager(), new CommonDialogFragment.ActionCallback() {
            @Override
            public void onSecondary() {
                // Pending requests are disposed through the view model before the activity
                // finishes.
                styleViewModel.disposeRequests();
                PhotoGenerateListActivity.super.onBackPressed();
            }
        });
    }

    /*======================== Lifecycle ========================*/

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityPhotoGenerateListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Order matters here: state first, then tabs and businessCategory, then the views that
        // read them, then the observers that touch the adapter.
        restoreState(savedInstanceState, getIntent());
        buildTabs();

        setupInsetsListener();
        initViews();
        observeViewModels();

        showFaceThumbnails(photoBeans);
        source = ObfuscatedStrings.decrypt("", "");
        // Shows the restored cached result, or starts a generation when none is cached.
        selectStyle(paramsOrigin.getPhotoStyle(), false);

        // Loads the native ad for the home slot while this screen is open.
        AdController.get(getString(R.string.slot_native_home),
                LabelResolver.resolveNativeHomeUnit(this)).load();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_FROM_HOME, fromHome);
        // Only the current origin and result are saved; results cached for other styles are not
        // kept when the activity is recreated.
        outState.putParcelable(EXTRA_PARAMS_ORIGIN, paramsOrigin);
        outState.putParcelable(EXTRA_PARAMS_RESULT, paramsResult);
    }
}
