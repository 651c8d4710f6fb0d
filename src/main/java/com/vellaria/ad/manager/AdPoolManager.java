/*
 * Keeps one native ad loader per placement (or per ad unit when no placement is given) and decides
 * when the wall and home loaders start loading. preload starts the wall loader at once and posts
 * loadNow ten seconds later; loadNow starts the home loader. If ads are not loaded yet, preload
 * only sets pendingStart, and the first ActivityEvent replays the work through preloadAd. The
 * first StatusEvent with code 0 marks the pool ready, raises the priority to 0, triggers loadNow
 * and passes the event value to the home loader's auto-show. Both event subscriptions dispose
 * themselves after their first event, so each reacts at most once.
 */
package com.vellaria.ad.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.vellaria.ad.util.Logger2;
import com.vellaria.ad.util.SlidingExpiryCache;
import com.vellaria.ad.view.NativeViewMulti;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import bus.EventBus;
import events.ActivityEvent;
import event.StatusEvent;
import io.reactivex.disposables.Disposable;
import app.util.SchedulerTransformers;

/**
 * 广告管理器，负责维护所有的广告池
 */
public final class AdPoolManager {

    private static AdPoolManager instance ;

    private String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Set true by loadNow and only read elsewhere in this class, so the home loader is started at
     * most once per instance.
     */
    private boolean loadingInProgress = false;
    private boolean ready = false ;
    /**
     * Session id to 1 (flagged) or 0 (cleared); hasPending sums the values.
     */
    private HashMap<Integer, Integer> pendingCounts = new HashMap<>();

    /**
     * Starts at 2 and becomes 0 once a code-0 StatusEvent arrives.
     */
    private @NativeViewMulti.ModelType Integer priority = 2 ;

    /**
     * Set by preload when ads were not loaded yet; consumed by the first ActivityEvent.
     */
    private boolean pendingStart = false ;

    /**
     * Keys come from resolveKey, so two calls with the same placement share one loader whatever
     * their unit ids.
     */
    private Map<String, NativeAdLoader> adInstances ;
    private long delayMillis = 10000 ;

    private SlidingExpiryCache<String> rateLimiter ;
    private Activity activity ;
    private boolean userGroupFlag=false ;
    private boolean flagM = false ;

    private Disposable resultSubscription ;
    private Disposable configSubscription ;

    private AdPoolManager() {
        adInstances = new HashMap<>() ;

        subscribeEvents() ;
    }

    private void preloadAd() {
        // 广告未初始化或处于调试模式时不加载
        if (!AdConfig.isAdsLoaded() || AdConfig.debugMode) {
            return ;
        }
        Logger2.d(ObfuscatedStrings.decrypt("", "") , ObfuscatedStrings.decrypt("", "") + AdConfig.nativeWallPlacement + ObfuscatedStrings.decrypt("", "") + AdConfig.nativeWallUnitId);
        createOrGetAd(AdConfig.nativeWallPlacement, AdConfig.nativeWallUnitId, null, 2).startLoading();
        // Handler's no-argument constructor throws when the calling thread has no Looper; the
        // catch keeps the wall load already started above from being undone by that.
        try {
            new Handler().postDelayed(() -> loadNow(), delayMillis);
        } catch (Exception e){
            e.printStackTrace();
        }
    }


    public static AdPoolManager getInstance() {
        if (instance == null) {
            synchronized (AdPoolManager.class) {
                if (instance == null) {
                    instance = new AdPoolManager();
                }
            }
        }
        return instance;
    }

    /**
     * Each subscription is created only if absent or disposed, so calling this again never stacks
     * a second observer.
     */
    private void subscribeEvents() {
        if (resultSubscription == null || resultSubscription.isDisposed()) {
            resultSubscription = EventBus.getInstance()
                    .observe(ActivityEvent.class)
                    .compose(SchedulerTransformers.computationToMain())
                    .subscribe(this::onActivityEvent);
        }

        if (configSubscription == null || configSubscription.isDisposed()) {
            configSubscription = EventBus.getInstance()
                    .observe(StatusEvent.class)
                    .compose(SchedulerTransformers.computationToMain())
                    .distinctUntilChanged()
                    .subscribe(this::onStatusEvent);
        }
    }

