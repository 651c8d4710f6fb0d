/*
 * Loads, caches and shows one AdMob rewarded ad at a time for AdConfig.highRewardUnitId, and
 * reports each stage to AdAnalytics. loadAd starts a request whose result lands in
 * rewardedLoadCallback, which stores the ad and sets adReady. show attaches fullScreenCallback and
 * passes this manager as the reward listener. The dismiss callback clears the ad and schedules the
 * next load. The isLoading and adReady flags, the two stored callbacks and the placement string
 * are shared by all these paths.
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

public class RewardedAdManager implements OnUserEarnedRewardListener, OnPaidEventListener {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private static RewardedAdManager instance = null;

    /**
     * Checks for null both outside and inside the class lock, so concurrent first calls share one
     * instance.
     */
    public static RewardedAdManager getInstance() {
        if (instance == null) {
            synchronized (RewardedAdManager.class) {
                if (instance == null) {
                    instance = new RewardedAdManager();
                }
            }
        }
        return instance;
    }

    private RewardedAd rewardedAd;

    private RewardCallback rewardCallback;
    private LoadCallback loadCallback;
    /**
     * True from a successful load until the ad is shown, earns a reward, fails to show, is
     * dismissed or is released. loadAd returns early while it is true.
     */
    private boolean adReady = false;


    /**
     * Scene name from the most recent show call. It is attached to the show, click, reward,
     * dismissal, failure and paid events.
     */
    private String placement = null;

    // 广告开始加载时间，用于计算加载耗时
    private long loadStartTime = 0;

    /**
     * 是否正在加载相关
     */
    private boolean isLoading = false;

    public RewardedAdManager() {
        init();
    }

    private void init() {

    }

    /**
     * 判断是否有缓存广告
     *
     * @return true 有缓存广告
     */
    public boolean isAdAvailable() {
        // Checks only the stored ad object, not adReady. An ad that is already playing but not yet
        // dismissed still counts as available.
        return rewardedAd != null;
    }

    /**
     * 加载广告
     */
    public void loadAd(LoadCallback loadCallback) {
        ObfuscatedStrings.decrypt("", "");

        // 广告位ID为空，先延迟一段时间，返回失败
        if (TextUtils.isEmpty(AdConfig.highRewardUnitId)) {
            // With no unit id, no request is made. After a 500 ms delay, on the schedulers chosen
            // by computationToMain, the given callback receives a synthetic failure, and
            // this.loadCallback is left unchanged.
            Observable.just("").delay(500, TimeUnit.MILLISECONDS)
                    .compose(SchedulerTransformers.<String>computationToMain())
                    .subscribe((s) -> notifyLoadFailure(loadCallback, s));
            return;
        }

        // Stored before the early returns. A caller that arrives during a load in progress
        // replaces the earlier caller. A caller that arrives after a successful load gets no
        // onRewardedAdLoaded, because the method returns at the adReady check.
        this.loadCallback = loadCallback;

        // 广告准备好成功了，直接返回，不再加载
        if (adReady) {
            return;
        }

        // 当前广告加载中，也不重复加载
        if (isLoading) {
            return;
        }
        // Set before the request, so a second loadAd during it stops at the check above. Both
        // branches of rewardedLoadCallback clear it.
        isLoading = true;
        try {
            // 记录加载开始时间
            loadStartTime = System.currentTimeMillis();
            AdRequest adRequest = new AdRequest.Builder().build();
            RewardedAd.load(AdConfig.appContext, AdConfig.highRewardUnitId, adRequest, rewardedLoadCallback);
            AdAnalytics.logSimpleEvent(ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardPlacement, AdConfig.highRewardUnitId);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Builds a LoadAdError with code -1, a nested AdError with code -1 and null response info. A
     * null callback is ignored.
     */
    private static void notifyLoadFailure(LoadCallback loadCallback, String s) throws Exception {
        if (null != loadCallback) {
            loadCallback.onAdLoadFailed(new LoadAdError(-1,
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""),
                    new AdError(-1,
                            ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", "")), null));

        }
    }

    /**
     * 预加载广告
     */
    public void preload() {
        // Passing null overwrites any stored load callback, unless the unit id is empty, so an
        // earlier caller's callback is not told about this load.
        loadAd(null);
    }

    @Override
    public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
        ObfuscatedStrings.decrypt("", "");
        // The reward is forwarded before logging. Logging sits in a try block, so an exception
        // there, such as one from rewardedAd already being cleared, is only printed.
        adReady = false;
        if (rewardCallback != null) {
            rewardCallback.onUserEarnedReward(rewardItem);
        }


        try {
            AdAnalytics.logRewardEarned(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardPlacement, AdConfig.highRewardUnitId, placement, rewardItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Attached to the cached ad in show, so it receives events only for ads shown through this
     * manager.
     */
    private FullScreenContentCallback fullScreenCallback = new FullScreenContentCallback() {

        // Goes through loadAd(null), so the stored load callback is cleared for the reload.
        private void retryLoad() {
            loadAd(null);
        }

        @Override
        public void onAdClicked() {
            super.onAdClicked();
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            try {
                // 广告点击
                AdAnalytics.logAdImpressionEvent(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardPlacement, AdConfig.highRewardUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");


            // 广告关闭
            AdAnalytics.logAdDismissed(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardPlacement, AdConfig.highRewardUnitId, placement);


            // 清空引用
            adReady = false;
            // The ad is cleared before the reload is scheduled, so loadAd passes its adReady check
            // and issues a fresh request. InterstitialAdManager3 also records a show here, as it
            // does in show.
            rewardedAd = null;

            InterstitialAdManager3.getInstance().recordShow();


            // 200毫秒后再加载下一个
            Handler handler = new Handler();
            // The no-argument Handler posts to the calling thread's Looper, so the reload runs
            // about 200 ms later on that thread.
            handler.postDelayed(() -> retryLoad(), 200);

            if (rewardCallback != null) {
                rewardCallback.onAdDismissed();
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            // adReady drops as soon as playback starts, while rewardedAd stays set until dismissal
            // or a show failure.
            adReady = false;
            // 正式开始播放，回调
            if (rewardCallback != null) {
                rewardCallback.onAdShown();
            }

            try {
                // 广告展示
                AdAnalytics.logAdClick(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardPlacement, AdConfig.highRewardUnitId, placement);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
            super.onAdFailedToShowFullScreenContent(adError);
            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(adError.getMessage());
            if (rewardCallback != null) {
                rewardCallback.onAdShowFailed(adError);
            }
            // Unlike dismissal, a show failure drops the ad without scheduling a reload, so the
            // next request must come from loadAd or preload.
            adReady = false;
            rewardedAd = null;

            // The event name is a constant prefix joined with placement. A null placement appends
            // the text "null".
            AdAnalytics.logEventWithSource(ObfuscatedStrings.decrypt("", "") + placement, ObfuscatedStrings.decrypt("", ""));
        }

    };

    /**
     * 激励广告监听
     */
    private RewardedAdLoadCallback rewardedLoadCallback = new RewardedAdLoadCallback() {

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            isLoading = false;
            adReady = true;
            RewardedAdManager.this.rewardedAd = rewardedAd;
            // Registering this manager as the paid listener routes the ad's revenue reports to
            // onPaidEvent.
            rewardedAd.setOnPaidEventListener(RewardedAdManager.this);

            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");

            if (loadCallback != null) {
                loadCallback.onRewardedAdLoaded();
            }

            try {
                // 加载成功，计算用时
                long costTime = System.currentTimeMillis() - loadStartTime;
                AdAnalytics.logAdLoaded(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardPlacement, AdConfig.highRewardUnitId, costTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            // Both flags are cleared so a later loadAd can retry. Nothing here schedules that
            // retry.
            isLoading = false;
            adReady = false;

            ObfuscatedStrings.decrypt("", "");
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(loadAdError.getMessage());
            rewardedAd = null;

            if (loadCallback != null) {
                loadCallback.onAdLoadFailed(loadAdError);
            }
            try {
                long costTime = System.currentTimeMillis() - loadStartTime;
                // Logs the error code together with the elapsed time, computed the same way as on
                // success.
                AdAnalytics.logEventWithValues(ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardPlacement, AdConfig.highRewardUnitId, loadAdError.getCode(), costTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 广告真正展示
     *
     * @param activity  页面
     * @param placementScene 位置
     * @param callback  回调，如果不需要，可以传空
     */
    public void show(Activity activity, String placementScene, RewardCallback callback) {
        try {
            // With no cached ad, nothing happens and the callback receives no event at all.
            if (isAdAvailable()) {
                // Placement and callback are stored before show, so callbacks fired during the
                // show see the new values.
                this.placement = placementScene;
                this.rewardCallback = callback;
                // The content callback is set before show so that show, click and dismiss events
                // reach fullScreenCallback. This manager becomes the reward listener.
                rewardedAd.setFullScreenContentCallback(fullScreenCallback);
                rewardedAd.show(activity, this);
                // 展示广告，广告统计
                InterstitialAdManager3.getInstance().recordShow();
                AdAnalytics.onEventIgnored(ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardPlacement, AdConfig.highRewardUnitId, placementScene);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Leaves isLoading and the stored callbacks untouched. A load already in flight still stores
     * its ad when it completes.
     */
    public void releaseAd() {
        this.rewardedAd = null;
        adReady = false;
    }

    public void setRewardCallback(RewardCallback callback) {
        this.rewardCallback = callback;
    }

    public void setLoadCallback(LoadCallback callback) {
        this.loadCallback = callback;
    }

    /**
     * 广告流程回调
     */
    public interface RewardCallback {
        /**
         * Called from fullScreenCallback after the ad has been cleared and its reload scheduled.
         */
        void onAdDismissed();

        void onAdShown();

        /**
         * Called before the ad is dropped. No reload follows.
         */
        void onAdShowFailed(AdError adError);

        void onUserEarnedReward(@NonNull RewardItem rewardItem);
    }

    /**
     * 加载回调
     */
    public interface LoadCallback {
        void onAdLoadFailed(LoadAdError loadAdError);

        void onRewardedAdLoaded();
    }

    /**
     * Reports the same AdValue three ways: a per-ad paid event with placement, revenue keyed by
     * the mediation adapter class name, and trackAdRevenue with a zero second argument. Any
     * exception is printed.
     */
    @Override
    public void onPaidEvent(@NonNull AdValue adValue) {
        try {
            ObfuscatedStrings.decrypt("", "");
            AdAnalytics.logPaidEvent(rewardedAd.getResponseInfo(), ObfuscatedStrings.decrypt("", ""), AdConfig.highRewardPlacement, AdConfig.highRewardUnitId, placement, adValue);
            AdAnalytics.logRevenue(adValue, rewardedAd.getResponseInfo().getMediationAdapterClassName());

            AdAnalytics.trackAdRevenue(adValue, 0d);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
