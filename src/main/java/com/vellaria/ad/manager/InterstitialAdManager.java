/*
 * Manages one AdMob interstitial: it loads an ad for the unit id in AdConfig, shows it on request
 * and reloads it after dismissal. Load requests go from loadAdWithType to requestLoad. If the ad
 * config is not ready yet, showPending is set, and a one-shot event-bus subscription retries the
 * load when the first ActivityEvent arrives. The load and full-screen callbacks update the shared
 * loading, loaded and interstitialAd state, log analytics and notify the registered
 * AdStateListeners. Paid events also reach RevenueListener implementations and set lastRevenue,
 * which shapes the extras sent with SECOND-type requests. Shows are reported to
 * InterstitialAdManager3, and a failed show sets its cooldown to 10000.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.ads.mediation.admob.AdMobAdapter;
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
import com.vellaria.ad.util.RegionGroupResolver;
import events.ActivityEvent;
import io.reactivex.disposables.Disposable;
import bus.EventBus;
import app.util.SchedulerTransformers;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Interstitial ad manager class.
 */
public final class InterstitialAdManager {

    /**
     * Singleton instance
     */
    private static InterstitialAdManager instance;

    /**
     * admob InterstitialAd
     */
    private InterstitialAd interstitialAd;
    /**
     * Ad load listener
     */
    private InterstitialAdLoadCallback loadCallback;
    /**
     * Full screen content listener
     */
    private FullScreenContentCallback contentCallback;
    /**
     * Whether the ad is loading
     */
    private boolean loading = false;

    /**
     * Wall-clock time in milliseconds, set just before each load request; the load callbacks
     * subtract it to report load duration, e.g. a start at 1000 and a load at 3500 gives 2500.
     */
    private long loadStartTime = 0;

    /**
     * Set true on a successful load and cleared on failure, on show, on a failed show, on
     * dismissal and on reset; requestLoad will not start a new load while it is true.
     */
    private boolean loaded = false;
    /**
     * Whether a load was requested before the ad config was ready
     */
    private boolean showPending = false;

    /**
     * Placement given to show(); it is attached to the analytics of the show-time callbacks and
     * paid events, and cleared on dismissal.
     */
    private String placement = null;
    /**
     * Event subscription
     */
    private Disposable eventSubscription;

    /**
     * Ad state listeners
     */
    private CopyOnWriteArrayList<AdStateListener> listeners;

    /**
     * The delay before load a new ad after dismissing an ad.
     * After {@link FullScreenContentCallback#onAdDismissedFullScreenContent()} will be called.
     */
    private long reloadDelay = 200;

    /**
     * Last paid value in currency units times 1000, or -1 until the first paid event; buildExtras
     * passes it into the bundle for SECOND-type loads.
     */
    private double lastRevenue = -1;

