package com.ai.photoart.fx.common.utils;

import java.util.Locale;

public class DurationFormatter {

    /**
     * @param durationMs length in milliseconds
     * @param pattern    format taking minutes and seconds, e.g. %02d:%02d
     */
    public static String format(long durationMs, String pattern) {
        long totalSeconds = Math.max(0L, durationMs) / 1000;
        return String.format(Locale.US, pattern, totalSeconds / 60, totalSeconds % 60);
    }
}
