/*
 * Keeps a single interstitial ad for AdConfig.lowIntersUnitId. It loads the ad through Google
 * Mobile Ads, shows it on request, and schedules the next load after each dismissal. The singleton
 * holds all state: the current ad, loading/loaded flags that block duplicate requests, the
 * placement of the current show, and the scaled value of the last paid event, which feeds the next
 * request's network extras. Load and full-screen callbacks update that state, report to
 * AdAnalytics and notify registered AdStateListeners. Show frequency goes through
 * AdConfig.configCache under placementKey, and a loadAd call made before AdConfig.isAdsLoaded() is
 * retried on the first ActivityEvent from the EventBus.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bus.EventBus;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.vellaria.ad.util.Logger2;
import com.vellaria.ad.util.RegionGroupResolver;
import events.ActivityEvent;
import io.reactivex.disposables.Disposable;
import app.util.SchedulerTransformers;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Lazily created singleton whose fields are shared between the SDK callbacks and the public
 * methods, with locking only around instance creation.
 */
public final class InterstitialAdManager3 {

    /**
     * Non-null from a successful load until dismissal, a show failure, a load failure or reset().
     * isReady, hasLoadedAd and both show methods test this field rather than loaded.
     */
    private InterstitialAd interstitialAd;
    /**
     * True between a started InterstitialAd.load call and either load callback. Together with
     * loaded, it makes loadAd and requestAd return early.
     */
    private boolean loading = false;
    /**
     * Set by onAdLoaded and cleared as soon as the ad is shown, so it can be false while
     * interstitialAd is still set.
     */
    private boolean loaded = false;
    /**
     * Set when loadAd runs before AdConfig.isAdsLoaded() and consumed once by onUserEvent.
     */
    private boolean pendingLoad = false;
    private static InterstitialAdManager3 instance = null;
    /**
     * Cache key under which show records and cooldowns are stored in AdConfig.configCache.
     */
    private static final String placementKey = ObfuscatedStrings.decrypt("",  "");
    /**
     * Placement passed to the last show call. It is attached to the click, dismiss, paid and
     * show-failure reports and cleared on dismissal.
     */
    private String placement = null;

    /**
     * Copy-on-write, so a listener can add or remove listeners from inside a callback while the
     * list is being iterated.
     */
    private CopyOnWriteArrayList<AdStateListener> listeners;
    /**
     * Set just before each request; both load callbacks subtract it from the current time to get
     * the load duration in milliseconds.
     */
    private long loadStartTime = 0L;
    private InterstitialAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;

    /**
     * Milliseconds between a dismissal and the next loadAd call.
     */
    private long reloadDelay = 200L;
    /**
     * Stays -1 until the first paid event. It is passed with extrasType to
     * RegionGroupResolver.buildGroupBundle on every request.
     */
    private double estimatedRevenue = -1;

    @RegionGroupResolver.GroupType
    private int extrasType = RegionGroupResolver.GroupType.SECONDARY;

