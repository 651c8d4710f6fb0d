/*
 * Runs one photo generation job, either a tool job or a style job chosen by the factory method,
 * while showing a blurred preview of the input photo and a simulated progress bar. onCreateView
 * binds the views and subscribes to the view models. It then posts startGeneration, which either
 * opens a rewarded ad or starts the job, and always starts the progress timer. Results and errors
 * come back through LiveData into onGenerateSucceeded or onGenerateFailed. A result is handed to
 * the callback once a reward has been granted or a free trial applies, and the fragment then hides
 * itself. The mode flag, the stored results, adRequired and the progress timer and animator are
 * state shared by all these paths.
 */
package com.ai.photoart.fx.ui.photo.editor.fragment;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsOrigin;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.ActivityPhotoToolGenerateBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseFragment;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.photo.viewmodel.PhotoStyleViewModel;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.ai.photoart.fx.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Instances must come from newToolInstance or newStyleInstance, because the inputs are plain
 * fields and are not stored in arguments. A fragment recreated through the default constructor has
 * null inputs and tool mode, so checkInputAndStart closes it straight away.
 */
public class PhotoResultEditorGenerateFragment extends BaseFragment {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * 模式：工具模式/风格模式
     */
    private boolean isToolMode = true;

    private PhotoToolParamsOrigin toolParamsOrigin;
    /**
     * Holds the received result until it can be delivered. null means no result has arrived yet,
     * which showResultOrLoading and onRewardStateChanged test.
     */
    private PhotoToolParamsResult toolResult;
    private PhotoStyleParamsOrigin styleParamsOrigin;
    private PhotoStyleParamsResult styleResult;
    /**
     * Either callback may be null, so deliverResultAndClose checks it before calling.
     */
    private ResultCallback<PhotoToolParamsResult> toolCallback;
    private ResultCallback<PhotoStyleParamsResult> styleCallback;

    private ActivityPhotoToolGenerateBinding binding;
    private AdLoadingDialogFragment adLoadingDialog;
    /**
     * Only the view model for the current mode is created in observeViewModels. The other stays
     * null, so mode-specific paths must stay behind an isToolMode check.
     */
    private PhotoToolViewModel toolViewModel;
    private PhotoStyleViewModel styleViewModel;
    /**
     * Obtained from the activity's ViewModelProvider, so its reward and ad state is shared with
     * the activity and outlives this fragment's view.
     */
    private RewardAdViewModel rewardAdViewModel;
    /**
     * 进度条动画
     */
    private Disposable progressSubscription;
    /**
     * Takes over from progressSubscription after the first 40 ticks and drives the bar toward 99.
     */
    private ValueAnimator progressAnimator;
    /**
     * 是否需要观看广告获取生成权限
     */
    private boolean adRequired = true;

    /**
     * Assigns the fields directly on a new instance and forces tool mode.
     */
    public static PhotoResultEditorGenerateFragment newToolInstance(PhotoToolParamsOrigin photoToolParamsOrigin,
                                                                    ResultCallback<PhotoToolParamsResult> photoToolCallback) {
        PhotoResultEditorGenerateFragment photoToolFragment = new PhotoResultEditorGenerateFragment();
        photoToolFragment.toolParamsOrigin = photoToolParamsOrigin;
        photoToolFragment.toolCallback = photoToolCallback;
        photoToolFragment.isToolMode = true;

        return photoToolFragment;
    }

    /**
     * Same as newToolInstance but for a style job, and switches the fragment to style mode.
     */
    public static PhotoResultEditorGenerateFragment newStyleInstance(PhotoStyleParamsOrigin photoStyleParamsOrigin,
                                                                     ResultCallback<PhotoStyleParamsResult> photoStyleCallback) {
        PhotoResultEditorGenerateFragment photoStyleFragment = new PhotoResultEditorGenerateFragment();
        photoStyleFragment.styleParamsOrigin = photoStyleParamsOrigin;
        photoStyleFragment.styleCallback = photoStyleCallback;
        photoStyleFragment.isToolMode = false;

        return photoStyleFragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Order matters: observeViewModels creates the view models and rewardAdViewModel that
        // checkInputAndStart and the posted startGeneration rely on.
        binding = ActivityPhotoToolGenerateBinding.inflate(inflater, container, false);
        setupInsets();
        bindViews();
        observeViewModels();
        checkInputAndStart();
        return binding.getRoot();
    }

