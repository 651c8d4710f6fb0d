/*
 * Application class that sets up process-wide state before any screen runs. attachBaseContext runs
 * first: it fills AppContext with country, language and version values and swaps in a context
 * using the user's chosen locale. onCreate then, in the main process only, starts Facebook,
 * AppsFlyer and the ad SDK, installs the RxJava error handler and registers for activity callbacks
 * that track the last resumed BaseActivity. Deep links from AppsFlyer's link callback, AppsFlyer
 * conversion data and Facebook deferred app links all end in DeepLinkManager, flagged as deferred
 * or not.
 */
package com.ai.photoart.fx;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.LocaleList;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import appinfo.AppContext;

import com.ai.photoart.fx.common.utils.DeepLinkManager;
import com.ai.photoart.fx.common.utils.DeviceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.common.BaseActivity;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkResult;
import com.danikula.videocache.HttpProxyCacheServer;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.applinks.AppLinkData;
import com.google.gson.Gson;
import com.kongzue.dialogx.DialogX;
import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.util.Logger2;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.utils.DeviceInfo;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class App extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {

    /**
     * Holds the base context from attachBaseContext; onCreate replaces it with the application
     * context only in the main process.
     */
    private static Context sAppContext;
    private static App sInstance;
    /**
     * Built from sAppContext on the first getProxyCacheServer call, then reused by every later
     * call.
     */
    private static HttpProxyCacheServer sProxyCacheServer;
    /**
     * Last resumed BaseActivity; null until one resumes, cleared only when a tracked MainActivity
     * is destroyed.
     */
    private Activity currentActivity;

    public static Context context() {
        return sAppContext;
    }

    public static HttpProxyCacheServer getProxyCacheServer() {
        if (sProxyCacheServer == null) {
            sProxyCacheServer = new HttpProxyCacheServer.Builder(sAppContext).build();
        }

        return sProxyCacheServer;
    }

    public static App getInstance() {
        return sInstance;
    }

    /**
     * Each ad unit id comes from LabelResolver and is paired with a slot label from string
     * resources; the native home and wall units are both added to the general unit map and set on
     * their own slots.
     */
    private void initAds() {
        // Defers the WebView data directory setup by 1000 ms through ThreadUtils instead of
        // running it before the ad configuration.
        ThreadUtils.runDelayed(() -> setWebViewDataDirectorySuffix(), 1000L);
        // Cached ads refresh every 30 seconds; debug mode is on whenever resolveVipType returns
        // nonzero, and start() comes last, after every setting.
        AdConfig.init(this)
                .setAppOpenUnit(LabelResolver.resolveAppOpenUnit(this), getString(R.string.slot_app_open))
                .setLowIntersUnit(LabelResolver.resolveLowIntersUnit(this), getString(R.string.slot_low_inters))
                .setHighIntersUnit(LabelResolver.resolveHighIntersUnit(this), getString(R.string.slot_high_inters))
                .setLowRewardUnit(LabelResolver.resolveLowRewardUnit(this), getString(R.string.slot_low_reward))
                .setHighRewardUnit(LabelResolver.resolveHighRewardUnit(this), getString(R.string.slot_high_reward))
                .setRewardIntersUnit(LabelResolver.resolveRewardIntersUnit(this), getString(R.string.slot_reward_inters))
                .setHighRewardIntersUnit(LabelResolver.resolveHighRewardIntersUnit(this), getString(R.string.slot_high_reward_inters))
                .setBannerUnit(LabelResolver.resolveBannerUnit(this), getString(R.string.slot_banner))
                .putAdUnit(LabelResolver.resolveNativeWallUnit(this), getString(R.string.slot_native_wall))
                .putAdUnit(LabelResolver.resolveNativeHomeUnit(this), getString(R.string.slot_native_home))
                .putAdUnit(LabelResolver.resolveNativeLanguageUnit(this), getString(R.string.slot_native_language))
                .setNativeHomeUnit(LabelResolver.resolveNativeHomeUnit(this), getString(R.string.slot_native_home))
                .setNativeWallUnit(LabelResolver.resolveNativeWallUnit(this), getString(R.string.slot_native_wall))
                .setRefreshCache(30L, TimeUnit.SECONDS)
                .setConfigCacheFull(1L, TimeUnit.MINUTES, true, 6, 5, 6)
                .setDebugMode(AppPreferences.resolveVipType(this, true) != 0)
                .setAppCredentials(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                .setTestMode(true)
                .setFetchOnStart(true)
                .start();
    }

    /**
     * Subscribes for deep links, then inits with the conversion listener, then starts, so both
     * callbacks are in place before the SDK starts.
     */
    private void initAppsFlyer() {
        AppsFlyerLib.getInstance()
                .subscribeForDeepLink(result -> handleDeepLink(result));
        AppsFlyerLib.getInstance().init(ObfuscatedStrings.decrypt("", ""),
                new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        // If at least one of the four values is present, all four are logged as
                        // one event; a missing one becomes the text "null" through String.valueOf.
                        Object firstAttribute = conversionData.get(ObfuscatedStrings.decrypt("", ""));
                        Object secondAttribute = conversionData.get(ObfuscatedStrings.decrypt("", ""));
                        Object thirdAttribute = conversionData.get(ObfuscatedStrings.decrypt("", ""));
                        Object fourthAttribute = conversionData.get(ObfuscatedStrings.decrypt("", ""));
                        if (firstAttribute != null || secondAttribute != null || thirdAttribute != null || fourthAttribute != null) {
                            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                                    ObfuscatedStrings.decrypt("", ""), String.valueOf(firstAttribute),
                                    ObfuscatedStrings.decrypt("", ""), String.valueOf(secondAttribute),
                                    ObfuscatedStrings.decrypt("", ""), String.valueOf(thirdAttribute),
                                    ObfuscatedStrings.decrypt("", ""), String.valueOf(fourthAttribute));
                        }

                        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + new Gson().toJson(conversionData));

                        // Conversion data yields a deep link only when two keys hold expected
                        // values and a third key exists; requireNonNull throws
                        // NullPointerException if either of the first two is absent.
                        if (Objects.requireNonNull(conversionData.get(ObfuscatedStrings.decrypt("", "")))
                                .toString().equals(ObfuscatedStrings.decrypt("", ""))
                                && Objects.requireNonNull(conversionData.get(ObfuscatedStrings.decrypt("", ""))).toString().equals(ObfuscatedStrings.decrypt("", ""))
                                && conversionData.containsKey(ObfuscatedStrings.decrypt("", ""))) {
                            Object deepLinkUrl = conversionData.get(ObfuscatedStrings.decrypt("", ""));
                            // A present key with a null value is skipped; otherwise the link goes
                            // to DeepLinkManager flagged as deferred.
                            if (deepLinkUrl != null) {
                                String deepLink = deepLinkUrl.toString();
                                DeepLinkManager.getInstance().handleDeeplink(deepLink, true);
                                Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + deepLink);
                            }
                        }
                    }

                    // Failures and app-open attribution are only logged; none of them trigger
                    // navigation.
                    @Override
                    public void onConversionDataFail(String errorMessage) {
                        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + errorMessage);
                    }

                    @Override
                    public void onAppOpenAttribution(Map<String, String> conversionData) {
                        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + new Gson().toJson(conversionData));
                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + errorMessage);
                    }
                }, this);
        AppsFlyerLib.getInstance().start(this);
        AppsFlyerLib.getInstance().setDebugLog(false);
    }

    /**
     * Reports activation, then fetches deferred app link data asynchronously; only a non-null
     * target URI is forwarded, always flagged as deferred.
     */
    private void initFacebookSdk() {
        AppEventsLogger.activateApp(this);
        AppLinkData.fetchDeferredAppLinkData(this, new AppLinkData.CompletionHandler() {
            @Override
            public void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData) {
                if (appLinkData != null) {
                    if (appLinkData.getTargetUri() != null) {
                        DeepLinkManager.getInstance().handleAppLinkUri(appLinkData.getTargetUri(), true);
                    }
                }
            }
        });
    }

    /**
     * True only if the process list has an entry with this pid and the expected name; any
     * exception, such as iterating a null list, yields false.
     */
    private boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(ObfuscatedStrings.decrypt("", ""));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        int myPid = android.os.Process.myPid();
        try {
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && ObfuscatedStrings.decrypt("", "").equals(info.processName)) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Android P and later do not let an app's processes share one WebView data directory;
     * setDataDirectorySuffix throws IllegalStateException once WebView is in use in the process,
     * and the catch absorbs that.
     */
    private void setWebViewDataDirectorySuffix() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                String processName = Application.getProcessName();
                // A process other than the package's own gets its own WebView data directory
                if (!TextUtils.equals(this.getPackageName(), processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For FOUND, comparing isDeferred() with Boolean.TRUE sends any value but true to the
     * non-deferred branch, and a null DeepLink is dropped; any status other than FOUND or
     * NOT_FOUND logs the error.
     */
    private static void handleDeepLink(DeepLinkResult deepLinkResult) {
        DeepLinkResult.Status dlStatus = deepLinkResult.getStatus();
        if (dlStatus == DeepLinkResult.Status.FOUND) {
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            DeepLink deepLinkObj = deepLinkResult.getDeepLink();
            if (deepLinkObj != null) {
                if (deepLinkObj.isDeferred() == Boolean.TRUE) {
                    String deeplink = deepLinkObj.getDeepLinkValue();
                    DeepLinkManager.getInstance().handleDeeplink(deeplink, true);
                    Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + deeplink);
                } else {
                    String deeplink = deepLinkObj.getDeepLinkValue();
                    DeepLinkManager.getInstance().handleDeeplink(deeplink, false);
                    Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + deeplink);
                }
            }
        } else if (dlStatus == DeepLinkResult.Status.NOT_FOUND) {
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
        } else {
            DeepLinkResult.Error dlError = deepLinkResult.getError();
            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + dlError.toString());
        }
    }

    /**
     * Logs and prints without rethrowing, so errors routed to RxJavaPlugins stop here instead of
     * reaching the thread's uncaught-exception handler.
     */
    private static void onRxError(Throwable throwable) throws Exception {
        Logger2.logDebug(ObfuscatedStrings.decrypt("", "") + throwable.getMessage());
        throwable.printStackTrace();
    }

    /**
     * Runs before onCreate; super receives a context rebuilt with the chosen locale, so the
     * Application's resources resolve in that language.
     */
    @Override
    protected void attachBaseContext(Context base) {
        sAppContext = base;
        // Captured before LocaleList.setDefault changes the default, so the fallbacks below use
        // the system setting.
        Locale defaultLocale = Locale.getDefault();

        AppContext.o(ObfuscatedStrings.decrypt("", ""));

        // Country falls back from the stored referral code to the device country to the locale;
        // with neither of the first two, a default locale of en_US gives "US".
        String referralCountry = AppPreferences.ReferralCodeStore.getCode(base);
        if (TextUtils.isEmpty(referralCountry)){
            referralCountry = DeviceInfo.getCountryCode(base);
        }
        if (TextUtils.isEmpty(referralCountry)) {
            referralCountry = defaultLocale.getCountry();
        }
        AppContext.l(referralCountry);

        // Reports the system language, not the user-selected one applied below.
        AppContext.n(defaultLocale.getLanguage());
        AppContext.k(DeviceUtils.getVersionName(sAppContext));

        // Apply user-selected locale
        Configuration config = base.getResources().getConfiguration();
        // An empty choice keeps the system locale; otherwise the value is read as a BCP 47 tag, so
        // "pt-BR" gives Portuguese (Brazil).
        String selectedLang = AppPreferences.LanguageSettings.getLanguage(base);
        Locale targetLocale = TextUtils.isEmpty(selectedLang)
                ? defaultLocale
                : Locale.forLanguageTag(selectedLang);

        LocaleList localeList = new LocaleList(targetLocale);
        // Also makes targetLocale the default Locale, so later Locale.getDefault() calls see the
        // chosen language.
        LocaleList.setDefault(localeList);
        config.setLocales(localeList);
        Context localizedContext = base.createConfigurationContext(config);

        super.attachBaseContext(localizedContext);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    // Activity lifecycle methods
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Other destroyed activities stay referenced until another BaseActivity resumes.
        if (currentActivity == activity) {
            if (activity instanceof MainActivity) {
                currentActivity = null;
            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Activities not extending BaseActivity leave the tracked one unchanged.
        if (activity instanceof BaseActivity) {
            currentActivity = (BaseActivity) activity;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        // Secondary processes set only sInstance and skip all SDK setup, the error handler and
        // lifecycle tracking.
        if (isMainProcess()) {
            sAppContext = getApplicationContext();
            // Initialize third-party SDKs
            initFacebookSdk();
            initAppsFlyer();
            initAds();
            DialogX.init(this);
            AppContext.init(this);
            // Global error handler for RxJava
            RxJavaPlugins.setErrorHandler(App::onRxError);
            try {
                // If registration fails, the error is printed and currentActivity stays null.
                registerActivityLifecycleCallbacks(this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Glide clears its memory caches here; any exception, including the event logging, is printed
     * and swallowed.
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        try {
            //埋点上报
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            com.bumptech.glide.Glide.get(this).onLowMemory();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        try {
            // Passes the trim level to Glide so it trims its caches for that level.
            com.bumptech.glide.Glide.get(this).onTrimMemory(level);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