    /**
     * In this double-checked creation, the unlocked test skips synchronization once the instance
     * exists. The second test inside the lock stops two threads that both saw null from building
     * two managers.
     */
    public static InterstitialAdManager3 getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdManager3.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager3();
                }
            }
        }
        return instance;
    }

    /**
     * Private, so getInstance is the only way in; the callbacks and the event subscription are
     * built exactly once.
     */
    private InterstitialAdManager3() {
        setup();
    }

    private void setup() {
        listeners = new CopyOnWriteArrayList<>();
        // One load callback serves every request, so each outcome updates the same singleton
        // fields.
        loadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                // The flags are updated before the try, so a failure in logging or analytics below
                // cannot leave the manager stuck in the loading state.
                loading = false;
                loaded = true;
                try {
                    InterstitialAdManager3.this.interstitialAd = interstitialAd;
                    Logger2.logWarningTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  "") + InterstitialAdManager3.this.interstitialAd.getAdUnitId());

                    long duration = System.currentTimeMillis() - loadStartTime;
                    AdAnalytics.logAdLoaded(InterstitialAdManager3.this.interstitialAd.getResponseInfo(), ObfuscatedStrings.decrypt( "",  ""), AdConfig.lowIntersPlacement, AdConfig.lowIntersUnitId, duration);

                    // Attached to each new ad object, since every load delivers a fresh
                    // InterstitialAd.
                    InterstitialAdManager3.this.interstitialAd.setFullScreenContentCallback(fullScreenCallback);
                    InterstitialAdManager3.this.interstitialAd.setOnPaidEventListener((value) -> {
                        try {
                            AdAnalytics.logPaidEvent(InterstitialAdManager3.this.interstitialAd.getResponseInfo(), ObfuscatedStrings.decrypt( "",  ""), AdConfig.lowIntersPlacement, AdConfig.lowIntersUnitId, placement, value);
                            AdAnalytics.logRevenue(value, InterstitialAdManager3.this.interstitialAd.getResponseInfo().getMediationAdapterClassName());
                            AdAnalytics.trackAdRevenue(value, 0.0);


                            // Converts micros and then scales. For example, 2,500 micros gives
                            // 2,500 / 1,000,000 = 0.0025, and times 1,000 gives 2.5, which the
                            // next request's extras bundle receives.
                            double revenue = value.getValueMicros();
                            estimatedRevenue = revenue / 1_000_000d;
                            estimatedRevenue = estimatedRevenue * 1_000;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Listeners are notified in their own try, so an exception above does not keep
                // them from hearing about the load.
                try {
                    if (listeners != null) {
                        for (final AdStateListener listener : listeners) {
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
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clears the ad and both flags so the next loadAd call can issue a fresh request;
                // no retry is scheduled here.
                loading = false;
                loaded = false;
                interstitialAd = null;
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  "") + loadAdError.getMessage());
                try {
                    long duration = System.currentTimeMillis() - loadStartTime;
                    // Reports the SDK error code and the time elapsed since the request started.
                    AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt( "",  ""), AdConfig.lowIntersPlacement, AdConfig.lowIntersUnitId, loadAdError.getCode(), duration);
                    if (listeners != null) {
                        for (final AdStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdLoadFailed();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };


        // One full-screen callback serves every loaded ad; each handler reads the current
        // interstitialAd and placement fields.
        fullScreenCallback = new FullScreenContentCallback() {

            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    // Reports through logAdImpressionEvent with the current placement; any
                    // exception is caught and printed.
                    AdAnalytics.logAdImpressionEvent(interstitialAd.getResponseInfo(), ObfuscatedStrings.decrypt( "",  ""), AdConfig.lowIntersPlacement, AdConfig.lowIntersUnitId, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  ""));
                // Reporting has to come before the ad and placement are cleared below, because it
                // reads both.
                AdAnalytics.logAdDismissed(interstitialAd.getResponseInfo(), ObfuscatedStrings.decrypt( "",  ""), AdConfig.lowIntersPlacement, AdConfig.lowIntersUnitId, placement);

                // Resetting these fields lets the delayed loadAd call pass its loading/loaded
                // guard.
                loaded = false;
                interstitialAd = null;
                placement = null;

                // A no-argument Handler binds to the calling thread's Looper. With the default
                // delay, the next load starts 200 ms after dismissal.
                new Handler().postDelayed(() -> loadAd(), reloadDelay);

                try {
                    if (listeners != null) {
                        for (final AdStateListener listener : listeners) {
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
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                super.onAdFailedToShowFullScreenContent(adError);
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  ""));
                // Drops the ad and blocks shows for 10 * 1000 = 10,000 ms through the cache.
                // Unlike dismissal, this handler schedules no reload and notifies no listeners.
                loaded = false;
                interstitialAd = null;
                setCooldown(10 * 1000L);
                AdAnalytics.logEventWithSource(ObfuscatedStrings.decrypt( "",  "") +  placement, ObfuscatedStrings.decrypt( "",  ""));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // interstitialAd stays set until dismissal, so while the ad is on screen loadAd's
                // guard no longer blocks and hasLoadedAd still returns true.
                loaded = false;
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  ""));
                try {
                    // Reports through logAdClick, then tells listeners the ad is shown.
                    AdAnalytics.logAdClick(interstitialAd.getResponseInfo(), ObfuscatedStrings.decrypt( "",  ""), AdConfig.lowIntersPlacement, AdConfig.lowIntersUnitId, placement);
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
        };

        // waits for a single event and then retries a load that was deferred
        if (subscription == null || subscription.isDisposed()) {
            // Subscribes only when no live subscription exists, and events are delivered through
            // computationToMain. The subscription field has no initializer, so it is still null
            // when the constructor reaches this point.
            subscription = EventBus.getDefault()
                    .toObservable(ActivityEvent.class)
                    .compose(SchedulerTransformers.computationToMain())
                    .subscribe(this::onUserEvent);
        }
    }

    /**
     * Kept so onUserEvent can dispose it after the first event.
     */
    private Disposable subscription;

    private void onUserEvent(ActivityEvent activityEvent) throws Exception {
        ObfuscatedStrings.decrypt( "",  "");
        ObfuscatedStrings.decrypt( "",  "");
        // Disposing here makes the handler one-shot: later ActivityEvents are not observed, even
        // if pendingLoad is set again.
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        // The flag is cleared before requesting, so the deferred load is retried exactly once.
        if (pendingLoad) {
            pendingLoad = false;
            requestAd();
        }
    }

    /**
     * Follows the same request path as loadAd, except that when ads are not ready it returns
     * without setting pendingLoad, so it never defers again.
     */
    private void requestAd() {
        if (!AdConfig.isAdsLoaded()) {
            return;
        }
        if (AdConfig.debugMode) {
            return;
        }
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  "") + loading + ObfuscatedStrings.decrypt( "",  "") + loaded + ObfuscatedStrings.decrypt( "",  "") + AdConfig.lowIntersUnitId);
        if (TextUtils.isEmpty(AdConfig.lowIntersUnitId)
                || loading
                || loaded) {
            return;
        }
        try {
            loadStartTime = System.currentTimeMillis();
            // A plain request is built first and replaced only when buildGroupBundle returns a
            // bundle. A null bundle sends the request without AdMob extras.
            AdRequest request = new AdRequest.Builder()
                    .build();

            Bundle bundle = RegionGroupResolver.buildGroupBundle(estimatedRevenue, extrasType);
            if (bundle != null) {
                request = new AdRequest
                        .Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .build();
            }
            InterstitialAd.load(AdConfig.appContext, AdConfig.lowIntersUnitId, request, loadCallback);

            // Set only after load is called. If building or starting the request throws, loading
            // stays false and the next call can try again.
            loading = true;
            AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt( "",  ""), AdConfig.lowIntersPlacement, AdConfig.lowIntersUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only outside debug mode, when canShowAd allows it and an ad object is held. It does not
     * check loaded, so it stays true while an ad is on screen.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public boolean isReady() {
        if (AdConfig.debugMode) {
            return false;
        }
        if (!canShowAd()) {
            return false;
        }
        try {
            if (interstitialAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Like isReady but ignores the frequency cap, so it reports a held ad even during a cooldown.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public boolean hasLoadedAd() {
        if (AdConfig.debugMode) {
            return false;
        }
        try {
            if (interstitialAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only when the loaded adapter's ad source name, lowercased, contains the first marker
     * and not the second, and its credentials bundle is present and empty. A null ad, ResponseInfo
     * or AdapterResponseInfo yields false.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public boolean isTrustedAdapter() {
        if (interstitialAd == null) {
            return false;
        }
        final ResponseInfo responseInfo = interstitialAd.getResponseInfo();
        if (responseInfo == null) {
            return false;
        }
        final AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (adapterResponseInfo == null) {
            return false;
        }
        final String adapterClass = adapterResponseInfo.getAdSourceName().toLowerCase();
        final BaseBundle credentials = adapterResponseInfo.getCredentials();
        if (adapterClass.contains(ObfuscatedStrings.decrypt( "",  "")) &&
                (!adapterClass.contains(ObfuscatedStrings.decrypt( "",  "")) ) &&
                credentials != null &&
                credentials.isEmpty()) {
            Logger2.logWarningTagged(ObfuscatedStrings.decrypt( "",  ""),
                    ObfuscatedStrings.decrypt( "",  "") + adapterClass +
                            ObfuscatedStrings.decrypt( "",  "") + credentials.isEmpty());
            return true;
        }
        Logger2.logWarningTagged(ObfuscatedStrings.decrypt( "",  ""),
                ObfuscatedStrings.decrypt( "",  "") + adapterClass +
                        ObfuscatedStrings.decrypt( "",  "") + credentials.isEmpty());
        return false;
    }

    /**
     * With no configCache every show is allowed. Otherwise the placement key must have expired,
     * which is how recordShow and setCooldown hold off the next show.
     */
    public boolean canShowAd() {
        if (AdConfig.debugMode) {
            return false;
        }
        return AdConfig.configCache == null || AdConfig.configCache.isExpired(placementKey);
    }

    /**
     * Builds a summary of the loaded adapter response and the isTrustedAdapter result, logs it and
     * returns it. With no ad, a fixed string is returned.
     */
    @SuppressWarnings({"unused", "RedundantSuppression"})
    public String getDebugInfo() {
        String info;
        if (interstitialAd != null) {
            StringBuilder builder = new StringBuilder();
            builder.append(ObfuscatedStrings.decrypt( "",  ""));
            builder.append(ObfuscatedStrings.decrypt( "",  ""));
            builder.append(ObfuscatedStrings.decrypt( "",  ""));
            builder.append(ObfuscatedStrings.decrypt( "",  ""));
            builder.append(interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo());
            builder.append(ObfuscatedStrings.decrypt( "",  ""));
            if (isTrustedAdapter()) {
                builder.append(ObfuscatedStrings.decrypt( "",  ""));
            } else {
                builder.append(ObfuscatedStrings.decrypt( "",  ""));
            }
            info = builder.toString();
            Logger2.logWarningTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  "") + info);
        } else {
            info = ObfuscatedStrings.decrypt( "",  "");
        }
        return info;
    }

    /**
     * Only the debug flag disables the manager; showAd checks this instead of the cap.
     */
    public boolean isEnabled() {
        return !AdConfig.debugMode;
    }

    /**
     * Without a cache nothing is capped. Otherwise the result is the cache's isBlocked answer,
     * which takes no key here.
     */
    public boolean isCapLimited() {
        if (AdConfig.configCache == null) {
            return false;
        }
        return AdConfig.configCache.isBlocked();
    }

    /**
     * Stores the placement key after a show, so canShowAd returns false until that entry expires.
     */
    public void recordShow() {
        if (AdConfig.configCache != null) {
            AdConfig.configCache.put(placementKey);
        }
    }

    /**
     * Stores the key with a timeout in milliseconds; the show-failure handler passes 10,000.
     */
    public void setCooldown(long delay) {
        if (AdConfig.configCache == null) {
            return;
        }
        AdConfig.configCache.putWithTimeout(placementKey, delay);
    }

    /**
     * Duplicates are detected by reference, so the same listener added twice is notified once;
     * null is ignored.
     */
    public void addListener(final AdStateListener listener) {
        if (listener == null) {
            return;
        }
        for (AdStateListener stateListener : listeners) {
            if (stateListener == listener) {
                return;
            }
        }
        listeners.add(listener);
    }

    public void removeListener(final AdStateListener listener) {
        if (listeners == null) {
            return;
        }
        // Removes by equals; a listener that was never added leaves the list unchanged.
        listeners.remove(listener);
    }


    /**
     * Passes the placement key to the cache's touch method; nothing happens when no cache exists.
     */
    public void resetCap() {
        if (AdConfig.configCache == null) {
            return;
        }
        AdConfig.configCache.touch(placementKey);
    }

    public void warmUp(Activity activity) {

    }

    /**
     * Before ads are ready, only sets pendingLoad for the first ActivityEvent to retry. Otherwise
     * it returns in debug mode, with an empty unit id, or while a load is running or a loaded ad
     * is unshown, so repeated calls issue one request.
     */
    public void loadAd() {
        if (!AdConfig.isAdsLoaded()) {
            pendingLoad = true;
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",
                    ""));
            return;
        }
        if (AdConfig.debugMode) {
            return;
        }
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  "") + loading + ObfuscatedStrings.decrypt( "",  "") + loaded + ObfuscatedStrings.decrypt( "",  "") + AdConfig.lowIntersUnitId);
        if (TextUtils.isEmpty(AdConfig.lowIntersUnitId)
                || loading
                || loaded) {
            return;
        }
        try {
            loadStartTime = System.currentTimeMillis();
            AdRequest request = new AdRequest.Builder()
                    .build();

            Bundle bundle = RegionGroupResolver.buildGroupBundle(estimatedRevenue, extrasType);
            if (bundle != null) {
                request = new AdRequest
                        .Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, bundle)
                        .build();
            }
            InterstitialAd.load(AdConfig.appContext, AdConfig.lowIntersUnitId, request, loadCallback);

            loading = true;
            AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt( "",  ""), AdConfig.lowIntersPlacement, AdConfig.lowIntersUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows without consulting canShowAd, so it bypasses the cooldown, yet still records the show
     * in the cache. Returns true only when an ad object was held and show was called.
     */
    public boolean showAd(Activity activity, String placement) {
        if (activity == null) {
            return false;
        }

        if (!isEnabled()) {
            return false;
        }
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  "") + placement + ObfuscatedStrings.decrypt( "",  ""));
        if (interstitialAd != null) {
            // The placement is stored before show so the callbacks that follow report it.
            this.placement = placement;
            interstitialAd.show(activity);
            recordShow();
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  "") + placement + ObfuscatedStrings.decrypt( "",  ""));
            AdAnalytics.onEventIgnored(ObfuscatedStrings.decrypt( "",  ""), AdConfig.lowIntersPlacement, AdConfig.lowIntersUnitId, this.placement);
            return true;
        }
        return false;
    }

    /**
     * Cap-checked variant. It returns silently when canShowAd is false or no ad is held, and
     * records the show by writing placementKey directly, as recordShow does.
     */
    public void showAdWithCap(Activity activity, String placement) {
        if (activity == null) {
            return;
        }
        if (!canShowAd()) {
            return;
        }
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  "") + placement + ObfuscatedStrings.decrypt( "",  ""));
        if (interstitialAd != null) {
            this.placement = placement;
            interstitialAd.show(activity);
            if (AdConfig.configCache != null) {
                AdConfig.configCache.put(InterstitialAdManager3.placementKey);
            }
            AdAnalytics.onEventIgnored(ObfuscatedStrings.decrypt( "",  ""), AdConfig.lowIntersPlacement, AdConfig.lowIntersUnitId, this.placement);
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt( "",  ""), ObfuscatedStrings.decrypt( "",  "") + placement + ObfuscatedStrings.decrypt( "",  ""));
        }
    }

    /**
     * Takes effect at the next dismissal, since the delay is read when the reload is posted.
     */
    public void setReloadDelay(long reloadDelay) {
        this.reloadDelay = reloadDelay;
    }

    /**
     * Applied to the extras bundle of the next request.
     */
    public void setExtrasType(@RegionGroupResolver.GroupType int extrasType) {
        this.extrasType = extrasType;
    }

    /**
     * Clears the ad and both flags so loadAd can start over; placement, pendingLoad and
     * estimatedRevenue are kept.
     */
    public void reset() {
        interstitialAd = null;
        loading = false;
        loaded = false;
    }
}
