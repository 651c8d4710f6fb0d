/*
 * Sends one analytics event for an out-of-range duration: the caller's source label plus the
 * duration and both bounds, each turned into a string.
 */
package com.ai.photoart.fx.material.limits;

import com.ai.photoart.fx.common.utils.EventTracker;

/** Reports a picked media item whose duration lies outside the allowed range. */
public class DurationReporter {

    private static final String EVENT_DURATION_OUT_OF_RANGE = "duration_out_of_range";
    private static final String KEY_SOURCE = "source";
    private static final String KEY_DURATION_MS = "duration_ms";
    private static final String KEY_MIN_DURATION_MS = "min_duration_ms";
    private static final String KEY_MAX_DURATION_MS = "max_duration_ms";

    /**
     * The varargs alternate key and value, so the order of the pairs matters; a null result throws
     * on its first getter call.
     */
    public static void reportOutOfRange(String source, DurationLimits.DurationCheckResult.DurationOutOfRange result) {
        EventTracker.logEventWithKeyValues(EVENT_DURATION_OUT_OF_RANGE,
                KEY_SOURCE, source,
                KEY_DURATION_MS, String.valueOf(result.getDurationMs()),
                KEY_MIN_DURATION_MS, String.valueOf(result.getMinDurationMs()),
                KEY_MAX_DURATION_MS, String.valueOf(result.getMaxDurationMs()));
    }
}