    private void onActivityEvent(ActivityEvent e) throws Exception {
        ObfuscatedStrings.decrypt("", "");
        ObfuscatedStrings.decrypt("", "");
        // Disposing inside the handler makes this a one-shot listener: later activity events are
        // ignored.
        if (resultSubscription != null && !resultSubscription.isDisposed()) {
            resultSubscription.dispose();
        }
        if (pendingStart ) {
            pendingStart = false ;
            preloadAd();
        }
    }

    private void onStatusEvent(StatusEvent e) throws Exception {

        if (configSubscription != null && !configSubscription.isDisposed()) {
            configSubscription.dispose();
        }

        ObfuscatedStrings.decrypt("", "");
        new StringBuilder().append(ObfuscatedStrings.decrypt("", ""))
                .append(e.code).append(ObfuscatedStrings.decrypt("", "")).append(e.value);
        // Any other code is dropped, and because the subscription was disposed above, no later
        // StatusEvent gets a second chance.
        if (e.code == 0) {

            ready = true;

            priority = 0;

            // loadNow may still return early (ads not loaded, debug mode), in which case the home
            // loader may not exist and the null check below skips setAutoShow.
            if (!loadingInProgress) {
                loadNow();
                String bundleKey = resolveKey(AdConfig.nativeHomePlacement, AdConfig.nativeHomeUnitId) ;
                NativeAdLoader bundleLoader = adInstances.get(bundleKey) ;
                if (bundleLoader != null) {
                    bundleLoader.setAutoShow(e.value);
                }
            }
        }
    }

    /**
     * Storing 1 or 0 rather than removing the entry means a session cleared with false stays in
     * the map but adds nothing to the sum.
     */
    public synchronized void setFlag(int sessionId, boolean flag) {
        if (flag) {
            pendingCounts.put(sessionId, 1);
        } else {
            pendingCounts.put(sessionId, 0) ;
        }
    }

    /**
     * With an empty placement the key is the hash of the unit id as text, for example a null unit
     * id gives ObjectsCompat.hash(null) = 31, so the key is "31".
     */
    public String resolveKey(String placement, String adUnitId) {
        return TextUtils.isEmpty(placement) ? String.valueOf(ObjectsCompat.hash(adUnitId)) : placement ;
    }

    public NativeAdLoader getAd(String key) {
        return adInstances.get(key);
    }

    public NativeAdLoader getOrCreateAd(String placement, String adUnitId, SlidingExpiryCache<String> frequencyCap) {
        // adUnitId must be non-null, since priorityFor calls equalsIgnoreCase on it.
        return createOrGetAd(placement, adUnitId, frequencyCap, priorityFor(adUnitId));
    }

    /**
     * The priority argument is used only when a loader is first created; an existing loader keeps
     * its own priority.
     */
    public NativeAdLoader createOrGetAd(String placement, String adUnitId, SlidingExpiryCache<String> frequencyCap, @NativeViewMulti.ModelType Integer priority) {
        String key = resolveKey(placement, adUnitId);
        NativeAdLoader ad = adInstances.get(key);
        if (ad == null) {
            synchronized (NativeAdLoader.class) {

                // Read again under the lock so two threads racing past the first null check cannot
                // both create a loader for the same key.
                ad = adInstances.get(key);
                if (ad == null) {
                    // 未指定时使用全局 Cache 的副本
                    SlidingExpiryCache<String> cache = frequencyCap == null ? AdConfig.rateLimiter.clone() : frequencyCap;
                    NativeAdLoader adLoader = new NativeAdLoader(placement, adUnitId, cache, priority);
                    adInstances.put(key, adLoader);
                    ObfuscatedStrings.decrypt("", "");
                    new StringBuilder().append(TAG).append(ObfuscatedStrings.decrypt("", ""));
                    return adLoader ;
                }
            }
        }

        // 广告加载策略的更新
        if (ad.getFrequencyCap() != null && frequencyCap != null) {
            ad.setFrequencyCap(ad.getFrequencyCap().copyFrom(frequencyCap));
        } else if (ad.getFrequencyCap() == null) {
            ad.setFrequencyCap(frequencyCap);
        }
        return ad ;
    }

