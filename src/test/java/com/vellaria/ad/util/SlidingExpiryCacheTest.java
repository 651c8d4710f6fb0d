/*
 * Swaps RxJava's computation scheduler for a TestScheduler and runs main-thread work inline, so
 * scheduled work only runs when the test advances that scheduler, while wall time moves separately
 * through Robolectric's shadow clock. The one test checks when a cached key turns expired as these
 * two clocks move.
 */
package com.vellaria.ad.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SlidingExpiryCacheTest {

    private final TestScheduler timer = new TestScheduler();

    @Before
    public void setUp() {
        // Any work on the computation scheduler, which RxJava's timed operators use by default,
        // now waits for timer.advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> timer);
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
    }

    @After
    public void tearDown() {
        // Resetting both plugins gives later test classes the real schedulers back.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void entryExpiresOnlyOnceIdleAndTheAbsoluteTimerHasRunOut() {
        SlidingExpiryCache<String> cache = new SlidingExpiryCache<>(3, 2, TimeUnit.SECONDS);
        assertTrue(cache.isExpired("unit"));

        cache.put("unit");
        assertFalse(cache.isExpired("unit"));

        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        // The shadow clock is now 2.5 seconds on but the TestScheduler only 2, and the entry is
        // still live.
        timer.advanceTimeBy(2, TimeUnit.SECONDS);
        assertFalse(cache.isExpired("unit"));

        timer.advanceTimeBy(1, TimeUnit.SECONDS);
        // Once the scheduler reaches 3 seconds the entry reads expired, with the shadow clock
        // unchanged.
        assertTrue(cache.isExpired("unit"));

        // A fresh put after expiry makes the key live again.
        cache.put("unit");
        assertFalse(cache.isExpired("unit"));
    }
}
