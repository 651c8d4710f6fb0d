/*
 * Loads, shows and tracks one rewarded ad at a time through the Google Mobile Ads SDK, using the
 * unit id in AdConfig. load() starts a request, and loadCallback stores the resulting RewardedAd
 * and notifies the current RewardLoadListener. show() attaches fullScreenCallback and passes this
 * manager as the reward listener, so show events go to the RewardShowListener. rewardedAd, the
 * isLoaded and isLoading flags, both listeners and placement are shared mutable state across these
 * callbacks. Dismissal clears the ad and schedules a new load, which keeps one ad ready for the
 * next show.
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
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import app.util.SchedulerTransformers;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * The manager itself is the reward listener passed to show() and the paid-event listener attached
 * in onAdLoaded, so both events arrive in this class.
 */
public class RewardedAdManager2 implements OnUserEarnedRewardListener, OnPaidEventListener {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private static RewardedAdManager2 instance = null;

    /**
     * isLoaded turns true in onAdLoaded and false on reward, on show, on dismiss, on failure and
     * on release. While it is true, load() returns early.
     */
    private boolean isLoaded = false;
    private RewardedAd rewardedAd;
    private RewardShowListener showListener;
    private RewardLoadListener loadListener;
    /**
     * Scene name from the latest show() call, attached to show, reward, revenue and dismiss
     * analytics.
     */
    private String placement = null;

    /**
     * Start time of the current request, used to compute load cost. For example, a request started
     * at 1000 ms that loads at 3500 ms logs a cost of 2500.
     */
    private long loadStartTime = 0;
    /**
     * Set before the SDK request and cleared by either load callback, so repeated load() calls do
     * not start overlapping requests.
     */
    private boolean isLoading = false;

    public RewardedAdManager2() {
        init();
    }

