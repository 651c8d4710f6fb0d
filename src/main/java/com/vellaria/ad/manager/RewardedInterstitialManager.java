/*
 * Keeps one shared rewarded interstitial ad from the Google Mobile Ads SDK: loadAd requests it,
 * loadCallback stores it and sets the flags, show presents it, and fullScreenCallback drops it on
 * dismissal or show failure, and after a dismissal schedules a fresh load. The ad, the adReady and
 * loading flags, the last placement and the state listener are instance fields that both anonymous
 * callbacks read and write. Most analytics calls sit in try blocks, so their exceptions are
 * printed rather than thrown. Callers load first, wait for onInterstitialAdLoaded or isReady, then
 * call show.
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
 * Implements the SDK's reward and paid-event listeners itself, so show and onAdLoaded can pass
 * this instance straight to the ad.
 */
public class RewardedInterstitialManager implements OnUserEarnedRewardListener, OnPaidEventListener {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * Lazily created by getInstance; the constructor is public, so separate instances can still be
     * made.
     */
    private static RewardedInterstitialManager instance = null;

    private RewardedInterstitialAd ad;
    /**
     * Set true only in onAdLoaded and cleared by reward, show, dismissal and both failure paths;
     * while true, loadAd returns without a new request.
     */
    private boolean adReady = false;
    private AdStateListener listener;
    private RewardListener rewardListener;

    private String placement = null;

    /**
     * Start of the current request in epoch milliseconds; a request started at 1000 and loaded at
     * 1850 logs a delay of 850.
     */
    private long loadStartTime = 0L;

    /**
     * Blocks overlapping requests: set just before RewardedInterstitialAd.load and cleared in both
     * load callbacks.
     */
    private boolean loading = false;

    public RewardedInterstitialManager() {
        init();
    }

    /**
     * Re-checks inside the class lock so that a thread that waited on the lock returns the
     * instance made by the first thread.
     */
    public static RewardedInterstitialManager getInstance() {
        if (instance == null) {
            synchronized (RewardedInterstitialManager.class) {
                if (instance == null) {
                    instance = new RewardedInterstitialManager();
                }
            }
        }
        return instance;
    }

    private void init() {

    }

    /**
     * The emitted value is ignored; the failure goes to whichever listener is stored when the
     * delay ends, which setListener may have changed.
     */
    private void onLoadDelayed(String string) throws Exception {
        if (listener != null) {
            listener.onAdLoadFailed();
        }
    }

    /**
     * Readiness follows the held ad, not adReady, so it stays true after the ad has shown until
     * dismissal or a show failure releases it.
     */
    public boolean isReady() {
        if (AdConfig.debugMode) {
            return false;
        }
        return ad != null;
    }

    /**
     * Goes through loadAd, so any listener set earlier is replaced with null.
     */
    public void load() {
        loadAd(null);
    }

    public void clearAd() {
        ad = null;
    }

