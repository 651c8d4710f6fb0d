package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.settings.AppPreferences;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.function.Consumer;

public class PreferenceObserver {
    private static PreferenceObserver instance;
    private final String extraKey;
    private final String prefsName;
    private final String urlKey;
    private final String timestampKey;
    private SharedPreferences preferences;
    private SharedPreferences.OnSharedPreferenceChangeListener listener;

    public PreferenceObserver() {
        this.extraKey = ObfuscatedStrings.decrypt("", "");
        this.prefsName = ObfuscatedStrings.decrypt("", "");
        this.urlKey = ObfuscatedStrings.decrypt("", "");
        this.timestampKey = ObfuscatedStrings.decrypt("", "");
    }

    public static PreferenceObserver getInstance() {
        if (instance == null) {
            synchronized (PreferenceObserver.class) {
                if (instance == null) {
                    instance = new PreferenceObserver();
                }
            }
        }
        return instance;
    }

    // 当偏好设置发生变化时回调
    private void onPreferenceChanged(Activity activity, Consumer callback, SharedPreferences sp, String key) {
        try {
            if (this.urlKey.equals(key)) {
                String url = sp.getString(key, null);
                AppPreferences.setDeepLink(activity, url);
                AppPreferences.clearDeepLinkReported(activity);
                if (!TextUtils.isEmpty(url) && callback != null) {
                    callback.accept(url);
                }
                long lt = sp.getLong(timestampKey, 0);
                Double render = Double.longBitsToDouble(lt);
                // message is built but never logged
                new StringBuilder().append(ObfuscatedStrings.decrypt("", ""))
                        .append(url).append(ObfuscatedStrings.decrypt("", ""))
                        .append(render).append(ObfuscatedStrings.decrypt("", ""))
                        .append(DateUtils.formatDate((long) (render * 1000)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public String getStoredValue(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        }
        String url = preferences.getString(urlKey, null);
        String oldUrl = AppPreferences.getDeepLink(context);

        // compare old url
        if (null != url && !url.equalsIgnoreCase(oldUrl)) {
            AppPreferences.setDeepLink(context, url);
            AppPreferences.clearDeepLinkReported(context);
        }

        // message is built but never logged
        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(url);

        return url;
    }

    public void startListening(Activity activity, Consumer<String> callback) {
        preferences = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);

        listener = (sharedPreferences, key) -> {
            onPreferenceChanged(activity, callback, sharedPreferences, key);
        };
    }

    public void registerListener() {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener() {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
        listener = null;

    }
}
