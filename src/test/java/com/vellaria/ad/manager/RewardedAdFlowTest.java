/*
 * Robolectric tests of the rewarded ad managers RewardedAdManager and RewardedAdManager2. setUp
 * routes RxJava's computation scheduler to a TestScheduler, so timed delays advance only when the
 * test moves it on. It also runs io and main-thread work at once on the trampoline, and tearDown
 * resets these hooks. serveAd plays a served ad into a manager's private load callback and keeps
 * the FullScreenContentCallback that the manager registers. This lets the tests click and inspect
 * an ad without loading one. The fields count load failures and show callbacks within each test.
 */
package com.vellaria.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdFlowTest {

    /**
     * Stands in for the computation scheduler, so a delay passes only through advanceTimeBy.
     */
    private final TestScheduler timer = new TestScheduler();
    private Activity activity;
    private int loadFailures;
    private int shown;
    /**
     * Set whenever a manager registers its show callbacks on the ad that serveAd delivers; a later
     * serveAd replaces it.
     */
    private FullScreenContentCallback servedAdCallback;

    @Before
    public void setUp() {
        // The hooks must be in place before any manager schedules work, so they are set first.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.init(activity).start();
        AdConfig.scheduleReady(0);
    }

    @After
    public void tearDown() {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void rewardedLoadFailureReachesTheCallbackAndNothingIsShown() {
        AdConfig.init(activity).setHighRewardUnit("reward-unit", "reward");
        // Drops any ad left over from an earlier test.
        RewardedAdManager.getInstance().releaseAd();

        RewardedAdManager.getInstance().loadAd(new RewardedAdManager.LoadCallback() {
            @Override
            public void onAdLoadFailed(LoadAdError loadAdError) {
                loadFailures++;
            }

            @Override
            public void onRewardedAdLoaded() {
            }
        });
        // The failure reaches the callback once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loadFailures);
        assertFalse(RewardedAdManager.getInstance().isAdAvailable());
        // Showing with no ad loaded must run none of the counted callbacks.
        RewardedAdManager.getInstance().show(activity, "unlock", new RewardedAdManager.RewardCallback() {
            @Override
            public void onAdDismissed() {
                shown++;
            }

            @Override
            public void onAdShown() {
                shown++;
            }

            @Override
            public void onAdShowFailed(AdError adError) {
            }

            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                shown++;
            }
        });
        assertEquals(0, shown);
    }

    @Test
    public void withoutAnAdUnitTheHighRewardLoadFailsAfterItsDelay() {
        AdConfig.init(activity).setLowRewardUnit(null, null);

        RewardedAdManager2.getInstance().load(new RewardedAdManager2.RewardLoadListener() {
            @Override
            public void onRewardedAdLoaded() {
            }

            @Override
            public void onRewardLoadFailed(LoadAdError loadAdError) {
                loadFailures++;
            }
        });
        // Worked example: no failure after 400 ms, and exactly one after 500 ms in all.
        timer.advanceTimeBy(400, TimeUnit.MILLISECONDS);
        assertEquals(0, loadFailures);
        timer.advanceTimeBy(100, TimeUnit.MILLISECONDS);
        assertEquals(1, loadFailures);
        assertFalse(RewardedAdManager2.getInstance().isAdReady());
    }

    @Test
    public void aReleasedLowRewardAdIsLoadedAgain() throws Exception {
        AdConfig.init(activity).setLowRewardUnit("low-unit", "low");
        // A fresh instance rather than the singleton, so no earlier state takes part.
        RewardedAdManager2 manager = new RewardedAdManager2();
        serveAd(manager, "loadCallback");

        // Release drops the served ad, so the next load cannot be satisfied by it.
        manager.release();
        manager.load(new RewardedAdManager2.RewardLoadListener() {
            public void onRewardedAdLoaded() { }
            public void onRewardLoadFailed(LoadAdError loadAdError) { loadFailures++; }
        });
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, loadFailures); // the new load was made and answered
    }

    @Test
    public void aClickOnARewardedAdIsNotLoggedAsItsShow() throws Exception {
        AdConfig.init(activity).setLowRewardUnit("low-unit", "low");
        AdConfig.init(activity).setHighRewardUnit("reward-unit", "reward");
        // enabledCache is private and static, so it is cleared through reflection.
        Field enabledCache = AdPreferenceStore.class.getDeclaredField("enabledCache");
        enabledCache.setAccessible(true);
        enabledCache.set(null, null); // no ad shown yet on this install
        RewardedAdManager2 low = new RewardedAdManager2();
        serveAd(low, "loadCallback");
        // Shows with no callback; the click then goes through the FullScreenContentCallback the
        // manager registered.
        low.show(activity, "unlock", null);
        servedAdCallback.onAdClicked();
        RewardedAdManager high = RewardedAdManager.getInstance();
        // This serve replaces servedAdCallback with the callback of the high manager's ad.
        serveAd(high, "rewardedLoadCallback");
        high.show(activity, "unlock", null);
        servedAdCallback.onAdClicked();

        assertTrue(AdPreferenceStore.isEnabled()); // the first-show event is left for a show
    }

    /**
     * Reads the manager's private load callback by field name, casts it to RewardedAdLoadCallback
     * and hands it an anonymous RewardedAd. That ad stores any FullScreenContentCallback it is
     * given in servedAdCallback, ignores the other setters, and does nothing when shown.
     */
    private void serveAd(Object manager, String loadCallbackName) throws Exception {
        Field loadCallback = manager.getClass().getDeclaredField(loadCallbackName);
        loadCallback.setAccessible(true);
        ((RewardedAdLoadCallback) loadCallback.get(manager)).onAdLoaded(new RewardedAd() { // what a served ad does
            public String getAdUnitId() { return null; }
            public ResponseInfo getResponseInfo() { return null; }
            public void setFullScreenContentCallback(FullScreenContentCallback callback) { servedAdCallback = callback; }
            public void setOnPaidEventListener(OnPaidEventListener listener) { }
            public void show(Activity activity, OnUserEarnedRewardListener listener) { }
        });
    }
}