    /**
     * 检查输入并开始
     */
    private void checkInputAndStart() {
        // Each failed check hides the fragment and skips generation entirely.
        if (isToolMode) {
            if (toolParamsOrigin == null
                    || !FileUtils.isPathExists(toolParamsOrigin.getPhotoPath())) {
                Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                closeFragment();
                return;
            }
        } else {
            // parent null or generate photo not exists
            if (styleParamsOrigin == null
                    || !FileUtils.isPathExists(styleParamsOrigin.getPhotoBeanList().get(0).getPhotoPath())) {
                Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                closeFragment();
                return;
            }
        }

        // Posted so that it runs after the container has been laid out, since loadBlurredPreview
        // reads the container's width and height.
        binding.imageContainer.post(this::startGeneration);
    }

    /**
     * 底部区域适配
     */
    private void setupInsets() {
        binding.rootLayout.setOnApplyWindowInsetsListener(this::applyWindowInsets);
    }

    private void bindViews() {
        // The title comes from the business type of whichever input matches the mode.
        if (isToolMode) {
            if (toolParamsOrigin != null) {
                binding.tvTitle.setText(ProcessingBusinessUtils.getTitleText(getActivity(),
                        toolParamsOrigin.getBusinessType()));
            }
        } else {
            if (styleParamsOrigin != null) {
                binding.tvTitle.setText(ProcessingBusinessUtils.getTitleText(getActivity(),
                        styleParamsOrigin.getPhotoStyle().getBusinessType()));
            }
        }

        binding.btnClose.setOnClickListener(this::onCloseClicked);
        binding.btnWatchAd.setOnClickListener(this::onWatchAdClicked);
        binding.btnSkip.setOnClickListener(this::onCancelAdClicked);
        binding.btnUnlock.setOnClickListener(this::onUnlockClicked);
    }

    private void observeViewModels() {
        // Any non-zero credit count hides the bottom bar and the ad tips, then shows the result or
        // restarts the job.
        AppPreferences.getInstance().liveData.getCredits().observe(getViewLifecycleOwner(),
                this::onCreditsChanged);

        if (isToolMode) {
            toolViewModel = new ViewModelProvider(this).get(PhotoToolViewModel.class);
            toolViewModel.getResultLiveData().observe(getViewLifecycleOwner(),
                    this::onToolResultReceived);
            toolViewModel.getErrorLiveData().observe(getViewLifecycleOwner(),
                    this::onToolError);
        } else {
            styleViewModel = new ViewModelProvider(this).get(PhotoStyleViewModel.class);
            styleViewModel.getResultLiveData().observe(getViewLifecycleOwner(),
                    this::onStyleResultReceived);
            styleViewModel.getErrorLiveData().observe(getViewLifecycleOwner(),
                    this::onStyleError);
        }

        // adRequired starts false when a reward was already earned before this fragment opened, so
        // no new ad is requested.
        rewardAdViewModel = new ViewModelProvider(getActivity()).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(ObfuscatedStrings.decrypt("", ""));
        adRequired = !rewardAdViewModel.isEarnedReward();

        rewardAdViewModel.getCountdown().observe(getViewLifecycleOwner(),
                this::updateRemainingCount);
        rewardAdViewModel.getFinished().observe(getViewLifecycleOwner(),
                this::onResultVisibilityChanged);
        rewardAdViewModel.getProgressVisible().observe(getViewLifecycleOwner(),
                this::onAdLoadingChanged);
        rewardAdViewModel.getAdReady().observe(getViewLifecycleOwner(),
                this::onRetryStateChanged);
        rewardAdViewModel.getRewardGranted().observe(getViewLifecycleOwner(),
                this::onRewardStateChanged);
    }

