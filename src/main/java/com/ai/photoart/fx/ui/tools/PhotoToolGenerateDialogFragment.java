/*
 * Runs one photo tool job in a full-screen dialog and hands the finished result to the caller.
 * After the input photo is checked, it shows a blurred preview and a timed progress bar, and it
 * either starts generation at once or first runs the reward ad flow. Results and errors come back
 * from PhotoToolViewModel through LiveData, and reward ad state comes from RewardAdViewModel. The
 * result field, the autoRetry flag and the reward flags in RewardAdViewModel together decide when
 * the result is delivered. Delivery needs both a stored result and either a granted reward or an
 * available free trial.
 */
package com.ai.photoart.fx.ui.tools;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.ViewModelProvider;

import com.ai.photoart.fx.LabelResolver;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.PhotoToolParamsOrigin;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.databinding.DialogPhotoToolGenerateBinding;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseDialogFragment;
import com.ai.photoart.fx.ui.dialog.AdLoadingDialogFragment;
import com.ai.photoart.fx.ui.dialog.CommonDialogFragment;
import com.ai.photoart.fx.ui.dialog.RewardAdViewModel;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.ui.tools.viewmodel.PhotoToolViewModel;
import com.ai.photoart.fx.utils.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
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

public class PhotoToolGenerateDialogFragment extends BaseDialogFragment {
    private final static String TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * Bundle key under which onSaveInstanceState stores params and onCreateView restores it. The
     * callback and result are not saved.
     */
    public final static String KEY_PARAMS = ObfuscatedStrings.decrypt("", "");
    private DialogPhotoToolGenerateBinding binding;

    private PhotoToolParamsOrigin params;
    /**
     * Stays null until the view model reports a successful result. refreshState uses it to choose
     * between starting generation and showing the result.
     */
    private PhotoToolParamsResult result;
    /**
     * Starts as true, so the first load shows the reward ad before generating when no free trial
     * is left. onError and the retry path set it to the opposite of isEarnedReward, so a reward
     * already earned is not asked for again.
     */
    private boolean autoRetry = true;
    private ValueAnimator progressAnimator;
    private Disposable progressDisposable;
    private ResultCallback callback;
    private AdLoadingDialogFragment adLoadingDialogFragment;

    private RewardAdViewModel rewardAdViewModel;
    private PhotoToolViewModel photoToolViewModel;

    private void bindViewModels(){
        // Registered with the fragment as lifecycle owner. Any nonzero processing state re-runs
        // refreshState.
        AppPreferences.getInstance().appState.getProcessingState().observe(this,this::onProcessingStateChanged);

        // AD play listener
        rewardAdViewModel = new ViewModelProvider(this).get(RewardAdViewModel.class);
        rewardAdViewModel.setEntrance(ObfuscatedStrings.decrypt("", ""));

        photoToolViewModel = new ViewModelProvider(this).get(PhotoToolViewModel.class);
        photoToolViewModel.getResultLiveData().observe(this,this::onResultReceived);
        photoToolViewModel.getErrorLiveData().observe(this,this::onErrorReceived);

        // AD play listener
        rewardAdViewModel.getCountdown().observe(this,this::updateRemainingCount);
        rewardAdViewModel.getAdReady().observe(this,this::onSuccessChanged);
        rewardAdViewModel.getProgressVisible().observe(this,this::onAdLoadingChanged);
        rewardAdViewModel.getFinished().observe(this,this::onAdShown);
        rewardAdViewModel.getRewardGranted().observe(this,this::onRewardEarned);
    }

    private void dismissDialog(){
        dismissAllowingStateLoss();
    }

    /**
     * With no result yet, generation starts only if a reward was earned or a free trial is
     * available; otherwise the loading layout is shown while waiting. The main panel is hidden in
     * both branches.
     */
    private void refreshState(){
        if (result == null){
            if (rewardAdViewModel.isEarnedReward() || AppPreferences.canUseFreeTrial(getContext())) {
                startGeneration();
            }
            binding.lyLoading.setVisibility(View.VISIBLE);
        }else {
            showResultState();
        }
        binding.lyMain.setVisibility(View.GONE);
    }

    private void hideLoadingOverlay(){
        if (binding != null) binding.lyAdLoading.setVisibility(View.GONE);
    }

