/*
 * Stores an on/off flag and one string value in a private SharedPreferences file opened through
 * AdConfig.appContext. Each is cached in a static field after its first read, so later calls skip
 * the preferences lookup. AdConfig.appContext must be set before any method here runs.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.ai.photoart.fx.ObfuscatedStrings;

public class AdPreferenceStore {

    private static final String PREFS_NAME = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_ENABLED = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_VALUE = ObfuscatedStrings.decrypt("", "");

    private static Boolean enabledCache = null;
    private static String valueCache = null;

    public static boolean isEnabled() {
        if (null == enabledCache) {
            // An unset flag reads as true, so the feature counts as enabled until disable is
            // called.
            enabledCache = prefs().getBoolean(KEY_ENABLED, true);
        }
        return enabledCache;
    }

    public static void disable() {
        // Writes only while the stored flag is still true. The cache is set to false either way.
        if (isEnabled()) {
            edit().putBoolean(KEY_ENABLED, false).apply();
        }
        enabledCache = false;
    }

    public static String getValue() {
        if (null == valueCache) {
            valueCache = prefs().getString(KEY_VALUE, "");
        }
        return valueCache;
    }

    public static void setValue(String value) {
        // apply writes in the background, so the cache is updated at once and later reads see the
        // new value before the write completes.
        edit().putString(KEY_VALUE, value).apply();
        valueCache = value;
    }

    private static SharedPreferences prefs() {
        return AdConfig.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor edit() {
        return prefs().edit();
    }

}