    /**
     * Hides rather than removes the fragment, so it stays attached. commitAllowingStateLoss lets
     * this run even after the activity state has been saved.
     */
    private void closeFragment() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .hide(PhotoResultEditorGenerateFragment.this)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * The content gets both top and bottom insets, the bottom bar only the bottom inset and the
     * title bar only the top inset. The insets are returned unconsumed.
     */
    private WindowInsets applyWindowInsets(View view, WindowInsets insets) {
        binding.contentLayout.setPadding(0, insets.getSystemWindowInsetTop(),
                0, insets.getSystemWindowInsetBottom());

        binding.bottomLayout.setPadding(0, 0, 0,
                insets.getSystemWindowInsetBottom());

        binding.titleBar.setPadding(0, insets.getSystemWindowInsetTop(),
                0, 0);

        return insets;
    }

    private void onCreditsChanged(Integer credit) {
        if (credit != 0) {
            binding.bottomLayout.setVisibility(View.INVISIBLE);
            hideTips();
            showResultOrLoading();
        }
    }

    /**
     * 广告完成的极端情况，广告结束前已经获取到结果
     *
     * @param earnedReward 是否获得奖励
     */
    private void onRewardStateChanged(Boolean earnedReward) {
        // Only a true value acts. adRequired goes back to true so a later run needs another ad. If
        // the job already finished before the ad ended, the result is delivered here; otherwise
        // onGenerateSucceeded delivers it when it arrives.
        if (earnedReward == null || !earnedReward) {
            return;
        }
        adRequired = true;
        if (rewardAdViewModel.isEarnedReward()) {
            if (toolResult != null || styleResult != null) {
                deliverResultAndClose();
            }
        }
    }

    /**
     * Pair.second carries the result. A null second is treated as a failure with
     * ErrorCode.UNKNOWN.
     */
    private void onToolResultReceived(Pair result) {
        if (result.second != null) {
            toolResult = (PhotoToolParamsResult) result.second;
            ObfuscatedStrings.decrypt("", "");
            onGenerateSucceeded();
        } else {
            ObfuscatedStrings.decrypt("", "");
            onGenerateFailed(ErrorCode.UNKNOWN);
        }
    }

    /**
     * The error code travels in Pair.second and is cast without a check.
     */
    private void onToolError(Pair error) {
        ObfuscatedStrings.decrypt("", "");
        onGenerateFailed((ErrorCode) error.second);
    }

    private void onStyleResultReceived(Pair result) {
        if (result.second != null) {
            styleResult = (PhotoStyleParamsResult) result.second;
            ObfuscatedStrings.decrypt("", "");
            onGenerateSucceeded();
        } else {
            ObfuscatedStrings.decrypt("", "");
            onGenerateFailed(ErrorCode.UNKNOWN);
        }
    }

    private void onStyleError(Pair error) {
        ObfuscatedStrings.decrypt("", "");
        onGenerateFailed((ErrorCode) error.second);
    }

    /**
     * Shows the seconds remaining out of five. For example, secondsLeft 2 is shown as 3.
     */
    private void updateRemainingCount(Integer secondsLeft) {
        if (binding == null) return;
        binding.tvCountdown.setText(String.format(Locale.getDefault(),
                ObfuscatedStrings.decrypt("", ""),
                5 - secondsLeft));
    }

    /**
     * true means the ad flow ended, so the result or loading view is shown; false switches to the
     * retry view.
     */
    private void onResultVisibilityChanged(Boolean finished) {
        if (finished == null) return;
        if (finished) {
            showResultOrLoading();
        } else {
            showRetryUi();
        }
    }

