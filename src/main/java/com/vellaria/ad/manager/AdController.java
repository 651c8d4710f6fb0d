/*
 * Keeps one native-ad controller per key and ad unit, holding the loaded ad and reporting its
 * lifecycle on the event bus. Controllers live in a static registry filled by getOrCreate. The
 * load, reload, refresh and callback paths all lead to requestAd, which builds an AdLoader wired
 * to the two listeners from initListeners. Whether a held ad is still fresh is tracked in an
 * ExpiringMap keyed by ad unit id. Events reach the bus on the main thread after 100 ms, and only
 * while shouldLoad is true.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.core.util.ObjectsCompat;

import bus.EventBus;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.vellaria.ad.util.DisplayUtils;
import com.vellaria.ad.util.Logger2;
import com.vellaria.ad.util.ExpiringMap;
import events.ActivityEvent;
import event.AdClickEvent;
import event.AdLoadedEvent;
import event.AdLoadEvent;
import io.reactivex.disposables.Disposable;
import app.util.SchedulerTransformers;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class AdController {
    /**
     * Registry keyed by resolveKey(key, adUnitId). A controller removed from here by destroy
     * counts as gone, and an ad that arrives for it later is destroyed on arrival.
     */
    private static Map<String, AdController> controllers = new HashMap<>();
    private AdLoader adLoader = null;
    private NativeAd nativeAd = null;
    private boolean loading = false;
    /**
     * Gate for postEventDelayed. load, loadWithForce and pause clear it; reload, refreshAd and
     * onAdOpened set it.
     */
    private boolean shouldLoad = true;
    private long loadStartTime = 0L;
    private Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private NativeAd.OnNativeAdLoadedListener loadedListener;
    private String key;
    private String placement;
    private String adUnitId;
    /**
     * Freshness tracker consulted by hasAd, requestAd and refreshAd. A successful load stores the
     * ad unit with a timeout, and an impression puts it again.
     */
    @NonNull
    private ExpiringMap<String> expiringMap;
    /**
     * Set by every requestAd call, even one that returns early because ads are not ready. Cleared
     * when a load succeeds or fails, so onActivityEvent replays only a request that never went
     * out.
     */
    private boolean requested = false;
    private Disposable subscription;
    /**
     * True once the current ad has been shown and reset when a new ad loads. With preloadEnabled,
     * it makes requestAd and refreshAd fetch a replacement even though the held ad has not
     * expired.
     */
    private boolean impressed = false;
    private boolean preloadEnabled = true;
    /**
     * Static, so every controller builds its loader from the same activity through getContext.
     */
    private static Activity currentActivity;

    /**
     * The activity-event subscription is made only while AdConfig reports ads not loaded. It lets
     * a request made too early be retried later.
     */
    private AdController(String key, String adUnitId, @NonNull ExpiringMap<String> expiringMap) {
        this.key = key;
        this.adUnitId = adUnitId;
        this.expiringMap = expiringMap;
        initListeners();
        if (!AdConfig.isAdsLoaded()) {
            if (subscription == null || subscription.isDisposed()) {
                subscription = EventBus.getInstance().toObservable(ActivityEvent.class).compose(SchedulerTransformers.computationToMain()).subscribe(this::onActivityEvent);
            }
        }
    }

    private void initListeners() {
        loadedListener = new NativeAd.OnNativeAdLoadedListener() {
            // Logs the paid event and the revenue for each value report. The icon URI, headline
            // and body are read from the controller's current ad.
            private void onPaidEvent(NativeAd ad, AdValue adValue) {
                try {
                    AdAnalytics.logPaidEvent(nativeAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""),
                            key, adUnitId, placement, adValue);
                    AdAnalytics.logRevenue(adValue, ad.getResponseInfo() == null ? ObfuscatedStrings.decrypt("", "") : ad.getResponseInfo().getMediationAdapterClassName());
                    AdAnalytics.trackAdRevenue(adValue, 0D);
                    String profileUrl = null;
                    if (nativeAd.getIcon() != null && nativeAd.getIcon().getUri() != null) {
                        profileUrl = nativeAd.getIcon().getUri().toString();
                    }
                    String advertiser =nativeAd.getHeadline();
                    String body = nativeAd.getBody();

                    // AdValue micros are millionths of the currency unit, so the threshold is
                    // 0.38. For example, 400000 micros logs the extra event with icon, headline
                    // and body, while 250000 does not.
                    if (adValue.getValueMicros() >= 380000) {
                        AdAnalytics.logEventWithPairs(ObfuscatedStrings.decrypt("", ""), new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), profileUrl),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), advertiser),
                                new Pair<>(ObfuscatedStrings.decrypt("", ""), body));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNativeAdLoaded(@NonNull NativeAd ad) {
                try {
                    // The registry key is rebuilt the same way getOrCreate builds it. If no
                    // controller is registered under it, the ad is destroyed and no field of this
                    // controller changes.
                    String key = resolveKey(AdController.this.key, adUnitId);
                    if (!TextUtils.isEmpty(key) && controllers.get(key) == null) {
                        // this controller has been destroyed, clear ad
                        ad.destroy();
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                loading = false;
                requested = false;
                nativeAd = ad;
                // Measured from loadStartTime, which requestAd sets just before loadAd.
                long timeTaken = System.currentTimeMillis() - loadStartTime;
                try {
                    AdAnalytics.logAdLoaded(nativeAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), key, adUnitId, timeTaken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                nativeAd.setOnPaidEventListener((adValue) -> onPaidEvent(ad, adValue));
                // The expiry is the map's timeout but never less than 300000 ms. For example, a
                // 60000 ms timeout becomes 300000, while a 600000 ms timeout is kept.
                long timeout = Math.max(getTimeout(), 300000L);
                expiringMap.putWithTimeout(adUnitId, timeout);
                // Status 2 is posted for a fresh load. requestAd and refreshAd post 1 for an ad
                // already held, and a failure posts 4.
                postEventDelayed(AdLoadedEvent.create(key, adUnitId, 2));
                impressed = false;
            }
        };
        adListener = new AdListener() {
            @Override
            public void onAdClicked() {
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + key + ObfuscatedStrings.decrypt("", "") + placement);
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                // Posts an AdClickEvent for the ad unit through the delayed, shouldLoad-gated
                // path.
                postEventDelayed(AdClickEvent.create(adUnitId));
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + key + ObfuscatedStrings.decrypt("", "") + placement);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // Clearing both flags lets a later non-forced requestAd go ahead, and stops
                // onActivityEvent from replaying the failed request.
                loading = false;
                requested = false;
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + key + ObfuscatedStrings.decrypt("", "") + placement + ObfuscatedStrings.decrypt("", "") + loadAdError.getMessage());
                postEventDelayed(AdLoadedEvent.create(key, adUnitId, 4));
                try {
                    long timeTaken = System.currentTimeMillis() - loadStartTime;
                    AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""), key, adUnitId, loadAdError.getCode(), timeTaken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdImpression() {
                // Uses plain put rather than the putWithTimeout call made on load, keyed by the
                // same ad unit id.
                expiringMap.put(adUnitId);
                impressed = true;
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + key + ObfuscatedStrings.decrypt("", "") + placement);
                try {
                    AdAnalytics.logAdClick(nativeAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), key, adUnitId, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdLoaded() {
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + key + ObfuscatedStrings.decrypt("", "") + placement);
            }

            @Override
            public void onAdOpened() {
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + key + ObfuscatedStrings.decrypt("", "") + placement);
                try {
                    AdAnalytics.logAdImpressionEvent(nativeAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), key, adUnitId, placement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Once the ad is opened it is dropped. Events are re-enabled first so the
                // AdLoadEvent gets out, then a forced request fetches a replacement at once.
                AdController.this.nativeAd = null;
                shouldLoad = true;
                postEventDelayed(AdLoadEvent.create(adUnitId));
                requestAd(true);
            }
        };
    }

    /**
     * Runs once: the subscription is disposed on the first activity event. A pending request is
     * then replayed through requestLoad, which still checks that ads are loaded.
     */
    private void onActivityEvent(ActivityEvent activityEvent) throws Exception {
        ObfuscatedStrings.decrypt("", "");
        ObfuscatedStrings.decrypt("", "");
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        if (requested) {
            requested = false;
            requestLoad();
        }


    }

    private static void postEvent(Object event) {
        EventBus.getInstance().post(event);
    }

    /**
     * Static, so the latest activity is shared by every controller.
     */
    public static void setActivity(Activity activity) {
        if (currentActivity == activity) {
            return;
        }
        currentActivity = activity;
    }

    /**
     * load, loadWithForce, reload and refreshAd each check this before doing anything. It returns
     * false in debug mode or when the screen is off.
     */
    private boolean canLoad() {
        if (AdConfig.isDebugMode()) {
            return false;
        }
        if (!DisplayUtils.isScreenOn(AdConfig.appContext)) {
            return false;
        }
        return true;
    }

    /**
     * Makes a non-forced request, so a fresh held ad is only reported and not reloaded.
     */
    private void requestLoad() {
        if (!AdConfig.isAdsLoaded()) {
            return;
        }
        if (AdConfig.debugMode) {
            return;
        }
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + key + ObfuscatedStrings.decrypt("", "") + adUnitId);
        requestAd(false);
    }

    /**
     * A null or empty key falls back to the ad unit id's hash as text. A non-empty key is used as
     * is, so two ad unit ids under one key share a controller.
     */
    private static String resolveKey(String key, String adUnitId) {
        return TextUtils.isEmpty(key) ? String.valueOf(ObjectsCompat.hash(adUnitId)) : key;
    }

    /**
     * Falls back to the application context when no activity is set or the stored one is
     * destroyed.
     */
    public static Context getContext() {
        if (currentActivity == null || currentActivity.isDestroyed()) {
            return AdConfig.appContext;
        }
        return currentActivity == null ? AdConfig.appContext : currentActivity;
    }

    public static AdController get(String key, String adUnitId) {
        return getOrCreate(key, adUnitId, null);
    }

    /**
     * Creation is double-checked under the class lock. When no cache is given, a clone of
     * AdConfig.fallbackCache becomes the new controller's map.
     */
    public static AdController getOrCreate(String key, String adUnitId, ExpiringMap<String> cache) {
        String controllerKey = resolveKey(key, adUnitId);

        if (controllers.get(controllerKey) == null) {
            synchronized (AdController.class) {
                if (controllers.get(controllerKey) == null) {
                    if (cache == null) {
                        cache = AdConfig.fallbackCache.clone();
                    }
                    AdController controller = new AdController(key, adUnitId, cache);
                    controllers.put(controllerKey, controller);
                    return controller;
                }
            }
        }


        AdController controller = controllers.get(controllerKey);
        // Unlike setAdUnitId, this swaps the id without destroying the held ad or resetting
        // loading.
        if (!Objects.equals(adUnitId, controller.adUnitId)) {
            controller.adUnitId = adUnitId;
        }
        // When both maps exist, the map returned by copyTimeoutFrom replaces the controller's map.
        // A map is adopted from the argument only when the controller has none.
        if (controller.expiringMap != null && cache != null) {
            controller.expiringMap = controller.expiringMap.copyTimeoutFrom(cache);
        } else if (controller.expiringMap == null) {
            controller.expiringMap = cache;
        }
        return controller;
    }

    public boolean hasAd() {

        // True only when an ad is held and its ad unit entry has not expired in the map.
        return nativeAd != null && !expiringMap.isExpired(adUnitId);
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isImpressed() {
        return impressed;
    }

    /**
     * Events go out after 100 ms on the main looper. They are dropped while shouldLoad is false,
     * and pause also clears ones already queued.
     */
    public void postEventDelayed(Object event) {
        if (shouldLoad) {
            handler.postDelayed(() -> postEvent(event), 100L);
        }

    }

    /**
     * shouldLoad is cleared before the canLoad check, so events from this forced request are not
     * posted until reload, refreshAd or onAdOpened sets it again.
     */
    public void load() {
        shouldLoad = false;
        if (!canLoad()) {
            return;
        }
        ObfuscatedStrings.decrypt("", "");
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(key)
                .append(ObfuscatedStrings.decrypt("", "")).append(placement);
        requestAd(true);
    }

    /**
     * Same as load, except the caller decides whether a fresh held ad is replaced.
     */
    public void loadWithForce(boolean forceRefresh) {
        shouldLoad = false;
        if (!canLoad()) {
            return;
        }
        ObfuscatedStrings.decrypt("", "");
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(key)
                .append(ObfuscatedStrings.decrypt("", "")).append(placement)
                .append(ObfuscatedStrings.decrypt("", "")).append(forceRefresh);
        requestAd(forceRefresh);
    }

    /**
     * Requests a native ad load.
     *
     * @param forceRefresh if you set this true, the ad will always be loaded no matter whether
     *                     this controller already has an existing one that is not expired.
     */
    protected void requestAd(boolean forceRefresh) {
        // Set before the guard checks, so a call made before ads are ready is remembered for
        // onActivityEvent.
        requested = true;
        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + key + ObfuscatedStrings.decrypt("", "") + adUnitId
                + ObfuscatedStrings.decrypt("", "") + loading
                + ObfuscatedStrings.decrypt("", "") + forceRefresh);

        try {
            if (!AdConfig.isAdsLoaded()) {
                return;
            }
            if (AdConfig.isDebugMode()) {
                return;
            }
            if (TextUtils.isEmpty(adUnitId)) {
                return;
            }
            // Without force, a load already in flight is not doubled.
            if (!forceRefresh && loading) {
                return;
            }
            // Status 1 is posted before the expiry check, so listeners hear about the held ad even
            // when a replacement is loaded next. Example: fresh and unseen, it returns; fresh and
            // impressed with preloadEnabled, it reloads; expired, it always reloads.
            if (!forceRefresh && nativeAd != null) {// if we already have ad and not expired, just call listener#loaded event
                postEventDelayed(new AdLoadedEvent(key, adUnitId, 1));
                if (!expiringMap.isExpired(adUnitId) && (!preloadEnabled || !impressed)) {
                    return;
                }
            }
            loadStartTime = System.currentTimeMillis();
            // A new loader is built each time, with the shared listeners and video set to start
            // muted.
            adLoader = new AdLoader.Builder(getContext(), adUnitId).forNativeAd(loadedListener).withAdListener(adListener).withNativeAdOptions(
                    new NativeAdOptions.Builder().setVideoOptions(new VideoOptions.Builder().setStartMuted(true).build()).build()).build();
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdLoader loader = adLoader;
            loader.loadAd(requestBuilder.build());
            // loading is set only after loadAd returns, and the catch resets it if building or
            // loading throws.
            loading = true;
            AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), key, adUnitId);
        } catch (Exception e) {
            e.printStackTrace();
            loading = false;
        }
    }

    /**
     * Unlike refreshAd, shouldLoad is set only after canLoad passes, and the request is always
     * forced.
     */
    public void reload() {
        if (!canLoad()) {
            return;
        }
        shouldLoad = true;
        requestAd(true);
    }

    public void setPreload(boolean preload) {
        this.preloadEnabled = preload;
    }

    public void setExpiringMap(ExpiringMap<String> cache) {
        this.expiringMap = cache;
    }

    public void setPlacement(String placement) {
        this.placement = placement;
    }

    public boolean isExpired(String adUnitId) {
        return this.expiringMap.isExpired(adUnitId);
    }

    /**
     * Set ad id.
     * Ignored when the id is null or unchanged.
     */
    public void setAdUnitId(String adUnitId) {
        // A null or unchanged id is ignored. Otherwise the held ad is destroyed, loading is
        // cleared and the listeners are rebuilt, so the next requestAd starts clean for the new
        // unit.
        if (adUnitId != null && !ObjectsCompat.equals(this.adUnitId, adUnitId)) {
            this.adUnitId = adUnitId;
            // cancel previous
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            loading = false;
            initListeners();
        }
    }

    public void releaseAd(Object ad) {
        try {
            // Acts only when the caller passes the exact ad instance this controller holds.
            // Removing its expiry entry makes hasAd false afterwards.
            if (ad instanceof NativeAd && ad == nativeAd) {
                expiringMap.remove(adUnitId);
                ((NativeAd) ad).destroy();
                nativeAd = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases the held ad and the activity subscription, then unregisters the controller under
     * the key rebuilt from the current key and ad unit id.
     */
    public void destroy() {
        try {
            if (nativeAd != null) {
                nativeAd.destroy();
                nativeAd = null;
            }
            if (subscription != null) {
                if (!subscription.isDisposed()) {
                    subscription.dispose();
                }
                subscription = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            String controllerKey = resolveKey(key, adUnitId);
            if (controllers == null || controllerKey == null) return;
            controllers.remove(controllerKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forced refresh with always set, going through the same preload and expiry rules as
     * refreshAd.
     */
    public void refresh() {
        refreshAd(true, true);
    }

    /**
     * refresh ad called from holder, let the controller decide to load or not
     *
     * @param forceRefresh if this controller already loaded an ad and not expired, the ad will be loaded
     *                     again if this param is true
     * @param always       when false, nothing is requested
     */
    public void refreshAd(boolean forceRefresh, boolean always) {
        // shouldLoad is set before the canLoad check, so events are re-enabled even when no load
        // follows. Example: a fresh held ad with forceRefresh false returns after posting status
        // 1; with forceRefresh, preloadEnabled and impressed all true, it falls through to a
        // non-forced requestAd.
        shouldLoad = true;
        if (!canLoad()) {
            return;
        }
        if (always) {
            if (!TextUtils.isEmpty(adUnitId) && nativeAd != null) {// if we already have ad and not expired, just call listener#loaded event
                postEventDelayed(new AdLoadedEvent(key, adUnitId, 1));
                if (!expiringMap.isExpired(adUnitId) && (!forceRefresh || !preloadEnabled || !impressed)) {
                    return;
                }
            }
            requestAd(false);
        }
    }

    /**
     * Cancels every queued delayed event on this controller's handler and blocks new ones until
     * something sets shouldLoad again.
     */
    public void pause() {
        shouldLoad = false;
        handler.removeCallbacksAndMessages(null);
    }

    public NativeAd getNativeAd() {
        return nativeAd;
    }

    /**
     * Comes from the map; onNativeAdLoaded raises it to at least 300000 ms for the expiry it
     * stores.
     */
    public long getTimeout() {
        return expiringMap.getTimeout();
    }
}
