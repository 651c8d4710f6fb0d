package com.ai.photoart.fx.material.limits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DurationLimitsTest {

    @Test
    public void durationOutsideTheBoundsIsReportedAndZeroBoundsAreOpen() {
        assertTrue(DurationLimits.checkDuration(5000, 2000, 15000) instanceof DurationLimits.DurationCheckResult.InRange);
        assertTrue(DurationLimits.checkDuration(60000, 2000, 0) instanceof DurationLimits.DurationCheckResult.InRange);

        DurationLimits.DurationCheckResult.DurationOutOfRange tooShort =
                (DurationLimits.DurationCheckResult.DurationOutOfRange) DurationLimits.checkDuration(1000, 2000, 15000);
        assertEquals(1000, tooShort.getDurationMs());
        assertEquals(2000, tooShort.getMinDurationMs());
        assertTrue(DurationLimits.checkDuration(16000, 2000, 15000)
                instanceof DurationLimits.DurationCheckResult.DurationOutOfRange);
    }
}
