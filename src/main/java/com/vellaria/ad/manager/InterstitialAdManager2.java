/*
 * Keeps at most one loaded interstitial ad in a lazily created singleton and moves it through
 * load, show and dismissal, reporting each step to analytics and to registered listeners. loadAd
 * starts a load; requestAd, reached only from the ActivityEvent subscription when a load was
 * deferred, does the same. The SDK then drives loadCallback, which stores the ad and attaches
 * fullScreenCallback, and that callback's events clear the stored ad again. The loading and loaded
 * flags and interstitialAd are shared by all callbacks; isLoaded and showAd test interstitialAd
 * being non-null. showAd sets placement, and the full-screen and paid callbacks read it so their
 * events carry the place that triggered the show.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.SchedulerTransformers;
import bus.EventBus;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.util.Logger2;

import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;
import events.ActivityEvent;

public final class InterstitialAdManager2 {
    private static InterstitialAdManager2 instance;
    /**
     * True from the moment a load is issued until loadCallback reports success or failure; it
     * blocks a second concurrent load.
     */
    private boolean loading = false;
    private long loadStartTime = 0;
    /**
     * Set on a successful load and cleared when the ad is shown, dismissed, fails to show or is
     * reset; together with loading it gates new load requests.
     */
    private boolean loaded = false;
    /**
     * The ad ready to show; isLoaded and showAd test this field being non-null, not the loaded
     * flag.
     */
    private InterstitialAd interstitialAd;
    private CopyOnWriteArrayList<AdStateListener> listeners;
    private InterstitialAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;
    private Disposable eventSubscription;
    /**
     * Set when loadAd runs before AdConfig reports ads ready; consumed by onSubscriptionEvent.
     */
    private boolean pendingLoad = false;
    /**
     * Place name passed to showAd and attached to the show, click, dismiss, show-failure and paid
     * analytics; cleared on dismissal.
     */
    private String placement = null;

    /**
     * Private so instances come only from getInstance; both callbacks are built here before any
     * load can reference them.
     */
    private InterstitialAdManager2() {
        initialize();
    }

    /**
     * Uses the same gating as loadAd but does not record pendingLoad when ads are not ready, so a
     * call made too early is simply dropped.
     */
    private void requestAd() {
        if (!AdConfig.isAdsLoaded()) {
            return;
        }
        if (AdConfig.debugMode) {
            return;
        }
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + loading + ObfuscatedStrings.decrypt("", "") + loaded + ObfuscatedStrings.decrypt("", "") + AdConfig.appKey);
        if (!TextUtils.isEmpty(AdConfig.appKey) && !loading && !loaded) {
            try {
                // The timestamp is taken before the load call so the callbacks can report load
                // duration; a load issued at 1000 ms that completes at 1850 ms logs 850.
                loadStartTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(AdConfig.appContext, AdConfig.appKey, request, loadCallback);
                // loading is set only after load returns without throwing, so an exception leaves
                // both flags false and a later call can retry.
                loading = true;
                AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), AdConfig.appSecret, AdConfig.appKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each constructing one.
     */
    public static InterstitialAdManager2 getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager2.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager2();
                }
            }
        }
        return instance;
    }
    private void initialize() {
        // A copy-on-write list lets the callbacks iterate while listeners are added or removed
        // without ConcurrentModificationException.
        listeners = new CopyOnWriteArrayList<>();
        loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                super.onAdLoaded(ad);
                // Flags are updated before the try blocks, so a failure in logging or in listener
                // callbacks still leaves the manager in the loaded state.
                loading = false;
                loaded = true;

                try {
                    interstitialAd = ad;
                    Logger2.logWarningTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + interstitialAd.getAdUnitId());
                    long durationMs = System.currentTimeMillis() - loadStartTime;
                    AdAnalytics.logAdLoaded(interstitialAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.appSecret, AdConfig.appKey, durationMs);
                    // The full-screen callback and paid listener must be attached to each newly
                    // loaded ad; without them, show, dismiss and revenue events for that ad would
                    // not reach this class.
                    interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    interstitialAd.setOnPaidEventListener(adValue -> trackPaid(adValue));
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Listener notification has its own try, so an exception in the analytics block
                // above does not stop listeners from being told the ad loaded.
                try {
                    if (listeners != null) {
                        for (AdStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onInterstitialAdLoaded();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError e) {
                super.onAdFailedToLoad(e);
                // Clearing all three pieces of state lets the next loadAd call start a fresh
                // request.
                loading = false;
                loaded = false;
                interstitialAd = null;
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + e.getMessage());

                try {
                    long durationMs = System.currentTimeMillis() - loadStartTime;
                    AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""), AdConfig.appSecret, AdConfig.appKey, e.getCode(), durationMs);
                    if (listeners != null) {
                        for (AdStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdLoadFailed();
                            }
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Runs for each paid event of the stored ad: it reports revenue through three
            // analytics calls and then to RevenueListener instances, all in one try, so a failure
            // skips the remaining steps.
            private void trackPaid(AdValue adValue) {
                try {
                    AdAnalytics.logPaidEvent(interstitialAd.getResponseInfo(),ObfuscatedStrings.decrypt("", ""), AdConfig.appSecret, AdConfig.appKey,placement, adValue);
                    AdAnalytics.logRevenue(adValue, interstitialAd.getResponseInfo().getMediationAdapterClassName());
                    AdAnalytics.trackAdRevenue(adValue,0.0);
                    notifyPaidEvent(adValue);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                // This analytics call has to come before interstitialAd is nulled, because it
                // reads the ad's response info; the listeners are notified only after the state is
                // cleared.
                AdAnalytics.logAdDismissed(interstitialAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.appSecret, AdConfig.appKey,placement);
                loaded = false;
                interstitialAd = null;
                placement = null;
                try {
                    if (listeners != null) {
                        for (AdStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdDismissed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError e) {
                super.onAdFailedToShowFullScreenContent(e);
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                // Dropping the ad makes isLoaded false; on this path only analytics records the
                // failure, with the placement appended to the event name, and listeners are not
                // notified.
                loaded = false;
                interstitialAd = null;
                AdAnalytics.logEventWithSource(ObfuscatedStrings.decrypt("", "") + placement, ObfuscatedStrings.decrypt("", ""));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // loaded is cleared as soon as the ad appears, but interstitialAd stays set until
                // dismissal; the click and dismiss callbacks rely on that to read its response
                // info.
                loaded = false;
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));

                try {
                    AdAnalytics.logAdClick(interstitialAd.getResponseInfo(),ObfuscatedStrings.decrypt("", ""), AdConfig.appSecret, AdConfig.appKey,placement);
                    if (listeners != null) {
                        for (AdStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdShown();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    AdAnalytics.logAdImpressionEvent(interstitialAd.getResponseInfo(),ObfuscatedStrings.decrypt("", ""), AdConfig.appSecret, AdConfig.appKey,placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A subscription is made only when none is active, so at most one exists; events pass
        // through SchedulerTransformers.computationToMain() before onSubscriptionEvent runs.
        if (eventSubscription == null || eventSubscription.isDisposed()) {
            eventSubscription = EventBus.getDefault()
                    .toObservable(ActivityEvent.class)
                    .compose(SchedulerTransformers.computationToMain())
                    .subscribe(activityEvent -> onSubscriptionEvent(activityEvent));
        }
    }
    // Runs a load that was requested before ads were ready, then stops listening.
    private void onSubscriptionEvent(ActivityEvent ev) throws Exception {
        ObfuscatedStrings.decrypt("", "");
        ObfuscatedStrings.decrypt("", "");
        // The subscription is disposed on the first ActivityEvent of any kind, so the deferred
        // load gets one attempt; a pendingLoad set after that is not acted on by this path.
        if (eventSubscription != null && !eventSubscription.isDisposed())
            eventSubscription.dispose();

        // pendingLoad is cleared before requestAd so the load is not repeated; if ads are still
        // not ready, requestAd returns and the request is dropped.
        if(pendingLoad) {
            pendingLoad = false;
            requestAd();
        }
    }
    /**
     * Only listeners that also implement RevenueListener receive the revenue, as the micros value
     * from AdValue; all other listeners are skipped.
     */
    private void notifyPaidEvent(AdValue adValue) {
        try {
            CopyOnWriteArrayList<AdStateListener> listenerList = listeners;
            if (listenerList != null) {
                for (AdStateListener listener : listenerList) {
                    if (listener instanceof RevenueListener) {
                        ((RevenueListener) listener).onRevenue(adValue.getValueMicros());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
}

    // Public methods
    public void addListener(AdStateListener listener) {
        if (listener == null) {
            return;
        }
        // Duplicates are found by identity (==), not equals, so the same object is added only
        // once.
        for (AdStateListener l : listeners) {
            if (l == listener) {
                return;
            }
        }
        listeners.add(listener);
    }

    public boolean isLoaded() {
        // In debug mode the ad is reported as not loaded even if one is stored.
        if (AdConfig.debugMode) {
            return false;
        }
        try {
            // Because this checks interstitialAd rather than loaded, an ad that has been shown but
            // not yet dismissed still counts as loaded.
            return interstitialAd != null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Follows ad, then response info, then the loaded adapter's info, returning false at the first
     * null; it returns true only when the lowercased source name contains the first string, lacks
     * the second, and the credentials bundle is non-null and empty.
     */
    public boolean isPreferredAdapter() {
        if (interstitialAd == null) return false;
        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
        if (responseInfo == null) return false;
        AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (adapterResponseInfo == null) return false;
        String adSourceName = adapterResponseInfo.getAdSourceName().toLowerCase();
        BaseBundle bundle = adapterResponseInfo.getCredentials();
        // Matches on the ad source name and requires empty adapter credentials
        if (adSourceName.contains(ObfuscatedStrings.decrypt("", "")) && !adSourceName.contains(ObfuscatedStrings.decrypt("", ""))) {
            if (bundle != null && bundle.isEmpty()) {
                Logger2.logWarningTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") +
                        adSourceName + ObfuscatedStrings.decrypt("", "") + bundle.isEmpty());
                return true;
            }
        }
        Logger2.logWarningTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") +
                adSourceName + ObfuscatedStrings.decrypt("", "") + bundle.isEmpty());
        return false;

    }

    /**
     * Clears the stored ad and both flags so the next loadAd starts a new request; placement and
     * listeners are kept, and a load already in flight can still store its ad when it completes.
     */
    public void reset() {
        interstitialAd = null;
        loading = false;
        loaded = false;
    }

    /**
     * Builds a description from the ad unit id, the loaded adapter info and a marker chosen by
     * isPreferredAdapter, then logs and returns it; with no ad, a fixed fallback string is
     * returned.
     */
    public String getAdInfo() {
        if (interstitialAd != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(ObfuscatedStrings.decrypt("", "")).append(interstitialAd.getAdUnitId()).append(ObfuscatedStrings.decrypt("", "")).append(ObfuscatedStrings.decrypt("", "")).append(interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo()).append(ObfuscatedStrings.decrypt("", ""));
            if (isPreferredAdapter()) {
                builder.append(ObfuscatedStrings.decrypt("", ""));
            } else {
                builder.append(ObfuscatedStrings.decrypt("", ""));
            }

            String info = builder.toString();
            Logger2.logWarningTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + info);
            return info;
        }
        return ObfuscatedStrings.decrypt("", "");
    }

    public void removeListener(AdStateListener listener) {
        CopyOnWriteArrayList<AdStateListener> l = listeners;
        if (l == null) {
            return;
        }
        // Removal uses equals; removing a listener that is not present does nothing.
        l.remove(listener);
    }


    /**
     * When ads are not ready, the request is recorded in pendingLoad for the ActivityEvent
     * subscription to act on; otherwise a request is issued only if the app key is non-empty and
     * no load is running or completed.
     */
    public void loadAd() {
        if(!AdConfig.isAdsLoaded()) {
            pendingLoad = true;
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            return;
        }
        // Debug mode suppresses loading entirely, consistent with isLoaded and isAdEnabled, which
        // also report no ad in that mode.
        if (AdConfig.debugMode) {
            return;
        }
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + loading + ObfuscatedStrings.decrypt("", "") + loaded + ObfuscatedStrings.decrypt("", "") + AdConfig.appKey);
        if (!TextUtils.isEmpty(AdConfig.appKey) && !loading && !loaded) {
            try {
                loadStartTime = System.currentTimeMillis();
                AdRequest request = new AdRequest.Builder().build();
                InterstitialAd.load(AdConfig.appContext, AdConfig.appKey, request, loadCallback);
                loading = true;
                AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), AdConfig.appSecret, AdConfig.appKey);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private long loadTimeout = 200L;

    public void setLoadTimeout(long timeout) {
        loadTimeout = timeout;
    }

    public boolean isAdEnabled() {
        return !AdConfig.debugMode;
    }

    /**
     * Returns true only when a stored ad was handed to the SDK; a null activity, debug mode or no
     * stored ad return false without starting a load.
     */
    public boolean showAd(Activity activity, String place) {
        if (activity == null) {
            return false;
        }

        if (!isAdEnabled()) {
            return false;
        }



        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + place + ObfuscatedStrings.decrypt("", ""));

        if (interstitialAd != null) {
            // placement is set before show so the full-screen callbacks triggered by show already
            // see it.
            placement = place;
            interstitialAd.show(activity);
            // The show is recorded with InterstitialAdManager3 right after show is called, whether
            // or not the SDK later reports a failure to show.
            InterstitialAdManager3.getInstance().recordShow();
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + place + ObfuscatedStrings.decrypt("", "") );
            AdAnalytics.onEventIgnored(ObfuscatedStrings.decrypt("", ""), AdConfig.appSecret, AdConfig.appKey, place);
            return true;
        }
        return false;
    }
}
