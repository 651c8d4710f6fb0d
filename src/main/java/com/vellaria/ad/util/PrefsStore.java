/*
 * Stores one string value in its own preferences file, with a static in-memory cache.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.photoart.fx.ObfuscatedStrings;

public class PrefsStore {
    // 内存缓存
    private static String cachedValue = null;
    private static final String prefsName = ObfuscatedStrings.decrypt("", "");
    private static final String KEY = ObfuscatedStrings.decrypt("", "");

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    /**
     * null means not yet read. The read defaults to "", so afterwards the cache is non-null and
     * the file is not read again until setValue(null) clears it.
     */
    public static String getValue(Context context) {
        if (cachedValue == null) {
            cachedValue = getPrefs(context).getString(KEY, "");
        }
        return cachedValue;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static void setValue(Context context, String value) {
        getEditor(context).putString(KEY, value).apply();
        cachedValue = value;
    }
}
