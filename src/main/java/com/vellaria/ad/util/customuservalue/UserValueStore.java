/*
 * Persists two JSON-encoded count lists, a running float total and a string in a private
 * SharedPreferences file obtained through AdConfig.appContext. Each value is kept in a static
 * field after its first read. Getters read the preferences only while their cache is null. Setters
 * update the cache and then write with apply, so a get right after a set returns the in-memory
 * value before the disk write finishes. AdConfig.appContext must be non-null before any call.
 */
package com.vellaria.ad.util.customuservalue;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.vellaria.ad.manager.AdConfig;

import java.util.List;

public class UserValueStore {

    private static final String PREFS_NAME = ObfuscatedStrings.decrypt("", "");

    private static final String KEY_BEHAVIOR_COUNTS = ObfuscatedStrings.decrypt("", "");

    private static final String KEY_EVENT_COUNTS = ObfuscatedStrings.decrypt("", "");

    private static final String KEY_FLOAT_VALUE = ObfuscatedStrings.decrypt("", "");

    private static final String KEY_STRING_VALUE = ObfuscatedStrings.decrypt("", "");

    /**
     * Null means not read yet or nothing stored. An absent or empty preference leaves the cache
     * null, so each later get reads the preferences again.
     */
    private static List<BehaviorCountBean> behaviorCountCache = null;

    private static List<EventCountBean> eventCountCache = null;

    private static Float floatValueCache = null;

    private static String stringValueCache = null;

    /**
     * Set to true only when a get parses a non-null list. The setters leave these flags unchanged.
     */
    private static boolean behaviorCountsLoaded = false;

    private static boolean eventCountsLoaded = false;

    private static SharedPreferences getPrefs() {
        return AdConfig.appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor() {
        return getPrefs().edit();
    }

    public static List<BehaviorCountBean> getBehaviorCounts() {
        try {
            if (behaviorCountCache == null) {
                String behaviorCountsJson = getPrefs().getString(KEY_BEHAVIOR_COUNTS, "");
                if (!TextUtils.isEmpty(behaviorCountsJson)) {
                    // The anonymous TypeToken subclass keeps the element type, so Gson builds a
                    // List of BehaviorCountBean rather than a list of generic maps.
                    behaviorCountCache = new Gson().fromJson(behaviorCountsJson, new TypeToken<List<BehaviorCountBean>>() {
                    }.getType());
                    behaviorCountsLoaded = behaviorCountCache != null;
                }
            }
            return behaviorCountCache;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static List<EventCountBean> getEventCounts() {
        try {
            if (eventCountCache == null) {
                String eventCountsJson = getPrefs().getString(KEY_EVENT_COUNTS, "");
                if (!TextUtils.isEmpty(eventCountsJson)) {
                    // Same type capture as in getBehaviorCounts, here for EventCountBean.
                    eventCountCache = new Gson().fromJson(eventCountsJson, new TypeToken<List<EventCountBean>>() {
                    }.getType());

                    eventCountsLoaded = eventCountCache != null;
                }
            }
            return eventCountCache;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static float getFloatValue() {
        if (floatValueCache == null) {
            // Defaults to 0 when nothing is stored.
            floatValueCache = getPrefs().getFloat(KEY_FLOAT_VALUE, 0f);
        }
        return floatValueCache;
    }

    public static String getStringValue() {
        if (stringValueCache == null) {
            stringValueCache = getPrefs().getString(KEY_STRING_VALUE, "");
        }
        return stringValueCache;
    }

    public static void setBehaviorCounts(List<BehaviorCountBean> behaviorCounts) {
        try {
            // The cache is replaced before serialising. A null list is stored as the JSON text
            // null, which a later fresh read parses back to null.
            behaviorCountCache = behaviorCounts;
            String behaviorCountsJson = new Gson().toJson(behaviorCounts);
            getEditor().putString(KEY_BEHAVIOR_COUNTS, behaviorCountsJson).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEventCounts(List<EventCountBean> eventCounts) {
        try {
            eventCountCache = eventCounts;
            String eventCountsJson = new Gson().toJson(eventCounts);
            getEditor().putString(KEY_EVENT_COUNTS, eventCountsJson).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addFloatValue(float value) {
        // Read-modify-write on the stored total: adding 1.5 and then 2.0 to an empty store leaves
        // 3.5.
        float newValue = getFloatValue() + value;
        floatValueCache = newValue;
        getEditor().putFloat(KEY_FLOAT_VALUE, newValue).apply();
    }

    public static void setStringValue(String value) {
        // Writes first, then caches. A null value removes the key in SharedPreferences and leaves
        // the cache null, so the next getStringValue returns the empty default.
        getEditor().putString(KEY_STRING_VALUE, value).apply();
        stringValueCache = value;
    }

    public static boolean isBehaviorCountsLoaded() {
        return behaviorCountsLoaded;
    }

    public static boolean isEventCountsLoaded() {
        return eventCountsLoaded;
    }
}
