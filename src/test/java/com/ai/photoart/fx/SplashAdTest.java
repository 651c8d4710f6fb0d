/*
 * Sends the computation scheduler to a TestScheduler and the main-thread scheduler to trampoline,
 * so the splash's timers move only when the test triggers them. Recorders added to the
 * interstitial and app-open managers count load failures. Those counts show which ad the splash
 * asked for and in what order. setUp configures the ad units and listeners, and tearDown removes
 * them and turns ads off, so state does not leak between tests.
 */
package com.ai.photoart.fx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import com.vellaria.ad.manager.AdConfig;
import com.vellaria.ad.manager.AdEventAdapter;
import com.vellaria.ad.manager.AppOpenAdManager;
import com.vellaria.ad.manager.InterstitialAdManager;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Jobs 65 and 70: the splash's interstitial with its app-open fallback, and the UMP consent step before it. The splash
 * itself goes on at once here (its style loader stops on the empty base URL), but its ad listeners run on.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    private final TestScheduler timer = new TestScheduler();
    private final LoadRecorder interstitial = new LoadRecorder();
    private final LoadRecorder appOpen = new LoadRecorder();
    private ActivityController<SplashActivity> splash;

    @Before
    public void setUp() {
        // Every request for the computation scheduler gets this one TestScheduler, so delays and
        // intervals on it run only on triggerActions or advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        // Trampoline makes main-thread observeOn run inline instead of waiting for the looper.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        AdConfig.init(RuntimeEnvironment.getApplication())
                .setHighIntersUnit("inters-unit", "inters")
                .setAppOpenUnit("open-unit", "open")
                .start();
        AdConfig.scheduleReady(0);
        // Clears the interstitial manager's state from earlier tests before this test's listener
        // is added.
        InterstitialAdManager.getInstance().reset();
        InterstitialAdManager.getInstance().addListener(interstitial);
        AppOpenAdManager.getInstance().addListener(appOpen);
    }

    @After
    public void tearDown() {
        splash.destroy();
        InterstitialAdManager.getInstance().removeListener(interstitial);
        AppOpenAdManager.getInstance().removeListener(appOpen);
        // Turns ads off again, so a test that does not enable them sees them off.
        AdConfig.init(RuntimeEnvironment.getApplication()).setAdsEnabled(false);
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void whenTheInterstitialFailsTheSplashTurnsToTheAppOpenAd() {
        startSplash();
        // Straight after start, no app-open load has failed yet. The fallback follows only once
        // the interstitial has failed.
        assertEquals(0, appOpen.failed);

        settle();

        assertEquals(1, interstitial.failed);
        assertEquals(1, appOpen.failed);
        assertFalse(AppOpenAdManager.getInstance().isAdLoaded());
    }

    @Test
    public void withAdsOnAndNoStoredConsentTheAdFlowWaitsForTheConsentCheck() {
        AdConfig.init(RuntimeEnvironment.getApplication()).setAdsEnabled(true);
        startSplash();
        // With ads enabled and no stored consent, nothing is loaded until the consent check has
        // answered.
        assertEquals(0, interstitial.failed);

        settle(); // UMP answers offline: the consent event lets the splash's ad flow run

        assertEquals(1, interstitial.failed);
        assertEquals(1, appOpen.failed);
    }

    @Test
    public void theSplashOpensItsNextScreenOnce() {
        // The io scheduler is also moved onto the test clock, so the countdown and the final
        // progress timer both advance only with it.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> timer);
        startSplash();
        for (int second = 0; second < 30; second++) { // the countdown, then the final progress timer
            timer.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        }
        int started = 0;
        // Empties every started intent and counts them, so a second start of the next screen would
        // fail the check.
        while (shadowOf(splash.get()).getNextStartedActivity() != null) {
            started++;
        }
        assertEquals(1, started);
    }

    private void startSplash() {
        Intent intent = new Intent(Intent.ACTION_MAIN)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        // Only create is run, not the full setup, and the activity is kept so tearDown can destroy
        // it.
        splash = Robolectric.buildActivity(SplashActivity.class, intent).create();
        // Runs the actions already due at time zero without moving the clock.
        timer.triggerActions();
    }

    private void settle() {
        // Three rounds because work done on the looper can schedule timer actions and timer
        // actions can post back to the looper. A single pass could stop halfway.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            timer.triggerActions();
        }
    }

    /**
     * Counts only load failures. Every other ad event keeps the adapter's default.
     */
    private static final class LoadRecorder extends AdEventAdapter {
        int failed;

        @Override
        public void onAdLoadFailed() {
            failed++;
        }
    }
}
