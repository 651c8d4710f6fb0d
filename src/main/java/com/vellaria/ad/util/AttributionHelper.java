/*
 * Registers an AppsFlyer conversion listener only while PrefsStore holds no saved source, and
 * turns the first conversion result into one saved source string and an analytics event tagged
 * with how long the result took. A media source equal to a fixed value saves a fixed value
 * directly. Otherwise the campaign goes to recordAttributionSource, which saves the first of seven
 * keywords it contains, or OTHER_SOURCE. isOrganicInstall reads the saved value back, and
 * stopAttribution removes the listener. Failure callbacks save nothing and only log a shortened
 * message.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.vellaria.ad.manager.AdAnalytics;
import com.vellaria.ad.manager.AdConfig;

import java.util.Map;

public class AttributionHelper {

    private final static String ATTRIBUTION_KEY = ObfuscatedStrings.decrypt("", "");

    // Saved source that counts as an organic install
    public final static String ORGANIC_SOURCE = ObfuscatedStrings.decrypt("", "");

    // Keywords searched in the lowercased campaign; the names give the order in which they are checked
    public final static String FIRST_SOURCE_KEYWORD = ObfuscatedStrings.decrypt("", "");

    public final static String SECOND_SOURCE_KEYWORD = ObfuscatedStrings.decrypt("", "");

    /**
     * Declared before THIRD_SOURCE_KEYWORD but checked after it; only the check order in
     * recordAttributionSource decides which keyword wins when a campaign contains several.
     */
    public final static String FOURTH_SOURCE_KEYWORD = ObfuscatedStrings.decrypt("", "");

    public final static String THIRD_SOURCE_KEYWORD = ObfuscatedStrings.decrypt("", "");

    public final static String FIFTH_SOURCE_KEYWORD = ObfuscatedStrings.decrypt("", "");

    public final static String SIXTH_SOURCE_KEYWORD = ObfuscatedStrings.decrypt("", "");

    public final static String SEVENTH_SOURCE_KEYWORD = ObfuscatedStrings.decrypt("", "");

    // Saved when the campaign matches none of the keywords
    public final static String OTHER_SOURCE = ObfuscatedStrings.decrypt("", "");


    /**
     * Whole seconds since startTs, truncated by integer division, with two fixed labels above 10
     * and above 15 seconds. For example, 12,400 ms gives 12 and the above-10 label, exactly 15 s
     * still gets that label, and 9,999 ms gives "9".
     */
    private static String elapsedSeconds(long startTs) {
        long elapsed = (System.currentTimeMillis() - startTs) / 1000;
        if (elapsed > 15) {
            return ObfuscatedStrings.decrypt("", "");
        }
        if (elapsed > 10) {
            return ObfuscatedStrings.decrypt("", "");
        }
        return String.valueOf(elapsed);
    }

    /**
     * Reads and writes through AdConfig.appContext, so that context must be set before this is
     * called.
     */
    public static void initAttribution() {
        // Register only while no source has been saved yet
        if (TextUtils.isEmpty(PrefsStore.getValue(AdConfig.appContext))) {
            // Taken before registering, so the elapsed value covers the wait from registration
            // until the callback runs.
            long attrStartTs = System.currentTimeMillis();
            try {
                // A failure while registering is only printed; nothing is saved, so a later call
                // registers again.
                AppsFlyerLib.getInstance().registerConversionListener(AdConfig.appContext, new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        String elapsed = elapsedSeconds(attrStartTs);
                        if (conversionData != null) {
                            // Lowercased before comparing, so the media source check ignores case.
                            String mediaSourceObj = (String) conversionData.get(ObfuscatedStrings.decrypt("", ""));
                            if (mediaSourceObj != null) {
                                String mediaSource = mediaSourceObj.toLowerCase();
                                // On this match the campaign is never consulted, and a saved value
                                // makes later initAttribution calls skip registration.
                                if (ObjectsCompat.equals(mediaSource, ObfuscatedStrings.decrypt("", ""))) {
                                    ObfuscatedStrings.decrypt("", "");
                                    ObfuscatedStrings.decrypt("", "");
                                    PrefsStore.setValue(AdConfig.appContext, ObfuscatedStrings.decrypt("", ""));
                                    AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), elapsed);
                                } else {
                                    // When the campaign is missing, only an event is logged and no
                                    // source is saved, so the next initAttribution call registers
                                    // again.
                                    String campaign = (String) conversionData.get(ObfuscatedStrings.decrypt("", ""));
                                    if (campaign != null) {
                                        recordAttributionSource(campaign, elapsed);
                                    } else {
                                        AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), elapsed);
                                        ObfuscatedStrings.decrypt("", "");
                                        ObfuscatedStrings.decrypt("", "");
                                    }
                                }
                            } else {
                                // A missing media source is logged but not saved, which keeps
                                // isOrganicInstall returning true.
                                AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), elapsed);
                                ObfuscatedStrings.decrypt("", "");
                                ObfuscatedStrings.decrypt("", "");
                            }
                        } else {
                            // A null conversion map is treated like a missing media source:
                            // logged, nothing saved.
                            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), elapsed);
                            ObfuscatedStrings.decrypt("", "");
                            ObfuscatedStrings.decrypt("", "");
                        }
                    }

                    @Override
                    public void onConversionDataFail(String errorMessage) {
                        // Limit message length
                        String msg = "";
                        // Cuts the message to its first 99 characters before logging, so a
                        // 150-character message logs characters 0 to 98; a null or empty message
                        // logs an empty string.
                        if (!TextUtils.isEmpty(errorMessage)) {
                            if (errorMessage.length() > 99) {
                                msg = errorMessage.substring(0, 99);
                            } else {
                                msg = errorMessage;
                            }
                        }
                        AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), msg);
                        ObfuscatedStrings.decrypt("", "");
                        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(errorMessage);
                    }

                    // App-open attribution is ignored; only install conversion data is saved.
                    @Override
                    public void onAppOpenAttribution(Map<String, String> aoaData) {

                    }

                    // Same 99-character cut and logging as onConversionDataFail; nothing is saved.
                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        // Limit message length
                        String msg = "";
                        if (!TextUtils.isEmpty(errorMessage)) {
                            if (errorMessage.length() > 99) {
                                msg = errorMessage.substring(0, 99);
                            } else {
                                msg = errorMessage;
                            }
                        }
                        AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), msg);
                        ObfuscatedStrings.decrypt("", "");
                        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(errorMessage);
                    }
                });
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        } else {
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(PrefsStore.getValue(AdConfig.appContext));
        }
    }


    /**
     * Returns true while nothing is saved, so an install counts as organic until a conversion
     * result has stored a source; otherwise it is organic only if the saved value equals
     * ORGANIC_SOURCE.
     */
    public static boolean isOrganicInstall(Context context) {
        String savedAttr = PrefsStore.getValue(context);
        if (TextUtils.isEmpty(savedAttr)) {
            // Nothing saved yet counts as organic
            return true;
        }
        return ObjectsCompat.equals(savedAttr, ORGANIC_SOURCE);
    }

    /**
     * Receives the campaign from the conversion callback. It checks the lowercased text with
     * contains in the order FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH; the first hit
     * wins and that keyword itself is saved and logged. A campaign containing both the second and
     * the fifth keyword saves SECOND_SOURCE_KEYWORD.
     */
    private static void recordAttributionSource(String mediaSource, String elapsedSeconds) {
        if (mediaSource == null) {
            return;
        }
        String mediaSourceCheck = mediaSource.toLowerCase();
        if (mediaSourceCheck.contains(FIRST_SOURCE_KEYWORD)) {
            ObfuscatedStrings.decrypt("", "");
            PrefsStore.setValue(AdConfig.appContext, FIRST_SOURCE_KEYWORD);
            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), FIRST_SOURCE_KEYWORD, elapsedSeconds);
        } else if (mediaSourceCheck.contains(SECOND_SOURCE_KEYWORD)) {
            ObfuscatedStrings.decrypt("", "");
            PrefsStore.setValue(AdConfig.appContext, SECOND_SOURCE_KEYWORD);
            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), SECOND_SOURCE_KEYWORD, elapsedSeconds);
        } else if (mediaSourceCheck.contains(THIRD_SOURCE_KEYWORD)) {
            ObfuscatedStrings.decrypt("", "");
            PrefsStore.setValue(AdConfig.appContext, THIRD_SOURCE_KEYWORD);
            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), THIRD_SOURCE_KEYWORD, elapsedSeconds);
        } else if (mediaSourceCheck.contains(FOURTH_SOURCE_KEYWORD)) {
            ObfuscatedStrings.decrypt("", "");
            PrefsStore.setValue(AdConfig.appContext, FOURTH_SOURCE_KEYWORD);
            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), FOURTH_SOURCE_KEYWORD, elapsedSeconds);
        } else if (mediaSourceCheck.contains(FIFTH_SOURCE_KEYWORD)) {
            ObfuscatedStrings.decrypt("", "");
            PrefsStore.setValue(AdConfig.appContext, FIFTH_SOURCE_KEYWORD);
            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), FIFTH_SOURCE_KEYWORD, elapsedSeconds);
        } else if (mediaSourceCheck.contains(SIXTH_SOURCE_KEYWORD)) {
            ObfuscatedStrings.decrypt("", "");
            PrefsStore.setValue(AdConfig.appContext, SIXTH_SOURCE_KEYWORD);
            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), SIXTH_SOURCE_KEYWORD, elapsedSeconds);
        } else if (mediaSourceCheck.contains(SEVENTH_SOURCE_KEYWORD)) {
            ObfuscatedStrings.decrypt("", "");
            PrefsStore.setValue(AdConfig.appContext, SEVENTH_SOURCE_KEYWORD);
            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), SEVENTH_SOURCE_KEYWORD, elapsedSeconds);
        } else {
            // No keyword matched: OTHER_SOURCE is saved, and the log parameter carries the
            // lowercased campaign cut to 90 characters, joined to the elapsed value by a fixed
            // separator. A 120-character campaign logs only its first 90 characters.
            ObfuscatedStrings.decrypt("", "");
            PrefsStore.setValue(AdConfig.appContext, OTHER_SOURCE);
            String prefixAttr = "";
            if (!TextUtils.isEmpty(mediaSourceCheck)) {
                if (mediaSourceCheck.length() > 90) {
                    prefixAttr = mediaSourceCheck.substring(0, 90);
                } else {
                    prefixAttr = mediaSourceCheck;
                }
            }
            AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), OTHER_SOURCE, prefixAttr + ObfuscatedStrings.decrypt("", "") + elapsedSeconds);
        }
    }

    /**
     * Removes the conversion listener without touching the saved source; exceptions are only
     * printed.
     */
    public static void stopAttribution() {
        try {
            AppsFlyerLib.getInstance().unregisterConversionListener();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
