/*
 * Picks an ad source by walking a fixed fallback chain and reports which source ended the chain as
 * a LiveData value. A caller invokes load with one of the AdLoadLogic orders; load checks the
 * free-trial flag, stores the order in adLoadLogic, and hands off to showInterstitial or
 * showRewarded. Each step first asks an ad manager whether an ad is already ready. If not, it
 * starts a load guarded by a 30 second RxJava timer, and the success, failure or timeout callback
 * uses the same stored order to pick the next step. For the four declared orders every chain ends
 * in postResult, which publishes the code and logs elapsed-time events; the preload methods only
 * warm managers and post nothing.
 */
package com.ai.photoart.fx.ui.dialog;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.settings.AppPreferences;
import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.manager.AdEventAdapter;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.quametix.common.utils.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * One chain runs at a time, because adLoadLogic, startTime and the three timers are shared by
 * every step; calling load again while a chain is running overwrites them.
 */
public class AdLoadViewModel extends ViewModel {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Each branch point switches on the stored code. Value 2 has no constant, so getLogicName
     * falls to its default for it and load starts nothing.
     */
    public @interface AdLoadLogic {
        int LOGIC_INTERSTITIAL_FIRST = 0;
        int LOGIC_REWARDED_FIRST = 1;
        int LOGIC_APP_OPEN_FIRST = 3;
        int LOGIC_FALLBACK = 4;
    }

    /**
     * Traced through the chain, RESULT_INTERSTITIAL only comes from the free-trial branch of load.
     * RESULT_REWARDED comes from InterstitialAdManager, RESULT_APP_OPEN from
     * InterstitialAdManager3, RESULT_NO_AD from RewardedAdManager and RESULT_FALLBACK from
     * RewardedAdManager2. RESULT_FAILED ends any chain that ran out of sources.
     */
    public @interface AdLoadResult {
        int RESULT_FAILED = -1;
        int RESULT_INTERSTITIAL = 0;
        int RESULT_REWARDED = 1;
        int RESULT_APP_OPEN = 2;
        int RESULT_NO_AD = 3;
        int RESULT_FALLBACK = 4;
    }

