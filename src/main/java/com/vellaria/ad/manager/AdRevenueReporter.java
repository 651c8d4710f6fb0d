/*
 * Forwards each ad revenue value to a Facebook AppEventsLogger as a custom event carrying the
 * currency code and unit id, and also as a purchase in test mode. A single lazily created instance
 * holds the logger, which is built only once the Facebook SDK is initialized. isLoggerReady
 * retries creation on each report, so reports made before the SDK is initialized are dropped, not
 * queued.
 */
package com.vellaria.ad.manager;

import android.os.Bundle;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdValue;
import com.vellaria.ad.util.Logger2;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Passes ad revenue values to the Facebook app events logger.
 */
public final class AdRevenueReporter {

    private static final String logTag = ObfuscatedStrings.decrypt("", "");

    private static  AdRevenueReporter instance = null;

    private AppEventsLogger logger;

    private AdRevenueReporter() {
        initLogger();
    }

    public static AdRevenueReporter getInstance() {
        if (instance == null) {
            synchronized (AdRevenueReporter.class) {
                if (instance == null) {
                    instance = new AdRevenueReporter();
                }
            }
        }
        return instance;
    }

    /**
     * Leaves logger null when the SDK is not yet initialized; isLoggerReady calls this again
     * later.
     */
    private void initLogger() {
        if (!FacebookSdk.isInitialized()) {
            return;
        }
        logger = AppEventsLogger.newLogger(AdConfig.appContext);
    }


    private boolean isLoggerReady() {
        if (!FacebookSdk.isInitialized()) {
           return false;
        }
        if (logger == null) {
            initLogger();
            if (logger == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Logs the ad revenue as an app event
     */
    public void reportAdRevenue(AdValue adValue, String unitId) {
        // Any exception, for example an IllegalArgumentException from Currency.getInstance on an
        // unknown code, is printed and swallowed, so a reporting failure does not reach the
        // caller.
        try {

            if (!isLoggerReady()) {
                return;
            }

            if (AdConfig.isTestMode()) {
                // Micros are divided by 1,000,000, so 1,500,000 micros becomes 1.5 in the reported
                // currency. This purchase is sent in addition to the custom event below.
                BigDecimal revenue = BigDecimal.valueOf(adValue.getValueMicros() / 1000000.0);
                Currency currency = Currency.getInstance(adValue.getCurrencyCode());
                logger.logPurchase(revenue, currency);
            }


            Bundle bundle = new Bundle();
            bundle.putString(ObfuscatedStrings.decrypt("", ""), adValue.getCurrencyCode());
            bundle.putString(ObfuscatedStrings.decrypt("", ""), unitId);
            double value = adValue.getValueMicros() / 1000000.0;
            logger.logEvent(ObfuscatedStrings.decrypt("", ""), value, bundle);

            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + unitId + ObfuscatedStrings.decrypt("", "")+ adValue);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
