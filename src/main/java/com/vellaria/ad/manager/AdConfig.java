/*
 * Holds ad SDK settings in static fields that a Builder chain fills in, then starts Google Mobile
 * Ads initialization. init(Context) stores the application context and returns a new Builder,
 * whose setters write straight into AdConfig's statics, so all Builders share one state and the
 * last call wins. start() runs loadAds, which either initializes at once or waits for the first
 * ConsentEvent on the EventBus. Initialization runs MobileAds.initialize on a new thread, and its
 * callback sets adsLoaded and posts an ActivityEvent; scheduleReady can set that flag and post the
 * event earlier while loading. init must come before start because loadAds and the consent checks
 * read appContext.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.vellaria.ad.model.AdCacheKey;
import com.vellaria.ad.model.AdConfigResponse;
import com.vellaria.ad.util.ExpiringMap;
import com.vellaria.ad.util.SlidingExpiryCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.util.SchedulerTransformers;
import bus.EventBus;
import io.reactivex.disposables.Disposable;
import events.ActivityEvent;
import events.ConsentEvent;

/**
 * SDK 配置入口。通过 {@link #init(Context)} 取得 Builder 链式配置，最后调用 start() 启动广告初始化。
 */
public final class AdConfig {
    /**
     * Shared 60 second map: fallbackCache, configCache and refreshCache all start as this same
     * instance, so until a setter replaces one of them, a change made through any of the three is
     * seen through the others.
     */
    private static final ExpiringMap<String> defaultCache = new ExpiringMap<>(60, TimeUnit.SECONDS);

    static String appOpenUnitId = null;
    static String appOpenPlacement = null;
    static String appKey = null;
    static String appSecret = null;
    static String lowIntersUnitId = null;
    static String lowIntersPlacement = null;
    static String highIntersUnitId = null;
    static String highIntersPlacement = null;
    static String lowRewardUnitId = null;
    static String lowRewardPlacement = null;
    static String highRewardUnitId = null;
    static String highRewardPlacement = null;
    static String rewardIntersUnitId = null;
    static String rewardIntersPlacement = null;
    static String highRewardIntersUnitId = null;
    static String highRewardIntersPlacement = null;
    static String bannerUnitId = null;
    static String bannerPlacement = null;
    static String rectBannerUnitId = null;
    static String rectBannerPlacement = null;
    static String bundleId = null;
    static String bundleSecret = null;
    /**
     * Maps placement to ad unit id. It stays null until putAdUnit, or applyConfig with non-null
     * cacheKeys, creates it, which is why getAdUnitId checks for null.
     */
    static Map<String, String> adUnitMap = null;
    static String nativeHomeUnitId = null;
    static String nativeHomePlacement = null;
    static String nativeWallUnitId = null;
    static String nativeWallPlacement = null;
    static ExpiringMap<String> fallbackCache = defaultCache;
    static ExpiringMap<String> configCache = defaultCache;
    static ExpiringMap<String> refreshCache = defaultCache;
    /**
     * setRateLimit swaps in a new instance rather than changing this one.
     */
    public static SlidingExpiryCache<String> rateLimiter = new SlidingExpiryCache<>(10, 60, TimeUnit.SECONDS);
    static boolean debugMode = false;
    /**
     * adsLoaded is set by the init callback or early by scheduleReady. Once it is true, startInit
     * returns at once and scheduleReady does nothing.
     */
    static boolean adsLoaded = false;
    /**
     * True only between startInit launching the init thread and onInitComplete; scheduleReady acts
     * only while this is set.
     */
    static boolean loading = false;
    static boolean adsEnabled = false;
    static boolean consentChecked = false; // 是否启用隐私地区检查, 默认 false
    static boolean fetchOnStart = true;
    static boolean testMode = false;
    /**
     * Both id lists stay null until their first add and never hold duplicates.
     */
    static List<String> excludedIds = null;

    static List<String> allowedIds = null;
    /**
     * Application 上下文。如果传入 Activity,则会取 getApplicationContext()
     */
    public static Context appContext;
    /**
     * The Builder returned by the latest init call.
     */
    public static Builder builder;
    /**
     * Held only while loadAds waits for consent; onEventReceived disposes it after the first
     * ConsentEvent.
     */
    private static Disposable pendingSubscription;

