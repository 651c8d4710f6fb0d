/*
 * Runs the launch screen: it shows a progress bar while consent is gathered and an ad is awaited,
 * then opens the next screen and finishes itself. onCreate logs the launch, starts background
 * setup, and either waits for a ConsentEvent or calls startAdFlow at once. startAdFlow starts a
 * progress animation and either forces an interstitial load with a 500 ms countdown, or waits a
 * fixed delay. Ad callbacks set the shared flags adFinished and adShown, and the timestamps
 * startTime and adLoadedTime. completeSplashProgress then runs the bar to full, and its timer
 * calls navigateToNextScreen, which logs timing and routes onward.
 */
package com.ai.photoart.fx;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.billing.BillingManager;
import com.ai.photoart.fx.common.utils.AttributionManager;
import com.ai.photoart.fx.common.utils.DeepLinkManager;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.databinding.ActivitySplashBinding;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.settings.GuideActivity;
import com.ai.photoart.fx.settings.LanguageSettingActivity;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.ai.photoart.fx.ui.photo.basic.PhotoStyleLoader;
import com.ai.photoart.fx.users.UserIdHelper;
import com.ai.photoart.fx.users.UserInfoLoader;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdController;
import com.vellaria.ad.manager.AdEventAdapter;
import com.vellaria.ad.manager.AdStateListener;
import com.vellaria.ad.manager.AppOpenAdManager;
import com.vellaria.ad.manager.ConsentManager;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.util.FlexibleUpdateHelper;
import com.vellaria.ad.util.Logger2;
import com.photo.ai.art.agecam.fx.R;

import app.util.SchedulerTransformers;
import bus.EventBus;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import events.ConsentEvent;

