/*
 * Holds one shared rewarded interstitial ad from the Google Mobile Ads SDK and drives it through
 * load, show and reload. loadAd starts a request only when no ad is loaded or loading.
 * loadCallback stores the result and sets those flags. showAd displays the ad only while isReady
 * holds, attaching fullScreenCallback and passing this object as the reward listener. Dismissal
 * clears the ad and schedules a fresh load 200 ms later, while a failed show only clears it; the
 * flags, the ad reference, placement and both listeners are shared by all these callbacks, and
 * analytics events are logged at each stage.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import app.util.SchedulerTransformers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Description: Rewarded Interstitial Ad 广告工具
 */

public class RewardedInterstitialManager2 implements OnUserEarnedRewardListener, OnPaidEventListener {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Created lazily by getInstance; the constructor is public too, so code that calls it gets a
     * separate manager with its own ad and flags.
     */
    private static RewardedInterstitialManager2 instance = null;
    /**
     * True from a successful load until the ad is shown, earns a reward, fails, is dismissed or
     * release is called; while true, loadAd returns without requesting.
     */
    private boolean loaded = false;

    private RewardedInterstitialAd rewardedAd;
    /**
     * Entry point passed to showAd and attached to the dismissal, show, click, paid and reward
     * analytics; null until the first show.
     */
    private String placement = null;
    /**
     * Replaced on every loadAd call, including retryLoad and requestLoad which pass null, so after
     * the automatic reload no listener is notified until setListener or loadAd supplies one.
     */
    private AdStateListener listener;
    private RewardListener rewardListener;
    /**
     * Set just before each request; the load callbacks report now minus this value, e.g. a request
     * started at 10000 ms that loads at 12500 ms logs 2500.
     */
    private long loadStartTime = 0;

    /**
     * Set while a request is in flight so repeated loadAd calls do not start overlapping loads;
     * both load callbacks clear it.
     */
    private boolean loading = false;

    /**
     * Attached to the ad in showAd right before show, so these handlers see only ads shown through
     * this manager.
     */
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        /** Called when ad is dismissed. */
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            // The response info is read here, before the ad reference is cleared below, because
            // afterwards rewardedAd is null.
            AdAnalytics.logAdDismissed(rewardedAd.getResponseInfo(),
                    ObfuscatedStrings.decrypt("", ""),
                    AdConfig.rewardIntersPlacement, AdConfig.rewardIntersUnitId, placement);
            loaded = false;
            rewardedAd = null;

            InterstitialAdManager3.getInstance().recordShow();

            // 重新加载
            new Handler().postDelayed(RewardedInterstitialManager2.this::retryLoad, 200);