    /**
     * Holds no state of its own: every setter writes AdConfig's statics and returns this only so
     * calls can be chained.
     */
    public static class Builder {
        Builder() {
        }

        public Builder setTestMode(boolean testMode) {
            AdConfig.testMode = testMode;
            return this;
        }

        public Builder setAdsEnabled(boolean adsEnabled) {
            AdConfig.adsEnabled = adsEnabled;
            return this;
        }

        public Builder setRectBannerUnit(String adUnitId, String placement) {
            rectBannerUnitId = adUnitId;
            rectBannerPlacement = placement;
            return this;
        }

        public Builder setRewardIntersUnit(String adUnitId, String placement) {
            AdConfig.rewardIntersUnitId = adUnitId;
            AdConfig.rewardIntersPlacement = placement;
            return this;
        }

        @Deprecated
        public Builder applyConfig(AdConfigResponse adConfig) {
            // A null config leaves every setting unchanged.
            if (adConfig == null) {
                return this;
            }
            // Only non-empty hosts overwrite the low and high interstitial unit ids; an empty or
            // null host keeps the value set before.
            if (adConfig.settings != null) {
                if (!TextUtils.isEmpty(adConfig.settings.primaryHost)) {
                    lowIntersUnitId = adConfig.settings.primaryHost;
                }
                if (!TextUtils.isEmpty(adConfig.settings.secondaryHost)) {
                    highIntersUnitId = adConfig.settings.secondaryHost;
                }
            }

            List<AdCacheKey> cacheKeys = adConfig.cacheKeys;
            if (cacheKeys != null) {
                // A non-null cacheKeys list replaces the whole map, so ids added earlier with
                // putAdUnit are dropped; a null list leaves the map as it was.
                if (adUnitMap == null) {
                    adUnitMap = new HashMap<>();
                } else {
                    adUnitMap.clear();
                }
                for (AdCacheKey cacheKey : cacheKeys) {
                    // Entries with an empty placement or id are skipped, in the map and in the
                    // controller update.
                    if (TextUtils.isEmpty(cacheKey.placement) || TextUtils.isEmpty(cacheKey.identity.value)) {
                        continue;
                    }
                    adUnitMap.put(cacheKey.placement, cacheKey.identity.value);
                    // Each kept entry also sets the id on the AdController for that placement.
                    AdController controller = AdController.get(cacheKey.placement, cacheKey.identity.value);
                    controller.setAdUnitId(cacheKey.identity.value);
                }
            }
            return this;
        }

        public Builder addExcludedId(String packageId) {
            if (excludedIds == null) excludedIds = new ArrayList<>();
            // The linear contains check keeps the list free of duplicates, so adding the same id
            // twice changes nothing.
            if (!excludedIds.contains(packageId)) excludedIds.add(packageId);
            return this;
        }

        @Deprecated
        public Builder setPrimaryFallback(String adUnitId, String placement) {
            // Fills the banner slot if either its id or placement is still null, otherwise the
            // rect banner slot; with both slots set the call does nothing. Three calls in a row
            // fill the banner, then the rect banner, then are ignored.
            if (bannerUnitId == null || bannerPlacement == null) {
                bannerUnitId = adUnitId;
                bannerPlacement = placement;
            } else if (rectBannerUnitId == null || rectBannerPlacement == null) {
                rectBannerUnitId = adUnitId;
                rectBannerPlacement = placement;
            }

            return this;
        }

        public Builder addAllowedId(String packageId) {
            if (allowedIds == null) allowedIds = new ArrayList<>();
            if (!allowedIds.contains(packageId)) allowedIds.add(packageId);
            return this;
        }

        public Builder putAdUnit(String adUnitId, String placement) {
            if (adUnitMap == null) adUnitMap = new HashMap<>();
            // Keyed by placement, so a second call with the same placement replaces the earlier
            // id; note the argument order is id first, placement second.
            adUnitMap.put(placement, adUnitId);
            return this;
        }

        public Builder setAppOpenUnit(String adUnitId, String placement) {
            appOpenUnitId = adUnitId;
            appOpenPlacement = placement;
            return this;
        }

        public Builder setBannerUnit(String adUnitId, String placement) {
            bannerUnitId = adUnitId;
            bannerPlacement = placement;
            return this;
        }