    /**
     * With no result yet, the loading view shows and the job is restarted when a reward was earned
     * or a free trial applies. With a result, onGenerateSucceeded runs again and may deliver it.
     * Either way the retry layout is removed.
     */
    private void showResultOrLoading() {
        if (isToolMode) {
            if (toolResult == null) {
                binding.loadingLayout.setVisibility(View.VISIBLE);
                if (rewardAdViewModel.isEarnedReward()
                        || AppPreferences.canUseFreeTrial(getContext())) {
                    startToolGeneration();
                }
            } else {
                onGenerateSucceeded();
            }
        } else {
            if (styleResult == null) {
                if (rewardAdViewModel.isEarnedReward()
                        || AppPreferences.canUseFreeTrial(getContext())) {
                    startStyleGeneration(ObfuscatedStrings.decrypt("", ""));
                }
                binding.loadingLayout.setVisibility(View.VISIBLE);
            } else {
                onGenerateSucceeded();
            }
        }
        binding.retryLayout.setVisibility(View.GONE);
    }

    private void onAdLoadingChanged(Boolean visible) {
        if (visible == null) return;
        if (visible) {
            showTipsView();
        } else {
            hideTips();
        }
    }

    private void hideTips() {
        if (binding != null) {
            binding.tipsLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only true is handled: the watch-ad button appears and the skip button and retry tips are
     * hidden.
     */
    private void onRetryStateChanged(Boolean ready) {
        if (ready == null) return;
        if (ready) {
            hideTips();
            binding.retryTipsLayout.setVisibility(View.INVISIBLE);
            binding.btnSkip.setVisibility(View.INVISIBLE);
            binding.btnWatchAd.setVisibility(View.VISIBLE);
        }
    }

    private void onCloseClicked(View view) {
        showCancelDialog();
    }

    private void onWatchAdClicked(View view) {
        rewardAdViewModel.showAd();
    }

    private void onCancelAdClicked(View view) {
        rewardAdViewModel.finishAdFlow();
    }

    /**
     * Ends the ad flow before opening billing. The business type comes from the tool input first,
     * then the style input, and stays null if neither exists.
     */
    private void onUnlockClicked(View view) {
        rewardAdViewModel.finishAdFlow();
        String businessType = null;
        if (toolParamsOrigin != null) {
            businessType = toolParamsOrigin.getBusinessType();
        } else if (styleParamsOrigin != null) {
            businessType = styleParamsOrigin.getPhotoStyle().getBusinessType();
        }
        BillingManager.getInstance()
                .openBillingPageForType(getActivity(),
                        ObfuscatedStrings.decrypt("", ""),
                        businessType);
    }

    /**
     * The progress timer starts even when a rewarded ad is opened instead of the job, so the bar
     * keeps moving during the ad.
     */
    private void startGeneration() {
        loadBlurredPreview();
        resetLoadingUi();
        if (adRequired && !AppPreferences.canUseFreeTrial(getContext())) {
            openRewardAd();
        } else {
            if (isToolMode) {
                startToolGeneration();
            } else {
                startStyleGeneration(ObfuscatedStrings.decrypt("", ""));
            }
        }
        startProgressTimer();
    }

    private void loadBlurredPreview() {
        // Guards against running after the fragment has left its context, because the posted call
        // can arrive late.
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        Bitmap bitmap;
        if (isToolMode) {
            bitmap = BitmapUtils.loadBitmap(toolParamsOrigin.getPhotoPath());
        } else {
            bitmap = BitmapUtils.loadBitmap(styleParamsOrigin.getPhotoBeanList().get(0).getPhotoPath());
        }

        // An undecodable photo hides the fragment instead of starting a job.
        if (bitmap == null) {
            Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            closeFragment();
            return;
        }

        // Fits the image inside the container. For example, a 1000x2000 bitmap (ratio 0.5) in a
        // 1080x1920 container (ratio 0.5625) is height-bound: realHeight 1920, realWidth 960, so
        // the preview becomes 240x480.
        float imageRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float containerWidth = binding.imageContainer.getWidth();
        float containerHeight = binding.imageContainer.getHeight();

        float realWidth;
        float realHeight;
        if (containerWidth / containerHeight > imageRatio) {
            realHeight = containerHeight;
            realWidth = imageRatio * realHeight;
        } else {
            realWidth = containerWidth;
            realHeight = realWidth / imageRatio;
        }

        // 调整图片在底部的背景
        ViewGroup.LayoutParams params = binding.ivPreview.getLayoutParams();
        // The foreground preview is drawn at a quarter of the fitted size.
        params.width = (int) (realWidth / 4);
        params.height = (int) (realHeight / 4);
        binding.ivPreview.setLayoutParams(params);

        // 显示背景图
        Glide.with(this)
                .load(bitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new BlurTransformation(25, 4))
                .into(binding.ivBackground);

        // 显示前景图
        Glide.with(this)
                .load(bitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .override((int) (realWidth / 4), (int) (realHeight / 4))
                .into(binding.ivPreview);
    }

    /**
     * Resets the bar to 0 with the first tip and hides the retry layout. Called before each run
     * and each retry.
     */
    private void resetLoadingUi() {
        binding.loadingLayout.setVisibility(View.VISIBLE);
        binding.progressBar.setProgress(0);
        binding.tvLoadingTips.setText(R.string.photo_loading_tips1);

        binding.retryLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Returns silently when detached or without input. Missing style or photos show the UNKNOWN
     * error dialog instead.
     */
    private void startStyleGeneration(String triggerSource) {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }
        if (styleParamsOrigin == null) {
            return;
        }

        PhotoStyle desStyle = styleParamsOrigin.getPhotoStyle();
        List<PhotoBean> photoBeanList = styleParamsOrigin.getPhotoBeanList();

        if (desStyle == null || photoBeanList == null || photoBeanList.isEmpty()) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }

        // Photo state 0 is set before each request; onGenerateFailed sets -1.
        rewardAdViewModel.setPhotoState(0);
        boolean isAllInOnStyle = RemoteConfigManager.getInstance().isEnabled();
        boolean isPaintMaskingStyle = ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(desStyle.getBusinessType())
                || ObfuscatedStrings.decrypt("", "").equalsIgnoreCase(desStyle.getBusinessType());
        // When the remote flag is on, or the business type matches neither special type, the full
        // photo list goes to generateStyle. Otherwise only the first photo's path is passed to
        // loadStyleParams.
        if (isAllInOnStyle || !isPaintMaskingStyle) {
            styleViewModel.generateStyle(desStyle, photoBeanList);
        } else {
            styleViewModel.loadStyleParams(desStyle, photoBeanList.get(0).getPhotoPath());
        }
    }

    /**
     * Returns silently when detached or without input.
     */
    private void startToolGeneration() {
        if (getContext() == null || isDetached() || isRemoving()) {
            return;
        }

        if (toolParamsOrigin == null) {
            return;
        }

        String photoPath = toolParamsOrigin.getPhotoPath();
        // The file is checked again because it may be gone since checkInputAndStart; a missing
        // file shows the UNKNOWN error dialog.
        if (TextUtils.isEmpty(photoPath) || !new File(photoPath).exists()) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }

        rewardAdViewModel.setPhotoState(0);
        // One business type only compresses the image using the tool config. Every other type
        // submits a task with the photo path.
        if (ObfuscatedStrings.decrypt("", "").equals(toolParamsOrigin.getBusinessType())) {
            toolViewModel.compressImage(toolParamsOrigin.getToolConfig());
        } else {
            toolViewModel.submitTask(toolParamsOrigin.getBusinessType(),
                    photoPath, toolParamsOrigin.getToolConfig());
        }
    }

    /**
     * 开始进度条模拟
     */
    private void startProgressTimer() {
        binding.progressBar.setEnabled(false);

        if (progressSubscription != null
                && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }

        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        progressSubscription = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        this::onTimerTick,
                        this::onTimerError,
                        this::onTimerComplete
                );
    }