    /**
     * Reports one event per result code, with entrance as the event value. A code outside the six
     * constants logs nothing, and each logging exception is printed and swallowed so it never
     * reaches the caller.
     */
    public static void logAdResult(String entrance, @AdLoadResult int result) {
        switch (result) {
            case AdLoadResult.RESULT_FAILED:
                try {
                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), entrance, ObfuscatedStrings.decrypt("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AdLoadResult.RESULT_APP_OPEN:
                try {
                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), entrance, ObfuscatedStrings.decrypt("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AdLoadResult.RESULT_REWARDED:
                try {
                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), entrance, ObfuscatedStrings.decrypt("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AdLoadResult.RESULT_INTERSTITIAL:
                try {
                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), entrance, ObfuscatedStrings.decrypt("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AdLoadResult.RESULT_NO_AD:
                try {
                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), entrance, ObfuscatedStrings.decrypt("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case AdLoadResult.RESULT_FALLBACK:
                try {
                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), entrance, ObfuscatedStrings.decrypt("", ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Gets one code per finished chain through postValue, so it can be fed from ad-manager
     * callbacks off the main thread; if two posts arrive before the main thread dispatches,
     * observers see only the last.
     */
    private final MutableLiveData<Integer> resultLiveData = new MutableLiveData<>();
    /**
     * Added to InterstitialAdManager in loadInterstitial and removed again on load, failure or
     * timeout, so it is not left registered after the chain has moved on.
     */
    private final AdEventAdapter interstitialListener = new AdEventAdapter() {
        @Override
        public void onInterstitialAdLoaded() {
            onInterstitialLoaded();
        }

        @Override
        public void onAdLoadFailed() {
            onInterstitialFinished(false);
        }
    };
    /**
     * Passed straight into RewardedAdManager.loadAd; a failure is forwarded with false to mark a
     * real load error rather than a timeout.
     */
    private final RewardedAdManager.LoadCallback rewardedListener = new RewardedAdManager.LoadCallback() {
        @Override
        public void onAdLoadFailed(LoadAdError error) {
            onRewardedFinished(false);
        }

        @Override
        public void onRewardedAdLoaded() {
            onRewardedLoaded();
        }
    };
    /**
     * Same pattern for the RewardedAdManager2 load started by loadAppOpen.
     */
    private final RewardedAdManager2.RewardLoadListener appOpenListener = new RewardedAdManager2.RewardLoadListener() {
        @Override
        public void onRewardLoadFailed(LoadAdError error) {
            onAppOpenFinished(false);
        }

        @Override
        public void onRewardedAdLoaded() {
            onAppOpenLoaded();
        }
    };

    // 加载逻辑
    @AdLoadLogic
    private int adLoadLogic;


    // interstitial timeout timer
    private Disposable interstitialTimer;
    /**
     * Each of the three timeouts is 30 s, so a chain that waits on two loads can take about 60 s
     * before a result. For example, REWARDED_FIRST waits on a failing rewarded load and then on a
     * failing app-open load.
     */
    public static final int INTERSTITIAL_TIMEOUT_SECONDS = 30;

    /**
     * The tick is delivered on the main thread and handled like a failure with isTimeOut true; the
     * Long value is ignored.
     */
    private void onInterstitialTimeout(Long aLong) throws Exception {
        onInterstitialFinished(true);
    }

    /**
     * Static because it only writes a log line and touches no instance state.
     */
    private static void onInterstitialTimerError(Throwable throwable) throws Exception {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
    }

    // rewarded timeout timer
    private Disposable rewardedTimer;
    public static final int REWARDED_TIMEOUT_SECONDS = 30;

    private void onRewardedTimeout(Long aLong) throws Exception {
        onRewardedFinished(true);
    }

    private static void onRewardedTimerError(Throwable throwable) throws Exception {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
    }


    // app open timeout timer
    private Disposable appOpenTimer;
    public static final int APP_OPEN_TIMEOUT_SECONDS = 30;

    private void onAppOpenTimeout(Long aLong) throws Exception {
        onAppOpenFinished(true);
    }


    private static void onAppOpenTimerError(Throwable throwable) throws Exception {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
    }

    /**
     * The timer is armed before the listener is added and the load forced, so a load that never
     * calls back still ends at onInterstitialFinished(true) after 30 s.
     */
    private void loadInterstitial() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        startInterstitialTimeout();
        InterstitialAdManager.getInstance().addListener(interstitialListener);
        InterstitialAdManager.getInstance().loadAdForced();
    }

    /**
     * The listener goes in with the loadAd call instead of being added separately; the timer is
     * armed first, as in loadInterstitial.
     */
    private void loadRewarded() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        startRewardedTimeout();
        RewardedAdManager.getInstance().loadAd(rewardedListener);
    }

    private void loadAppOpen() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        startAppOpenTimeout();
        RewardedAdManager2.getInstance().load(appOpenListener);
    }

    /**
     * Runs on app-open failure or timeout. After logging which of the two happened, it stops the
     * timer and clears the manager's listener before branching.
     */
    private void onAppOpenFinished(boolean isTimeOut) {
        if (isTimeOut) {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        } else {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        }
        cancelAppOpenTimeout();
        RewardedAdManager2.getInstance().setLoadListener(null);
        // REWARDED_FIRST reaches this point after both rewarded and app-open have failed, and
        // continues to showInterstitial. Because showInterstitial's REWARDED_FIRST branch goes to
        // tryInterstitial, it only checks readiness there and loads nothing. The other orders end
        // here as failed.
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_REWARDED_FIRST:
                showInterstitial();
                return;
            case AdLoadLogic.LOGIC_APP_OPEN_FIRST:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                postResult(AdLoadResult.RESULT_FAILED);
                return;
            case AdLoadLogic.LOGIC_INTERSTITIAL_FIRST:
            case AdLoadLogic.LOGIC_FALLBACK:
                postResult(AdLoadResult.RESULT_FAILED);
        }
    }

    /**
     * The app-open load succeeded in time. It stops the timer, clears the listener and ends the
     * chain with RESULT_FALLBACK, whatever the order.
     */
    private void onAppOpenLoaded() {
        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        cancelAppOpenTimeout();
        RewardedAdManager2.getInstance().setLoadListener(null);
        postResult(AdLoadResult.RESULT_FALLBACK);
    }


    /**
     * Cancels any earlier interstitial timer first, so at most one runs per kind; observeOn
     * delivers the tick on the main thread.
     */
    private void startInterstitialTimeout() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        cancelInterstitialTimeout();
        interstitialTimer = Observable.timer(INTERSTITIAL_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onInterstitialTimeout, AdLoadViewModel::onInterstitialTimerError);
    }

    private void startRewardedTimeout() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        cancelRewardedTimeout();
        rewardedTimer = Observable.timer(REWARDED_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRewardedTimeout, AdLoadViewModel::onRewardedTimerError);
    }

    private void startAppOpenTimeout() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        cancelAppOpenTimeout();
        appOpenTimer = Observable.timer(APP_OPEN_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAppOpenTimeout, AdLoadViewModel::onAppOpenTimerError);
    }

    /**
     * Does nothing when the field is still null or the timer has already fired or been disposed,
     * so every finish path can call it unconditionally.
     */
    private void cancelInterstitialTimeout() {
        if (interstitialTimer != null && !interstitialTimer.isDisposed()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            interstitialTimer.dispose();
        }
    }

    private void cancelRewardedTimeout() {
        if (rewardedTimer != null && !rewardedTimer.isDisposed()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            rewardedTimer.dispose();
        }
    }

    private void cancelAppOpenTimeout() {
        if (appOpenTimer != null && !appOpenTimer.isDisposed()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            appOpenTimer.dispose();
        }
    }

    /**
     * First step for INTERSTITIAL_FIRST and APP_OPEN_FIRST, and the third for REWARDED_FIRST. An
     * ad already held by InterstitialAdManager ends the chain at once with RESULT_REWARDED,
     * without any load.
     */
    private void showInterstitial() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        if (InterstitialAdManager.getInstance().isLoaded()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            postResult(AdLoadResult.RESULT_REWARDED);
            return;
        }
        // Only INTERSTITIAL_FIRST and APP_OPEN_FIRST start a load here. REWARDED_FIRST arrives
        // only after its rewarded and app-open steps and goes to a readiness check without
        // loading; FALLBACK posts failure.
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_INTERSTITIAL_FIRST:
            case AdLoadLogic.LOGIC_APP_OPEN_FIRST:
                loadInterstitial();
                return;
            case AdLoadLogic.LOGIC_REWARDED_FIRST:
                tryInterstitial();
                return;
            case AdLoadLogic.LOGIC_FALLBACK:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                postResult(AdLoadResult.RESULT_FAILED);
        }
    }

    /**
     * The interstitial load succeeded before the timeout. The chain ends with RESULT_REWARDED, the
     * same code as for an ad that was already loaded.
     */
    private void onInterstitialLoaded() {
        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        cancelInterstitialTimeout();
        InterstitialAdManager.getInstance().removeListener(interstitialListener);
        postResult(AdLoadResult.RESULT_REWARDED);
    }

    /**
     * Failure or timeout of the interstitial load. INTERSTITIAL_FIRST, REWARDED_FIRST and
     * APP_OPEN_FIRST move on to tryInterstitial. Traced from load, only INTERSTITIAL_FIRST and
     * APP_OPEN_FIRST ever start this load.
     */
    private void onInterstitialFinished(boolean isTimeOut) {
        if (isTimeOut) {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        } else {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        }

        cancelInterstitialTimeout();
        InterstitialAdManager.getInstance().removeListener(interstitialListener);
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_INTERSTITIAL_FIRST:
            case AdLoadLogic.LOGIC_REWARDED_FIRST:
            case AdLoadLogic.LOGIC_APP_OPEN_FIRST:
                tryInterstitial();
                return;
            case AdLoadLogic.LOGIC_FALLBACK:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                postResult(AdLoadResult.RESULT_FAILED);
        }
    }

    /**
     * Checks InterstitialAdManager3 for a ready ad without loading one; a hit posts
     * RESULT_APP_OPEN. On a miss, INTERSTITIAL_FIRST continues to the rewarded source.
     * APP_OPEN_FIRST and REWARDED_FIRST stop here with RESULT_FAILED, so this is their last step.
     */
    private void tryInterstitial() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        if (InterstitialAdManager3.getInstance().hasLoadedAd()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            postResult(AdLoadResult.RESULT_APP_OPEN);
            return;
        }
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_REWARDED_FIRST:
            case AdLoadLogic.LOGIC_APP_OPEN_FIRST:
                postResult(AdLoadResult.RESULT_FAILED);
                return;
            case AdLoadLogic.LOGIC_INTERSTITIAL_FIRST:
                showRewarded();
                return;
            case AdLoadLogic.LOGIC_FALLBACK:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                postResult(AdLoadResult.RESULT_FAILED);
        }
    }

    /**
     * Entry step for REWARDED_FIRST and FALLBACK and the third step for INTERSTITIAL_FIRST. A
     * ready rewarded ad ends the chain with RESULT_NO_AD. Otherwise a load starts, since
     * APP_OPEN_FIRST never arrives here from load; its chain stops in tryInterstitial.
     */
    private void showRewarded() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        if (RewardedAdManager.getInstance().isAdAvailable()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            postResult(AdLoadResult.RESULT_NO_AD);
            return;
        }
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_INTERSTITIAL_FIRST:
            case AdLoadLogic.LOGIC_REWARDED_FIRST:
            case AdLoadLogic.LOGIC_FALLBACK:
                loadRewarded();
                return;
            case AdLoadLogic.LOGIC_APP_OPEN_FIRST:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                postResult(AdLoadResult.RESULT_FAILED);
        }
    }

    /**
     * The rewarded load succeeded in time. It stops the timer, clears the callback and posts
     * RESULT_NO_AD, as for an ad that was already available.
     */
    private void onRewardedLoaded() {
        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        cancelRewardedTimeout();
        RewardedAdManager.getInstance().setLoadCallback(null);
        postResult(AdLoadResult.RESULT_NO_AD);
    }

    /**
     * Failure or timeout of the rewarded load. The three orders that reach loadRewarded all go on
     * to the app-open check.
     */
    private void onRewardedFinished(boolean isTimeOut) {
        if (isTimeOut) {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        } else {
            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        }
        cancelRewardedTimeout();
        RewardedAdManager.getInstance().setLoadCallback(null);
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_REWARDED_FIRST:
            case AdLoadLogic.LOGIC_INTERSTITIAL_FIRST:
            case AdLoadLogic.LOGIC_FALLBACK:
                tryAppOpen();
                return;
            case AdLoadLogic.LOGIC_APP_OPEN_FIRST:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                postResult(AdLoadResult.RESULT_FAILED);
        }
    }

    /**
     * A ready RewardedAdManager2 ad ends the chain with RESULT_FALLBACK. Otherwise only
     * REWARDED_FIRST and FALLBACK wait for an app-open load. INTERSTITIAL_FIRST stops here with
     * failure, after the interstitial, InterstitialAdManager3 and rewarded sources have all
     * missed.
     */
    private void tryAppOpen() {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        if (RewardedAdManager2.getInstance().isAdReady()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            postResult(AdLoadResult.RESULT_FALLBACK);
            return;
        }
        switch (adLoadLogic) {
            case AdLoadLogic.LOGIC_REWARDED_FIRST:
            case AdLoadLogic.LOGIC_FALLBACK:
                loadAppOpen();
                return;
            case AdLoadLogic.LOGIC_APP_OPEN_FIRST:
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                postResult(AdLoadResult.RESULT_FAILED);
                return;
            case AdLoadLogic.LOGIC_INTERSTITIAL_FIRST:
                postResult(AdLoadResult.RESULT_FAILED);
        }
    }

    /**
     * Used only in the load log line; any code outside the four constants, such as 2, gets the
     * default text.
     */
    public static String getLogicName(@AdLoadLogic int logic) {
        switch (logic) {
            case AdLoadLogic.LOGIC_APP_OPEN_FIRST:
                return ObfuscatedStrings.decrypt("", "");
            case AdLoadLogic.LOGIC_FALLBACK:
                return ObfuscatedStrings.decrypt("", "");
            case AdLoadLogic.LOGIC_REWARDED_FIRST:
                return ObfuscatedStrings.decrypt("", "");
            case AdLoadLogic.LOGIC_INTERSTITIAL_FIRST:
                return ObfuscatedStrings.decrypt("", "");
            default:
                return ObfuscatedStrings.decrypt("", "");
        }
    }

    /**
     * Publishes the code first, then reports timing measured from startTime set in load. Up to
     * 30,000 ms the elapsed time is reported as whole seconds, so 12,345 ms gives 12 and 30,000 ms
     * gives 30. Anything longer, such as 45 s after a timeout plus a slow second load, falls into
     * one fixed bucket.
     */
    private void postResult(@AdLoadResult int result) {
        resultLiveData.postValue(result);
        // Time value
        String timeValue;
        // Ad result name
        String resultName;
        long consumeTimes = System.currentTimeMillis() - startTime;
        if (consumeTimes <= 30 * 1000) { // 分级上报，最多30s
            timeValue = String.format(Locale.ENGLISH, ObfuscatedStrings.decrypt("", ""), consumeTimes / 1000);
        } else {
            timeValue = ObfuscatedStrings.decrypt("", "");
        }
        // The four success codes share one name, so the second event only separates failure, the
        // free-trial skip and successful loads; the exact source is visible through resultLiveData
        // and logAdResult.
        switch (result) {
            case AdLoadResult.RESULT_FAILED:
                resultName = ObfuscatedStrings.decrypt("", "");
                break;
            case AdLoadResult.RESULT_INTERSTITIAL:
                resultName = ObfuscatedStrings.decrypt("", "");
                break;
            case AdLoadResult.RESULT_REWARDED:
            case AdLoadResult.RESULT_APP_OPEN:
            case AdLoadResult.RESULT_NO_AD:
            case AdLoadResult.RESULT_FALLBACK:
                resultName = ObfuscatedStrings.decrypt("", "");
                break;
            default:
                resultName = ObfuscatedStrings.decrypt("", "");
                break;
        }
        // The first event uses the same fixed name and parameter for every result, and only its
        // time bucket varies; the second splits by resultName.
        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), timeValue);
        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), resultName, timeValue);
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", "") + timeValue);
    }

    /**
     * Set at the start of load and read only by postResult; the preload methods leave it
     * untouched.
     */
    private long startTime;


    /**
     * startTime is taken before the free-trial check, so even the immediate RESULT_INTERSTITIAL
     * gets a near-zero timing. In that case adLoadLogic keeps its previous value because no chain
     * runs.
     */
    public void load(Context context, @AdLoadLogic int logic) {
        startTime = System.currentTimeMillis();
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", "") + getLogicName(logic) + ObfuscatedStrings.decrypt("", ""));
        if (AppPreferences.canUseFreeTrial(context)) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            postResult(AdLoadResult.RESULT_INTERSTITIAL);
            return;
        }
        adLoadLogic = logic;
        // INTERSTITIAL_FIRST and APP_OPEN_FIRST both start at showInterstitial, and REWARDED_FIRST
        // and FALLBACK both start at showRewarded. They differ only in later branches keyed on
        // adLoadLogic, which is why it is stored before this switch.
        switch (logic) {
            case AdLoadLogic.LOGIC_INTERSTITIAL_FIRST:
                showInterstitial();
                break;
            case AdLoadLogic.LOGIC_REWARDED_FIRST:
                showRewarded();
                break;
            case AdLoadLogic.LOGIC_APP_OPEN_FIRST:
                showInterstitial();
                break;
            case AdLoadLogic.LOGIC_FALLBACK:
                showRewarded();
                break;
        }
    }

    /**
     * Loads with a null callback, so no result is posted and no timer runs. It is skipped during
     * free trial or when an ad is already available.
     */
    public void preloadRewarded(Context context) {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        if (AppPreferences.canUseFreeTrial(context)) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        } else if (RewardedAdManager.getInstance().isAdAvailable()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        } else {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            RewardedAdManager.getInstance().loadAd(null);
        }
    }

    /**
     * Same checks as preloadRewarded, applied to RewardedAdManager2.
     */
    public void preloadAppOpen(Context context) {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        if (AppPreferences.canUseFreeTrial(context)) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        } else if (RewardedAdManager2.getInstance().isAdReady()) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        } else {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
            RewardedAdManager2.getInstance().load(null);
        }
    }

    /**
     * Starts at most one load per call. A missing rewarded ad is requested and the method returns,
     * so the app-open ad is only requested on a later call that finds rewarded already available.
     */
    public void preloadAll(Context context) {
        Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        if (AppPreferences.canUseFreeTrial(context)) {
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        } else {
            if (!RewardedAdManager.getInstance().isAdAvailable()) {
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager.getInstance().loadAd(null);
                return;
            }
            if (!RewardedAdManager2.getInstance().isAdReady()) {
                Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
                RewardedAdManager2.getInstance().load(null);
                return;
            }
            Logger2.infoTagged(TAG, ObfuscatedStrings.decrypt("", ""));
        }
    }

    /**
     * Disposes all three timers so none fires into a cleared ViewModel, and removes the listener
     * that loadInterstitial added.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        cancelInterstitialTimeout();
        cancelRewardedTimeout();
        cancelAppOpenTimeout();
        InterstitialAdManager.getInstance().removeListener(interstitialListener);
    }

    /**
     * Returns the field itself, so observers receive every code posted by postResult.
     */
    public MutableLiveData<Integer> getResultLiveData() {
        return resultLiveData;
    }
}