    /**
     * Double-checked locking creates one shared instance on first use. The public constructor
     * still allows other instances.
     */
    public static RewardedAdManager2 getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager2.class) {
                if (instance == null) {
                    instance = new RewardedAdManager2();
                }
            }
        }
        return instance;
    }

    private void init() {

    }


    /**
     * Builds a LoadAdError with code -1 and no response info, so callers get the same failure
     * callback as a real SDK failure. The throws clause lets it run inside the RxJava subscribe
     * consumer.
     */
    private static void notifyLoadFailure(RewardLoadListener listener, String s) throws Exception {
        if (listener != null) {
            listener.onRewardLoadFailed(new LoadAdError(-1, ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""),
                    new AdError(-1, ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")), null));
        }
    }

    /**
     * Readiness depends only on the held ad, not on isLoaded. An ad can count as ready after a
     * reward or after being shown, until dismissal clears it.
     */
    public boolean isAdReady() {
        return rewardedAd != null;
    }

    public void load(RewardLoadListener listener) {
        ObfuscatedStrings.decrypt("", "");
        // With no unit id configured, the failure is delivered 500 ms later on the main thread,
        // and the stored loadListener stays unchanged.
        if (TextUtils.isEmpty(AdConfig.lowRewardUnitId)) {
            // No ad unit configured: report the failure after a short delay
            Observable.just("").delay(500, TimeUnit.MILLISECONDS)
                    .compose(SchedulerTransformers.computationToMain())
                    .subscribe(s -> {
                        notifyLoadFailure(listener, s);
                    });
            return;
        }
        // The listener is stored before the early returns, so it replaces any earlier listener. If
        // an ad is already loaded, the new listener gets no callback.
        this.loadListener = listener;
        if (isLoaded) {
            return;
        }
        if (isLoading) {
            return;
        }
        isLoading = true;
        try {
            loadStartTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(AdConfig.appContext, AdConfig.lowRewardUnitId,
                    adRequest, loadCallback);
            AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), AdConfig.lowRewardPlacement, AdConfig.lowRewardUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes a null listener, which also clears any listener stored by an earlier load().
     */
    public void preload() {
        load(null);
    }

    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        // Sends the paid value to three revenue loggers. Any exception is caught here so it does
        // not escape into the SDK callback.
        try {
            ObfuscatedStrings.decrypt("", "");
            AdAnalytics.logPaidEvent(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""),
                    AdConfig.lowRewardPlacement, AdConfig.lowRewardUnitId, placement, adValue);

            AdAnalytics.logRevenue(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());
            AdAnalytics.trackAdRevenue(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        ObfuscatedStrings.decrypt("", "");
        // Clearing isLoaded here lets a later load() request a new ad, even though rewardedAd is
        // only cleared on dismissal.
        isLoaded = false;
        RewardShowListener showListener = this.showListener;
        if (showListener != null) {
            showListener.onUserEarnedReward(rewardItem);
        }
        try {
            AdAnalytics.logRewardEarned(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""),
                    AdConfig.lowRewardPlacement, AdConfig.lowRewardUnitId, placement, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Drops the ad and the loaded flag, but leaves isLoading, the listeners and placement
     * unchanged.
     */
    public void release() {
        rewardedAd = null;
        isLoaded = false;
    }

    public void setShowListener(RewardShowListener showListener) {
        this.showListener = showListener;
    }


    public void setLoadListener(RewardLoadListener listener) {
        this.loadListener = listener;
    }

    /**
     * If no ad is held, nothing happens and the listener is never called. The scene and listener
     * are stored before show() so every later callback sees them.
     */
    public void show(Activity activity, String scene, RewardShowListener showListener) {
        try {
            if (isAdReady()) {
                this.placement = scene;
                this.showListener = showListener;

                rewardedAd.setFullScreenContentCallback(fullScreenCallback);

                rewardedAd.show(activity, this);

                InterstitialAdManager3.getInstance().recordShow();
                AdAnalytics.onEventIgnored(ObfuscatedStrings.decrypt("", ""), AdConfig.lowRewardPlacement, AdConfig.lowRewardUnitId, scene);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One callback instance is reused for every ad, so it always reads the current rewardedAd,
     * placement and showListener fields.
     */
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {
        private void reloadAd() {
            load(null);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            try {
                AdAnalytics.logAdImpressionEvent(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.lowRewardPlacement, AdConfig.lowRewardUnitId, placement);
            }  catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");

            // This logging must run before rewardedAd is cleared below, because it reads the ad's
            // response info.
            AdAnalytics.logAdDismissed(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.lowRewardPlacement, AdConfig.lowRewardUnitId, placement);

            isLoaded = false;
            rewardedAd = null;
            InterstitialAdManager3.getInstance().recordShow();

            // The Handler is bound to the current thread's Looper. The reload runs 200 ms later,
            // after the listener below has already been told of the dismissal.
            new Handler().postDelayed(() -> {
                reloadAd();
            }, 200);
            if (showListener != null) {
                showListener.onDismissed();
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", ""))
                    .append(adError.getMessage());

            // The listener is told first, then the ad is dropped. Unlike dismissal, this path
            // schedules no reload.
            if (showListener != null) {
                showListener.onShowFailed(adError);
            }
            isLoaded = false;
            rewardedAd = null;
            AdAnalytics.logEventWithSource(ObfuscatedStrings.decrypt("", "") + placement, ObfuscatedStrings.decrypt("", ""));
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            // The ad stays in rewardedAd while shown, so isAdReady() remains true until dismissal
            // or failure.
            isLoaded = false;
            if (showListener != null) {
                showListener.onShowed();
            }
            try {
                AdAnalytics.logAdClick(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.lowRewardPlacement,
                        AdConfig.lowRewardUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(@NonNull RewardedAd ad) {
            // Flags and the ad are set before the listener runs, so a listener that calls
            // isAdReady() or show() sees the new ad.
            isLoading = false;
            isLoaded = true;
            rewardedAd = ad;
            ad.setOnPaidEventListener(RewardedAdManager2.this);

            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");

            if (loadListener != null) {
                loadListener.onRewardedAdLoaded();
            }
            try {
                long cost = System.currentTimeMillis() - loadStartTime;
                AdAnalytics.logAdLoaded(ad.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.lowRewardPlacement,
                        AdConfig.lowRewardUnitId, cost);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Clears all load state and forwards the SDK error, then logs the error code with the
            // elapsed time.
            isLoading = false;
            isLoaded = false;

            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(loadAdError.getMessage());

            rewardedAd = null;

            if (loadListener != null) {
                loadListener.onRewardLoadFailed(loadAdError);
            }

            try {
                long cost = System.currentTimeMillis() - loadStartTime;
                AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""),
                        AdConfig.lowRewardPlacement, AdConfig.lowRewardUnitId, loadAdError.getCode(), cost);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * onRewardLoadFailed also receives the code -1 error built by notifyLoadFailure when no unit
     * id is set.
     */
    public interface RewardLoadListener {
        void onRewardedAdLoaded();

        void onRewardLoadFailed(LoadAdError loadAdError);
    }


    /**
     * onUserEarnedReward is forwarded from this manager's own reward listener, and the other
     * methods come from fullScreenCallback.
     */
    public interface RewardShowListener {

        void onDismissed();

        void onUserEarnedReward(@NonNull RewardItem rewardItem);

        void onShowed();

        void onShowFailed(AdError adError);

    }

}