    /**
     * The listener is stored before any early return, so a call made while an ad is loaded or
     * loading still redirects later callbacks to the new listener.
     */
    public void loadAd(AdStateListener listener) {

        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(AdConfig.highRewardIntersUnitId);

        this.listener = listener;

        // Without an ad unit id, report a load failure after a short delay
        if (TextUtils.isEmpty(AdConfig.highRewardIntersUnitId)) {
            Observable.just("")
                    .delay(300L, TimeUnit.MILLISECONDS)
                    .compose(SchedulerTransformers.computationToMain())
                    .subscribe(this::onLoadDelayed);
            return;
        }

        // An ad is already held: no new request, and the listener is not called.
        if (adReady) {
            return;
        }

        if (loading) {
            return;
        }

        loading = true;

        try {

            loadStartTime = System.currentTimeMillis();

            AdRequest adRequest = new AdRequest.Builder().build();

            // The result arrives later on loadCallback, which clears loading in both outcomes.
            RewardedInterstitialAd.load(AdConfig.appContext, AdConfig.highRewardIntersUnitId, adRequest, loadCallback);

            AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardIntersPlacement, AdConfig.highRewardIntersUnitId);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registered on each ad in onAdLoaded; the same revenue value goes to three analytics calls,
     * and the placement is the one saved by the last show.
     */
    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {

        try {

            ObfuscatedStrings.decrypt("", "");

            AdAnalytics.logPaidEvent(ad.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardIntersPlacement, AdConfig.highRewardIntersUnitId, placement, adValue);
            AdAnalytics.logRevenue(adValue, ad.getResponseInfo().getMediationAdapterClassName());
            AdAnalytics.trackAdRevenue(adValue, 0.0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The reward listener runs before the logging, so a failure in logging cannot hold back the
     * reward.
     */
    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

        ObfuscatedStrings.decrypt("", "");

        adReady = false;

        if (rewardListener != null) {
            rewardListener.onRewardEarned();
        }

        try {

            AdAnalytics.logRewardEarned(ad.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardIntersPlacement, AdConfig.highRewardIntersUnitId, placement, rewardItem);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void setListener(AdStateListener listener) {
        this.listener = listener;
    }

    public void setRewardListener(RewardListener listener) {
        this.rewardListener = listener;
    }

    /**
     * If no ad is ready, nothing is shown and no listener is told; the placement and the content
     * callback are set before show so that every later callback sees them.
     */
    public void show(Activity activity, String placement) {

        try {
            if (isReady()) {

                this.placement = placement;

                ad.setFullScreenContentCallback(fullScreenCallback);

                ad.show(activity, this);

                InterstitialAdManager3.getInstance().recordShow();

                AdAnalytics.onEventIgnored(ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardIntersPlacement, AdConfig.highRewardIntersUnitId, placement);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One callback object is shared by every ad this manager shows and is attached again on each
     * show.
     */
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        private void reload() {
            loadAd(null);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();

            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");

            try {
                AdAnalytics.logAdImpressionEvent(ad.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardIntersPlacement, AdConfig.highRewardIntersUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();

            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");

            // Logs before ad is set to null, because the log reads the ad's response info.
            AdAnalytics.logAdDismissed(ad.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardIntersPlacement, AdConfig.highRewardIntersUnitId, placement);

            adReady = false;
            ad = null;

            InterstitialAdManager3.getInstance().recordShow();

            // The handler uses the calling thread's looper; reload goes through loadAd(null), so
            // the listener told below hears the dismissal but not the result of the new load.
            new Handler().postDelayed(() -> reload(), 200L);

            if (listener != null) {
                listener.onAdDismissed();
            }
        }

        // Unlike dismissal, this path schedules no reload and calls no listener, so the next load
        // must come from the caller.
        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);

            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(adError.getMessage());

            adReady = false;
            ad = null;

            AdAnalytics.logEventWithSource(ObfuscatedStrings.decrypt("", "") + placement, ObfuscatedStrings.decrypt("", ""));

        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();

            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");

            // Clears adReady but keeps ad, which the logging below and the later dismissal still
            // read.
            adReady = false;

            if (listener != null) {
                listener.onAdShown();
            }

            try {

                AdAnalytics.logAdClick(ad.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardIntersPlacement, AdConfig.highRewardIntersUnitId, placement);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Load outcomes for every request made by loadAd; on success the ad gets this manager as its
     * paid-event listener before anyone is told.
     */
    private RewardedInterstitialAdLoadCallback loadCallback = new RewardedInterstitialAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull RewardedInterstitialAd rewardedInterstitialAd) {

            loading = false;
            adReady = true;
            ad = rewardedInterstitialAd;
            ad.setOnPaidEventListener(RewardedInterstitialManager.this);

            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");

            if (listener != null) {
                listener.onInterstitialAdLoaded();
            }

            try {

                // Time since loadAd started the request, logged with the load.
                long loadDelay = System.currentTimeMillis() - loadStartTime;

                AdAnalytics.logAdLoaded(ad.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardIntersPlacement, AdConfig.highRewardIntersUnitId, loadDelay);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {

            // Clears both flags and drops any held ad, so the next loadAd sends a new request.
            loading = false;
            adReady = false;

            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(loadAdError.getMessage());

            ad = null;

            if (listener != null) {
                listener.onAdLoadFailed();
            }

            try {

                long loadDelay = System.currentTimeMillis() - loadStartTime;

                // Logs the SDK error code together with how long the request took.
                AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardIntersPlacement, AdConfig.highRewardIntersUnitId, loadAdError.getCode(), loadDelay);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };
}