        public Builder setConsentChecked(boolean consentChecked) {
            AdConfig.consentChecked = consentChecked;
            return this;
        }

        public Builder setBundleInfo(String packageName, String secretString) {
            AdConfig.bundleId = packageName;
            AdConfig.bundleSecret = secretString;
            return this;
        }

        public Builder setRefreshCache(long timeout, TimeUnit unit) {
            // Replaces only refreshCache; the other two caches keep pointing at whatever they held
            // before.
            refreshCache = new ExpiringMap<>(timeout, unit);
            return this;
        }

        public Builder setAppCredentials(String tokenKey, String tokenValue) {
            appKey = tokenKey;
            appSecret = tokenValue;
            return this;
        }

        public Builder setHighIntersUnit(String adUnitId, String placement) {
            highIntersUnitId = adUnitId;
            highIntersPlacement = placement;
            return this;
        }

        public Builder setNativeWallUnit(String adUnitId, String placement) {
            nativeWallUnitId = adUnitId;
            nativeWallPlacement = placement;
            return this;
        }

        public Builder setHighRewardUnit(String adUnitId, String placement) {
            highRewardUnitId = adUnitId;
            highRewardPlacement = placement;
            return this;
        }

        public Builder setHighRewardIntersUnit(String adUnitId, String placement) {
            AdConfig.highRewardIntersUnitId = adUnitId;
            AdConfig.highRewardIntersPlacement = placement;
            return this;
        }

        public void start() {
            // Returns void, so it must be the last call of the chain.
            loadAds();
        }

        public Builder setConfigCache(long timeout, TimeUnit unit) {
            configCache = new ExpiringMap<>(timeout, unit);
            return this;
        }

        public Builder setConfigCacheWithRefresh(long timeout, TimeUnit unit, boolean refreshOnAccess) {
            configCache = new ExpiringMap<>(timeout, unit, refreshOnAccess);
            return this;
        }

        public Builder setConfigCacheFull(long timeout, TimeUnit unit, boolean refreshOnAccess, int maxSize,
                                          int maxMemory, int expiryCheckInterval) {
            configCache = new ExpiringMap<>(timeout, unit, refreshOnAccess, maxSize, maxMemory, expiryCheckInterval);
            return this;
        }

        public Builder setDebugMode(boolean debugMode) {
            AdConfig.debugMode = debugMode;
            return this;
        }

        public Builder setFetchOnStart(boolean fetchOnStart) {
            AdConfig.fetchOnStart = fetchOnStart;
            return this;
        }

        public Builder setLowIntersUnit(String adUnitId, String placement) {
            AdConfig.lowIntersUnitId = adUnitId;
            AdConfig.lowIntersPlacement = placement;
            return this;
        }

        public Builder setNativeHomeUnit(String adUnitId, String placement) {
            nativeHomeUnitId = adUnitId;
            nativeHomePlacement = placement;
            return this;
        }

        public Builder setLowRewardUnit(String adUnitId, String placement) {
            lowRewardUnitId = adUnitId;
            lowRewardPlacement = placement;
            return this;
        }

        public Builder setRateLimit(long slidingWindowMs, long exactExpiryMs, TimeUnit unit) {
            AdConfig.rateLimiter = new SlidingExpiryCache<>(slidingWindowMs, exactExpiryMs, unit);
            return this;
        }

        public Builder setDefaultCache(long timeout, TimeUnit unit) {
            fallbackCache = new ExpiringMap<>(timeout, unit);
            return this;
        }
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * 传进来的application context
     */
    public static Context getAppContext() {
        return appContext;
    }

    /** 按包含的关键字把传入文本映射成对应标签,无匹配时返回默认标签。 */
    private static String matchLabel(String value) {
        // The label starts at the default and keeps it when value is empty or matches no keyword.
        // Keywords are tested in order and the first match wins, so a value holding two keywords
        // gets the earlier one's label.
        String label = ObfuscatedStrings.decrypt("", "");
        if (!TextUtils.isEmpty(value)) {
            if (value.contains(ObfuscatedStrings.decrypt("", ""))) {
                label = ObfuscatedStrings.decrypt("", "");
            } else if (value.contains(ObfuscatedStrings.decrypt("", ""))) {
                label = ObfuscatedStrings.decrypt("", "");
            } else if (value.contains(ObfuscatedStrings.decrypt("", ""))) {
                label = ObfuscatedStrings.decrypt("", "");
            } else if (value.contains(ObfuscatedStrings.decrypt("", ""))) {
                label = ObfuscatedStrings.decrypt("", "");
            } else if (value.contains(ObfuscatedStrings.decrypt("", ""))) {
                label = ObfuscatedStrings.decrypt("", "");
            } else if (value.contains(ObfuscatedStrings.decrypt("", ""))) {
                label = ObfuscatedStrings.decrypt("", "");
            }
        }
        return label;
    }

