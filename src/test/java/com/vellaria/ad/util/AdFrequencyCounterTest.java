/*
 * Walks one counter through thresholds of 2, 3 and then 1, checking that checkLimit turns true
 * once the recorded events reach the current threshold, and that a counter built with false never
 * limits.
 */
package com.vellaria.ad.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AdFrequencyCounterTest {

    @Test
    public void limitIsReachedAtTheThresholdWhichGrowsAndWrapsToTheResetValue() {
        AdFrequencyCounter counter = new AdFrequencyCounter(true, 2, 1, 3);
        counter.recordEvent();
        assertFalse(counter.checkLimit());
        counter.recordEvent();
        assertTrue(counter.checkLimit());
        assertTrue(counter.isLimitReached());

        // Two events must stay under 3 here, so the count from before the advance cannot carry
        // over: 2 + 2 would already reach it.
        counter.advanceThreshold(); // threshold 3, count reset
        counter.recordEvent();
        counter.recordEvent();
        assertFalse(counter.checkLimit());

        counter.advanceThreshold(); // 4 is beyond the maximum: back to 1
        counter.recordEvent();
        assertTrue(counter.checkLimit());
    }

    @Test
    public void disabledCounterNeverLimits() {
        AdFrequencyCounter counter = new AdFrequencyCounter(false);
        for (int i = 0; i < 10; i++) {
            counter.recordEvent();
        }
        assertFalse(counter.checkLimit());
    }
}
