/*
 * Robolectric tests of the interstitial flow through AdShowUtils and three manager singletons.
 * InterstitialAdManager3 is watched as the main manager and InterstitialAdManager2 as the spare,
 * each through a LoadRecorder that counts failed loads. setUp sets both units, resets all three
 * managers and the display counter, and adds the listeners. tearDown restores the config cache,
 * clears VIP and removes the listeners, because the managers outlive each test. Loads fail in this
 * runtime, so the tests observe which managers were asked to load rather than an ad being shown.
 */
package com.vellaria.ad.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ai.photoart.fx.common.utils.AdShowUtils;
import com.ai.photoart.fx.settings.AppPreferences;
import com.vellaria.ad.util.AdDisplayCounter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class InterstitialAdFlowTest {

    private Activity activity;
    /**
     * Counts the failed loads of InterstitialAdManager3.
     */
    private final LoadRecorder main = new LoadRecorder();
    /**
     * Counts the failed loads of InterstitialAdManager2.
     */
    private final LoadRecorder spare = new LoadRecorder();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdConfig.init(activity)
                .setLowIntersUnit("main-unit", "main")
                .setAppCredentials("spare-unit", "spare")
                .start();
        AdConfig.scheduleReady(0);
        InterstitialAdManager.getInstance().reset();
        InterstitialAdManager2.getInstance().reset();
        InterstitialAdManager3.getInstance().reset();
        // The display counter is reset along with the managers, so the count checks start from
        // zero.
        AdDisplayCounter.reset(activity);
        InterstitialAdManager3.getInstance().addListener(main);
        InterstitialAdManager2.getInstance().addListener(spare);
    }

    @After
    public void tearDown() {
        AdConfig.init(activity).setConfigCache(60, TimeUnit.SECONDS);
        AppPreferences.setVipType(activity, 0);
        shadowOf(Looper.getMainLooper()).idle(); // the VIP live data is static: leave it unpaid
        InterstitialAdManager3.getInstance().removeListener(main);
        InterstitialAdManager2.getInstance().removeListener(spare);
    }

    @Test
    public void failedLoadReachesTheListenerAndLeavesNoAd() {
        InterstitialAdManager3.getInstance().loadAd();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one failed load is counted, and no ad is kept.
        assertEquals(1, main.failed);
        assertFalse(InterstitialAdManager3.getInstance().hasLoadedAd());

        // A load after a failure is tried again and counted again.
        InterstitialAdManager3.getInstance().loadAd();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, main.failed);
    }

    @Test
    public void withNothingLoadedTheMainManagerIsAskedEachTimeAndTheSpareFromTheThirdMiss() {
        // Worked example: the spare's failures after misses 1 to 4 are 0, 0, 1 and 2, while the
        // main manager fails once per miss.
        for (int i = 1; i <= 4; i++) {
            assertFalse(AdShowUtils.showInterstitial(activity, "home"));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, main.failed);
            assertEquals(i < 3 ? 0 : i - 2, spare.failed);
        }
        // Every call is counted, even though no ad is shown.
        assertEquals(4, AdDisplayCounter.getCount(activity));
    }

    @Test
    public void vipTurnsInterstitialsOff() {
        AppPreferences.setVipType(activity, 1);

        assertFalse(AdShowUtils.showInterstitial(activity, "home"));
        assertFalse(AdShowUtils.showAdWithFallback(activity, "home"));
        shadowOf(Looper.getMainLooper()).idle();

        // VIP stops both show paths before any load, so there is no failure and no count.
        assertEquals(0, main.failed);
        assertEquals(0, AdDisplayCounter.getCount(activity));
    }

    @Test
    public void afterAShowTheCapHoldsUntilEnoughCappedNavigationsPass() {
        AdConfig.init(activity).setConfigCacheFull(1L, TimeUnit.MINUTES, true, 6, 5, 6); // as App sets it
        // Records a show, so the cap starts from here.
        InterstitialAdManager3.getInstance().recordShow();

        // All four navigations after the show are refused and leave the cap on.
        for (int i = 1; i <= 4; i++) {
            assertFalse(AdShowUtils.showAdWithFallback(activity, "home"));
            assertFalse(InterstitialAdManager3.getInstance().canShowAd());
        }
        // The fifth navigation lifts the cap, whatever it returns.
        AdShowUtils.showAdWithFallback(activity, "home");
        assertTrue(InterstitialAdManager3.getInstance().canShowAd());
    }

    /**
     * A listener adapter that counts only onAdLoadFailed calls.
     */
    private static final class LoadRecorder extends AdEventAdapter {
        int failed;

        @Override
        public void onAdLoadFailed() {
            failed++;
        }
    }
}