    /** 按千位分段:小于 10 返回千位数本身,10~14 与 ≥15 各返回一个固定标签。 */
    private static String bucketThousands(int value) {
        // Integer division truncates: 9999 gives 9 and the label "9"; 12000 gives 12 and the first
        // fixed label; 15000 or more gives the second. A negative value such as -5000 gives "-5",
        // as it is below 10.
        int thousands = value / 1000;
        String label = String.valueOf(thousands);
        if (thousands >= 10 && thousands < 15) {
            label = ObfuscatedStrings.decrypt("", "");
        } else if (thousands >= 15) {
            label = ObfuscatedStrings.decrypt("", "");
        }
        return label;
    }

    /**
     * 启动广告初始化入口。需要隐私检查且尚未有已保存的选择时,等待 ConsentEvent 到达后再初始化。
     */
    private static void loadAds() {
        try {
            // Since isConsentChecked() returns true whenever consentChecked is false, the waiting
            // path is also taken with the region check off. The else branch runs only when ads are
            // disabled, or when the region check is on and ConsentManager reports outside the
            // region.
            if (adsEnabled && isConsentChecked()) {
                if (ConsentManager.getInstance().hasStoredConsent(appContext)) {
                    startInit();
                } else {  // 等待 ConsentEvent 到达后再启动广告初始化
                    // The subscription is kept in pendingSubscription so onEventReceived can
                    // dispose it after the first event.
                    pendingSubscription =
                            EventBus.getInstance().ofType(ConsentEvent.class).compose(SchedulerTransformers.computationToMain()).subscribe(AdConfig::onEventReceived);

                }
            } else { // ads disabled or consent check disabled, start ad initialization immediately
                startInit();
            }
            // Both of these run whichever branch was taken, including while still waiting for
            // consent.
            RemoteConfigManager.getInstance().fetch();
            // The no-argument Handler binds to the calling thread's Looper and throws on a thread
            // without one. The catch below would then swallow that, after startInit may already
            // have run, so loadAds should be called from a Looper thread.
            new Handler().postDelayed(AdConfig::showLaunchScreen, 2000L);

        } catch (Exception e) {
            // Failures are only printed; start() gives the caller no sign that setup failed.
            e.printStackTrace();
        }
    }

    private static void startInit() {
        // loading is cleared first, so a repeat call after success leaves it false and returns
        // without a second initialization.
        loading = false;
        if (adsLoaded) return;
        ObfuscatedStrings.decrypt("", "");
        ObfuscatedStrings.decrypt("", "");
        ObfuscatedStrings.decrypt("", "");
        ObfuscatedStrings.decrypt("", "");
        // loading is set before the thread starts, so a scheduleReady call right after start()
        // already sees initialization in progress.
        loading = true;
        new Thread(AdConfig::initializeMobileAds).start();

    }

    public static boolean isConsentChecked() {
        // With the region check off this always returns true; otherwise it asks ConsentManager
        // whether appContext is in the EU region.
        if (!consentChecked) return true;
        return ConsentManager.getInstance().isInEuRegion(appContext);
    }

    public static boolean hasAppCredentials() {
        // Both the key and the secret must be non-empty.
        return !TextUtils.isEmpty(appKey) && !TextUtils.isEmpty(appSecret);
    }

    public static boolean isAdsLoaded() {
        return adsLoaded;
    }

    public static boolean isTestMode() {
        return testMode;
    }

    public static boolean isAdsEnabled() {
        return adsEnabled;
    }

    public static String getAdUnitId(String placement) {
        // Returns null when no map exists yet or the placement was never registered.
        if (adUnitMap == null) return null;
        return adUnitMap.get(placement);
    }

