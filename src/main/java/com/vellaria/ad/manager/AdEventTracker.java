/*
 * Keeps one lazily created shared tracker and an EventParams provider that callers can install
 * with setParamProvider. The logValue and logParams methods take a value, a currency and a string
 * map from the caller.
 */
package com.vellaria.ad.manager;

import com.ai.photoart.fx.ObfuscatedStrings;

import java.util.Map;

public class AdEventTracker {
    private static AdEventTracker instance = null;

    /**
     * Checks for null both before and inside the class lock, so threads racing on the first call
     * still end up sharing a single instance.
     */
    public static AdEventTracker getInstance() {
        if (instance == null) {
            synchronized (AdEventTracker.class) {
                if (instance == null) {
                    instance = new AdEventTracker();
                }

            }
        }
        return instance;
    }

    private AdEventTracker() {
    }

    public void setParamProvider(EventParams provider) {
        this.paramProvider = provider;
    }

    private EventParams paramProvider = null;

    public void logValue(double value, String currency, Map<String, String> params) {
    }

    public void logParams(Map<String, String> params) {
    }

    private static final String KEY_NAME = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_CATEGORY = ObfuscatedStrings.decrypt("", "");
    private static final String KEY_VALUE_PARAM = ObfuscatedStrings.decrypt("", "");

    /**
     * Both methods default to null, so an implementer only overrides the one it supplies.
     */
    public interface EventParams {
        default String getEventType() {
            return null;
        }

        default String getEventName() {
            return null;
        }
    }
}