    /**
     * Gets a singleton instance of InterstitialAdManager.
     *
     * @return InterstitialAdManager instance.
     */
    public static InterstitialAdManager getInstance() {
        // The second null check inside the class lock keeps two threads that both saw null from
        // each constructing an instance.
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    /**
     * Private constructor.
     */
    private InterstitialAdManager() {
        // Building the callbacks and the event subscription here means they exist before any load
        // can be requested.
        init();
    }

    /**
     * Only SECOND yields extras, a bundle built from lastRevenue with the TERTIARY group; every
     * other type returns null, and requestLoad then sends a plain request.
     */
    private Bundle buildExtras(@RegionGroupResolver.BundleType int type) {
        if (type == RegionGroupResolver.BundleType.SECOND) {
            return RegionGroupResolver.buildGroupBundle(lastRevenue, RegionGroupResolver.GroupType.TERTIARY);
        }

        return null;
    }

    private void init() {
        // A copy-on-write list lets listeners be added or removed while the callbacks iterate,
        // without a ConcurrentModificationException.
        listeners = new CopyOnWriteArrayList<>();
        loadCallback = new InterstitialAdLoadCallback() {

            // Reports the paid value to analytics and listeners, then stores lastRevenue; an
            // exception from any earlier call is printed and skips the rest, so lastRevenue is
            // updated only when every report before it succeeds.
            private void onPaidEvent(AdValue value) {
                try {
                    AdAnalytics.logPaidEvent(interstitialAd.getResponseInfo(),
                            ObfuscatedStrings.decrypt("", ""),
                            AdConfig.highIntersPlacement,
                            AdConfig.highIntersUnitId,
                            placement,
                            value);
                    AdAnalytics.logRevenue(value, interstitialAd.getResponseInfo().getMediationAdapterClassName());
                    AdAnalytics.trackAdRevenue(value, 0.0);
                    notifyRevenue(value);

                    // Converts micros to currency units: 2500 micros / 1,000,000 = 0.0025, which
                    // the next line scales by 1000 to 2.5.
                    double currencyValue = ((double) value.getValueMicros()) / 1_000_000;
                    lastRevenue = currencyValue;
                    lastRevenue = lastRevenue * 1000;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                super.onAdLoaded(ad);
                // The flags are updated before the try block, so the state is correct even if the
                // logging below throws.
                loading = false;
                loaded = true;
                try {
                    // Stored first because show() and isLoaded() check only this field.
                    interstitialAd = ad;
                    Logger2.logWarningTagged(ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", "") + interstitialAd.getAdUnitId());
                    long diff = System.currentTimeMillis() - loadStartTime;
                    AdAnalytics.logAdLoaded(interstitialAd.getResponseInfo(),
                            ObfuscatedStrings.decrypt("", ""),
                            AdConfig.highIntersPlacement,
                            AdConfig.highIntersUnitId,
                            diff);
                    // Attaching contentCallback is what routes this ad's show, click and dismiss
                    // events to the handlers below.
                    interstitialAd.setFullScreenContentCallback(contentCallback);

                    interstitialAd.setOnPaidEventListener(value -> onPaidEvent(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs in its own try block, so a failure in the logging above does not stop
                // listener notification.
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
                // Clearing both flags lets the next requestLoad start a fresh attempt; nothing
                // here retries automatically.
                loading = false;
                loaded = false;
                interstitialAd = null;
                Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", "") + e.getMessage());
                try {
                    // The failure is logged with the elapsed load time and the SDK error code.
                    long diff = System.currentTimeMillis() - loadStartTime;
                    AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""), AdConfig.highIntersPlacement,
                            AdConfig.highIntersUnitId,
                            e.getCode(),
                            diff);
                    if (listeners != null) {
                        for (AdStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdLoadFailed();
                            }
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        };
        contentCallback = new FullScreenContentCallback() {

            // A reload after dismissal uses the SECOND type, so the new request carries the
            // revenue-based extras.
            private void loadAgain() {
                loadAdForced();
            }


            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    AdAnalytics.logAdImpressionEvent(interstitialAd.getResponseInfo(),
                            ObfuscatedStrings.decrypt("", ""),
                            AdConfig.highIntersPlacement,
                            AdConfig.highIntersUnitId,
                            placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));

                // Runs before the fields are cleared below, because it reads interstitialAd and
                // placement.
                AdAnalytics.logAdDismissed(interstitialAd.getResponseInfo(),
                        ObfuscatedStrings.decrypt("", ""),
                        AdConfig.highIntersPlacement,
                        AdConfig.highIntersUnitId,
                        placement);
                // Clearing the ad makes isLoaded() and show() report nothing available, and lets
                // requestLoad start again.
                loaded = false;
                interstitialAd = null;
                placement = null;
                // The reload runs after reloadDelay milliseconds (200 by default) on a Handler
                // bound to the calling thread's looper.
                new Handler().postDelayed(() -> loadAgain(), reloadDelay);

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
                Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                // The failed ad is dropped and no reload is scheduled here, so a later load call
                // must request a new one.
                loaded = false;
                interstitialAd = null;

                InterstitialAdManager3.getInstance().setCooldown(10000L);

                AdAnalytics.logEventWithSource(ObfuscatedStrings.decrypt("", "") + placement,
                        ObfuscatedStrings.decrypt("", ""));
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // Only the flag is cleared on show; interstitialAd is kept until dismissal so the
                // later callbacks can still read its response info.
                loaded = false;
                Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));

                try {
                    AdAnalytics.logAdClick(interstitialAd.getResponseInfo(),
                            ObfuscatedStrings.decrypt("", ""),
                            AdConfig.highIntersPlacement,
                            AdConfig.highIntersUnitId,
                            placement);
                    if (listeners != null) {
                        for (AdStateListener adListener : listeners) {
                            if (adListener != null) {
                                adListener.onAdShown();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // onSettingsChanged disposes this subscription on the first ActivityEvent, so it acts as a
        // one-shot trigger for a deferred load.
        if (eventSubscription == null || eventSubscription.isDisposed()) {
            eventSubscription = EventBus.getInstance().toObservable(ActivityEvent.class)
                    .compose(SchedulerTransformers.computationToMain())
                    .subscribe(event -> onSettingsChanged(event));
        }
    }

    /**
     * Drops the subscription and, if a load was deferred while the config was not ready, retries
     * it with the FIRST type; requestLoad still checks AdConfig itself and returns without loading
     * if the config is not ready yet.
     */
    private void onSettingsChanged(ActivityEvent event) throws Exception {
        ObfuscatedStrings.decrypt("", "");
        ObfuscatedStrings.decrypt("", "");

        if (eventSubscription != null && !eventSubscription.isDisposed()) {
            eventSubscription.dispose();
        }

        if (showPending) {
            showPending = false;
            //Request load
            requestLoad();
        }
    }


    /**
     * Only listeners that also implement RevenueListener receive the raw micros value; plain
     * AdStateListeners are skipped.
     */
    private void notifyRevenue(AdValue value) {
        try {
            if (listeners != null) {
                for (AdStateListener listener : listeners) {
                    if (listener instanceof RevenueListener) {
                        ((RevenueListener) listener).onRevenue(value.getValueMicros());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The FIRST type makes buildExtras return null, so the request carries no network extras.
     */
    public void onAdDismissed() {
        loadAdWithType(RegionGroupResolver.BundleType.FIRST);
    }

    /**
     * The SECOND type makes the request carry the bundle that buildExtras builds from lastRevenue.
     */
    public void loadAdForced() {
        loadAdWithType(RegionGroupResolver.BundleType.SECOND);
    }

    /**
     * Load a interstitial ad.
     */
    public void loadAdWithType(@RegionGroupResolver.BundleType int type) {
        // Before the config is ready the request is only remembered through showPending; the type
        // is not kept, so the deferred load later runs as FIRST.
        if (!AdConfig.isAdsLoaded()) {
            showPending = true;
            Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            return;
        }

        // Debug mode turns loading off entirely; isEnabled() and isLoaded() also report false in
        // that mode.
        if (AdConfig.debugMode) {
            return;
        }
        requestLoad(type);
    }

    private void requestLoad() {
        requestLoad(RegionGroupResolver.BundleType.FIRST);
    }

    /**
     * Repeats the config and debug checks because onSettingsChanged reaches this method without
     * going through loadAdWithType.
     */
    private void requestLoad(@RegionGroupResolver.BundleType int type) {
        if (!AdConfig.isAdsLoaded()) {
            return;
        }

        if (AdConfig.debugMode) {
            return;
        }
        Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + loading
                + ObfuscatedStrings.decrypt("", "") + loaded + ObfuscatedStrings.decrypt("", "")
                + AdConfig.highIntersUnitId);
        // Starts a load only when a unit id is set and no load is in flight or already finished,
        // so repeated calls during a load do nothing.
        if (!TextUtils.isEmpty(AdConfig.highIntersUnitId) && !loading && !loaded) {
            try {
                loadStartTime = System.currentTimeMillis();

                AdRequest adRequest = new AdRequest.Builder().build();
                Bundle extras = buildExtras(type);
                if (extras != null) {
                    adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdMobAdapter.class,
                                    extras)
                            .build();
                }

                InterstitialAd.load(AdConfig.appContext, AdConfig.highIntersUnitId,
                        adRequest,
                        loadCallback);
                // Set after the load call, so if that call throws, the catch leaves loading false
                // and a later call can retry.
                loading = true;
                AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), AdConfig.highIntersPlacement, AdConfig.highIntersUnitId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Delay in milliseconds for postDelayed; it takes effect at the next dismissal.
     */
    public void setReloadDelay(long reloadDelay) {
        this.reloadDelay = reloadDelay;
    }

    /**
     * Gets whether ad is enabled.
     *
     * @return Whether the ad is enabled.
     */
    public boolean isEnabled() {
        return !AdConfig.debugMode;
    }

    /**
     * Show a full screen ad.
     *
     * @param activity  The activity.
     * @param placement Calling position of the interstitial ad.
     * @return Whether is shown.
     */
    public boolean show(Activity activity, String placement) {
        if (activity == null) {
            return false;
        }

        if (!isEnabled()) {
            return false;
        }

        Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", "") + placement + ObfuscatedStrings.decrypt("", ""));
        // Without a held ad the caller just gets false; no load is triggered here.
        if (interstitialAd != null) {
            // Stored before show() so the callbacks fired by the show can read it for analytics.
            this.placement = placement;
            interstitialAd.show(activity);

            InterstitialAdManager3.getInstance().recordShow();

            Logger2.logDebugTagged(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "") + placement + ObfuscatedStrings.decrypt("", ""));
            AdAnalytics.onEventIgnored(ObfuscatedStrings.decrypt("", ""), AdConfig.highIntersPlacement,
                    AdConfig.highIntersUnitId,
                    this.placement);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Add an ad state listener.
     *
     * @param listener AdStateListener.
     */
    public void addListener(AdStateListener listener) {
        // A null listener is ignored, and the identity (==) check keeps the same instance from
        // being registered twice, while equal but distinct objects are both kept.
        if (listener == null) {
            return;
        }
        boolean added = false;
        for (AdStateListener l : listeners) {
            if (l == listener) {
                added = true;
                break;
            }
        }
        if (added) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * Gets whether the ad is loaded
     *
     * @return Whether a loaded ad is available.
     */
    public boolean isLoaded() {
        // In debug mode any held ad is reported as unavailable.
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
     * Returns true only when the loaded adapter's lowercased source name contains one string and
     * not the other, and its credentials bundle is present but empty; a missing ad, response info
     * or adapter info gives false.
     */
    public boolean isAdSourceValid() {
        // Check if the interstitial ad is null
        if (interstitialAd == null) {
            return false;
        }

        // Retrieve the response info from the interstitial ad
        ResponseInfo responseInfo = interstitialAd.getResponseInfo();
        if (responseInfo == null) {
            return false;
        }

        // Get information about the adapter that successfully loaded the ad
        AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (loadedAdapterResponseInfo == null) {
            return false;
        }

        // Lowercased once so that both substring checks below compare against the same text.
        String adSourceName = loadedAdapterResponseInfo.getAdSourceName().toLowerCase();
        Bundle credentialsInfo = loadedAdapterResponseInfo.getCredentials();

        if (adSourceName.contains(ObfuscatedStrings.decrypt("", ""))
                && !adSourceName.contains(ObfuscatedStrings.decrypt("", "")) && credentialsInfo != null
                && credentialsInfo.isEmpty()) {
            Logger2.logWarningTagged(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "") + adSourceName
                    + ObfuscatedStrings.decrypt("", "") + credentialsInfo.isEmpty());
            return true;
        } else {
            Logger2.logWarningTagged(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "") + adSourceName
                    + ObfuscatedStrings.decrypt("", "") + credentialsInfo.isEmpty());
            return false;
        }
    }

    /**
     * Drops the held ad and clears both flags so the next request can start; listeners and
     * showPending are left unchanged.
     */
    public void reset() {
        interstitialAd = null;
        loading = false;
        loaded = false;
    }


    /**
     * With an ad held, builds text from the loaded adapter info and the isAdSourceValid() result,
     * logs it and returns it; otherwise it returns a fixed string.
     */
    public String getDebugInfo() {
        StringBuilder sb;
        if (interstitialAd != null) {
            sb = new StringBuilder();
            sb.append(ObfuscatedStrings.decrypt("", ""));
            sb.append(ObfuscatedStrings.decrypt("", ""));
            sb.append(ObfuscatedStrings.decrypt("", ""));
            sb.append(ObfuscatedStrings.decrypt("", ""));
            sb.append(interstitialAd.getResponseInfo().getLoadedAdapterResponseInfo());
            sb.append(ObfuscatedStrings.decrypt("", ""));
            if (isAdSourceValid()) {
                sb.append(ObfuscatedStrings.decrypt("", ""));
            } else {
                sb.append(ObfuscatedStrings.decrypt("", ""));
            }
            String msg = sb.toString();
            Logger2.logWarningTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + msg);
            return msg;
        }

        return ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Remove a AdStateListener.
     *
     * @param listener AdStateListener to remove.
     */
    public void removeListener(AdStateListener listener) {
        // Removing a listener that is absent leaves the list unchanged.
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }
}
