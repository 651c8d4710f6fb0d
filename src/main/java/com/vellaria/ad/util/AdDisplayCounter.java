/*
 * Counts ad displays in a dedicated preferences file and caches the count in a static field. When
 * AdConfig.hasAppCredentials() is false, every change is skipped and every threshold check returns
 * false; getCount() itself is not gated.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.vellaria.ad.manager.AdConfig;

/**
 * 广告展示次数统计
 * - 计数持久化在 SharedPreferences 中，并缓存在内存
 * - increment/decrement/reset 会同步内存与持久化
 */
public class AdDisplayCounter {
    private static final int MAX_COUNT = 4;
    // 存储键名
    private static final String PREFS_NAME = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_COUNT = ObfuscatedStrings.decrypt("", "");
    // 内存缓存
    private static int count = -1;

    public static void increment(Context ctx) {
        if (!AdConfig.hasAppCredentials()) {
            return;
        }
        int c = getCount(ctx);
        c++;
        count = c;
        getEditor(ctx).putInt(KEY_COUNT, count).apply();
    }

    private static SharedPreferences.Editor getEditor(Context ctx) {
        return getPrefs(ctx).edit();
    }

    /**
     * -1 marks a count not yet read. The first call loads the stored value, defaulting to 0, and
     * later calls use memory only.
     */
    public static int getCount(Context ctx) {
        int stored = count;
        if (stored < 0) {
            stored = getPrefs(ctx).getInt(KEY_COUNT, 0);
            count = stored;
        }
        return count;
    }

    private static SharedPreferences getPrefs(Context ctx) {
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * With a stored count of 2, one increment makes this true; isAtLeastFour needs one more.
     */
    public static boolean isAtLeastThree(Context ctx) {
        if (!AdConfig.hasAppCredentials()) {
            return false;
        }
        return getCount(ctx) >= 3;
    }

    public static boolean isAtLeastFour(Context ctx) {
        if (!AdConfig.hasAppCredentials()) {
            return false;
        }
        return getCount(ctx) >= 4;
    }

    /**
     * Floors at zero: a count of 0 stays 0 rather than becoming -1, which would also be read as
     * not loaded.
     */
    public static void decrement(Context ctx) {
        if (!AdConfig.hasAppCredentials()) {
            return;
        }
        int c = getCount(ctx);
        c = Math.max(0, c - 1);
        count = c;
        getEditor(ctx).putInt(KEY_COUNT, count).apply();
    }

    public static void reset(Context ctx) {
        if (!AdConfig.hasAppCredentials()) {
            return;
        }
        count = 0;
        getEditor(ctx).putInt(KEY_COUNT, 0).apply();
    }

}
