/*
 * Classifies an install by its media source, using conversion data delivered by the AppsFlyer SDK.
 * startAttribution registers a conversion listener only while AppSettings holds no media source.
 * The success callback turns the payload into one media-source value, saves it in AppSettings and
 * logs an event that carries how long the data took to arrive. isOrganicInstall later reads the
 * saved value, and stopAttribution removes the listener, so AppSettings is the only state the
 * callback and the readers share.
 */
package com.ai.photoart.fx.common.utils;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.repository.RemoteConfigManager;
import com.ai.photoart.fx.settings.AppSettings;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;

import java.util.Map;

public class AttributionManager {
    /**
     * Each key and label is computed once, when the class is initialized, and compared through
     * these fields.
     */
    private static final String sourceKey = ObfuscatedStrings.decrypt("", "");
    public static final String organicSource = ObfuscatedStrings.decrypt("", "");
    public static final String campaignKey = ObfuscatedStrings.decrypt("", "");
    public static final String mediaSourceKey = ObfuscatedStrings.decrypt("", "");
    public static final String adgroupKey = ObfuscatedStrings.decrypt("", "");
    public static final String installSourceKey = ObfuscatedStrings.decrypt("", "");
    public static final String adsetKey = ObfuscatedStrings.decrypt("", "");

    /**
     * Buckets the wait since afStartTime into a label: over 15 seconds gives one fixed string, 11
     * to 15 seconds another, and 10 or less the count itself, e.g. 7 becomes "7".
     */
    private static String describeElapsed(long afStartTime) {
        // Integer division truncates, so 12,900 ms counts as 12 seconds and falls in the 11 to 15
        // bucket.
        long elapsedSecond = (System.currentTimeMillis() - afStartTime) / 1000;
        if (elapsedSecond > 15) {
            return ObfuscatedStrings.decrypt("", "");
        } else {
            return elapsedSecond > 10 ? ObfuscatedStrings.decrypt("", "") : String.valueOf(elapsedSecond);
        }
    }

