/*
 * Runs one reward-unlock flow for a screen. start(activity) either shows an already-loaded ad from
 * one of several ad managers, counts down before showing a ready rewarded interstitial, or waits
 * up to 30 seconds for one to load. showAd() runs a longer priority chain and, when nothing is
 * loaded, loads a fallback rewarded ad. Every ad callback writes the shared state, rewardGranted,
 * earnedReward, progressVisible, adReady and finished values that the UI observes, and paths that
 * show a plain interstitial count the shown ad as earned. Fallback load failures are counted, and
 * on the fourth the reward is granted without an ad; onCleared() clears the listeners and disposes
 * all three timers.
 */
package com.ai.photoart.fx.ui.dialog;

import app.strings.CommonParams;
import app.util.SchedulerTransformers;

import android.app.Activity;
import android.util.Pair;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.settings.AppPreferences;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.vellaria.ad.manager.AdEventAdapter;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardListener;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.vellaria.ad.manager.RewardedInterstitialManager;
import com.vellaria.ad.manager.RewardedInterstitialManager2;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.Logger2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RewardAdViewModel extends ViewModel {
    /**
     * Values published through state. finishAdFlow turns COUNTDOWN or SHOWING into FAILED, and
     * several paths set SHOWING then REWARD_READY, or REWARD_READY then COMPLETE, back to back, so
     * active observers receive both values in that order.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_ACTIVITY_SET = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_COUNTDOWN = 4;
    public static final int STATE_SHOWING = 5;
    public static final int STATE_REWARD_READY = 6;
    public static final int STATE_COMPLETE = 7;
    public @interface RewardState {
    }

    /**
     * Number of failed fallback loads after which the reward is granted anyway; resetAdState puts
     * the count back to 0, including right after that grant.
     */
    private static final int MAX_FAILURE_COUNT = 4;
    /**
     * Seconds that waitForInterstitial gives the second rewarded interstitial manager to load
     * before the timeout path handles it as a load failure.
     */
    public static final int TIMEOUT_SECONDS = 30;
    /**
     * Seconds that startRetryTimer gives the fallback rewarded load before onRewardLoadFailed is
     * invoked with a null error, as if the load had failed.
     */
    public static final int RETRY_DELAY_SECONDS = 30;

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Must be set by start() before showAd() or any ad callback runs, because every show call,
     * getString lookup and the failure toast read it.
     */
    private Activity activity;

    /**
     * True once the flow should unlock. Dismiss callbacks set it true, showAd and the fallback
     * failure path set it false, and isRewardGranted reads it null-tolerantly.
     */
    private MutableLiveData<Boolean> rewardGranted;
    @RewardState
    private MutableLiveData<Integer> state;
    /**
     * Set true by resetAdState and false by markAdNotReady when a countdown or load-wait path
     * begins.
     */
    private MutableLiveData<Boolean> adReady;
    private MutableLiveData<Boolean> progressVisible;
    /**
     * Receives the raw countdown tick, which counts up from 0 to timeCount - 1, not the seconds
     * left.
     */
    private MutableLiveData<Integer> countdown;
    /**
     * Only ever set to true, and only by finishAdFlow.
     */
    private MutableLiveData<Boolean> finished;

    /**
     * Plain flag, not LiveData. Interstitial paths set it before showing, rewarded paths set it
     * only in their reward callbacks, and failures below the limit clear it.
     */
    private boolean earnedReward;

    /**
     * Consecutive fallback load failures since the last resetAdState, compared with
     * MAX_FAILURE_COUNT.
     */
    private int failureCount;

    /**
     * Countdown before the rewarded interstitial is shown; cancelCountdown disposes it and nulls
     * the reference.
     */
    private Disposable countdownDisposable;
    /**
     * Pending 30-second wait for the second rewarded interstitial manager to load.
     */
    private Disposable timerDisposable;
    /**
     * Pending 30-second retry timer for the fallback rewarded load.
     */
    private Disposable retryDisposable;

    /**
     * Taken when the fallback load starts; the failure event reports the seconds elapsed since
     * then.
     */
    private long startTime;


    /**
     * Only -1 is tested: with -1 the countdown is skipped and nothing is shown automatically when
     * a rewarded interstitial is ready.
     */
    private int photoState;

    /**
     * Set when the rewarded interstitial failed to load
     */
    private boolean interstitialLoadFailed;
    /**
     * Appended to the placement names passed to show calls and to tracked event names; empty until
     * setEntrance is called.
     */
    private String entrance;

    {
        // The instance initializer runs before the constructor body, so every LiveData exists
        // before any listener field can fire. State, countdown and the others hold no value until
        // first set.
        rewardGranted = new MutableLiveData<>();
        state = new MutableLiveData<>();
        adReady = new MutableLiveData<>();
        progressVisible = new MutableLiveData<>();
        finished = new MutableLiveData<>();
        countdown = new MutableLiveData<>();
        earnedReward = false;
        failureCount = 0;
        photoState = 0;
        interstitialLoadFailed = false;
        entrance = "";
    }

    /**
     * Disposes the wait timer only while it is still pending, so a second call does nothing.
     */
    private void cancelTimerTask() {
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            timerDisposable.dispose();
        }
    }

    private void cancelRetryTimer() {
        if (retryDisposable != null && !retryDisposable.isDisposed()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            retryDisposable.dispose();
        }
    }

    /**
     * Called only from onCleared. Hands null to every rewarded-manager listener setter this class
     * uses, removes both interstitial listeners it adds, and disposes all three timers.
     */
    private void releaseAds() {
        RewardedInterstitialManager2.getInstance().setListener(null);
        RewardedInterstitialManager2.getInstance().setRewardListener(null);
        RewardedInterstitialManager.getInstance().setListener(null);
        RewardedInterstitialManager.getInstance().setRewardListener(null);
        RewardedAdManager.getInstance().setRewardCallback(null);
        RewardedAdManager.getInstance().setLoadCallback(null);
        RewardedAdManager2.getInstance().setShowListener(null);
        RewardedAdManager2.getInstance().setLoadListener(null);
        InterstitialAdManager.getInstance().removeListener(highInterstitialListener);
        InterstitialAdManager3.getInstance().removeListener(lowInterstitialListener);
        cancelCountdown();
        cancelTimerTask();
        cancelRetryTimer();
    }

    /**
     * Runs at start and whenever a reward is decided. Clearing failureCount gives the next
     * fallback load the full four attempts again.
     */
    private void resetAdState() {
        failureCount = 0;
        interstitialLoadFailed = false;
        adReady.setValue(true);
    }

    private void hideLoading() {
        progressVisible.setValue(false);
    }

    /**
     * With timeCount 6 the ticks are 0 to 5, one second apart. On tick 5 the first rewarded
     * interstitial manager is shown if ready; otherwise the second is shown without a readiness
     * check. Each is paired with its own dismiss and reward listeners.
     */
    private void onCountdownTick(int timeCount, Long tick) throws Exception {
        Logger2.debug(ObfuscatedStrings.decrypt("", "") + tick);
        countdown.setValue(Math.toIntExact(tick));
        // show the rewarded interstitial on the last tick
        if (tick == timeCount - 1) {
            if (RewardedInterstitialManager.getInstance().isReady()) {
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedInterstitialManager.getInstance().setListener(rewardInterstitialListener);
                RewardedInterstitialManager.getInstance().setRewardListener(highRewardListener);
                RewardedInterstitialManager.getInstance().show(activity, ObfuscatedStrings.decrypt("", "") + entrance);
                setState(STATE_SHOWING);
                CommonParams.getInstance().report(CommonParams.AdSlot.REWARD_INTERSTITIAL, activity.getString(R.string.slot_high_reward_inters));
            } else {
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedInterstitialManager2.getInstance().setListener(interstitialListener);
                RewardedInterstitialManager2.getInstance().setRewardListener(interstitialRewardListener);
                RewardedInterstitialManager2.getInstance().showAd(activity, ObfuscatedStrings.decrypt("", "") + entrance);
                setState(STATE_SHOWING);
                CommonParams.getInstance().report(CommonParams.AdSlot.REWARD_INTERSTITIAL, activity.getString(R.string.slot_reward_inters));
            }
        }
    }

    /**
     * Runs after the last tick; disposing here also nulls the stored reference, so the next
     * startCountdown starts clean.
     */
    private void onCountdownComplete() throws Exception {
        Logger2.debug(ObfuscatedStrings.decrypt("", ""));
        cancelCountdown();
    }

    /**
     * Wait timeout: reuses the load-failure handler, so after 30 seconds the flow falls back to
     * the InterstitialAdManager3 ad or fails exactly as on a real load error.
     */
    private void showInterstitialOnTimeout(Long aLong) throws Exception {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        interstitialListener.onAdLoadFailed();
    }

    /**
     * Timer errors are only logged, and the flow keeps its current state.
     */
    private static void onTimerError(Throwable throwable) throws Exception {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * Retry timeout: calls the load-failure handler with a null error, which that handler never
     * reads, so the failure count advances as for a real failure.
     */
    private void onRetryTimerFired(Long aLong) throws Exception {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        lowRewardLoadListener.onRewardLoadFailed(null);
    }

    private static void onRetryTimerError(Throwable throwable) throws Exception {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
    }

    private void markAdNotReady() {
        adReady.setValue(false);
    }

    private void showLoading() {
        progressVisible.setValue(true);
    }

    /**
     * Hides the spinner and restarts the countdown. intervalRange(0, timeCount, 0, 1 s) emits 0
     * immediately and then one value per second, delivered through the computationToMain
     * transformer. Errors are only printed.
     */
    private void startCountdown(int timeCount) {
        Logger2.debug(ObfuscatedStrings.decrypt("", ""));
        hideLoading();
        cancelCountdown();
        countdownDisposable = Observable.intervalRange(0, timeCount, 0, 1, TimeUnit.SECONDS)
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(tick -> onCountdownTick(timeCount, tick), Throwable::printStackTrace, this::onCountdownComplete);
    }

    /**
     * Replaces any pending wait timer with a fresh 30-second one on the io scheduler. It is
     * observed on the main thread so the timeout handler can set LiveData values.
     */
    private void startTimeoutTimer() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        cancelTimerTask();
        timerDisposable = Observable.timer(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showInterstitialOnTimeout, RewardAdViewModel::onTimerError);
    }

    /**
     * Clears the previous listener and timer, then starts the timeout before requesting the load,
     * so a load that never answers still ends the wait. The loaded callback cancels the timer
     * again.
     */
    private void waitForInterstitial() {
        cancelInterstitialWait();
        startTimeoutTimer();
        RewardedInterstitialManager2.getInstance().loadAd(interstitialListener);
    }

    /**
     * Order matters: cancelRewardLoad hides the spinner and drops the old listener, then
     * showLoading turns the spinner back on before the retry timer and the load begin. startTime
     * is taken first, so the failure event measures the whole attempt.
     */
    private void startRewardLoad() {
        startTime = System.currentTimeMillis();
        cancelRewardLoad();
        showLoading();
        startRetryTimer();
        RewardedAdManager2.getInstance().load(lowRewardLoadListener);
    }

    /**
     * Fires after 30 seconds and takes the failure path, unless a load callback or
     * cancelRewardLoad disposes it first.
     */
    private void startRetryTimer() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        cancelRetryTimer();
        retryDisposable = Observable.timer(RETRY_DELAY_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRetryTimerFired, RewardAdViewModel::onRetryTimerError);
    }

    /**
     * Nulling the reference after disposing makes a repeated call do nothing.
     */
    private void cancelCountdown() {
        if (countdownDisposable != null && !countdownDisposable.isDisposed()) {
            countdownDisposable.dispose();
            countdownDisposable = null;
        }
    }

    private void setState(@RewardState int state) {
        this.state.setValue(state);
    }

    /**
     * Listener for the second rewarded interstitial manager, used both for its load in
     * waitForInterstitial and for its show. The timeout handler also calls its onAdLoadFailed
     * directly.
     */
    private AdEventAdapter interstitialListener = new AdEventAdapter() {
        @Override
        public void onAdDismissed() {
            // finishAdFlow runs first and turns SHOWING into FAILED, unless the reward callback
            // already moved state to REWARD_READY. rewardGranted is posted, so observers receive
            // true only after this method returns, after COMPLETE has already been delivered.
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            finishAdFlow();
            rewardGranted.postValue(true);
            RewardedInterstitialManager2.getInstance().setListener(null);
            RewardedInterstitialManager.getInstance().setListener(null);
            setState(STATE_COMPLETE);
        }

        @Override
        public void onInterstitialAdLoaded() {
            // Stops the 30-second wait, then starts the same 6-tick countdown that start() uses,
            // unless photoState is -1. The first manager is then loaded for a later flow.
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            cancelTimerTask();
            markAdNotReady();
            interstitialLoadFailed = false;
            if (photoState != -1) {
                startCountdown(6);
                setState(STATE_COUNTDOWN);
            } else {
                hideLoading();
                cancelCountdown();
            }
            //Next reward inters preload
            RewardedInterstitialManager.getInstance().loadAd(null);
        }

        @Override
        public void onAdLoadFailed() {
            // Reached by a real load error or by the 30-second timeout. If the
            // InterstitialAdManager3 ad is loaded, it is shown as the reward with earnedReward set
            // up front. Otherwise the first rewarded manager is reloaded and state becomes FAILED.
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            cancelTimerTask();
            markAdNotReady();
            interstitialLoadFailed = true;
            hideLoading();
            finishAdFlow();
            RewardedInterstitialManager2.getInstance().setListener(null);
            RewardedInterstitialManager.getInstance().setListener(null);
            if (InterstitialAdManager3.getInstance().hasLoadedAd()) {
                Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                earnedReward = true;
                EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager3.getInstance().removeListener(lowInterstitialListener);
                InterstitialAdManager3.getInstance().addListener(lowInterstitialListener);
                InterstitialAdManager3.getInstance().showAd(activity, ObfuscatedStrings.decrypt("", "") + entrance);
                setState(STATE_SHOWING);
                setState(STATE_REWARD_READY);
                CommonParams.getInstance().report(CommonParams.AdSlot.INTERSTITIAL, activity.getString(R.string.slot_low_inters));
                resetAdState();
                //interstitial preload
                InterstitialAdManager.getInstance().loadAdForced();
            } else {
                //reload rewarded ad
                RewardedAdManager.getInstance().loadAd(null);
                setState(STATE_FAILED);
            }
        }
    };

    /**
     * Reward callback for the second rewarded interstitial. It only marks the reward earned and
     * sets REWARD_READY; rewardGranted waits for the dismiss in interstitialListener.
     */
    private RewardListener interstitialRewardListener = new RewardListener() {
        @Override
        public void onRewardEarned() {
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            earnedReward = true;
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""));
            resetAdState();
            setState(STATE_REWARD_READY);
        }
    };

    /**
     * Dismiss listener for the first rewarded interstitial manager, ending with the same sequence
     * as interstitialListener.onAdDismissed.
     */
    private AdEventAdapter rewardInterstitialListener = new AdEventAdapter() {
        @Override
        public void onAdDismissed() {
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            finishAdFlow();
            rewardGranted.postValue(true);
            RewardedInterstitialManager2.getInstance().setListener(null);
            RewardedInterstitialManager.getInstance().setListener(null);
            setState(STATE_COMPLETE);
        }

        @Override
        public void onInterstitialAdLoaded() {
        }

        @Override
        public void onAdLoadFailed() {
        }
    };

    /**
     * Paired with rewardInterstitialListener on the first manager; it marks the reward earned
     * before the dismiss grants it.
     */
    private RewardListener highRewardListener = new RewardListener() {
        @Override
        public void onRewardEarned() {
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            earnedReward = true;
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""));
            resetAdState();
            setState(STATE_REWARD_READY);
        }
    };

    /**
     * Dismiss listener for InterstitialAdManager shows. A plain interstitial has no reward
     * callback, so callers set earnedReward and REWARD_READY before showing, and this listener
     * only grants and completes.
     */
    private AdEventAdapter highInterstitialListener = new AdEventAdapter() {
        @Override
        public void onAdDismissed() {
            super.onAdDismissed();
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            rewardGranted.setValue(true);
            setState(STATE_COMPLETE);
        }
    };

    /**
     * Same role for InterstitialAdManager3 shows; the showing code removes it before adding it,
     * and releaseAds removes it on clear.
     */
    private AdEventAdapter lowInterstitialListener = new AdEventAdapter() {
        @Override
        public void onAdDismissed() {
            super.onAdDismissed();

            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            rewardGranted.setValue(true);
            setState(STATE_COMPLETE);
        }
    };


    private RewardedAdManager.LoadCallback rewardLoadListener = new RewardedAdManager.LoadCallback() {
        @Override
        public void onAdLoadFailed(LoadAdError loadAdError) {
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        }

        @Override
        public void onRewardedAdLoaded() {
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        }
    };

    /**
     * Show callbacks for RewardedAdManager. Earning marks the reward and clears the failure count,
     * while dismissal grants and completes whether or not onUserEarnedReward ran; isEarnedReward
     * tells the two apart.
     */
    private RewardedAdManager.RewardCallback rewardShowListener = new RewardedAdManager.RewardCallback() {
        @Override
        public void onAdShown() {

        }

        @Override
        public void onAdDismissed() {
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            rewardGranted.setValue(true);
            setState(STATE_COMPLETE);
        }

        @Override
        public void onAdShowFailed(AdError adError) {

        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            earnedReward = true;
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""));
            resetAdState();
            setState(STATE_REWARD_READY);
        }
    };

    /**
     * Used both for an already-loaded RewardedAdManager2 ad in showAd and for the fallback load's
     * show, with the same sequence as rewardShowListener.
     */
    private RewardedAdManager2.RewardShowListener lowRewardShowListener = new RewardedAdManager2.RewardShowListener() {

        @Override
        public void onShowed() {
        }

        @Override
        public void onDismissed() {
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            rewardGranted.setValue(true);
            setState(STATE_COMPLETE);
        }

        @Override
        public void onShowFailed(AdError adError) {

        }

        @Override
        public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            earnedReward = true;
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""));
            resetAdState();
            setState(STATE_REWARD_READY);
        }

    };

    /**
     * Outcome of the fallback load. Its failure path is also entered by the 30-second retry timer.
     */
    private RewardedAdManager2.RewardLoadListener lowRewardLoadListener = new RewardedAdManager2.RewardLoadListener() {
        @Override
        public void onRewardLoadFailed(LoadAdError error) {
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            // Cancels the retry timer, so the timer cannot run this handler again for the same
            // attempt. It also hides the spinner and hands null to the manager's load listener.
            cancelRewardLoad();
            hideLoading();
            // Loaded interstitials are tried before a failure is counted: InterstitialAdManager
            // first, then InterstitialAdManager3. Either one, once shown, counts as earning the
            // reward.
            rewardGranted.setValue(false);
            //高价回露插屏
            if (InterstitialAdManager.getInstance().isLoaded()) {
                Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                earnedReward = true;
                EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager.getInstance().removeListener(highInterstitialListener);
                InterstitialAdManager.getInstance().addListener(highInterstitialListener);
                InterstitialAdManager.getInstance().show(activity, ObfuscatedStrings.decrypt("", "") + entrance);
                setState(STATE_SHOWING);
                setState(STATE_REWARD_READY);
                CommonParams.getInstance().report(CommonParams.AdSlot.INTERSTITIAL, activity.getString(R.string.slot_high_inters));
                resetAdState();
            }
            //回流的插屏
            else if (InterstitialAdManager3.getInstance().hasLoadedAd()) {
                Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                earnedReward = true;
                EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager3.getInstance().removeListener(lowInterstitialListener);
                InterstitialAdManager3.getInstance().addListener(lowInterstitialListener);
                InterstitialAdManager3.getInstance().showAd(activity, ObfuscatedStrings.decrypt("", "") + entrance);
                setState(STATE_SHOWING);
                setState(STATE_REWARD_READY);
                CommonParams.getInstance().report(CommonParams.AdSlot.INTERSTITIAL, activity.getString(R.string.slot_low_inters));
                resetAdState();
            } else {
                // No ad at all: request an InterstitialAdManager3 ad for next time and count the
                // failure. On the first failure failureCount is 1 and remainedCount is 3, so the
                // plural message is used; the third gives remainedCount 1 and the singular
                // message; the fourth reaches MAX_FAILURE_COUNT and takes the else branch.
                InterstitialAdManager3.getInstance().loadAd();
                failureCount++;
                // The elapsed time is milliseconds divided by 1000 and rounded, so 30500 ms is
                // reported as 31, alongside the failure count.
                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(Math.round(((System.currentTimeMillis() - startTime)/1000f)))),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), String.valueOf(failureCount)));
                if (failureCount < MAX_FAILURE_COUNT) {
                    Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                    // earnedReward stays false, and FAILED lets the UI offer another try. The
                    // count is not reset here, so the next try continues from the current number.
                    earnedReward = false;
                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), failureCount);
                    int remainedCount = MAX_FAILURE_COUNT - failureCount;
                    Toast.makeText(activity, activity.getString(remainedCount == 1 ? R.string.ad_load_failed_unlock_after_sth_failure : R.string.ad_load_failed_unlock_after_sth_failures, String.valueOf(remainedCount)), Toast.LENGTH_LONG).show();
                    setState(STATE_FAILED);
                } else {
                    Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                    // Fourth failure: grants the reward without an ad and calls setEnabled(false)
                    // on CommonParams. resetAdState puts the count back to 0, then REWARD_READY
                    // and COMPLETE are set back to back.
                    earnedReward = true;
                    rewardGranted.setValue(true);
                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), failureCount);
                    //failed 4 times
                    CommonParams.getInstance().setEnabled(false);
                    resetAdState();
                    setState(STATE_REWARD_READY);
                    setState(STATE_COMPLETE);
                }
            }
        }

        @Override
        public void onRewardedAdLoaded() {
            // Fallback load succeeded: stops the retry timer and spinner, shows the ad with
            // lowRewardShowListener, and starts reloading the first rewarded manager.
            Logger2.infoTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            cancelRewardLoad();
            hideLoading();
            //show reward
            RewardedAdManager2.getInstance().show(activity, ObfuscatedStrings.decrypt("", "") + entrance, lowRewardShowListener);
            setState(STATE_SHOWING);
            CommonParams.getInstance().report(CommonParams.AdSlot.REWARD, activity.getString(R.string.slot_low_reward));
            //reload rewarded ad
            RewardedAdManager.getInstance().loadAd(null);
        }
    };

    /**
     * Shows the first available source in a fixed order: InterstitialAdManager,
     * RewardedInterstitialManager, RewardedAdManager, RewardedInterstitialManager2,
     * InterstitialAdManager3, then RewardedAdManager2. With none available it starts the fallback
     * load. rewardGranted and earnedReward are cleared first, so a previous unlock does not carry
     * over.
     */
    public void showAd() {
        setState(STATE_LOADING);
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        rewardGranted.setValue(false);
        earnedReward = false;
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance);
        if (InterstitialAdManager.getInstance().isLoaded()) {
            //高价回露插屏
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            earnedReward = true;
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""));
            InterstitialAdManager.getInstance().removeListener(highInterstitialListener);
            InterstitialAdManager.getInstance().addListener(highInterstitialListener);
            InterstitialAdManager.getInstance().show(activity, ObfuscatedStrings.decrypt("", "") + entrance);
            setState(STATE_SHOWING);
            setState(STATE_REWARD_READY);
            CommonParams.getInstance().report(CommonParams.AdSlot.INTERSTITIAL, activity.getString(R.string.slot_high_inters));
            resetAdState();
            //rewarded interstitial preload
            RewardedInterstitialManager.getInstance().loadAd(null);
        }
        //高价回流奖励插屏
        else if (RewardedInterstitialManager.getInstance().isReady()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            RewardedInterstitialManager.getInstance().setListener(rewardInterstitialListener);
            RewardedInterstitialManager.getInstance().setRewardListener(highRewardListener);
            RewardedInterstitialManager.getInstance().show(activity, ObfuscatedStrings.decrypt("", "") + entrance);
            setState(STATE_SHOWING);
            CommonParams.getInstance().report(CommonParams.AdSlot.REWARD_INTERSTITIAL, activity.getString(R.string.slot_high_reward_inters));
            // While the first rewarded interstitial is on screen, a forced InterstitialAdManager
            // load is requested for a later flow.
            InterstitialAdManager.getInstance().loadAdForced();
        }
        //高价回流奖励视频
        else if (RewardedAdManager.getInstance().isAdAvailable()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            RewardedAdManager.getInstance().show(activity, ObfuscatedStrings.decrypt("", "") + entrance, rewardShowListener);
            setState(STATE_SHOWING);
            CommonParams.getInstance().report(CommonParams.AdSlot.REWARD, activity.getString(R.string.slot_high_reward));
            RewardedInterstitialManager.getInstance().loadAd(null);
        }
        //回流奖励插屏
        else if (RewardedInterstitialManager2.getInstance().isReady()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            RewardedInterstitialManager2.getInstance().setListener(interstitialListener);
            RewardedInterstitialManager2.getInstance().setRewardListener(interstitialRewardListener);
            RewardedInterstitialManager2.getInstance().showAd(activity, ObfuscatedStrings.decrypt("", "") + entrance);
            setState(STATE_SHOWING);
            CommonParams.getInstance().report(CommonParams.AdSlot.REWARD_INTERSTITIAL, activity.getString(R.string.slot_reward_inters));
            RewardedInterstitialManager.getInstance().loadAd(null);
        }
        //回流插屏
        else if (InterstitialAdManager3.getInstance().hasLoadedAd()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            earnedReward = true;
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", ""));
            InterstitialAdManager3.getInstance().removeListener(lowInterstitialListener);
            InterstitialAdManager3.getInstance().addListener(lowInterstitialListener);
            InterstitialAdManager3.getInstance().showAd(activity, ObfuscatedStrings.decrypt("", "") + entrance);
            setState(STATE_SHOWING);
            setState(STATE_REWARD_READY);
            CommonParams.getInstance().report(CommonParams.AdSlot.INTERSTITIAL, activity.getString(R.string.slot_low_inters));
            resetAdState();
            //interstitial preload
            InterstitialAdManager.getInstance().loadAdForced();
        }
        //回流奖励视频
        else if (RewardedAdManager2.getInstance().isAdReady()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            RewardedAdManager2.getInstance().show(activity, ObfuscatedStrings.decrypt("", "") + entrance, lowRewardShowListener);
            setState(STATE_SHOWING);
            CommonParams.getInstance().report(CommonParams.AdSlot.REWARD, activity.getString(R.string.slot_low_reward));
            //reload rewarded ad
            RewardedAdManager.getInstance().loadAd(null);
        } else {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            // Nothing is loaded: the spinner and a 30-second retry timer run while
            // RewardedAdManager2 loads, and then CommonParams is reset.
            startRewardLoad();
            CommonParams.getInstance().reset();
        }
    }

    /**
     * Public so the UI can end the 30-second wait. It hands null to the second manager's listener
     * and disposes the timer, leaving state unchanged.
     */
    public void cancelInterstitialWait() {
        RewardedInterstitialManager2.getInstance().setListener(null);
        cancelTimerTask();
    }

    /**
     * Also called internally at the start of each fallback load and from both load outcomes.
     */
    public void cancelRewardLoad() {
        RewardedAdManager2.getInstance().setLoadListener(null);
        cancelRetryTimer();
        hideLoading();
    }

    /**
     * Ends the visible parts of the flow and sets finished. A state of COUNTDOWN or SHOWING
     * becomes FAILED, while REWARD_READY, COMPLETE and the rest are kept, so a reward earned
     * before dismissal is not overwritten here.
     */
    public void finishAdFlow() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        cancelTimerTask();
        hideLoading();
        finished.setValue(true);
        cancelCountdown();

        Integer state = this.state.getValue();
        if (state != null && (state == STATE_COUNTDOWN || state == STATE_SHOWING)) {
            setState(STATE_FAILED);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        releaseAds();
    }

    public LiveData<Boolean> getRewardGranted() {
        return rewardGranted;
    }

    public @RewardState LiveData<Integer> getState() {
        return state;
    }

    public LiveData<Integer> getCountdown() {
        return countdown;
    }

    public LiveData<Boolean> getFinished() {
        return finished;
    }

    public LiveData<Boolean> getAdReady() {
        return adReady;
    }

    public LiveData<Boolean> getProgressVisible() {
        return progressVisible;
    }

    /**
     * Returns false while rewardGranted has no value yet, as before start or showAd has run.
     */
    public boolean isRewardGranted() {
        return Boolean.TRUE.equals(rewardGranted.getValue());
    }

    public boolean isEarnedReward() {
        return earnedReward;
    }

    public void setEarnedReward(boolean earnedReward) {
        this.earnedReward = earnedReward;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }

    /**
     * Only -1 changes behavior: start and the interstitial load callback then skip the countdown.
     */
    public void setPhotoState(int photoState) {
        this.photoState = photoState;
    }

    /**
     * Sets ACTIVITY_SET, stores the activity and resets failures. If the free trial applies, state
     * goes straight to REWARD_READY and COMPLETE with no ad, leaving rewardGranted and
     * earnedReward untouched. Otherwise a loaded InterstitialAdManager ad is shown at once, a
     * ready rewarded interstitial from either manager gets the 6-tick countdown first, and with
     * neither the flow waits for the second manager to load.
     */
    public void start(Activity activity) {
        setState(STATE_ACTIVITY_SET);
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));

        this.activity = activity;
        resetAdState();

        if (AppPreferences.canUseFreeTrial(activity)) {
            //Immediately finish
            setState(STATE_REWARD_READY);
            setState(STATE_COMPLETE);
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            return;
        }

        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance);
        CommonParams.getInstance().reset();
        earnedReward = false;

        if (InterstitialAdManager.getInstance().isLoaded()) {
            //高价回露插屏
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            earnedReward = true;
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", "") + entrance + ObfuscatedStrings.decrypt("", "") );
            InterstitialAdManager.getInstance().removeListener(highInterstitialListener);
            InterstitialAdManager.getInstance().addListener(highInterstitialListener);
            InterstitialAdManager.getInstance().show(activity, ObfuscatedStrings.decrypt("", "") + entrance);
            setState(STATE_SHOWING);
            setState(STATE_REWARD_READY);
            CommonParams.getInstance().report(CommonParams.AdSlot.INTERSTITIAL, activity.getString(R.string.slot_high_inters));
            resetAdState();
            //rewarded interstitial preload
            RewardedInterstitialManager.getInstance().loadAd(null);
        } else if (RewardedInterstitialManager.getInstance().isReady() || RewardedInterstitialManager2.getInstance().isReady()) {
            // Preloads the source the countdown will not consume. If the first rewarded
            // interstitial is ready, it is the one that will be shown, so InterstitialAdManager is
            // loaded instead; otherwise the first manager is loaded.
            if (RewardedInterstitialManager.getInstance().isReady()) {
                //preload high price interstitial
                InterstitialAdManager.getInstance().loadAdForced();
           } else {
                RewardedInterstitialManager.getInstance().loadAd(null);
            }
            //回流奖励插屏
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));

            // With photoState -1 the spinner is hidden and no show is scheduled from here.
            markAdNotReady();
            if (photoState != -1) {
                startCountdown(6);
                setState(STATE_COUNTDOWN);
            } else {
                hideLoading();
                cancelCountdown();
            }
        } else {
            //等待回流奖励插屏
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            // Nothing is ready: state stays ACTIVITY_SET while the second manager loads for up to
            // 30 seconds.
            waitForInterstitial();
        }
    }

}