import com.quametix.common.utils.DateUtils;
import com.quametix.common.utils.DeviceInfo;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class SplashActivity extends BaseActivity implements AdStateListener {

    private static final String EXTRA_PUSH_RECOMMEND = ObfuscatedStrings.decrypt("", "");

    /**
     * The bounds of the wait, in milliseconds. Countdown ticks act only after the minimum (5 s).
     * The maximum sets both the animator duration and the tick count, 20000 / 500 = 40 ticks.
     */
    private long minSplashDuration = 5_000L;
    private long maxSplashDuration = 20_000L;

    /**
     * Fixed wait used when no interstitial load is started. It also sets the first tick that may
     * end the splash: 5000 / 500 = tick 10.
     */
    private long fallbackDelay = minSplashDuration;

    private Disposable eventDisposable;
    private Disposable countdownDisposable;

    private ValueAnimator progressAnimator;
    private ActivitySplashBinding binding;


    /**
     * -1 means not set. startTime is set only when startAdFlow forces an interstitial load.
     * adLoadedTime is set by the first load result after that, success or failure.
     */
    private long startTime = -1;
    private long adLoadedTime = -1;

    /**
     * Records whether that first result was a success; it selects the labels logged in
     * navigateToNextScreen.
     */
    private boolean interstitialLoaded = false;

    /**
     * Set once the ad phase has an outcome; onCountdownTick polls it and ends the splash from tick
     * 10 on. navigateToNextScreen resets it to false.
     */
    private boolean adFinished = false;

    /**
     * True while an app-open ad is shown or about to be. Each next screen receives the inverse of
     * this as its ad flag.
     */
    private boolean adShown = false;

    /**
     * Progress steps on the bar. The text shows value * 100 / PROGRESS_MAX, so 437 is shown as 43
     * percent.
     */
    private final int PROGRESS_MAX = 1000;

    /**
     * Listener for the app-open ad manager, attached only in onAdLoadFailed. Dismissal and show
     * failure both end the splash through completeSplashProgress.
     */
    AdStateListener adListener = new AdEventAdapter() {

        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            adFinished = true;
            completeSplashProgress();
        }

        @Override
        public void onAdShown() {
            super.onAdShown();
        }

        // Stops the countdown before showing the ad, so a later tick cannot end the splash while
        // the ad is on screen. The splash then ends through onAdDismissed or onAdFailedToShow.
        @Override
        public void onInterstitialAdLoaded() {
            super.onInterstitialAdLoaded();
            adShown = true;
            // 取消进度显示
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            AppOpenAdManager.getInstance().showAd(SplashActivity.this,
                    ObfuscatedStrings.decrypt("", ""));
        }

        @Override
        public void onAdFailedToShow() {
            super.onAdFailedToShow();
            adFinished = true;
            completeSplashProgress();
        }

        // Does not end the splash itself. The still-running countdown sees adFinished on its next
        // tick from 5 s on, and the cleared adShown makes the next screen get true as its ad flag.
        @Override
        public void onAdLoadFailed() {
            super.onAdLoadFailed();
            adFinished = true;
            adShown = false;
        }
    };

    /**
     * Ends the waiting phase. It stops the countdown and detaches both ad listeners so no later
     * callback restarts the flow. It then animates the bar from its current value to PROGRESS_MAX.
     * A one-shot timer of the same length navigates, so the bar reaches full just as the next
     * screen opens.
     */
    private void completeSplashProgress() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
        }

        AppOpenAdManager.getInstance().removeListener(adListener);
        InterstitialAdManager.getInstance().removeListener(this);

        // Without a view binding or animator, for example when startAdFlow never created one or
        // onDestroy cleared it, the activity only finishes.
        if (binding == null || progressAnimator == null) {
            finish();
            return;
        }

        // The cast holds because every animator here is built with ValueAnimator.ofInt.
        int currentProgressInt = (int) progressAnimator.getAnimatedValue();

        // The old listeners are removed before cancel, so onLoadProgress cannot keep writing
        // values from the old animator while the new one runs.
        progressAnimator.removeAllListeners();
        progressAnimator.removeAllUpdateListeners();
        progressAnimator.cancel();

        progressAnimator = ValueAnimator.ofInt(currentProgressInt, PROGRESS_MAX);
        progressAnimator.addUpdateListener(SplashActivity.this::onAnimationProgress);

        long originDuration = binding.animationView.getDuration();
        float currentProgress = binding.animationView.getProgress();
        // Remaining share of the animation, shortened by thirds while it exceeds 4/9
        float remaining = 1f - currentProgress;
        // Whole thirds are removed until at most 4/9 is left. For example, progress 0.1 gives
        // remaining 0.9, then 0.567, then 0.233. With a 3000 ms animation, the final run lasts
        // about 700 ms.
        while (remaining > 0.44444445f) {
            remaining -= 0.33333334f;
        }


        progressAnimator.setDuration((long) (originDuration * remaining));
        progressAnimator.start();

        long timerDuration = (long) (originDuration * remaining);
        // The timer emits one item and then completes, so both onProgressComplete and doOnComplete
        // call navigateToNextScreen.
        countdownDisposable = Observable
                .timer(timerDuration,
                        TimeUnit.MILLISECONDS)
                .compose(SchedulerTransformers.computationToMain())
                .doOnComplete(this::navigateToNextScreen)
                .subscribe(this::onProgressComplete, this::onProgressError);
    }

    /**
     * Reads the value from the progressAnimator field rather than the argument, so it always shows
     * the animator currently assigned.
     */
    private void onAnimationProgress(ValueAnimator animation) {
        if (binding == null || progressAnimator == null) {
            return;
        }
        int animatedValue = (int) progressAnimator.getAnimatedValue();
        binding.progressBar.setProgress(animatedValue);
        binding.progressText.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""),
                getString(R.string.image_upload_loading), animatedValue * 100 / PROGRESS_MAX));
    }

    /**
     * The two flags start a new task and clear the old one, so the splash becomes the only
     * activity. navigateToNextScreen reads the recommendation back.
     */
    public static Intent newIntent(Context context, PhotoStyleRecommend pushRecommend) {
        Intent intent = new Intent(context, SplashActivity.class);
        intent.putExtra(EXTRA_PUSH_RECOMMEND, pushRecommend);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.progressBar.setEnabled(false);
        // Any exception in setup skips the wait: the next screen opens at once and the message is
        // logged.
        try {
            int hourlyCount = AppPreferences.HourlyLimit.getHourlyCount(this);
            String activeTime = DateUtils.formatNow();

            // Stores the window start time only when no launch has been counted and no time is
            // saved yet. The launch event reports this launch's number, so two earlier launches
            // give 3.
            if (hourlyCount == 0 && AppPreferences.HourlyLimit.getHourlyTime(this) == 0L) {
                AppPreferences.HourlyLimit.saveHourlyTime(this);
            }
            EventTracker.logAppLaunch(ObfuscatedStrings.decrypt("", ""), hourlyCount + 1,
                    activeTime,
                    DeviceInfo.isRooted());

            AppPreferences.HourlyLimit.incrementHourlyCount(this);

            InterstitialAdManager3.getInstance().setCooldown(-1000L);

            AttributionManager.startAttribution(this);

            // With ads enabled and no stored consent, the code subscribes to ConsentEvent before
            // requesting the update, so an event posted during the request still reaches
            // onInitEvent.
            if (AdConfig.isAdsEnabled() && !ConsentManager.getInstance().hasStoredConsent(this)) {
                binding.progressText.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""), getString(R.string.image_upload_loading)));
                eventDisposable = EventBus.getInstance().toObservable(ConsentEvent.class)
                        .compose(SchedulerTransformers.computationToMain()).subscribe(this::onInitEvent);
                ConsentManager.getInstance().requestConsentUpdate(SplashActivity.this);
            } else {
                startAdFlow();
            }

            // Reads the install referrer only within 72 hours, as judged by isWithinHours.
            if (AppPreferences.HourlyLimit.isWithinHours(SplashActivity.this, 72)) {
                fetchInstallReferrer();
            }

            // The language screen comes first in navigateToNextScreen, so its native ad is
            // requested here, ahead of time.
            if (AppPreferences.needsLanguageSelection(this)) {
                AdController.setActivity(this);
                AdController.get(getString(R.string.slot_native_home),
                                LabelResolver.resolveNativeHomeUnit(this))
                        .load();
            }

            FlexibleUpdateHelper.getInstance().init(this);

            // Deletes unused media files only once the main thread is idle, to keep that work off
            // the launch path.
            ThreadUtils.addIdleHandlerOnMainThread(SplashActivity::warmUpUtils);

            DeepLinkManager.handleIntent(this);

            PhotoStyleLoader.getInstance().loadStyles();

            BillingManager.getInstance().resetClient(this);

            // Without a stored user id, the user info fetch is delayed by 500 ms; otherwise it
            // runs with no delay.
            if (!UserIdHelper.hasUserId(this)) {
                ThreadUtils.runDelayed(SplashActivity::syncUserInfo, 500);
            } else {
                ThreadUtils.runDelayed(SplashActivity::syncUserInfo, 0);
            }

            RemoteConfigManager.getInstance().fetchConfig();

            MainActivity.showDiscountEntry = true;

            // A cooldown state of 0 is stored as MainActivity.isAdEnabled = true.
            boolean isCooldownActive = AppPreferences.getCooldownState(this) == 0;
            MainActivity.isAdEnabled = isCooldownActive;

            AppPreferences.getInstance().startCountdown(this);

        } catch (Exception e) {
            e.printStackTrace();
            navigateToNextScreen();
            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), e.getMessage());
        }
    }

    /**
     * Starts the ad flow on the first consent event, then disposes the subscription so later
     * events cannot start it again.
     */
    private void onInitEvent(ConsentEvent event) throws Exception {
        startAdFlow();
        if (eventDisposable != null && !eventDisposable.isDisposed()) {
            eventDisposable.dispose();
        }
    }

    private static boolean warmUpUtils() {
        MediaStorageUtils.deleteUnusedFiles();
        return false;
    }

    /**
     * Subscribes only to trigger the fetch; the result is not used here.
     */
    private static void syncUserInfo() {
        UserInfoLoader.fetchUserInfo()
                .subscribe();
    }

    /**
     * Connects to the Play install referrer service. On an OK response it reads the referrer, then
     * logs and tracks it. The connection is ended after any response code, and exceptions are only
     * printed.
     */
    private void fetchInstallReferrer() {
        final InstallReferrerClient referrerClient =
                InstallReferrerClient.newBuilder(App.context()).build();
        referrerClient.startConnection(new InstallReferrerStateListener() {
            @Override
            public void onInstallReferrerSetupFinished(int responseCode) {
                try {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        // Connection established.
                        String referrer = referrerClient.getInstallReferrer().getInstallReferrer();
                        Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + referrer);
                        EventTracker.logInstallReferrer(referrer);
                    }
                    // End connection
                    referrerClient.endConnection();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onInstallReferrerServiceDisconnected() {
            }
        });
    }

    /**
     * This activity's callback from the interstitial manager. Only the first result after
     * startTime is recorded. adFinished then lets the next tick from 5 s on end the splash; the ad
     * is not shown here.
     */
    @Override
    public void onInterstitialAdLoaded() {
        if (startTime != -1 && adLoadedTime == -1) {
            interstitialLoaded = true;
            adLoadedTime = System.currentTimeMillis();
            adFinished = true;
        }
    }

    /**
     * The splash does not react to these interstitial events.
     */
    @Override
    public void onAdShown() {

    }

    @Override
    public void onAdDismissed() {

    }

    @Override
    public void onAdFailedToShow() {

    }

    /**
     * Records the failure time once, then falls back to the app-open ad. If it is already loaded,
     * the ad is shown and the countdown stopped. If more than 15 s (20000 − 5000) have passed, the
     * wait is given up; for example, a failure at 16000 ms sets adFinished. Otherwise a load
     * starts, and adListener handles the result.
     */
    @Override
    public void onAdLoadFailed() {
        if (startTime != -1 && adLoadedTime == -1) {
            interstitialLoaded = false;
            adLoadedTime = System.currentTimeMillis();
        }

        AppOpenAdManager.getInstance().addListener(adListener);

        if (AppOpenAdManager.getInstance().isAdLoaded()) {
            adFinished = true;
            adShown = true;
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            AppOpenAdManager.getInstance().showAd(SplashActivity.this, ObfuscatedStrings.decrypt("", ""));
        } else if (adLoadedTime - startTime > maxSplashDuration - minSplashDuration) {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            adFinished = true;
        } else {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            AppOpenAdManager.getInstance().loadAd();
        }
    }

    /**
     * The animator is built only once, so a second call restarts it rather than creating another.
     * Its 20 s run is meant to be cut short by completeSplashProgress.
     */
    private void startAdFlow() {
        try {
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            binding.progressBar.setMax(PROGRESS_MAX);

            if (progressAnimator == null) {
                progressAnimator = ValueAnimator.ofInt(0, PROGRESS_MAX);
                progressAnimator.setDuration(maxSplashDuration);
                progressAnimator.addUpdateListener(SplashActivity.this::onLoadProgress);
            }

            progressAnimator.start();

            // Only when resolveVipType returns 0 and no interstitial is loaded yet. In that case
            // this activity listens, forces a load, and marks startTime.
            if (AppPreferences.resolveVipType(SplashActivity.this, true) == 0 &&
                    !InterstitialAdManager.getInstance().isLoaded()) {
                InterstitialAdManager.getInstance().addListener(this);
                InterstitialAdManager.getInstance().loadAdForced();

                startTime = System.currentTimeMillis();
                // intervalRange(0, 40, 0, 500) emits ticks 0 to 39, the first at once and then
                // every 500 ms. Its completion at about 19.5 s calls completeSplashProgress as a
                // hard cap.
                countdownDisposable = Observable.intervalRange(0, maxSplashDuration / 500, 0, 500,
                                TimeUnit.MILLISECONDS)
                        .compose(SchedulerTransformers.computationToMain())
                        .doOnComplete(this::completeSplashProgress)
                        .subscribe(this::onCountdownTick, this::onCountdownError);
            } else {
                // In the other case startTime stays -1. The splash ends after a fixed 5 s, and
                // navigation logs the no-wait outcome.
                ThreadUtils.runDelayed(this::completeSplashProgress, fallbackDelay);
            }

        } catch (Exception e) {
            e.printStackTrace();
            navigateToNextScreen();
            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), e.getMessage());
        }
    }

    /**
     * Stops the view's own animation before leaving the screen.
     */
    private void onProgressComplete(Long aLong) throws Exception {
        binding.animationView.cancelAnimation();
        navigateToNextScreen();
    }

    private void onProgressError(Throwable throwable) throws Exception {
        navigateToNextScreen();
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), throwable.getMessage());
    }

    private void onLoadProgress(ValueAnimator animation) {
        if (binding == null || progressAnimator == null) {
            return;
        }
        int animatedValue = (int) progressAnimator.getAnimatedValue();
        binding.progressBar.setProgress(animatedValue);
        binding.progressText.setText(String.format(Locale.getDefault(), ObfuscatedStrings.decrypt("", ""),
                getString(R.string.image_upload_loading), animatedValue * 100 / PROGRESS_MAX));
    }

    /**
     * Ticks 0 to 9 (the first 5 s) are ignored. For example, an interstitial loaded at 2 s still
     * waits until tick 10. From then on, each tick checks adFinished, and completeSplashProgress
     * disposes this countdown.
     */
    private void onCountdownTick(Long l) throws Exception {
        if (l < fallbackDelay / 500) {
            return;
        }
        if (adFinished) {
            completeSplashProgress();
        }
    }

    private void onCountdownError(Throwable throwable) throws Exception {
        navigateToNextScreen();
        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), throwable.getMessage());
    }

    /**
     * Logs one of three outcomes: no ad wait, no load result, or the load result with its delay in
     * whole seconds. The delay is ceil((adLoadedTime − startTime) / 1000), so 3200 ms gives 4; a
     * fixed label replaces values above 30.
     */
    private void navigateToNextScreen() {
        if (isFinishing()) return; // once: the final timer comes here from its item and from its completion

        if (startTime == -1) {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
        } else {
            if (adLoadedTime == -1) {
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                ObfuscatedStrings.decrypt("", "");
                ObfuscatedStrings.decrypt("", "");
            } else {
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), interstitialLoaded ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", ""));
                ObfuscatedStrings.decrypt("", "");
                new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(interstitialLoaded ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", ""));
                int second = (int) Math.ceil((adLoadedTime - startTime) / 1000f);
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), (interstitialLoaded ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")) + (second > 30 ? ObfuscatedStrings.decrypt("", "") : String.valueOf(second)));
                ObfuscatedStrings.decrypt("", "");
                new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(interstitialLoaded ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")).append(second);
            }
        }

        // Routing order: language selection first, then a push recommendation from the intent,
        // then the guide on a first run with couple intros available, and otherwise the main
        // screen.
        if (AppPreferences.needsLanguageSelection(SplashActivity.this)) {
            LanguageSettingActivity.startWithAd(SplashActivity.this, !adShown);
        } else {
            PhotoStyleRecommend pushRecommend = getIntent().getParcelableExtra(EXTRA_PUSH_RECOMMEND);
            if (pushRecommend != null) {
                MainActivity.startWithPushRecommend(SplashActivity.this, pushRecommend);
            } else {
                if (!AppPreferences.isSplashShown(SplashActivity.this)) {
                    if (!IntroCatalog.createCoupleIntros(SplashActivity.this).isEmpty()) {
                        GuideActivity.start(SplashActivity.this, !adShown);
                    } else {
                        MainActivity.startWithAdFlag(SplashActivity.this, !adShown);
                    }
                } else {
                    MainActivity.startWithAdFlag(SplashActivity.this, !adShown);
                }
            }
        }

        finish();
        adFinished = false;
    }

    /**
     * Back is ignored, so the splash ends only through navigateToNextScreen or finish.
     */
    @Override
    public void onBackPressed() {
        // do nothing
    }

    /**
     * Teardown. Setting progressAnimator to null makes any late progress callback return early,
     * and makes completeSplashProgress only finish. The listeners are removed, attribution started
     * in onCreate is stopped, and exceptions are only printed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
                countdownDisposable.dispose();
            }
            if (eventDisposable != null && !eventDisposable.isDisposed()) {
                eventDisposable.dispose();
            }

            if (progressAnimator != null) {
                progressAnimator.removeAllListeners();
                progressAnimator.removeAllUpdateListeners();
                progressAnimator.cancel();
                progressAnimator = null;
            }

            AppOpenAdManager.getInstance().removeListener(adListener);
            InterstitialAdManager.getInstance().removeListener(this);

            AttributionManager.stopAttribution();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
