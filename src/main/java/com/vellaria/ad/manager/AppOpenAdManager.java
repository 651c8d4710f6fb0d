/*
 * Loads a single Google app-open ad, holds it until an activity shows it, and reports each load
 * and display stage to AdAnalytics and to registered AdStateListener objects. The loading and
 * loaded flags and the appOpenAd field are shared by the load entry points and the SDK callbacks,
 * which change them as an ad moves from request to display to dismissal. If loadAd runs before
 * AdConfig reports ads as loaded, it sets pendingLoad, and the first ActivityEvent from the event
 * bus runs the deferred request and ends the subscription. showAd only succeeds after onAdLoaded
 * has stored an ad, and the placement it records is used by every later callback for that display.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import bus.EventBus;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.vellaria.ad.util.Logger2;
import events.ActivityEvent;
import io.reactivex.disposables.Disposable;
import app.util.SchedulerTransformers;

import java.util.concurrent.CopyOnWriteArrayList;

public final class AppOpenAdManager {

    private static final String logTag =
            ObfuscatedStrings.decrypt("", "");

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static AppOpenAdManager instance = null;
    private AppOpenAd appOpenAd;
    /**
     * 广告加载状态，避免重复加载
     */
    private boolean loading = false;
    /**
     * Set on a successful load and cleared when the ad is shown, dismissed or fails to show; while
     * it is true, loadAd will not start another request.
     */
    private boolean loaded = false;
    /**
     * 广告加载请求时间，统计广告加载耗时
     */
    private long loadStartTime = 0;

    /**
     * Both callbacks are built once in the constructor; onAdLoaded attaches fullScreenCallback to
     * each ad it receives.
     */
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    private FullScreenContentCallback fullScreenCallback;

    /**
     * 广告监听器，一般不为空，用来回调广告请求，展示结果
     */
    private CopyOnWriteArrayList<AdStateListener> listeners;

    /**
     * Listens for the first ActivityEvent only; onConfigEvent disposes it.
     */
    private Disposable configSubscription;

    /**
     * Set when loadAd is called before AdConfig.isAdsLoaded() is true, and cleared when
     * onConfigEvent runs the deferred load.
     */
    private boolean pendingLoad = false;

    /**
     * Placement given to showAd, sent with the paid, click, dismiss and error events of that
     * display; cleared on dismissal or show failure.
     */
    private String showPlacement = null;

    private AppOpenAdManager() {
        // The callbacks and listener list must exist before any load, because loadAd hands
        // loadCallback to the SDK.
        initCallbacks();
    }

    /**
     * Deferred-load path called from onConfigEvent; it applies the same readiness, debug and
     * duplicate-request guards as loadAd.
     */
    private void loadAdInternal() {
        if (!AdConfig.isAdsLoaded()) {
            return;
        }
        if (AdConfig.debugMode) {
            return;
        }
        Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + loading + ObfuscatedStrings.decrypt("", "") + loaded + ObfuscatedStrings.decrypt("", "") + AdConfig.appOpenUnitId);
        // Skips when there is no unit id, a request is in flight, or an ad is already held, so at
        // most one request runs at a time.
        if (TextUtils.isEmpty(AdConfig.appOpenUnitId) || loading || loaded) {
            return;
        }

        try {
            final AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(AdConfig.appContext,
                    AdConfig.appOpenUnitId,
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
            // Set only after load() returns without throwing; if it throws, the flags stay
            // unchanged and a later call can retry.
            loading = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Double-checked locking so only one instance is built when several threads call this at the
     * same time.
     */
    public static AppOpenAdManager getInstance() {
        if (instance == null) {
            synchronized (AppOpenAdManager.class) {
                if (instance == null) {
                    instance = new AppOpenAdManager();
                }
            }
        }
        return instance;
    }

    private void initCallbacks() {
        listeners = new CopyOnWriteArrayList<>();

        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                super.onAdLoaded(ad);
                // Flags are updated before anything that can throw, so later loadAd calls stay
                // blocked even if the logging below fails.
                loading = false;
                loaded = true;
                try {
                    appOpenAd = ad;
                    Logger2.logWarningTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + ad.getAdUnitId());
                    // Load time is now minus loadStartTime; for example, a request at 1000 ms that
                    // returns at 1850 ms gives 850.
                    long cost = System.currentTimeMillis() - loadStartTime;
                    AdAnalytics.logAdLoaded(ad.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.appOpenPlacement, AdConfig.appOpenUnitId, cost);
                    // Routes show, click, dismiss and failure events for this ad to
                    // fullScreenCallback.
                    ad.setFullScreenContentCallback(fullScreenCallback);
                    // The paid listener reads showPlacement when revenue arrives, so revenue is
                    // tagged with the placement of the display that earned it.
                    ad.setOnPaidEventListener((adValue) -> {
                        try {
                            //log revenue event
                            AdAnalytics.logPaidEvent(ad.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.appOpenPlacement, AdConfig.appOpenUnitId, showPlacement, adValue);
                            AdAnalytics.logRevenue(adValue, ad.getResponseInfo().getMediationAdapterClassName());
                            AdAnalytics.trackAdRevenue(adValue, 0.0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                // Listeners are notified in a separate try, so an exception in the logging above
                // does not stop notification.
                try {
                    if (listeners != null) {
                        for (AdStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onInterstitialAdLoaded();
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError e) {
                super.onAdFailedToLoad(e);
                // Resetting all three fields lets the next loadAd send a fresh request.
                loading = false;
                loaded = false;
                appOpenAd = null;
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + e.getMessage());
                try {
                    //log cost time
                    long cost = System.currentTimeMillis() - loadStartTime;
                    AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""), AdConfig.appOpenPlacement, AdConfig.appOpenUnitId, e.getCode(), cost);

                    // The try wraps the whole loop, so an exception from one listener skips the
                    // listeners after it.
                    if (listeners != null) {
                        for (AdStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdLoadFailed();
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        };

        fullScreenCallback = new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                super.onAdClicked();
                try {
                    // Runs while the ad is on screen, when appOpenAd is normally still set; any
                    // exception is caught and printed.
                    AdAnalytics.logAdImpressionEvent(appOpenAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.appOpenPlacement, AdConfig.appOpenUnitId, showPlacement);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent();
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));

                // Logged before appOpenAd is cleared below, because it needs the ad's response
                // info.
                AdAnalytics.logAdDismissed(appOpenAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.appOpenPlacement, AdConfig.appOpenUnitId, showPlacement);

                // Clearing the held ad and the flag lets loadAd request a replacement.
                loaded = false;
                appOpenAd = null;
                showPlacement = null;

                if (AdConfig.fetchOnStart) {
                    // The reload runs 200 ms later on this thread's looper, and loadAd's guards
                    // still apply then.
                    new Handler().postDelayed(() -> loadAd(), 200);
                }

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
                try {
                    AdAnalytics.logErrorEvent(ObfuscatedStrings.decrypt("", ""), AdConfig.appOpenPlacement, AdConfig.appOpenUnitId, showPlacement, e.getCode());
                    // The same reset as on dismissal, but no automatic reload follows a failure to
                    // show.
                    showPlacement = null;
                    loaded = false;
                    appOpenAd = null;
                    if (listeners != null) {
                        for (AdStateListener listener : listeners) {
                            if (listener != null) {
                                listener.onAdFailedToShow();
                            }
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent();
                // loaded is cleared as soon as the ad shows, so loadAd may start a new request
                // during display, while appOpenAd stays set until dismissal or failure.
                loaded = false;
                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                try {
                    AdAnalytics.logAdClick(appOpenAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.appOpenPlacement, AdConfig.appOpenUnitId, showPlacement);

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

        // Subscribes only once; events are observed on the computation scheduler and handled on
        // the main thread.
        if (configSubscription == null || configSubscription.isDisposed()) {
            configSubscription = EventBus.getInstance().toObservable(ActivityEvent.class).compose(SchedulerTransformers.computationToMain()).subscribe((res) -> onConfigEvent(res));
        }
    }

    /**
     * Only the first ActivityEvent is handled, because the subscription is disposed here; a
     * pendingLoad set after that is not picked up by this method.
     */
    private void onConfigEvent(ActivityEvent event) throws Exception {
        ObfuscatedStrings.decrypt("", "");
        if (configSubscription != null && !configSubscription.isDisposed()) {
            configSubscription.dispose();
        }
        if (pendingLoad) {
            pendingLoad = false;
            loadAdInternal();
        }
    }

    /**
     * Null listeners are ignored, and duplicates are found by reference identity, so the same
     * object is registered only once.
     */
    public void addListener(AdStateListener listener) {
        if (listener == null) {
            return;
        }

        boolean exist = false;
        for (AdStateListener temp : listeners) {
            if (temp == listener) {
                exist = true;
                break;
            }
        }
        if (exist) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * True whenever an ad object is held, including while it is on screen; always false in debug
     * mode.
     */
    public boolean isAdLoaded() {
        if (AdConfig.debugMode) {
            return false;
        }

        try {
            if (appOpenAd != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Public load entry point; unlike loadAdInternal, it records the request start time and logs a
     * request event.
     */
    public void loadAd() {
        if (!AdConfig.isAdsLoaded()) {
            // Defers the request until onConfigEvent runs, instead of dropping it.
            pendingLoad = true;
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", ""));
            return;
        }
        if (AdConfig.debugMode) {
            return;
        }
        Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + loading + ObfuscatedStrings.decrypt("", "") + loaded + ObfuscatedStrings.decrypt("", "") + AdConfig.appOpenUnitId);

        if (TextUtils.isEmpty(AdConfig.appOpenUnitId) || loading || loaded) {
            return;
        }

        try {
            // Start time is recorded before the request, and both load callbacks subtract it to
            // get the load duration.
            loadStartTime = System.currentTimeMillis();
            final AdRequest adRequest = new AdRequest.Builder().build();
            AppOpenAd.load(AdConfig.appContext,
                    AdConfig.appOpenUnitId,
                    adRequest,
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                    loadCallback);
            loading = true;
            AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), AdConfig.appOpenPlacement, AdConfig.appOpenUnitId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Removal is allowed while a callback is iterating, because the copy-on-write list iterates
     * over a snapshot.
     */
    public void removeListener(AdStateListener listener) {
        if (listeners == null) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Debug mode is the only condition that disables ads here.
     */
    public boolean isAdsEnabled() {
        boolean disabled = AdConfig.debugMode;
        return !disabled;
    }

    /**
     * Returns true once display has been requested; whether it actually showed is reported later
     * through the listeners' onAdShown or onAdFailedToShow.
     */
    public boolean showAd(Activity activity, String placement) {
        if (activity == null) {
            return false;
        }
        if (!isAdsEnabled()) {
            return false;
        }

        if (appOpenAd != null) {
            // Set before show() so that callbacks triggered by the display already see this
            // placement.
            showPlacement = placement;
            appOpenAd.show(activity);
            // The display is also counted through InterstitialAdManager3's recordShow.
            InterstitialAdManager3.getInstance().recordShow();
            AdAnalytics.onEventIgnored(ObfuscatedStrings.decrypt("", ""), AdConfig.appOpenPlacement, AdConfig.appOpenUnitId, showPlacement);
            return true;
        }

        return false;
    }
}