    public static String getNativeHomeUnitId() {
        return nativeHomeUnitId;
    }

    public static String getNativeWallUnitId() {
        return nativeWallUnitId;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static void setConfigCacheFlag(boolean refreshOnAccess) {
        // configCache starts as the shared default map, so until it is replaced this flag also
        // changes the map behind fallbackCache and refreshCache.
        if (configCache != null) configCache.setFlag(refreshOnAccess);
    }

    public static void setConfigCacheTimeout(long timeout, TimeUnit unit) {
        // The map is created only when null, then the timeout is set in milliseconds either way: 2
        // minutes becomes 120000. As with the flag, this also reaches the other caches while they
        // still share the default map.
        if (configCache == null) configCache = new ExpiringMap<>(timeout, unit);
        configCache.setTimeout(unit.toMillis(timeout));
    }

    public static void setFallbackCacheTimeout(long timeout, TimeUnit unit) {
        // Same rule for fallbackCache: created only when null, then its timeout set in
        // milliseconds.
        if (fallbackCache == null) fallbackCache = new ExpiringMap<>(timeout, unit);
        fallbackCache.setTimeout(unit.toMillis(timeout));
    }

    public static void updateHighIntersUnit(String adUnitId, String placement) {
        // Static form of the Builder setter, usable after start() has run.
        highIntersUnitId = adUnitId;
        highIntersPlacement = placement;
    }

    public static void updateLowIntersUnit(String adUnitId, String placement) {
        lowIntersUnitId = adUnitId;
        lowIntersPlacement = placement;
    }

    public static void setRefreshCacheSeconds(long seconds) {
        refreshCache = new ExpiringMap<>(seconds, TimeUnit.SECONDS);
    }

    public static Builder init(Context context) {
        // context must not be null. Calling init again gives a fresh Builder but keeps every
        // static value already set.
        appContext = context.getApplicationContext();
        builder = new Builder();
        return builder;
    }

    private static void showLaunchScreen() {
        // Runs 2 seconds after loadAds through the Handler and records nothing if appContext is
        // unset.
        if (appContext != null) {
            AdAnalytics.recordFirstLaunch(appContext);
        }
    }

    private static void onInitComplete(InitializationStatus initializationStatus) {
        ObfuscatedStrings.decrypt("", "");
        ObfuscatedStrings.decrypt("", "");
        // Marks completion and clears loading before posting, so listeners reacting to the event
        // already see isAdsLoaded() true.
        adsLoaded = true;
        loading = false;
        EventBus.getInstance().post(ActivityEvent.of(ObfuscatedStrings.decrypt("", "")));

    }

    private static void initializeMobileAds() {
        // Runs on the plain thread started by startInit, not on the caller's thread.
        MobileAds.initialize(appContext, AdConfig::onInitComplete);
    }

    private static void onEventReceived(ConsentEvent consentEvent) throws Exception {
        // Any ConsentEvent starts initialization, whatever it carries. Disposing afterwards stops
        // later events from reaching here, and startInit's adsLoaded check guards against a second
        // run.
        startInit();
        if (pendingSubscription != null && !pendingSubscription.isDisposed()) {
            pendingSubscription.dispose();
        }
    }

    /**
     * 初始化进行中时提前标记为已就绪并发布 BUS 就绪事件。
     *
     * @param timeoutMs ≤0 立即发布,>0 延迟后发布。
     */
    public static void scheduleReady(long timeoutMs) {
        if (!loading || adsLoaded) return; // 未启动初始化或已完成,不重复发布
        // The flag is set at once even when the post is delayed, so isAdsLoaded() is true before
        // the event arrives. onInitComplete still posts its own event later, so listeners can get
        // two events: with timeoutMs 500, one after 500 ms and one when initialization finishes.
        adsLoaded = true;
        if (timeoutMs > 0) {
            // Like loadAds, this needs a Looper on the calling thread for the no-argument Handler.
            new Handler().postDelayed(AdConfig::publishReady, timeoutMs);
        } else {
            EventBus.getInstance().post(ActivityEvent.of(ObfuscatedStrings.decrypt("", "")));
        }
    }

    private static void publishReady() {
        EventBus.getInstance().post(ActivityEvent.of(ObfuscatedStrings.decrypt("", "")));
    }
}