    /**
     * Starts listening only when no media source is saved yet. A saved value, even from an
     * unrecognized campaign, stops later launches from listening again.
     */
    public static void startAttribution(Context context) {
        if (TextUtils.isEmpty(AppSettings.getMediaSource(context))) {
            // Taken before registration, so passTime measures the wait from registering to the
            // callback.
            final long afStartTime = System.currentTimeMillis();
            try {
                // The listener is tied to App.context() rather than the argument. Its callbacks
                // run after this method returns, so the surrounding try only covers registration
                // itself.
                AppsFlyerLib.getInstance().registerConversionListener(App.context(), new AppsFlyerConversionListener() {
                    @Override
                    public void onConversionDataSuccess(Map<String, Object> conversionData) {
                        String passTime = describeElapsed(afStartTime);
                        // Nothing is saved for a null payload, so the next startAttribution call
                        // registers again.
                        if (conversionData == null) {
                            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), passTime);
                            ObfuscatedStrings.decrypt("", "");
                            ObfuscatedStrings.decrypt("", "");
                            return;
                        }
                        Object mediaSourceObj = conversionData.get(ObfuscatedStrings.decrypt("", ""));
                        if (mediaSourceObj != null) {
                            String mediaSource = (String) mediaSourceObj;
                            // toLowerCase() uses the device's default locale, and only the payload
                            // side is lowercased before comparison.
                            String mediaSourceLower = mediaSource.toLowerCase();

                            if (ObjectsCompat.equals(mediaSourceLower, ObfuscatedStrings.decrypt("", ""))) {
                                ObfuscatedStrings.decrypt("", "");
                                ObfuscatedStrings.decrypt("", "");

                                AppSettings.setMediaSource(App.context(), ObfuscatedStrings.decrypt("", ""));

                                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), passTime);

                            } else {

                                // Reached when the media source is present but not the exact match
                                // above.
                                Object mediaSourceCamObj = conversionData.get(ObfuscatedStrings.decrypt("", ""));


                                if (mediaSourceCamObj != null) {

                                    String mediaSourceCamObjLower = ((String) mediaSourceCamObj).toLowerCase();

                                    // The substring tests run in order and the first hit wins, so
                                    // a value containing both the first and third substrings takes
                                    // the first branch.
                                    if (mediaSourceCamObjLower.contains(ObfuscatedStrings.decrypt("", ""))){
                                        ObfuscatedStrings.decrypt("", "");
                                        ObfuscatedStrings.decrypt("", "");

                                        AppSettings.setMediaSource(App.context(), ObfuscatedStrings.decrypt("", ""));

                                        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), passTime);
                                    } else if (mediaSourceCamObjLower.contains(ObfuscatedStrings.decrypt("", ""))) {
                                        ObfuscatedStrings.decrypt("", "");
                                        ObfuscatedStrings.decrypt("", "");

                                        AppSettings.setMediaSource(App.context(), ObfuscatedStrings.decrypt("", ""));

                                        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), passTime);

                                    } else if (mediaSourceCamObjLower.contains(ObfuscatedStrings.decrypt("", ""))) {
                                        ObfuscatedStrings.decrypt("", "");
                                        ObfuscatedStrings.decrypt("", "");

                                        AppSettings.setMediaSource(App.context(), ObfuscatedStrings.decrypt("", ""));

                                        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), passTime);

                                    }else if(mediaSourceCamObjLower.contains(ObfuscatedStrings.decrypt("", ""))){
                                        ObfuscatedStrings.decrypt("", "");
                                        ObfuscatedStrings.decrypt("", "");

                                        AppSettings.setMediaSource(App.context(), ObfuscatedStrings.decrypt("", ""));

                                        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), passTime);

                                    }else {

                                        ObfuscatedStrings.decrypt("", "");
                                        ObfuscatedStrings.decrypt("", "");

                                        // Any other value still saves a media source, which ends
                                        // listening on later launches.
                                        AppSettings.setMediaSource(App.context(), ObfuscatedStrings.decrypt("", ""));

                                        // The event value has the lowercased payload string
                                        // appended, so unmatched values are recorded in full.
                                        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + mediaSourceCamObjLower, passTime);

                                    }
                                } else {
                                    // Without the second key nothing is saved, and attribution is
                                    // retried on the next start.
                                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), passTime);
                                    ObfuscatedStrings.decrypt("", "");
                                    ObfuscatedStrings.decrypt("", "");
                                }
                            }
                        } else {
                            // A missing media-source entry is also left unsaved.
                            EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), passTime);
                            ObfuscatedStrings.decrypt("", "");
                            ObfuscatedStrings.decrypt("", "");
                        }
                    }

                    @Override
                    public void onConversionDataFail(String innerErr) {
                        // message is assembled but not emitted
                        ObfuscatedStrings.decrypt("", "");
                        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(innerErr);
                    }

                    // App-open attribution data is ignored here.
                    @Override
                    public void onAppOpenAttribution(Map<String, String> attributionData) {

                    }

                    @Override
                    public void onAttributionFailure(String errorMessage) {
                        // message is assembled but not emitted
                        ObfuscatedStrings.decrypt("", "");
                        new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(errorMessage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Already attributed: no listener is registered.
            new StringBuilder().append(ObfuscatedStrings.decrypt("", "")).append(AppSettings.getMediaSource(context));
        }
    }

    /**
     * Returns false whenever attribution is switched off in remote config. Otherwise it returns
     * true for an empty saved source or one equal to organicSource.
     */
    public static boolean isOrganicInstall(Context context) {
        if (!RemoteConfigManager.getInstance().isAttributionEnabled()) {
            return false;
        }
        String mediaSource = AppSettings.getMediaSource(context);
        // Until the conversion callback has saved a value, the install counts as organic.
        if (TextUtils.isEmpty(mediaSource)){
            return true;
        }
        return ObjectsCompat.equals(mediaSource, organicSource);
    }

    /**
     * Undoes startAttribution's registration. Errors from the SDK are printed and swallowed.
     */
    public static void stopAttribution() {
        try {
            AppsFlyerLib.getInstance().unregisterConversionListener();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
