/*
 * Sends app events to AppsFlyer through a single, lazily created tracker. Each public method
 * passes the caller's map of event values to AppsFlyerLib.logEvent under a fixed event name, using
 * the shared AdConfig.appContext, which must be assigned before any event is logged. Delivery
 * results arrive asynchronously in a listener and never reach the caller.
 */
package com.vellaria.ad.manager;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import java.util.Map;

public final class AppsFlyerTracker {

    private static final String eventNameA = ObfuscatedStrings.decrypt("", "");
    private static final String eventNameB = ObfuscatedStrings.decrypt("", "");
    private static final String eventNameC = ObfuscatedStrings.decrypt("", "");

    private static AppsFlyerTracker instance = null;

    private AppsFlyerTracker() {

    }

    /**
     * Lazily creates the tracker; the second null check inside the lock stops two threads that
     * both saw null from each building an instance.
     */
    public static AppsFlyerTracker getInstance() {
        if (instance == null) {
            synchronized (AppsFlyerTracker.class) {
                if (instance == null) {
                    instance = new AppsFlyerTracker();
                }
            }

        }
        return instance;
    }

    /**
     * Sends the values under eventNameC, not eventNameA; any exception thrown while starting the
     * request is printed and swallowed, so the caller never sees a failure.
     */
    public void logEventA(Map<String, Object> eventValue) {
        try {
            AppsFlyerLib.getInstance().logEvent(AdConfig.appContext, eventNameC, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    ObfuscatedStrings.decrypt("", "");
                    ObfuscatedStrings.decrypt("", "");
                }

                @Override
                public void onError(int i, @NonNull String s) {
                    ObfuscatedStrings.decrypt("", "");
                    new StringBuilder()
                            .append(ObfuscatedStrings.decrypt("", "")).append(i)
                            .append(ObfuscatedStrings.decrypt("", "")).append(s);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Follows the same flow as logEventA but uses eventNameB; failures are likewise printed and
     * swallowed.
     */
    public void logEventB(Map<String, Object> eventValue) {
        try {
            AppsFlyerLib.getInstance().logEvent(AdConfig.appContext, eventNameB, eventValue, new AppsFlyerRequestListener() {
                @Override
                public void onSuccess() {
                    ObfuscatedStrings.decrypt("", "");
                    ObfuscatedStrings.decrypt("", "");
                }

                @Override
                public void onError(int i, @NonNull String s) {
                    ObfuscatedStrings.decrypt("", "");
                    new StringBuilder()
                            .append(ObfuscatedStrings.decrypt("", "")).append(i)
                            .append(ObfuscatedStrings.decrypt("", "")).append(s);
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

}