    /**
     * A missing or empty photo path goes to the error dialog as UNKNOWN instead of reaching the
     * view model. The photo state is set to 0 here, and onError sets it to -1.
     */
    private void startGeneration(){
        String photoPath = params.getPhotoPath();
        if(TextUtils.isEmpty(photoPath) || !(new File(photoPath).exists())) {
            showErrorDialog(ErrorCode.UNKNOWN);
            return;
        }
        rewardAdViewModel.setPhotoState(0);
        // When the business type equals this fixed value, only the tool config is sent for
        // compression and the photo path is not passed. Every other type submits a task with the
        // path.
        if(ObfuscatedStrings.decrypt("", "").equals(params.getBusinessType())) {
            photoToolViewModel.compressImage(params.getToolConfig());
        }else{
            photoToolViewModel.submitTask(params.getBusinessType(), photoPath, params.getToolConfig());
        }
    }

    private void setupViews() {
        binding.tvTitle.setText(ProcessingBusinessUtils.getTitleText(getContext(),params.getBusinessType()));
        binding.btnBack.setOnClickListener(this::onCancelClick);
        binding.btnReward.setOnClickListener(this::onRetryClick);
        binding.btnRewardCancel.setOnClickListener(this::onRewardCancelClick);
        binding.btnSubs.setOnClickListener(this::onUpgradeClick);
    }

    private void onProcessingStateChanged(Integer state) {
        if(state != 0){
            binding.adContainer.setVisibility(View.INVISIBLE);
            hideLoadingOverlay();
            refreshState();
        }
    }

    /**
     * A null second element counts as a failure and goes through onError with UNKNOWN.
     */
    private void onResultReceived(Pair<String, PhotoToolParamsResult> data) {
        if (data.second != null) {
            this.result = data.second;
            ObfuscatedStrings.decrypt("", "");
            showResultState();
        } else {
            ObfuscatedStrings.decrypt("", "");
            onError(ErrorCode.UNKNOWN);
        }
    }

    private void onErrorReceived(Pair<String, ErrorCode> data) {
        ObfuscatedStrings.decrypt("", "");
        onError(data.second);
    }

