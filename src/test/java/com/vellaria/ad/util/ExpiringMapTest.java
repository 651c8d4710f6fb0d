/*
 * Checks ExpiringMap's timing against Robolectric's shadow clock and a 10-second default timeout.
 * In the first test, a key never put reads as expired while a null key does not, and a per-entry
 * timeout replaces the default. The second test counts touches to find when the entry turns
 * blocked and when the block lifts.
 */
package com.vellaria.ad.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExpiringMapTest {

    @Test
    public void entryExpiresAfterItsTimeout() {
        ExpiringMap<String> map = new ExpiringMap<>(10, TimeUnit.SECONDS);
        assertTrue(map.isExpired("unit"));
        assertFalse(map.isExpired(null));

        map.put("unit");
        // These advances only move the time that Android's SystemClock reports under Robolectric,
        // which is what the 9- and 11-second checks rely on.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(9));
        assertFalse(map.isExpired("unit"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        assertTrue(map.isExpired("unit"));

        // Re-putting with 30_000 keeps the entry live 20 seconds on, which the 10-second default
        // would not, so the per-entry value replaces the default.
        map.putWithTimeout("unit", 30_000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertFalse(map.isExpired("unit"));
    }

    @Test
    public void touchesUpToTheThresholdBlockTheEntryUntilItsTimeoutPasses() {
        ExpiringMap<String> map = new ExpiringMap<>(10, TimeUnit.SECONDS, true);
        map.put("unit");
        for (int i = 0; i < 4; i++) {
            map.touch("unit");
        }
        assertFalse(map.isExpired("unit"));
        // The fifth touch is the one that expires and blocks the entry; four leave it live.
        map.touch("unit");
        assertTrue(map.isExpired("unit"));
        assertTrue(map.isBlocked());

        // Eleven seconds passes the 10-second timeout: the block lifts, yet the entry still reads
        // expired rather than coming back by itself.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(11));
        assertTrue(map.isExpired("unit"));
        assertFalse(map.isBlocked());
    }
}
