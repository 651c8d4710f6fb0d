/*
 * Turns millisecond values into display text. Timestamps go through DateUtils with the caller's
 * pattern, and both format methods behave alike; play lengths and clip bounds use fixed US-locale
 * patterns.
 */
package com.ai.photoart.fx.common.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class DateFormatter {

    public static String format(long timeMillis, String pattern) {
        return DateUtils.formatTimestamp(timeMillis, pattern);
    }

    public static String formatDateTime(long timeMillis, String pattern) {
        return DateUtils.formatTimestamp(timeMillis, pattern);
    }

    /**
     * Play position or length as mm:ss, or h:mm:ss from one hour on.
     */
    public static String formatDuration(long durationMs) {
        // Negative input counts as zero, and seconds are truncated rather than rounded: 3725000 ms
        // gives 1:02:05 and 65000 ms gives 01:05.
        long totalSeconds = TimeUnit.MILLISECONDS.toSeconds(Math.max(0L, durationMs));
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    /**
     * Clip bound as seconds with one decimal, e.g. 12.5s.
     */
    public static String formatTime(long timeMs) {
        // Locale.US keeps the dot as the decimal separator, so 12500 ms prints as 12.5s.
        return String.format(Locale.US, "%.1fs", Math.max(0L, timeMs) / 1000f);
    }
}