    /**
     * Tick 40 hands over to the animator starting from 40. Ticks below that map one to one onto
     * the progress value.
     */
    private void onTimerTick(Long progress) throws Exception {
        if (progress >= 40L) {
            animateProgress(false);
            if (progress == 50L) {
                binding.tvLoadingTips.setText(R.string.photo_loading_tips2);
            }
        } else {
            binding.progressBar.setProgress(progress.intValue());
        }
    }

    /**
     * A timer error restarts the animation from 0 rather than from 40.
     */
    private void onTimerError(Throwable error) throws Exception {
        animateProgress(true);
    }

    /**
     * Completion also restarts the animation from 0.
     */
    private void onTimerComplete() throws Exception {
        animateProgress(true);
    }

    /**
     * Stops the tick timer and drops the previous animator's listeners. It then animates from 40
     * after the normal hand-off, or from 0 after an error or completion, over the business type's
     * processing timeout. For example, with a 30000 ms timeout the bar moves 60 points over 30
     * seconds.
     */
    private void animateProgress(boolean isError) {
        if (progressSubscription != null
                && !progressSubscription.isDisposed()) {
            progressSubscription.dispose();
        }

        if (progressAnimator != null) {
            progressAnimator.removeAllUpdateListeners();
        }

        if (isError) {
            progressAnimator = ValueAnimator.ofInt(0, 100);
        } else {
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }
        if (isToolMode) {
            progressAnimator.setDuration(ProcessingBusinessUtils.getProcessTimeoutMillis(toolParamsOrigin.getBusinessType()));
        } else {
            progressAnimator.setDuration(ProcessingBusinessUtils.getProcessTimeoutMillis(styleParamsOrigin.getPhotoStyle().getBusinessType()));
        }
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.start();
    }

