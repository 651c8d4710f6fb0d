/*
 * Runs one photo-tool job for a photo, shows progress and ad gating while it runs, and hands the
 * finished result to PhotoToolSaveActivity. onCreate reads the source parameters, wires clicks and
 * LiveData observers, then posts startGeneration so the image container has been measured.
 * startGeneration either begins the reward-ad flow in RewardAdViewModel or asks PhotoToolViewModel
 * for the job directly, and it runs a progress bar that is not tied to the real job.
 * PhotoToolViewModel answers through its result and error LiveData. The result is kept in
 * paramsResult and opened only once a reward is granted or the free trial applies. The
 * shouldShowAd flag and paramsResult are shared by the retry, reward and result callbacks.
 */
package com.ai.photoart.fx.ui.tools;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.LabelResolver;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToolGenerateBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.ai.photoart.fx.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.vellaria.ad.manager.AdController;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class PhotoToolGenerateActivity extends BaseActivity {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * Key under which the source parameters travel, both in the launch intent and in the saved
     * instance state.
     */
    public static final String EXTRA_PARAMS = ObfuscatedStrings.decrypt("", "");

    private PhotoToolParamsOrigin paramsOrigin;
    /**
     * Stays null until onResultLoaded gets a non-null result, and showLoadingOrResult and
     * onRewardGranted test that null to decide whether the job is still running.
     */
    private PhotoToolParamsResult paramsResult;
    private ActivityPhotoToolGenerateBinding binding;
    private ValueAnimator progressAnimator;
    private Disposable progressDisposable;
    private PhotoToolViewModel toolViewModel;
    private RewardAdViewModel rewardAdViewModel;
    private AdLoadingDialogFragment adLoadingDialogFragment;
    /**
     * Starts true, so the first run goes through the ad flow unless the free trial applies. After
     * a failure it is set to the opposite of isEarnedReward, so a retry after an earned reward
     * skips the ad.
     */
    private boolean shouldShowAd = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPhotoToolGenerateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A fresh launch reads the parameters from the intent. A recreated activity reads the copy
        // stored by onSaveInstanceState. If either read throws, paramsOrigin stays null and
        // checkInputAndStart finishes the activity.
        try {
            if (savedInstanceState == null) {
                paramsOrigin = getIntent().getParcelableExtra(EXTRA_PARAMS);
            } else {
                paramsOrigin = savedInstanceState.getParcelable(EXTRA_PARAMS);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // setupClickListeners reads paramsOrigin for the title, so it must run after the
        // parameters are read above.
        setupInsetsListener();
        setupClickListeners();
        observeViewModels();
        checkInputAndStart();

        // Native ad loading is started here; the view only shows an ad from onResume, and only
        // when the free trial is not available.
        AdController.get(
                getString(R.string.slot_native_home),
                LabelResolver.resolveNativeHomeUnit(this)
        ).load();
        binding.nativeAdView.setPredicate(this::isActivityResumed);
    }

    @Override
    public void onBackPressed() {
        handleBackPress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes the progress timer and detaches animator listeners so no tick or frame touches
        // the views after destruction.
        cancelProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Ads are loaded only for users without the free trial; the binding check guards against a
        // resume before inflation.
        if (binding != null && !AppPreferences.canUseFreeTrial(this)) {
            binding.nativeAdView.loadAd();
        }
    }

    private void setupInsetsListener() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    /**
     * Pads the content for both system bars, the bottom bar for the bottom inset only, and the
     * title bar for the top inset only. The insets are returned unchanged.
     */
    private WindowInsets applyWindowInsets(View v, WindowInsets insets) {
        // 处理其他区域的显示适配
        binding.contentLayout.setPadding(
                0,
                insets.getSystemWindowInsetTop(),
                0,
                insets.getSystemWindowInsetBottom()
        );
        binding.bottomLayout.setPadding(
                0,
                0,
                0,
                insets.getSystemWindowInsetBottom()
        );
        binding.titleBar.setPadding(
                0,
                insets.getSystemWindowInsetTop(),
                0,
                0
        );
        return insets;
    }

    private void setupClickListeners() {
        // paramsOrigin is dereferenced without a null check here, before checkInputAndStart
        // validates it.
        binding.tvTitle.setText(ProcessingBusinessUtils.getTitleText(this, paramsOrigin.getBusinessType()));
        binding.btnClose.setOnClickListener(this::onCloseClick);
        binding.btnWatchAd.setOnClickListener(this::onWatchAdClick);
        binding.btnSkip.setOnClickListener(this::onSkipClick);
        binding.btnUnlock.setOnClickListener(this::onPurchaseClick);
    }

    /**
     * The user-state LiveData drives onProcessStateChanged. The reward-ad LiveData drive the
     * countdown, the idle or loading switch, the tips overlay, the end of the ad flow and the
     * reward grant. The tool LiveData deliver the job outcome.
     */
    private void observeViewModels() {
        AppPreferences.getInstance().userState.getLiveData().observe(
                this, this::onProcessStateChanged
        );
        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(ObfuscatedStrings.decrypt("", ""));
        toolViewModel = new ViewModelProvider(this).get(PhotoToolViewModel.class);
        toolViewModel.getResultLiveData().observe(this, this::onResultLoaded);
        toolViewModel.getErrorLiveData().observe(this, this::onResultError);
        rewardAdViewModel.getCountdown().observe(
                this, this::updateCountdownText
        );
        rewardAdViewModel.getAdReady().observe(
                this, this::onLoadingStateChanged
        );
        rewardAdViewModel.getProgressVisible().observe(
                this, this::onOverlayStateChanged
        );
        rewardAdViewModel.getFinished().observe(
                this, this::onRewardStateChanged
        );
        rewardAdViewModel.getRewardGranted().observe(
                this, this::onRewardGranted
        );
    }

    /**
     * While the tips overlay is visible, back is swallowed so the ad flow cannot be left halfway;
     * otherwise the exit confirmation is shown.
     */
    private void handleBackPress() {
        if (binding != null && binding.tipsLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        showExitDialog();
    }

    /**
     * A value of 0 means nothing changed and is ignored. Any other value hides the bottom controls
     * and the overlay, then resumes loading or opens the result.
     */
    private void onProcessStateChanged(Integer size) {
        if (size == 0) {
            return;
        }

        binding.bottomLayout.setVisibility(View.INVISIBLE);
        hideOverlay();
        showLoadingOrResult();
    }

    /**
     * The earned-reward flag is cleared before leaving so the next job starts without it; the
     * activity finishes so back does not return to a completed job.
     */
    private void openResultPage() {
        rewardAdViewModel.setEarnedReward(false);
        PhotoToolSaveActivity.launch(this, paramsOrigin, paramsResult);
        finish();
    }

    private void onCloseClick(View view) {
        showExitDialog();
    }

    private void onWatchAdClick(View view) {
        rewardAdViewModel.showAd();
    }

    private void onSkipClick(View view) {
        rewardAdViewModel.finishAdFlow();
    }

    /**
     * The ad flow is closed before the billing page opens, so the countdown and overlay do not
     * keep running behind it.
     */
    private void onPurchaseClick(View view) {
        rewardAdViewModel.finishAdFlow();
        BillingManager.getInstance().openBillingPageForType(
                this,
                ObfuscatedStrings.decrypt("", ""),
                paramsOrigin.getBusinessType());
    }

    private boolean isActivityResumed() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * Called through imageContainer.post, so setupImagePreview sees measured container sizes. The
     * progress timer starts in both branches, so the bar moves while an ad is shown too.
     */
    private void startGeneration() {
        setupImagePreview();
        // 重置进度按钮状态
        resetProgressUi();
        // 发起图片生成请求
        if (shouldShowAd && !AppPreferences.canUseFreeTrial(this)) {
            showInterstitialAd();
        } else {
            requestGeneration();
        }
        startProgressTimer();
    }

    /**
     * The bar is disabled and any earlier timer or animator listener is detached, so a retry never
     * runs two progress sources at once. Ticks come every 100 ms on the main thread, giving about
     * 4 seconds of linear progress from 0 to 39.
     */
    private void startProgressTimer() {
        binding.progressBar.setEnabled(false);
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }
        progressDisposable = Observable.interval(100, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProgressTick, this::onProgressError, this::onProgressComplete);
    }

    /**
     * Ticks 0 to 39 set the progress equal to the tick count. At tick 40 the timer hands over to
     * the animator, which disposes this interval.
     */
    private void onProgressTick(Long count) throws Exception {
        if (count >= 40) {
            // start animator
            startProgressAnimation(false);
            if (count == 50) {
                // update the label to step2
                binding.tvLoadingTips.setText(R.string.photo_loading_tips2);
            }
            return;
        }
        binding.progressBar.setProgress(count.intValue());
    }

    /**
     * An error or completion of the timer falls back to a full 0 to 100 animation.
     */
    private void onProgressError(Throwable throwable) throws Exception {
        startProgressAnimation(true);
    }

    private void onProgressComplete() throws Exception {
        startProgressAnimation(true);
    }

    /**
     * Sets the bar to 100 and clears the tip text. Exceptions are caught because this also runs
     * from onDestroy.
     */
    private void cancelProgress() {
        try {
            if (progressDisposable != null && !progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
            if (progressAnimator != null) {
                progressAnimator.removeAllUpdateListeners();
            }
            binding.progressBar.setProgress(100);
            binding.tvLoadingTips.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * The timer is disposed first so ticks cannot fight the animator. Normal handover starts at
     * 40, matching the last tick, and the fallback starts at 0. Duration is the business type's
     * process timeout, so the bar reaches its cap around the time the job would time out.
     */
    private void startProgressAnimation(boolean isError) {
        if (progressDisposable != null && !progressDisposable.isDisposed()) {
            progressDisposable.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }
        if (isError) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }
        progressAnimator.setDuration(ProcessingBusinessUtils.getProcessTimeoutMillis(paramsOrigin.getBusinessType()));
        progressAnimator.addUpdateListener(this::onAnimationUpdate);
        progressAnimator.start();
    }

    /**
     * The bar is capped at 99 and the animation is cancelled there, so 100 only appears through
     * cancelProgress. Values 90 to 92 switch to the third tip; a range is checked because frames
     * can skip single values.
     */
    private void onAnimationUpdate(ValueAnimator animation) {
        int value = (int) animation.getAnimatedValue();
        if (value < 0) {
            return;
        }
        if (value >= 99) {
            animation.cancel();
            value = 99;
        }
        binding.progressBar.setProgress(value);
        if (value >= 90 && value <= 92) {
            binding.tvLoadingTips.setText(R.string.photo_loading_tips3);
        }
    }

    /**
     * Bails out if the activity is already going away, since Glide and the layout calls need a
     * live activity. An unreadable photo finishes the activity.
     */
    private void setupImagePreview() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        Bitmap origin = BitmapUtils.decodeBitmap(paramsOrigin.getPhotoPath());
        if (origin == null) {
            Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            finish();
            return;
        }
        // Fits the photo inside the container by aspect ratio. For a 2000x1000 photo in a
        // 1000x1000 container, ratio 2 is not below the container ratio 1, so the size is 1000x500
        // and the preview gets a quarter of that, 250x125. A 1000x2000 photo in the same container
        // has ratio 0.5, so the height is used: 500x1000, preview 125x250.
        float ratio = 1f * origin.getWidth() / origin.getHeight();
        float containerWidth = binding.imageContainer.getWidth();
        float containerHeight = binding.imageContainer.getHeight();
        float ratioContainer = containerWidth / containerHeight;
        int ivWidth, ivHeight;
        if (ratioContainer > ratio) {
            ivWidth = (int) (containerHeight * ratio);
            ivHeight = (int) containerHeight;
        } else {
            ivWidth = (int) containerWidth;
            ivHeight = (int) (containerWidth / ratio);
        }
        ViewGroup.LayoutParams lp = binding.ivPreview.getLayoutParams();
        lp.width = ivWidth / 4;
        lp.height = ivHeight / 4;
        binding.ivPreview.setLayoutParams(lp);
        // The background is the same bitmap blurred with radius 25 after downsampling by 4, loaded
        // at immediate priority so it appears before the preview.
        Glide.with(this)
                .load(origin)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new BlurTransformation(25, 4))
                .into(binding.ivBackground);
        Glide.with(this)
                .load(origin)
                .placeholder(R.color.color_black_900)
                .override(ivWidth / 4, ivHeight / 4)
                .into(binding.ivPreview);
    }

    /**
     * Finishes at once when the parameters are missing or the photo file is gone. Otherwise
     * generation waits for the container's layout pass so its width and height are not zero.
     */
    private void checkInputAndStart() {
        if (paramsOrigin == null || !FileUtils.isPathExists(paramsOrigin.getPhotoPath())) {
            Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            finish();
            return;
        }
        binding.imageContainer.post(this::startGeneration);
    }

    /**
     * With no result yet, the job is requested again only when a reward was earned or the free
     * trial applies; otherwise the loading view waits for the ad flow. With a result,
     * onResultReady decides whether to navigate.
     */
    private void showLoadingOrResult() {
        if (paramsResult == null) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            if (rewardAdViewModel.isEarnedReward() || AppPreferences.canUseFreeTrial(this)) {
                requestGeneration();
            }
        } else {
            onResultReady();
        }
        binding.retryLayout.setVisibility(View.GONE);
    }

    /**
     * Restores the initial state for a new run: bar at 0, first tip text, retry area hidden but
     * still taking space.
     */
    private void resetProgressUi() {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setProgress(0);
        binding.tvLoadingTips.setText(R.string.photo_loading_tips1);
        binding.retryLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Shown when the reward ad is not ready: the loading area gives way to the retry area with the
     * skip button and without the watch-ad button.
     */
    private void showIdleState() {
        binding.loadingLayout.setVisibility(View.INVISIBLE);
        binding.retryLayout.setVisibility(View.VISIBLE);
        binding.tvCountdown.setText(ObfuscatedStrings.decrypt("", ""));
        binding.retryTipsLayout.setVisibility(View.VISIBLE);
        binding.btnSkip.setVisibility(View.VISIBLE);
        binding.btnWatchAd.setVisibility(View.INVISIBLE);
    }

    /**
     * Only the secondary action leaves: it disposes the pending job requests first, so their
     * LiveData do not deliver into a finishing activity.
     */
    private void showExitDialog() {
        CommonDialogFragment.showCloseDialog(getSupportFragmentManager(), new CommonDialogFragment.ActionCallback() {
            @Override
            public void onSecondary() {
                // cancel generation task
                toolViewModel.disposeRequests();
                finish();
            }
        });
    }

    /**
     * Credit errors get an extra toast before the dialog. Face and photo-quality errors keep the
     * retake wording. All other codes become a retry dialog whose text depends on free-trial
     * availability.
     */
    private void showErrorDialog(ErrorCode errorCode) {
        if (errorCode == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(this, R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }

        int primaryTextRes = R.string.retake;
        int primaryTitleRes = R.string.error;
        final int primaryContentRes;
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                primaryContentRes = R.string.no_face_detect;
                break;
            case MANY_FACE:
                primaryContentRes = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                primaryContentRes = R.string.face_oops_tip_small_photo;
                break;
            default:
                primaryContentRes = AppPreferences.canUseFreeTrial(this)
                        ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                primaryTitleRes = R.string.please_retry;
                primaryTextRes = R.string.retry;
                break;
        }
        CommonDialogFragment.showConfirm(getSupportFragmentManager(),
                primaryTitleRes,
                primaryContentRes,
                primaryTextRes,
                new CommonDialogFragment.ActionCallback() {
                    @Override
                    public void onCancel() {
                        finish();
                    }

                    @Override
                    public void onSecondary() {
                        // Face and photo-quality errors cannot be fixed by retrying the same
                        // photo, so the secondary action leaves. Other errors repeat the start
                        // sequence without reloading the preview. The ad is skipped if a reward
                        // was already earned.
                        switch (errorCode) {
                            case NO_FACE:
                            case CARTOON_FACE:
                            case UNCLEAR_FACE:
                            case MANY_FACE:
                            case POOR_RESOLUTION:
                            case POOR_FILE_SIZE:
                                finish();
                                break;
                            default:
                                shouldShowAd = !rewardAdViewModel.isEarnedReward();
                                resetProgressUi();
                                // 发起图片生成请求
                                if (shouldShowAd && !AppPreferences.canUseFreeTrial(PhotoToolGenerateActivity.this)) {
                                    showInterstitialAd();
                                } else {
                                    requestGeneration();
                                }
                                startProgressTimer();
                                break;
                        }
                    }
                });
    }

    private void showInterstitialAd() {
        rewardAdViewModel.start(this);
    }

    private void hideOverlay() {
        if (binding != null) {
            binding.tipsLayout.setVisibility(View.GONE);
        }
    }

    private void showOverlay() {
        if (binding != null) {
            binding.tipsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The countdown shows 5 minus the value from the view model, so a value of 2 displays 3.
     */
    private void updateCountdownText(Integer number) {
        if (binding == null) {
            return;
        }
        binding.tvCountdown.setText(String.format(
                Locale.getDefault(),
                ObfuscatedStrings.decrypt("", ""),
                5 - number
        ));
    }

    /**
     * Null and false are ignored. A grant re-arms the ad for later runs and navigates only if the
     * job has already returned a result; otherwise onResultReady navigates when the result
     * arrives.
     */
    private void onRewardGranted(Boolean isGranted) {
        if (isGranted == null || !isGranted) {
            return;
        }
        shouldShowAd = true;
        if (rewardAdViewModel.isEarnedReward() && paramsResult != null) {
            // 跳转
            openResultPage();
        }
    }

    /**
     * The end of the ad flow hides the overlay and retry tips and offers the watch-ad button
     * instead of skip.
     */
    private void onRewardStateChanged(Boolean isFinished) {
        if (isFinished == null || !isFinished) {
            return;
        }
        hideOverlay();
        binding.retryTipsLayout.setVisibility(View.INVISIBLE);
        binding.btnSkip.setVisibility(View.INVISIBLE);
        binding.btnWatchAd.setVisibility(View.VISIBLE);
    }

    /**
     * Null is ignored so an unset LiveData does not change the overlay.
     */
    private void onOverlayStateChanged(Boolean isVisible) {
        if (isVisible == null) {
            return;
        }
        if (isVisible) {
            showOverlay();
        } else {
            hideOverlay();
        }
    }

    /**
     * A ready ad resumes the loading or result path; a not-ready ad shows the idle retry state.
     */
    private void onLoadingStateChanged(Boolean isReady) {
        if (isReady == null) {
            return;
        }
        if (isReady) {
            showLoadingOrResult();
        } else {
            showIdleState();
        }
    }

    /**
     * The error pair's second element is cast to ErrorCode; the first is not read.
     */
    private void onResultError(Pair<?, ?> resultPair) {
        ObfuscatedStrings.decrypt("", "");
        onGenerateFailed((ErrorCode) resultPair.second);
    }

    /**
     * A null payload is treated as an unknown failure. Otherwise the result is stored before
     * onResultReady so the reward callback can also find it.
     */
    private void onResultLoaded(Pair<?, ?> resultPair) {
        Object params = resultPair.second;
        if (params == null) {
            ObfuscatedStrings.decrypt("", "");
            onGenerateFailed(ErrorCode.UNKNOWN);
            return;
        }
        paramsResult = (PhotoToolParamsResult) params;
        ObfuscatedStrings.decrypt("", "");
        onResultReady();
    }

    /**
     * The ad-skip decision for the retry is taken before the flow is reset. The photo state is set
     * to -1 and the ad flow is closed even when the binding is gone; only the UI steps need the
     * binding.
     */
    protected void onGenerateFailed(ErrorCode errorCode) {
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + errorCode);
        shouldShowAd = !rewardAdViewModel.isEarnedReward();
        rewardAdViewModel.setPhotoState(-1);
        rewardAdViewModel.finishAdFlow();
        if (binding == null) {
            return;
        }
        binding.retryLayout.setVisibility(View.INVISIBLE);
        // 停止进度条
        cancelProgress();
        // 展示图片生成失败的 dialog
        showErrorDialog(errorCode);
    }

    /**
     * Loading is shown when a reward was earned or the free trial applies, but navigation needs
     * the reward to be granted or the free trial. With only an earned reward, the page waits for
     * onRewardGranted.
     */
    protected void onResultReady() {
        final boolean canUseFreeTrial = AppPreferences.canUseFreeTrial(this);
        if (rewardAdViewModel.isEarnedReward() || canUseFreeTrial) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.retryLayout.setVisibility(View.INVISIBLE);
        }
        if (rewardAdViewModel.isRewardGranted() || canUseFreeTrial) {
            // 跳转
            openResultPage();
        }
    }

    /**
     * Does nothing if the activity is going away. The photo state is set to 0 before the request.
     * One business type only compresses the image with the tool config; every other type submits a
     * task with the photo path. A missing file shows the unknown-error dialog.
     */
    private void requestGeneration() {
        if (isDestroyed() || isFinishing()) {
            return;
        }
        String photoPath = paramsOrigin.getPhotoPath();
        if (!TextUtils.isEmpty(photoPath) && new File(photoPath).exists()) {
            rewardAdViewModel.setPhotoState(0);
            if (ObfuscatedStrings.decrypt("", "").equals(paramsOrigin.getBusinessType())) {
                toolViewModel.compressImage(paramsOrigin.getToolConfig());
            } else {
                toolViewModel.submitTask(paramsOrigin.getBusinessType(), photoPath, paramsOrigin.getToolConfig());
            }
        } else {
            showErrorDialog(ErrorCode.UNKNOWN);
        }
    }

    /**
     * Stores the source parameters so a recreated activity reads them here instead of from the
     * intent; failures are only logged.
     */
    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable(EXTRA_PARAMS, paramsOrigin);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the intent with the parameters under EXTRA_PARAMS; the context must be able to start
     * an activity.
     */
    public static void launch(Context context, PhotoToolParamsOrigin params) {
        Intent intent = new Intent(context, PhotoToolGenerateActivity.class);
        intent.putExtra(PhotoToolGenerateActivity.EXTRA_PARAMS, params);
        context.startActivity(intent);
    }

}