    private void updateRemainingCount(Integer count) {
        if (binding == null) return;
        // Shows 5 minus the countdown value, so a countdown of 2 formats as 3.
        binding.tvRewardInters.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""),5 - count));
    }

    /**
     * A null value is ignored. True re-checks the state through refreshState, which may start
     * generation; false shows the reward failure panel.
     */
    private void onSuccessChanged(Boolean isSuccess){
      if (isSuccess != null){
          if (isSuccess){
              refreshState();
          }else {
              showFailureState();
          }
      }
    }

    private void onAdLoadingChanged(Boolean visible){
        if (visible != null){
            if (visible){
                showAdOverlay();
            }else {
                hideLoadingOverlay();
            }
        }
    }

    /**
     * After the ad flow finishes, the info row and cancel button are hidden and the retry button
     * is shown. This is the reverse of showFailureState.
     */
    private void onAdShown(Boolean isShown){
        if (isShown != null && isShown){
            hideLoadingOverlay();
            binding.lyRewardInters.setVisibility(View.INVISIBLE);
            binding.btnRewardCancel.setVisibility(View.INVISIBLE);
            binding.btnReward.setVisibility(View.VISIBLE);
        }
    }

    /**
     * When the reward arrives after the result is already stored, the result is delivered here. If
     * the result is still missing, showResultState delivers it when it arrives.
     */
    private void onRewardEarned(Boolean rewarded){
        if(rewarded != null && rewarded){
            autoRetry = true;
            if(rewardAdViewModel.isEarnedReward() && result != null ) finishWithResult();
        }
    }

    /**
     * Clears the earned flag before delivering, so a later job needs a new reward. The callback is
     * set only by showDialog, so a recreated fragment has none and the null check skips delivery.
     */
    private void finishWithResult(){
        rewardAdViewModel.setEarnedReward(false);
        if(callback != null) callback.onResult(result);
        dismissDialog();
    }

    private void onRetryClick(View view) {
        rewardAdViewModel.showAd();
    }

    private void onRewardCancelClick(View view) {
        rewardAdViewModel.finishAdFlow();
    }

    private void onUpgradeClick(View view){
        rewardAdViewModel.finishAdFlow();
        BillingManager.getInstance().openBillingPageForType(getContext(),ObfuscatedStrings.decrypt("", ""),params.getBusinessType());
    }

    private void onCancelClick(View view) {
        showCancelConfirm();
    }

    private void handleBackPress() {
        if (binding != null && binding.lyAdLoading.getVisibility() == View.VISIBLE) return;
        showCancelConfirm();
    }

    /**
     * Passed to the native ad view as its predicate, so that view can tell whether the fragment is
     * currently resumed.
     */
    private boolean isResumedState() {
        return getLifecycle().getCurrentState() == Lifecycle.State.RESUMED;
    }

    /**
     * Runs after layout through the post in checkInputAndStart. It loads the preview, resets the
     * bar and starts the tick timer whichever branch is taken.
     */
    private void startLoading() {
        loadBlurredBackground();
        resetProgress();
        if (autoRetry && !AppPreferences.canUseFreeTrial(getContext())){
            showRewardAd();
        }else {
            startGeneration();
        }
        startProgressTimer();
    }

    /**
     * Each tick arrives about every 100 ms, and ticks 0 to 39 set the bar directly to the tick
     * number. The first tick that reaches 40 calls startProgressAnimation, which disposes this
     * timer and hands the bar to an animator that starts at 40.
     */
    private void onTimerTick(Long value) throws Exception{
        if (value >= 40L) {
            startProgressAnimation(false);
            if (value == 50L) {
                binding.tvLoading.setText(R.string.photo_loading_tips2);
            }
        } else {
            binding.pbLoading.setProgress(value.intValue());
        }
    }

    /**
     * Both the error and the completion paths restart the animator from 0 instead of 40.
     */
    private void onTimerError(Throwable throwable) throws Exception {
        startProgressAnimation(true);
    }

    private void onTimerComplete() throws Exception {
        startProgressAnimation(true);
    }

    /**
     * The bar is clamped at 99 and the animator is cancelled there, so it never shows 100 on its
     * own; only cancelProgress sets 100. The third tip appears while the value is between 90 and
     * 92.
     */
    private void onProgressUpdate(ValueAnimator animation) {
        int animatedValue = (int) animation.getAnimatedValue();
        if (animatedValue >= 0) {
            if (animatedValue >= 99) {
                animation.cancel();
                animatedValue = 99;
            }
            binding.pbLoading.setProgress(animatedValue);
            if (animatedValue >= 90 && animatedValue <= 92) {
                binding.tvLoading.setText(R.string.photo_loading_tips3);
            }
        }
    }

    /**
     * Does nothing once the fragment is detaching or has no context. An undecodable photo closes
     * the dialog.
     */
    private void loadBlurredBackground() {
        if (getContext() == null || isDetached() || isRemoving()) return;
        Bitmap bitmap = BitmapUtils.decodeBitmap(params.getPhotoPath());
        if (bitmap == null) {
            Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            dismissDialog();
            return;
        }
        // Fits the photo inside the container. Example: a 1080x1920 container (ratio 0.5625) and a
        // 3000x2000 photo (ratio 1.5) give the width-limited branch, 1080 wide and 720 tall. The
        // cover is then a quarter of that, 270x180.
        float aspectRatio = bitmap.getWidth() * 1.0f / bitmap.getHeight();
        float layoutWidth = binding.lyContainer.getWidth();
        float layoutHeight = binding.lyContainer.getHeight();
        float bodyImgWidth, bodyImgHeight;
        if (layoutWidth / layoutHeight > aspectRatio) {
            bodyImgWidth = layoutHeight * aspectRatio;
            bodyImgHeight = layoutHeight;
        } else {
            bodyImgWidth = layoutWidth;
            bodyImgHeight = bodyImgWidth / aspectRatio;
        }
        //update cover image width and height
        ViewGroup.LayoutParams lp = binding.ivLoading.getLayoutParams();
        int coverWidth = (int) (bodyImgWidth / 4), coverHeight = (int) (bodyImgHeight / 4);
        lp.width = coverWidth;
        lp.height = coverHeight;
        binding.ivLoading.setLayoutParams(lp);
        // Load the blurred background
        Glide.with(this)
                .load(bitmap)
                .priority(Priority.IMMEDIATE)
                .placeholder(R.color.color_black_900)
                .transform(new BlurTransformation(25,4))
                .into(binding.ivOriginBlur);
        // Load the cover image
        Glide.with(this)
                .load(bitmap)
                .placeholder(R.color.color_black_900)
                .override(coverWidth,coverHeight)
                .into(binding.ivLoading);
    }

    /**
     * A null params or a missing file closes the dialog before any view model or ad work starts.
     */
    private void checkInputAndStart() {
        if (params == null || !FileUtils.isPathExists(params.getPhotoPath())) {
            Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            dismissDialog();
            return;
        }
        // Wait for layout so the container size is known
        binding.lyContainer.post(this::startLoading);
    }

    private void resetProgress() {
        binding.lyLoading.setVisibility(View.VISIBLE);
        binding.pbLoading.setProgress(0);
        binding.tvLoading.setText(R.string.photo_loading_tips1);
        binding.lyMain.setVisibility(View.INVISIBLE);
    }

    /**
     * Replaces the loading view with the main panel in its failed-reward form: the info text and
     * cancel button are visible and the retry button is hidden.
     */
    private void showFailureState(){
        binding.lyLoading.setVisibility(View.INVISIBLE);
        binding.lyMain.setVisibility(View.VISIBLE);
        binding.tvRewardInters.setText(ObfuscatedStrings.decrypt("", ""));
        binding.lyRewardInters.setVisibility(View.VISIBLE);
        binding.btnRewardCancel.setVisibility(View.VISIBLE);
        binding.btnReward.setVisibility(View.INVISIBLE);
    }

    /**
     * Sets params and callback directly on the new instance rather than through arguments. Any
     * exception from show, for example after state has been saved, is printed and swallowed, and
     * no dialog appears.
     */
    public static void showDialog(FragmentManager fragmentManager, PhotoToolParamsOrigin params,ResultCallback resultCallback) {
        try {
            PhotoToolGenerateDialogFragment generateDialogFragment = new PhotoToolGenerateDialogFragment();
            generateDialogFragment.params = params;
            generateDialogFragment.callback = resultCallback;
            generateDialogFragment.show(fragmentManager, "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void showCancelConfirm(){
        // Confirming the close cancels pending view model requests before dismissing, so a late
        // result does not reach a closed dialog.
        CommonDialogFragment.showCloseDialog(getChildFragmentManager(), new CommonDialogFragment.ActionCallback() {
            @Override
            public void onSecondary() {
                photoToolViewModel.disposeRequests();
                dismissDialog();
            }
        });
    }
    /**
     * The face and photo-size errors offer a retake, which only closes the dialog. All other
     * codes, including INSUFFICIENT_CREDIT, fall to the retry branch, and INSUFFICIENT_CREDIT also
     * shows a toast first.
     */
    private void showErrorDialog(@NonNull ErrorCode errorCode){
        if (errorCode == ErrorCode.INSUFFICIENT_CREDIT){
            Toast.makeText(getContext(), R.string.insufficient_credits_, Toast.LENGTH_SHORT).show();
        }

        int title,content,button;
        switch (errorCode){
            case NO_FACE:
            case CARTOON_FACE:
            case UNCLEAR_FACE:
                title = R.string.error;
                content = R.string.no_face_detect;
                button = R.string.retake;
                break;
            case MANY_FACE:
                title = R.string.error;
                content = R.string.face_oops_tip_more_faces;
                button = R.string.retake;
                break;
            case POOR_RESOLUTION:
            case POOR_FILE_SIZE:
                title = R.string.error;
                content = R.string.face_oops_tip_small_photo;
                button = R.string.retake;
                break;
            default:
                title = R.string.please_retry;
                // The retry text depends on whether a free trial is available, matching whether
                // the retry will go through an ad.
                content = AppPreferences.canUseFreeTrial(getContext()) ? R.string.image_generate_retry_dialog : R.string.image_generate_retry_dialog_no_ad;
                button = R.string.retry;
                break;
        }

        CommonDialogFragment.showConfirm(getChildFragmentManager(),title,content, button,new CommonDialogFragment.ActionCallback() {
            @Override
            public void onCancel() {
                dismissDialog();
            }
            @Override
            public void onSecondary() {
                switch (errorCode){
                    case NO_FACE:
                    case CARTOON_FACE:
                    case UNCLEAR_FACE:
                    case MANY_FACE:
                    case POOR_RESOLUTION:
                    case POOR_FILE_SIZE:
                        dismissDialog();
                        break;
                    default:
                        // On retry, generation starts directly if a reward is already earned or a
                        // free trial is available; otherwise the reward ad runs first. The tick
                        // timer restarts in both cases.
                        autoRetry = !rewardAdViewModel.isEarnedReward();
                        resetProgress();
                        if (!autoRetry || AppPreferences.canUseFreeTrial(getContext())) {
                            startGeneration();
                        }else {
                            showRewardAd();
                        }
                        startProgressTimer();
                        break;
                }
            }
        });
    }

    private void showAdOverlay() {
        if (binding != null) binding.lyAdLoading.setVisibility(View.VISIBLE);
    }

    private void showRewardAd() {
        rewardAdViewModel.start(getActivity());
    }

    /**
     * Stops both progress sources and fills the bar to 100 with an empty tip. Any exception is
     * printed, so this is harmless when called from onDestroy.
     */
    private void cancelProgress(){
        try {
            if(progressDisposable != null && !progressDisposable.isDisposed()){
                progressDisposable.dispose();
            }
            if(progressAnimator != null)progressAnimator.removeAllUpdateListeners();
            binding.pbLoading.setProgress(100);
            binding.tvLoading.setText("");
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Disposes any earlier timer and detaches the old animator's listeners, so only one source
     * updates the bar at a time. Ticks are produced on the io scheduler and handled on the main
     * thread.
     */
    private void startProgressTimer(){
        binding.pbLoading.setEnabled(false);
        if(progressDisposable != null && !progressDisposable.isDisposed()){
            progressDisposable.dispose();
        }
        if(progressAnimator != null)progressAnimator.removeAllUpdateListeners();
        progressDisposable = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTimerTick,
                        this::onTimerError,
                        this::onTimerComplete);
    }

    /**
     * The start value is 40 after normal ticking, continuing where the timer stopped, or 0 after a
     * timer error or completion. The duration is the business type's processing timeout.
     */
    private void startProgressAnimation(boolean isError){
        if(progressDisposable != null && !progressDisposable.isDisposed()){
            progressDisposable.dispose();
        }
        if(progressAnimator != null)progressAnimator.removeAllUpdateListeners();
        if (isError){
            progressAnimator = ValueAnimator.ofInt(0, 100);
        }else{
            progressAnimator = ValueAnimator.ofInt(40, 100);
        }
        progressAnimator.setDuration(ProcessingBusinessUtils.getProcessTimeoutMillis(params.getBusinessType()));
        progressAnimator.addUpdateListener(this::onProgressUpdate);
        progressAnimator.start();
    }

    /**
     * The view model flags are updated before the binding check, so the ad flow ends and the photo
     * state becomes -1 even without a view. The progress is then stopped before the error dialog
     * opens.
     */
    protected void onError(@NonNull ErrorCode errorCode){
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "")+""+errorCode);
        autoRetry = !rewardAdViewModel.isEarnedReward();
        rewardAdViewModel.setPhotoState(-1);
        rewardAdViewModel.finishAdFlow();
        if (binding == null) return;
        binding.lyMain.setVisibility(View.INVISIBLE);
        cancelProgress();
        showErrorDialog(errorCode);
    }

    /**
     * Shows the loading layout while a reward or free trial allows delivery. finishWithResult is
     * called only when the reward is granted or a free trial is available; otherwise
     * onRewardEarned delivers later.
     */
    protected void showResultState(){
        boolean canUseFreeTrial = AppPreferences.canUseFreeTrial(getContext());
        if(rewardAdViewModel.isEarnedReward() || canUseFreeTrial) {
            binding.lyLoading.setVisibility(View.VISIBLE);
            binding.lyMain.setVisibility(View.INVISIBLE);
        }
        if(rewardAdViewModel.isRewardGranted() || canUseFreeTrial) finishWithResult();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        try {
            // Stretches the dialog window to fill the screen with no decor padding. Failures are
            // reported to Crashlytics and do not stop the view from being built.
            if (getDialog() != null) {
                Window window = getDialog().getWindow();
                if (window != null) {
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    // This local params holds the window attributes and hides the params field
                    // inside this block.
                    WindowManager.LayoutParams params = window.getAttributes();
                    params.width = WindowManager.LayoutParams.MATCH_PARENT;
                    params.height = WindowManager.LayoutParams.MATCH_PARENT;
                    window.setAttributes(params);
                }
            }
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        binding = DialogPhotoToolGenerateBinding.inflate(getLayoutInflater());
        // params must be restored before setupViews, which reads the business type for the title.
        if (savedInstanceState != null){
            try {
                params = savedInstanceState.getParcelable(KEY_PARAMS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setupViews();
        bindViewModels();
        // checkInputAndStart comes after bindViewModels, so the observers are already registered
        // when generation can first post results.
        checkInputAndStart();
        // Preloads the native ad for the home slot. The predicate set next lets the ad view check
        // whether the fragment is resumed.
        AdController.get(getString(R.string.slot_native_home), LabelResolver.resolveNativeHomeUnit(getContext())).load();
        binding.nativeView.setPredicate(this::isResumedState);
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelProgress();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A native ad is requested on resume only when no free trial is available.
        if (binding != null && !AppPreferences.canUseFreeTrial(getContext())) {
            binding.nativeView.requestAd();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            outState.putParcelable(KEY_PARAMS, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public interface ResultCallback{
        void onResult(PhotoToolParamsResult result);
    }
}
