/*
 * Caches three account identifiers in static fields backed by the app's package-named
 * SharedPreferences file, plus a session id that lives only in memory. Getters read the preference
 * file lazily and then keep the value in memory. Setters write through with apply() and update the
 * field at once. Because the fields are static, every caller in the process shares one copy.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;

/**
 * 本地保存的用户账号信息
 * - primaryId / secondaryId / tertiaryId：保存在 SharedPreferences 中
 * - sessionId：仅保存在内存中
 */
public class AccountPrefs {
    // in memory
    private static String primaryId;
    private static String sessionId;
    private static String secondaryId;
    private static String tertiaryId;
    // in preferences
    private static final String KEY_TERTIARY = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_SECONDARY =
            ObfuscatedStrings.decrypt("", "");
    private static final String KEY_PRIMARY = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_SESSION = ObfuscatedStrings.decrypt("", "");

    /**
     * An empty or null cached value counts as not loaded, so an id that is absent from preferences
     * is looked up again on every call and null is returned.
     */
    public static String getPrimaryId(Context context) {
        if (TextUtils.isEmpty(primaryId)) {
            primaryId = getPrefs(context).getString(KEY_PRIMARY, null);
        }
        return primaryId;
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }

    public static String getSecondaryId(Context context) {
        if (TextUtils.isEmpty(secondaryId)) {
            secondaryId = getPrefs(context).getString(KEY_SECONDARY, null);
        }
        return secondaryId;
    }

    public static String getTertiaryId(Context context) {
        if (TextUtils.isEmpty(tertiaryId)) {
            tertiaryId = getPrefs(context).getString(KEY_TERTIARY, null);
        }
        return tertiaryId;
    }

    public static String getSessionId() {
        return sessionId;
    }

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * apply() writes asynchronously, so the field is set right away and a following getter returns
     * the new value before the disk write ends; passing null removes the stored key.
     */
    public static void setPrimaryId(Context context, String value) {
        getEditor(context).putString(KEY_PRIMARY, value).apply();
        primaryId = value;
    }

    public static void setSecondaryId(Context context, String value) {
        getEditor(context).putString(KEY_SECONDARY, value).apply();
        secondaryId = value;
    }

    public static void setTertiaryId(Context context, String value) {
        getEditor(context).putString(KEY_TERTIARY, value).apply();
        tertiaryId = value;
    }

    // in memory
    public static void setSessionId(String userId) {
        sessionId = userId;
    }
}