            if (listener != null) {
                listener.onAdDismissed();// 通知外层
            }
        }

        /** Called when ad fails to show. */
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);

            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(adError.getMessage());

            // The ad is dropped but, unlike dismissal, no reload is scheduled and the listener is
            // not called, so a new ad arrives only after an explicit loadAd or requestLoad.
            loaded = false;
            rewardedAd = null;

            AdAnalytics.logEventWithSource(ObfuscatedStrings.decrypt("", "") + placement,
                    ObfuscatedStrings.decrypt("", ""));
        }

        /** Called when ad is shown. */
        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            // Clearing loaded lets a loadAd made while the ad is on screen start a new request;
            // rewardedAd stays set, so isReady still returns true until dismissal.
            loaded = false;

            if (listener != null) {
                listener.onAdShown();// 通知外层
            }
            // 记录广告Show出来的次数
            try {
                // Analytics failures are caught and printed so they cannot escape into the SDK
                // callback.
                AdAnalytics.logAdClick(rewardedAd.getResponseInfo(),
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.rewardIntersPlacement, AdConfig.rewardIntersUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /** Called when ad is clicked. */
        @Override
        public void onAdClicked() {
            super.onAdClicked();
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            try {
                AdAnalytics.logAdImpressionEvent(rewardedAd.getResponseInfo(),
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.rewardIntersPlacement, AdConfig.rewardIntersUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {
            // The flags and ad are set before the listener runs, so a listener that calls isReady
            // or showAd from onInterstitialAdLoaded sees the new ad.
            loading = false;
            loaded = true;

            rewardedAd = rewardedInterstitialAd;

            // Routes revenue events for this ad to onPaidEvent.
            rewardedInterstitialAd.setOnPaidEventListener(RewardedInterstitialManager2.this);

            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");

            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }

            // 记录广告加载上报
            try {
                long loadTime = System.currentTimeMillis() - loadStartTime;
                AdAnalytics.logAdLoaded(rewardedAd.getResponseInfo(),
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.rewardIntersPlacement, AdConfig.rewardIntersUnitId, loadTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Both flags are cleared so the next loadAd starts a fresh request; nothing retries
            // automatically after a failed load.
            loading = false;
            loaded = false;

            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(loadAdError.getMessage());

            rewardedAd = null;

            if (listener != null) {
                listener.onAdLoadFailed();
            }

            // 记录广告加载上报
            try {
                // Elapsed time is reported together with the SDK error code.
                long loadTime = System.currentTimeMillis() - loadStartTime;
                AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""),
                        AdConfig.rewardIntersPlacement, AdConfig.rewardIntersUnitId, loadAdError.getCode(), loadTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    public RewardedInterstitialManager2() {
        init();
    }

    /**
     * Double-checked locking: the second null check inside the lock stops two threads that both
     * saw null from each creating an instance.
     */
    public static RewardedInterstitialManager2 getInstance() {
        if (instance == null) {
            synchronized (RewardedInterstitialManager2.class) {
                if (instance == null) {
                    instance = new RewardedInterstitialManager2();
                }
            }
        }
        return instance;
    }


    private void init() {


    }

    /**
     * 重新加载Ad
     */
    private void retryLoad() {
        // Passing null clears the listener, so this reload runs with no caller attached.
        loadAd(null);
    }

    /**
     * The emitted value is ignored; the signature matches the consumer passed to subscribe in
     * loadAd. The listener field is read when the delayed item arrives, not when loadAd ran.
     */
    private void notifyFailed(String v) throws Exception {
        if (listener != null) {
            listener.onAdLoadFailed();
        }
    }

    public boolean isReady() {
        // In debug mode nothing is reported ready, so showAd shows no ad.
        if (AdConfig.debugMode) return false;
        // Checks the ad reference rather than loaded, so an ad that has been shown, whose loaded
        // flag is already false, still counts as ready until dismissal or a failed show clears it.
        return rewardedAd != null;
    }

    /**
     * Preloads with no listener; like loadAd(null), it replaces any current listener with null.
     */
    public void requestLoad() {
        loadAd(null);
    }

    public void release() {
        // Leaves loading untouched, so a request already in flight still completes and stores its
        // ad.
        rewardedAd = null;
        loaded = false;
    }

    public void loadAd(AdStateListener listener) {
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(AdConfig.rewardIntersUnitId);

        // Stored before the early returns, so a caller whose request is skipped because an ad is
        // loaded or loading still gets later callbacks; when loaded is already true no
        // onInterstitialAdLoaded arrives, so such a caller should check isReady.
        this.listener = listener;

        // With no unit id, no request is made and onAdLoadFailed is delivered 300 ms later through
        // the Rx chain instead of from within this call.
        if (TextUtils.isEmpty(AdConfig.rewardIntersUnitId)) {
            // 没有广告位ID，延迟通知加载失败
            Observable.just("")
                    .delay(300, TimeUnit.MILLISECONDS)
                    .compose(SchedulerTransformers.computationToMain())
                    .subscribe(this::notifyFailed);
            return;
        }

        // 广告已经加载好
        if (loaded) {
            return;
        }

        // 正在加载广告
        if (loading) {
            return;
        }

        // Set before the request is made so a loadAd arriving before the callback returns at the
        // check above.
        loading = true;

        try {
            loadStartTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            // Uses the application context held in AdConfig; the result arrives through
            // loadCallback.
            RewardedInterstitialAd.load(AdConfig.appContext,
                    AdConfig.rewardIntersUnitId,
                    adRequest,
                    loadCallback);

            // 记录广告加载上报
            AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""),
                    AdConfig.rewardIntersPlacement, AdConfig.rewardIntersUnitId);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives revenue for the ad once registered in onAdLoaded and logs it as a paid event, as
     * revenue with the mediation adapter class, and through trackAdRevenue, all in one try so a
     * failure in one skips the rest.
     */
    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // 记录广告收益
        try {
            ObfuscatedStrings.decrypt("", "");
            AdAnalytics.logPaidEvent(rewardedAd.getResponseInfo(),
                    ObfuscatedStrings.decrypt("", ""),
                    AdConfig.rewardIntersPlacement, AdConfig.rewardIntersUnitId, placement,
                    adValue);

            AdAnalytics.logRevenue(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());

            AdAnalytics.trackAdRevenue(adValue, 0d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called by the SDK because showAd passes this object to show; loaded is cleared and
     * rewardListener told before the analytics call, so the reward reaches the caller even if
     * logging throws.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        ObfuscatedStrings.decrypt("", "");

        loaded = false;

        if (rewardListener != null) {
            rewardListener.onRewardEarned();
        }

        try {
            AdAnalytics.logRewardEarned(rewardedAd.getResponseInfo(),
                    ObfuscatedStrings.decrypt("", ""),
                    AdConfig.rewardIntersPlacement, AdConfig.rewardIntersUnitId, placement,
                    rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }

    /**
     * Kept across loads and only changed here, unlike listener, which every loadAd replaces.
     */
    public void setRewardListener(RewardListener callback) {
        this.rewardListener = callback;
    }

    /**
     * Does nothing when not ready, and the caller gets no callback in that case.
     */
    public void showAd(Activity activity, String placement) {
        try {
            if (isReady()) {
                // Stored before show so every callback for this display logs the same entry point.
                this.placement = placement;//记录打开广告的入口
                // Attached before show so the show and dismiss events reach this manager's
                // callback.
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                rewardedAd.show(activity, RewardedInterstitialManager2.this);
                InterstitialAdManager3.getInstance().recordShow();

                AdAnalytics.onEventIgnored(ObfuscatedStrings.decrypt("", ""),
                        AdConfig.rewardIntersPlacement, AdConfig.rewardIntersUnitId, placement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