    public NativeAdLoader getAdDefault(String placement, String adUnitId, String appVersion) {
        return createOrGetAd(placement, adUnitId, null, 0);
    }

    public Context getContext() {
        // Falls back to the application context when no activity has been set.
        return activity == null ? AdConfig.appContext : activity ;
    }

    public Integer getPriority() {
        return priority;
    }

    /**
     * Unit ids matching the home unit, ignoring case, get 0; every other unit gets 2.
     */
    public @NativeViewMulti.ModelType Integer priorityFor(String adUnitId) {
        return adUnitId.equalsIgnoreCase(AdConfig.nativeHomeUnitId)
                ? 0 : 2 ;
    }

    /**
     * Example: entries {3:1, 7:0} sum to 1, so this returns true; an empty map returns false.
     */
    public synchronized boolean hasPending() {

        int pendingCount = 0;
        for (Integer e : pendingCounts.values()) {
            pendingCount += e;
        }

        ObfuscatedStrings.decrypt("", "");
        new StringBuilder().append(TAG)
                .append(ObfuscatedStrings.decrypt("", ""))
                .append(pendingCount);
        return pendingCount > 0 ? true : false;
    }

    public boolean isReady(){
        return  ready ;
    }

    public boolean isUserGroupFlag() { return userGroupFlag; }

    public boolean isFlagM() { return flagM; }

    public void removeAd(String key) {
        adInstances.remove(key);
    }

    /**
     * The loaded check comes before the debug check, so pendingStart is recorded even in debug
     * mode; preloadAd then rechecks debug mode before loading.
     */
    public void preload() {

        // 广告未初始化时先记下，等收到 ActivityEvent 后再加载
        if (!AdConfig.isAdsLoaded()) {
            pendingStart = true ;
            Logger2.d(ObfuscatedStrings.decrypt("", "") , ObfuscatedStrings.decrypt("", "") );
            return ;
        }

        if (AdConfig.debugMode) {
            return ;
        }

        createOrGetAd(AdConfig.nativeWallPlacement, AdConfig.nativeWallUnitId, null, 2).startLoading();
        Logger2.d(ObfuscatedStrings.decrypt("", "") , ObfuscatedStrings.decrypt("", "") + AdConfig.nativeWallPlacement + ObfuscatedStrings.decrypt("", "") + AdConfig.nativeWallUnitId);
        try {
            new Handler().postDelayed(() -> loadNow(), delayMillis);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so the check and set of loadingInProgress happen together and concurrent
     * callers cannot both start the home loader.
     */
    public synchronized void loadNow() {

        // 广告未初始化或处于调试模式时不加载
        if (!AdConfig.isAdsLoaded()) {
            Logger2.d(ObfuscatedStrings.decrypt("", "") , ObfuscatedStrings.decrypt("", "") );
            return ;
        }

        if (AdConfig.debugMode) {
            return ;
        }

        if (loadingInProgress) {
            return;
        }
        loadingInProgress = true ;
        NativeAdLoader nativeAdLoader = createOrGetAd(AdConfig.nativeHomePlacement, AdConfig.nativeHomeUnitId, null, 0);
        nativeAdLoader.startLoading();
        Logger2.d(ObfuscatedStrings.decrypt("", "") , ObfuscatedStrings.decrypt("", "") + AdConfig.nativeHomePlacement + ObfuscatedStrings.decrypt("", "") +  AdConfig.nativeHomeUnitId);
    }

    public void setRateLimit(long maxEntries, long timePeriod, TimeUnit timeUnit) {
        rateLimiter = new SlidingExpiryCache<String>(maxEntries, timePeriod, timeUnit) ;
    }

    public void setActivity(Activity activity) {
        // Setting the same activity again is a no-op.
        if (this.activity == activity) {
            return ;
        }
        this.activity = activity ;
    }

    public void setUserGroupFlag(boolean userGroupFlag) {
        this.userGroupFlag=userGroupFlag;
    }

    public void setFlagM(boolean flagM) {
        this.flagM = flagM;
    }
}
