/*
 * Reports analytics events to Firebase Analytics and purchase events to AppsFlyer. Most helpers
 * catch and drop or print their own exceptions. The Bundle-based helpers store values through
 * putChunkedString, which splits any value longer than MAX_LENGTH characters across numbered keys
 * using splitIntoChunks. logPurchase derives a revenue figure from a ProductOrder and sends it to
 * AppsFlyer, AdAnalytics and AdRevenueReporter.
 */
package com.ai.photoart.fx.common.utils;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.attribution.AppsFlyerRequestListener;
import com.google.android.gms.ads.AdValue;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vellaria.ad.manager.AdAnalytics;
import com.vellaria.ad.manager.AdRevenueReporter;

import billing.OrderPrice;
import purchase.ProductItem;
import purchase.ProductOrder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventTracker {

    private static final String logTag = ObfuscatedStrings.decrypt("", "");

    /**
     * MAX_LENGTH is the chunk size in characters. MAX_VALID_COUNT caps how many full chunks
     * splitIntoChunks cuts.
     */
    private static final int MAX_LENGTH = 100;
    private static final int MAX_VALID_COUNT = 100;

    /**
     * Holds one fixed key and value. logEventSimple sends it with its event.
     */
    private static Bundle createDefaultBundle() {
        Bundle bundle = new Bundle();
        bundle.putString(
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", "")
        );
        return bundle;
    }

    /**
     * Cuts 100-character pieces while the text is longer than 100 and fewer than 100 pieces exist,
     * then adds any non-empty rest. For example, 250 characters give 100, 100 and 50, and exactly
     * 200 give 100 and 100. At the cap, the remainder is added unsplit, so 10,500 characters give
     * 100 pieces plus one of 500. Null text throws inside the try, and the method returns an empty
     * list.
     */
    private static ArrayList<String> splitIntoChunks(String text) {
        ArrayList<String> chunks = new ArrayList<>();
        int index = 0;
        try {
            while (text.length() > MAX_LENGTH && index < MAX_VALID_COUNT) {
                String chunk = text.substring(0, MAX_LENGTH);
                chunks.add(chunk);
                text = text.substring(MAX_LENGTH);
                index++;
            }
            if (!TextUtils.isEmpty(text)) {
                chunks.add(text);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return chunks;
    }

    /**
     * Puts the revenue, one fixed entry and the product id in the map. The listener's outcomes
     * only build strings. Exceptions thrown while sending are printed.
     */
    public static void logAppsFlyerPurchase(String eventName, float revenue, String skuId) {
        try {
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put(
                    ObfuscatedStrings.decrypt("", ""),
                    revenue
            );
            eventValues.put(
                    ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "")
            );
            eventValues.put(ObfuscatedStrings.decrypt("", ""), skuId);
            AppsFlyerLib.getInstance().logEvent(App.context(), eventName, eventValues, new AppsFlyerRequestListener() {
                @Override
                public void onError(int errorCode, @NonNull String errorDesc) {
                    // The log message is built but never written out
                    ObfuscatedStrings.decrypt("", "");
                    new StringBuilder()
                            .append(ObfuscatedStrings.decrypt("", ""))
                            .append(errorCode).append(ObfuscatedStrings.decrypt("", "")).append(errorDesc);
                }

                @Override
                public void onSuccess() {
                    ObfuscatedStrings.decrypt("", "");
                    new StringBuilder().append(eventName).append(ObfuscatedStrings.decrypt("", ""));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the four launch values under fixed keys and logs them under a fixed event name. Any
     * exception is silently dropped.
     */
    public static void logAppLaunch(final String entrance, int times, String localTime, boolean isRooted) {
        try {
            Bundle bundle = new Bundle();
            bundle.putString(
                    ObfuscatedStrings.decrypt("", ""),
                    entrance
            );
            bundle.putInt(ObfuscatedStrings.decrypt("", ""), times);
            bundle.putString(ObfuscatedStrings.decrypt("", ""), localTime);
            bundle.putBoolean(ObfuscatedStrings.decrypt("", ""), isRooted);
            FirebaseAnalytics.getInstance(App.context()).logEvent(
                    ObfuscatedStrings.decrypt("", ""),
                    bundle
            );
        } catch (Exception e) {
        }
    }

    public static void logEventSimple(String eventName) {
        try {
            FirebaseAnalytics.getInstance(App.context())
                    .logEvent(eventName, createDefaultBundle());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String.valueOf turns a null value into the text "null" before chunking.
     */
    public static void logEventWithValue(String eventName, String key, Object value) {
        try {
            Bundle bundle = new Bundle();
            String valueStr = String.valueOf(value);
            putChunkedString(bundle, key, valueStr);

            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * The loop runs over valueList, so extra keys are ignored. A keyList shorter than valueList
     * throws IndexOutOfBoundsException, which is caught silently, and nothing is logged.
     */
    public static void logEventWithLists(String eventName, List<String> keyList, List<String> valueList) {
        try {
            Bundle bundle = new Bundle();

            for (int index = 0; index < valueList.size(); index++) {
                String key = keyList.get(index);
                String value = String.valueOf(valueList.get(index));
                putChunkedString(bundle, key, value);

            }

            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Parameters are added in the map's iteration order. A null value goes through the short
     * branch of putChunkedString and is stored as null.
     */
    public static void logEventWithMap(String eventName, Map<String, String> paramsMap) {
        try {
            Bundle bundle = new Bundle();

            for (Map.Entry<String, String> entry : paramsMap.entrySet()) {
                putChunkedString(bundle, entry.getKey(), entry.getValue());
            }

            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SafeVarargs
    public static void logEventWithPairs(String eventName, Pair<String, String>... params) {
        try {
            Bundle bundle = new Bundle();

            for (Pair<String, String> param : params) {
                putChunkedString(bundle, param.first, param.second);
            }

            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
        }
    }

    /**
     * Arguments are read as alternating key and value, running length / 2 times. With an odd
     * count, the last key is dropped; for example, 5 arguments give 2 parameters.
     */
    public static void logEventWithKeyValues(String eventName, String... keyAndValues) {
        try {
            Bundle bundle = new Bundle();

            for (int index = 0; index < keyAndValues.length / 2; index++) {
                String key = keyAndValues[index * 2];
                if (keyAndValues.length > index * 2 + 1) {
                    String value = String.valueOf(keyAndValues[index * 2 + 1]);
                    putChunkedString(bundle, key, value);
                }
            }

            FirebaseAnalytics.getInstance(App.context()).logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A referrer over 100 characters is split. The first chunk gets a fixed key, and later chunks
     * get a fixed prefix plus their index, 1, 2 and so on. A short or null referrer goes through
     * logEventWithValue, where null becomes "null". Both paths catch their own exceptions.
     */
    public static void logInstallReferrer(final String referrer) {
        if (referrer != null && referrer.length() > MAX_LENGTH) {
            ArrayList<String> chunks = splitIntoChunks(referrer);
            ArrayList<String> keyList = new ArrayList<>();
            for (int index = 0; index < chunks.size(); index++) {
                if (index == 0) {
                    keyList.add(ObfuscatedStrings.decrypt("", ""));
                } else {
                    keyList.add(ObfuscatedStrings.decrypt("", "") + index);
                }
            }
            logEventWithLists(
                    ObfuscatedStrings.decrypt("", ""),
                    keyList,
                    chunks
            );
        } else {
            logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""), referrer);
        }
    }

    /**
     * Subscriptions without a free trial report the recurring price; every other order reports the
     * initial price. For example, a subscription with a trial uses the initial price. The
     * AppsFlyer event name depends only on whether the item is a subscription. There is no try
     * here, so a null order, item or price throws to the caller.
     */
    public static void logPurchase(ProductOrder order) {
        ProductItem item = order.getProductItem();
        String skuId = item.getProductId();
        OrderPrice orderPrice = item.getOrderPrice();
        float revenue = item.isSubscription() && !item.hasFreeTrial() ?
                orderPrice.getRecurringPrice() : orderPrice.getInitialPrice();

        logAppsFlyerPurchase(item.isSubscription() ?
                        ObfuscatedStrings.decrypt("", "") :
                        ObfuscatedStrings.decrypt("", ""),
                revenue,
                skuId);
        AdAnalytics.trackAdRevenue(null, revenue);

        AdRevenueReporter.getInstance().reportAdRevenue(AdValue.zza(0,
                item.getCurrencyCode(),
                item.getPriceMicros()), "");
    }

    /**
     * Values of 100 characters or fewer, or null, are stored unchanged under key. Longer values
     * are spread over key, key + 1, key + 2 and so on; for example, a 250-character value under k
     * fills k, k1 and k2 with 100, 100 and 50 characters.
     */
    private static void putChunkedString(Bundle bundle, String key, String value) {
        if (value != null && value.length() > MAX_LENGTH) {
            ArrayList<String> chunks = splitIntoChunks(value);
            for (int i = 0; i < chunks.size(); ++i) {
                if (i == 0) {
                    bundle.putString(key, chunks.get(i));
                } else {
                    bundle.putString(key + i, chunks.get(i));
                }
            }
        } else {
            bundle.putString(key, value);
        }
    }
}