    /**
     * The value is capped at 99 and the animator cancelled, so the bar never reaches 100 on its
     * own; only finishProgress sets 100.
     */
    private void onProgressUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        if (animatedValue < 0) {
            return;
        }

        if (animatedValue >= 99) {
            animation.cancel();
            animatedValue = 99;
        }

        binding.progressBar.setProgress(animatedValue);

        // A 90 to 92 range is used because animation frames can skip an exact value.
        if (animatedValue >= 90 && animatedValue <= 92) {
            binding.tvLoadingTips.setText(R.string.photo_loading_tips3);
        }
    }

    /**
     * Swaps the loading view for the retry view, with skip shown and watch-ad hidden until
     * onRetryStateChanged reports the ad is ready.
     */
    private void showRetryUi() {
        binding.loadingLayout.setVisibility(View.INVISIBLE);
        binding.retryLayout.setVisibility(View.VISIBLE);
        binding.tvCountdown.setText(ObfuscatedStrings.decrypt("", ""));
        binding.retryTipsLayout.setVisibility(View.VISIBLE);
        binding.btnSkip.setVisibility(View.VISIBLE);
        binding.btnWatchAd.setVisibility(View.INVISIBLE);
    }

    /**
     * Only onSecondary acts: it cancels the current mode's requests and hides the fragment.
     * Otherwise the job keeps running.
     */
    private void showCancelDialog() {
        CommonDialogFragment.showCloseDialog(getChildFragmentManager(), new CommonDialogFragment.ActionCallback() {
            @Override
            public void onSecondary() {
                if (isToolMode) {
                    toolViewModel.disposeRequests();
                } else {
                    styleViewModel.disposeRequests();
                }

                closeFragment();
            }
        });
    }

    /**
     * The view model updates run before the binding check, so the ad flow and photo state are
     * reset even when the view is gone.
     */
    protected void onGenerateFailed(ErrorCode errorCode) {
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + errorCode);

        adRequired = !rewardAdViewModel.isEarnedReward();
        rewardAdViewModel.setPhotoState(-1);
        // 终止广告播放流程
        rewardAdViewModel.finishAdFlow();

        if (binding == null) {
            return;
        }

        binding.retryLayout.setVisibility(View.INVISIBLE);

        finishProgress();

        showErrorDialog(errorCode);
    }

    /**
     * 任务结束
     */
    private void finishProgress() {
        try {
            if (progressSubscription != null
                    && !progressSubscription.isDisposed()) {
                progressSubscription.dispose();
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
     * INSUFFICIENT_CREDIT shows a toast and then falls through to the default retry dialog.
     */
    private void showErrorDialog(ErrorCode errorCode) {
        if (errorCode == ErrorCode.INSUFFICIENT_CREDIT) {
            Toast.makeText(getContext(), R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }

        int message;
        int title = R.string.error;
        int positiveText = R.string.retake;

        // Face and photo-quality errors keep the "error" title with a retake button. Every other
        // code gets the retry title and button, and a message that depends on free-trial
        // eligibility.
        switch (errorCode) {
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                message = R.string.no_face_detect;
                break;
            case MANY_FACE:
                message = R.string.face_oops_tip_more_faces;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                message = R.string.face_oops_tip_small_photo;
                break;
            default:
                message = AppPreferences.canUseFreeTrial(getContext()) ?
                        R.string.image_generate_retry_dialog
                        : R.string.image_generate_retry_dialog_no_ad;
                title = R.string.please_retry;
                positiveText = R.string.retry;
        }

        CommonDialogFragment.showWithButtons(getActivity().getSupportFragmentManager(),
                title,
                message,
                positiveText,
                R.string.cancel,
                new CommonDialogFragment.ActionCallback() {
                    @Override
                    public void onCancel() {
                        closeFragment();
                    }

                    @Override
                    public void onSecondary() {
                        // For face and photo-quality errors this action just hides the fragment,
                        // because retrying the same photo would fail again.
                        switch (errorCode) {
                            case NO_FACE:
                            case CARTOON_FACE:
                            case UNCLEAR_FACE:
                            case MANY_FACE:
                            case POOR_RESOLUTION:
                            case POOR_FILE_SIZE:
                                closeFragment();
                                break;
                            default:
                                // Retries with the same steps as startGeneration, except the
                                // preview is not reloaded.
                                adRequired = !rewardAdViewModel.isEarnedReward();
                                resetLoadingUi();
                                if (adRequired && !AppPreferences.canUseFreeTrial(getContext())) {
                                    openRewardAd();
                                } else {
                                    if (isToolMode) {
                                        startToolGeneration();
                                    } else {
                                        startStyleGeneration(ObfuscatedStrings.decrypt("", ""));
                                    }
                                }
                                startProgressTimer();
                        }
                    }
                });
    }

    private void showTipsView() {
        if (binding != null) {
            binding.tipsLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The loading view shows only when a reward was earned or a free trial applies. Delivery needs
     * isRewardGranted or the free trial; otherwise the stored result waits for
     * onRewardStateChanged.
     */
    protected void onGenerateSucceeded() {
        final boolean canUseFreeTrial = AppPreferences.canUseFreeTrial(getActivity());
        if (rewardAdViewModel.isEarnedReward()
                || canUseFreeTrial) {
            binding.loadingLayout.setVisibility(View.VISIBLE);
            binding.retryLayout.setVisibility(View.INVISIBLE);
        }

        if (rewardAdViewModel.isRewardGranted() || canUseFreeTrial) {
            deliverResultAndClose();
        }
    }

    /**
     * Clears the earned reward first so the next generation needs a new ad. It then passes the
     * current mode's result to its callback and hides the fragment.
     */
    private void deliverResultAndClose() {
        rewardAdViewModel.setEarnedReward(false);
        if (isToolMode) {
            if (toolCallback != null) {
                toolCallback.onResult(toolResult);
            }
        } else {
            if (styleCallback != null) {
                styleCallback.onResult(styleResult);
            }
        }
        closeFragment();
    }

    /**
     * Starts the rewarded ad flow on the hosting activity; its progress comes back through the
     * LiveData observed in observeViewModels.
     */
    private void openRewardAd() {
        rewardAdViewModel.start(getActivity());
    }

    /**
     * Back is ignored while the ad tips layout is visible; otherwise it asks for confirmation
     * before cancelling.
     */
    private void handleBackPressed() {
        if (binding != null && binding.tipsLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        showCancelDialog();
    }


    /**
     * Receives the generated result from deliverResultAndClose, which runs from LiveData observers
     * on the main thread.
     */
    public interface ResultCallback<T> {
        void onResult(T result);
    }


}
