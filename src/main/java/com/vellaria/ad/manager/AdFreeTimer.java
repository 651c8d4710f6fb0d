package com.vellaria.ad.manager;

import android.os.SystemClock;

import java.util.concurrent.TimeUnit;

/**
 * A window without ads: active from the moment it is enabled until its duration has passed.
 */
public final class AdFreeTimer {

    private static boolean enabled;
    private static long durationMillis;
    private static long startMillis;

    private AdFreeTimer() {
    }

    public static boolean isActive() {
        return enabled && SystemClock.elapsedRealtime() - startMillis < durationMillis;
    }

    public static void setDuration(long duration, TimeUnit unit) {
        durationMillis = unit.toMillis(duration);
    }

    public static void setEnabled(boolean enable) {
        enabled = enable;
        if (enable) {
            startMillis = SystemClock.elapsedRealtime();
        }
    }
}
