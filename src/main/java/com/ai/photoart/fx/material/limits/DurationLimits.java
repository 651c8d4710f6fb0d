/*
 * Checks a media duration in milliseconds against optional lower and upper bounds. checkDuration
 * returns either an InRange marker or a DurationOutOfRange that carries all three numbers, which
 * DurationReporter sends as an event.
 */
package com.ai.photoart.fx.material.limits;

import androidx.annotation.NonNull;

/**
 * 媒体时长是否在允许范围内；上限或下限为 0 时不限
 */
public class DurationLimits {

    public abstract static class DurationCheckResult {

        /**
         * The private constructor keeps the only subclasses to the two nested ones, so callers can
         * branch with instanceof.
         */
        private DurationCheckResult() {
        }

        public static final class InRange extends DurationCheckResult {
        }

        public static final class DurationOutOfRange extends DurationCheckResult {

            private final long durationMs;

            private final long minDurationMs;

            private final long maxDurationMs;

            DurationOutOfRange(long durationMs, long minDurationMs, long maxDurationMs) {
                this.durationMs = durationMs;
                this.minDurationMs = minDurationMs;
                this.maxDurationMs = maxDurationMs;
            }

            public long getDurationMs() {
                return durationMs;
            }

            public long getMinDurationMs() {
                return minDurationMs;
            }

            public long getMaxDurationMs() {
                return maxDurationMs;
            }
        }
    }

    @NonNull
    public static DurationCheckResult checkDuration(long durationMs, long minDurationMs, long maxDurationMs) {
        // A bound of 0 or below disables that side, and both bounds are inclusive. With min 3000
        // and max 0, a duration of 2000 is out of range, while 500000 is in range.
        if ((minDurationMs > 0 && durationMs < minDurationMs)
                || (maxDurationMs > 0 && durationMs > maxDurationMs)) {
            return new DurationCheckResult.DurationOutOfRange(durationMs, minDurationMs, maxDurationMs);
        }
        return new DurationCheckResult.InRange();
    }
}
