/*
 * Uses a stored first-launch timestamp to decide whether now is the next day, as reported by
 * DateUtils.daysBetween, or within the second 24 hours, and logs an AdAnalytics event for each
 * case that holds. The timestamp is either loaded from AdAnalytics or set directly, and each load
 * or set logs again.
 */
package com.vellaria.ad.util;

import android.content.Context;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.vellaria.ad.manager.AdAnalytics;

import java.util.concurrent.TimeUnit;

/**
 * 基于首次启动时间判断是否处于次日 / 第二个 24 小时窗口，并上报对应事件
 */
public class RetentionWindow {

    private static final String KEY_A = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_B = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_C = ObfuscatedStrings.decrypt("", "");

    /**
     * 0 until loaded or set; with 0 the elapsed time is decades, so neither window holds.
     */
    private static long firstLaunchTime = 0;

    public static class EventNames {
        public static final String EVENT_A = ObfuscatedStrings.decrypt("", "");
        public static final String EVENT_B = ObfuscatedStrings.decrypt("", "");
    }

    public static boolean isInSecondDayWindow(Context context) {
        long diff = System.currentTimeMillis() - firstLaunchTime;
        // Hours are truncated: 47h59m counts as 47 and is inside the window, while 48h is outside.
        int hours = (int) TimeUnit.MILLISECONDS.toHours(diff);
        return hours >= 24 && hours < 48;
    }

    /**
     * True only when DateUtils.daysBetween reports exactly one day. Both checks can hold at once,
     * and then both events are logged.
     */
    public static boolean isNextDay(Context context) {
        long currentTime = System.currentTimeMillis();
        int dayDiff = DateUtils.daysBetween(firstLaunchTime, currentTime);
        return dayDiff == 1;
    }

    public static void loadFirstLaunchTime(Context context) {
        firstLaunchTime = AdAnalytics.getLastShowTime(context);
        if (isNextDay(context)) {
            AdAnalytics.logSimpleEventName(ObfuscatedStrings.decrypt("", ""));
        }
        if (isInSecondDayWindow(context)) {
            AdAnalytics.logSimpleEventName(ObfuscatedStrings.decrypt("", ""));
        }
    }

    /**
     * 记录首次启动时间戳并检查是否需要上报事件
     */
    public static void setFirstLaunchTime(Context context, long time) {
        firstLaunchTime = time;
        if (isNextDay(context)) {
            AdAnalytics.logSimpleEventName(ObfuscatedStrings.decrypt("", ""));
        }
        if (isInSecondDayWindow(context)) {
            AdAnalytics.logSimpleEventName(ObfuscatedStrings.decrypt("", ""));
        }
    }

}
