/*
 * Turns ad lifecycle callbacks and revenue reports into Firebase Analytics events, each built as a
 * Bundle of network name, ad type, placement, unit id and detail. Show and paid events also go to
 * AppsFlyerTracker, and paid events additionally go to AdRevenueReporter, UserValueTracker and the
 * optional analyticsListener. Revenue that reaches logRevenue feeds three accumulators in turn:
 * daily steps against thresholds, a pending sum flushed at 0.01, and config-driven sums from
 * eventConfigs and the two windowed lists, while trackAdRevenue feeds a separate 0.01 accumulator.
 * All running sums, indexes, the last date and the start time live in one SharedPreferences
 * instance cached by getPrefs, and most methods catch and print exceptions instead of letting them
 * reach the caller.
 */
package com.vellaria.ad.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.core.util.ObjectsCompat;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.vellaria.ad.model.AdrConfigBean;
import com.vellaria.ad.util.Logger2;
import com.vellaria.ad.util.customuservalue.UserValueTracker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Analytics utility for logging ad-related events and revenue tracking.
 *
 * <p>Provides centralized logging for:</p>
 * <ul>
 *   <li>Ad lifecycle events (load, show, click, error)</li>
 *   <li>Revenue and paid events</li>
 *   <li>Threshold-based revenue tracking</li>
 *   <li>Daily revenue step tracking</li>
 *   <li>External analytics listener</li>
 * </ul>
 *
 * <h3>Revenue Tracking</h3>
 * <p>The class implements several revenue tracking strategies:</p>
 * <ol>
 *   <li><b>Accumulation:</b> Log an event each time accumulated revenue reaches 0.01</li>
 *   <li><b>Daily Steps:</b> Track revenue milestones per day against {@link #thresholds}</li>
 *   <li><b>Config-Driven:</b> Configured value thresholds per time window</li>
 * </ol>
 */
public class AdAnalytics {

    // External analytics listener for custom tracking integrations
    public static EmptyAnalyticsListener analyticsListener;

    /**
     * Tag passed to Logger2 by the lifecycle logging methods; the threshold and step loggers pass
     * their own tag strings instead.
     */
    private static final String logTag = ObfuscatedStrings.decrypt("", "");
    /**
     * 3,600,000 ms; converts the hour-based time limits and supplies the one-hour back-dating in
     * recordFirstLaunch.
     */
    private static final long ONE_HOUR_MS = 60 * 60 * 1000L;

    /**
     * SharedPreferences keys for various tracking purposes.
     */
    private static final String cumulativeRevenueKey = ObfuscatedStrings.decrypt("", "");
    /**
     * Running sum for accumulateRevenue only; trackPendingRevenue and trackStepRevenue keep their
     * own sums under other keys, so the same revenue can be counted in several places without
     * interference.
     */
    private static final String adRevenueKey = ObfuscatedStrings.decrypt("", "");
    /**
     * Formatted date string written by isNewDay; empty or missing means no day has been recorded
     * yet.
     */
    private static final String lastDateKey = ObfuscatedStrings.decrypt("", "");
    /**
     * Highest daily step index already logged today, with -1 meaning no step yet; reset by
     * trackStepRevenue when isNewDay reports a date change.
     */
    private static final String stepIndexKey = ObfuscatedStrings.decrypt("", "");
    /**
     * Running sum for trackPendingRevenue, reset to zero each time it is flushed.
     */
    private static final String pendingRevenueKey = ObfuscatedStrings.decrypt("", "");
    /**
     * Start time in epoch milliseconds stored once by recordFirstLaunch; 0 from getLastShowTime
     * means nothing is stored yet.
     */
    private static final String lastShowTimeKey = ObfuscatedStrings.decrypt("", "");
    /**
     * Filled lazily by getPrefs with whichever context arrives first; every later call reuses it.
     */
    private static SharedPreferences prefs;
    /**
     * When true at the moment recordFirstLaunch stores the start time, that time is moved one hour
     * into the past.
     */
    private static boolean enabled = false;

    /**
     * Revenue thresholds for step-based daily tracking.
     */
    public static double[] thresholds = new double[5];

    // Configuration-driven revenue tracking
    public static ArrayList<AdrConfigBean> eventConfigs = null;
    /**
     * Only the first entry supplies the time limit (hours) and the event name that keys the shared
     * sum; every entry contributes its own value threshold to processRevenueThresholds.
     */
    public static ArrayList<AdrConfigBean> shortWindowConfigs = null;
    /**
     * Same layout as shortWindowConfigs, checked separately in trackConfigRevenue, so one revenue
     * value can feed both lists when both windows are open.
     */
    public static ArrayList<AdrConfigBean> longWindowConfigs = null;

    /**
     * Called when an ad is shown.
     *
     * @param info          Response info from the ad load
     * @param adType        Type of ad
     * @param placement     Placement the ad unit is filed under
     * @param adUnitId      Ad unit identifier
     * @param adEventDetail Additional event details
     */
    public static void logAdShow(ResponseInfo info, String adType, String placement, String adUnitId,
                                  String adEventDetail) {
        try {
            // Logs only while AdPreferenceStore reports enabled; the store is switched off right
            // away, so later calls log nothing until something enables it again.
            if (!AdPreferenceStore.isEnabled()) {
                return;
            }
            // Disabling before building the events means an exception further down still uses up
            // the gate.
            AdPreferenceStore.disable();

            // The same five values go into the Firebase bundle and the AppsFlyerTracker map; a
            // null detail becomes an empty string in both.
            Bundle params = new Bundle();
            params.putString(ObfuscatedStrings.decrypt("", ""), getNetworkName(info));
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), placement);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            params.putString(ObfuscatedStrings.decrypt("", ""), adEventDetail == null ? "" : adEventDetail);

            // Uses AdConfig.appContext rather than any caller context, so that field must be set
            // before any event is logged.
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);

            Map<String, Object> eventsValues = new HashMap<>();
            eventsValues.put(ObfuscatedStrings.decrypt("", ""), getNetworkName(info));
            eventsValues.put(ObfuscatedStrings.decrypt("", ""), adType);
            eventsValues.put(ObfuscatedStrings.decrypt("", ""), placement);
            eventsValues.put(ObfuscatedStrings.decrypt("", ""), adUnitId);
            eventsValues.put(ObfuscatedStrings.decrypt("", ""), adEventDetail == null ? "" : adEventDetail);
            // The map repeats the bundle's contents because AppsFlyerTracker takes a Map instead
            // of a Bundle.
            AppsFlyerTracker.getInstance().logEventA(eventsValues);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an event with integer and long values.
     */
    public static void logEventWithValues(String adType, String placement, String adUnitId, int intValue, long longValue) {
        try {
            Bundle params = new Bundle();
            // No ResponseInfo is available here, so the network slot holds an empty string instead
            // of a getNetworkName result.
            params.putString(ObfuscatedStrings.decrypt("", ""), "");
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), placement);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            // The caller's int and long values fill the two numeric slots that logAdLoaded fills
            // with its fixed code and the load time.
            params.putInt(ObfuscatedStrings.decrypt("", ""), intValue);
            params.putLong(ObfuscatedStrings.decrypt("", ""), longValue);

            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a loaded ad together with the load time.
     */
    public static void logAdLoaded(ResponseInfo info, String adType, String placement, String adUnitId, long loadTime) {
        try {
            Bundle params = new Bundle();
            params.putString(ObfuscatedStrings.decrypt("", ""), getNetworkName(info));
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), placement);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            // A fixed -10000 fills the int slot, and the caller's load time goes in the long slot.
            params.putInt(ObfuscatedStrings.decrypt("", ""), -10000);
            params.putLong(ObfuscatedStrings.decrypt("", ""), loadTime);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Internal method to accumulate revenue.
     * Logs an event and resets the sum once it reaches 0.01.
     */
    private static void accumulateRevenue(Context context, double amount) {
        // A null context returns without storing the amount, so that revenue is lost instead of
        // falling back to AdConfig.appContext as getPrefs would.
        if (context == null) {
            return;
        }
        try {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor edit = prefs.edit();
            // Sum is kept as a float; e.g. stored 0.004 plus 0.007 gives 0.011, which reaches
            // 0.01, so 0.011 is logged and the key reset, while 0.004 plus 0.003 just stores
            // 0.007.
            float result = (float) (prefs.getFloat(adRevenueKey, 0.0f) + amount);
            if (result >= 0.01) {
                Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + result);
                logRevenueEvent(result);
                // Resetting to zero is correct because the whole sum, not just 0.01 of it, was
                // reported in the event.
                edit.putFloat(adRevenueKey, 0.0f);
            } else {
                edit.putFloat(adRevenueKey, result);
            }
            // apply writes asynchronously; the in-memory SharedPreferences already holds the new
            // value for the next call.
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a paid ad event for revenue attribution.
     * This is called when ad revenue is reported by the SDK.
     *
     * @param info          Response info from ad load
     * @param adType        Type of ad
     * @param placement     Placement the ad unit is filed under
     * @param adUnitId      Ad unit identifier
     * @param adEventDetail Additional event details
     * @param adValue       Ad revenue value
     */
    public static void logPaidEvent(ResponseInfo info, String adType, String placement, String adUnitId,
                                     String adEventDetail, AdValue adValue) {
        try {
            Bundle params = new Bundle();
            // Computed once and reused for the bundle, the AppsFlyerTracker map and the listener
            // map so all three report the same network label.
            String mediationAdapterClassName = getNetworkName(info);

            params.putString(ObfuscatedStrings.decrypt("", ""), mediationAdapterClassName);
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), placement);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            params.putString(ObfuscatedStrings.decrypt("", ""), adEventDetail == null ? "" : adEventDetail);
            // Converts micros to currency units, e.g. 1,250,000 micros becomes 1.25; a null
            // adValue throws here and the catch skips every later step.
            double valueMicros = adValue.getValueMicros() / 1000000.0d;
            params.putDouble(ObfuscatedStrings.decrypt("", ""), valueMicros);
            params.putString(ObfuscatedStrings.decrypt("", ""), adValue.getCurrencyCode());
            params.putString(ObfuscatedStrings.decrypt("", ""), String.valueOf(adValue.getPrecisionType()));
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);

            // Runs before the AppsFlyerTracker and UserValueTracker steps, so it is reported even
            // if one of those later steps throws.
            AdRevenueReporter.getInstance().reportAdRevenue(adValue, adType);

            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put(ObfuscatedStrings.decrypt("", ""), mediationAdapterClassName);
            eventValues.put(ObfuscatedStrings.decrypt("", ""), adUnitId);
            eventValues.put(ObfuscatedStrings.decrypt("", ""), adType);
            eventValues.put(ObfuscatedStrings.decrypt("", ""), placement);
            eventValues.put(ObfuscatedStrings.decrypt("", ""), adValue.getCurrencyCode());
            eventValues.put(ObfuscatedStrings.decrypt("", ""), adValue.getValueMicros() / 1000000.0d);
            AppsFlyerTracker.getInstance().logEventB(eventValues);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);
            // The UserValueTracker path receives the converted amount; when enabled it always gets
            // the revenue report plus a general dispatch, then up to two more dispatches.
            if (UserValueTracker.isEnabled()) {
                UserValueTracker.reportRevenue(valueMicros, adValue.getCurrencyCode());
                UserValueTracker.dispatchEvent(ObfuscatedStrings.decrypt("", ""), valueMicros, adValue.getCurrencyCode(), ObfuscatedStrings.decrypt("", ""));
                // ObjectsCompat.equals tolerates a null adUnitId, so a null unit id simply skips
                // this extra dispatch for the high-tier interstitial units.
                if (ObjectsCompat.equals(adUnitId, AdConfig.highIntersUnitId) || ObjectsCompat.equals(adUnitId, AdConfig.highRewardIntersUnitId)) {
                    UserValueTracker.dispatchEvent(ObfuscatedStrings.decrypt("", ""), valueMicros, adValue.getCurrencyCode(), ObfuscatedStrings.decrypt("", ""));
                }
                String mappedName = UserValueTracker.mapEventName(adType);
                // An empty mapping from mapEventName means the ad type has no dedicated event, so
                // no third dispatch happens.
                if (!TextUtils.isEmpty(mappedName)) {
                    UserValueTracker.dispatchEvent(ObfuscatedStrings.decrypt("", ""), valueMicros, adValue.getCurrencyCode(), mappedName);
                }
            }
            if (analyticsListener != null) {
                Map<String, Object> values = new HashMap<>();
                values.put(ObfuscatedStrings.decrypt("", ""), mediationAdapterClassName);
                values.put(ObfuscatedStrings.decrypt("", ""), adUnitId);
                values.put(ObfuscatedStrings.decrypt("", ""), adType);
                // Unlike the bundle and AppsFlyerTracker map, the listener gets raw micros as a
                // long and a possibly null detail.
                values.put(ObfuscatedStrings.decrypt("", ""), adValue.getValueMicros());
                values.put(ObfuscatedStrings.decrypt("", ""), String.valueOf(adValue.getPrecisionType()));
                values.put(ObfuscatedStrings.decrypt("", ""), adEventDetail);
                // Called last, so any exception in an earlier step means the listener is never
                // notified for this payment.
                analyticsListener.onAnalyticsEvent(values);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the user is given a reward.
     */
    public static void logRewardEarned(ResponseInfo info, String adType, String placement, String adUnitId, String adEventDetail, RewardItem rewardItem) {
        try {
            Bundle params = new Bundle();
            params.putString(ObfuscatedStrings.decrypt("", ""), getNetworkName(info));
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), placement);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            params.putString(ObfuscatedStrings.decrypt("", ""), adEventDetail == null ? "" : adEventDetail);
            // The reward amount is stored as a double; a null rewardItem throws here and is
            // caught, so nothing is logged.
            params.putDouble(ObfuscatedStrings.decrypt("", ""), rewardItem.getAmount());
            params.putString(ObfuscatedStrings.decrypt("", ""), rewardItem.getType());
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a click event is recorded for an ad.
     */
    public static void logAdClick(ResponseInfo info, String adType, String placement, String adUnitId, String adEventDetail) {
        try {
            Bundle params = new Bundle();
            params.putString(ObfuscatedStrings.decrypt("", ""), getNetworkName(info));
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), placement);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            params.putString(ObfuscatedStrings.decrypt("", ""), adEventDetail == null ? "" : adEventDetail);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);
            // Two ad types skip the extra network event; since equals is called on the constant, a
            // null adType is not matched and still gets the network event.
            if (!((ObfuscatedStrings.decrypt("", "").equals(adType)) || (ObfuscatedStrings.decrypt("", "").equals(adType)))) {
                logAdNetworkEvent(info, adType, placement, adUnitId, adEventDetail);
            }
            // Also runs the show logging from a click, but the AdPreferenceStore gate inside
            // logAdShow means it only logs when no show has been recorded since the store was last
            // enabled.
            logAdShow(info, adType, placement, adUnitId, adEventDetail);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when an error event is recorded for an ad.
     */
    public static void logErrorEvent(String adType, String placement, String adUnitId, String adEventDetail, int errorType) {
        try {
            Bundle params = new Bundle();
            // No ResponseInfo here, so the network slot is an empty string, the same as in
            // logEventWithValues.
            params.putString(ObfuscatedStrings.decrypt("", ""), "");
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), placement);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            params.putString(ObfuscatedStrings.decrypt("", ""), adEventDetail == null ? "" : adEventDetail);
            // errorType is passed through unchanged as an int parameter.
            params.putInt(ObfuscatedStrings.decrypt("", ""), errorType);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing.
     */
    public static void onEventIgnored(String adType, String placement, String adUnitId, String adEventDetail) {
    }

    /**
     * Processes revenue against configured thresholds and logs events when thresholds are crossed.
     *
     * @param context           Android context
     * @param adRevenue         Current ad revenue
     * @param configThresholds  List of threshold configurations
     */
    private static void processRevenueThresholds(Context context, double adRevenue, ArrayList<AdrConfigBean> configThresholds) {
        try {
            // Returns on a null context or empty list, before anything is added to the running
            // sum.
            if (context == null || configThresholds == null || configThresholds.isEmpty()) {
                return;
            }

            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor edit = prefs.edit();
            // The first entry's event name keys both the running sum and, with a prefix, the
            // consumed index, so all entries of one list share a single sum and index.
            String singleEventName = configThresholds.get(0).getEventName();
            String indexKey = ObfuscatedStrings.decrypt("", "") + singleEventName;

            // Get current threshold index and accumulate revenue
            int currentthreshold = prefs.getInt(indexKey, -1);
            float currentRevenue = prefs.getFloat(singleEventName, 0.0f);
            // The pre-add sum is kept so a threshold counts only when this payment carries the
            // total across it.
            double revenueBeforeAdd = currentRevenue;
            float accumulatedRevenue = (float) (currentRevenue + adRevenue);

            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "") + currentthreshold + ObfuscatedStrings.decrypt("", "")
                            + adRevenue + ObfuscatedStrings.decrypt("", "") + currentRevenue);
            // The new sum is saved before the completion check, so revenue keeps accumulating even
            // after every threshold has been logged.
            edit.putFloat(singleEventName, accumulatedRevenue);
            edit.apply();

            // Stop once every threshold has been logged
            if (currentthreshold >= configThresholds.size() - 1) {
                // Every entry up to the last index is already consumed, so no threshold can fire
                // again.
                return;
            }

            // Entries at or below the stored index are skipped; e.g. thresholds 0.5, 1.0, 2.0 with
            // index -1 and sum 0.4 plus 0.7 reach 1.1, crossing 0.5 and 1.0, so two events fire
            // and the index becomes 1.
            int consumedThresholdIndex = -1;
            int j = 0;
            while (j < configThresholds.size()) {
                if (currentthreshold < j) {
                    AdrConfigBean config = configThresholds.get(j);
                    double thresholdValue = config.getValueThreshold();
                    // Log if we crossed this threshold but haven't logged it yet
                    if (revenueBeforeAdd < thresholdValue && accumulatedRevenue >= thresholdValue) {
                        String eventName = config.getEventName();
                        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""),
                                ObfuscatedStrings.decrypt("", "") + eventName + ObfuscatedStrings.decrypt("", "")
                                        + accumulatedRevenue);
                        // The logged amount is the accumulated sum, not the threshold that was
                        // crossed.
                        logThresholdEvent(accumulatedRevenue, eventName, config.isSingleEvent(), config.getTimeLimit());
                        consumedThresholdIndex = j;
                    }
                }
                j++;
            }

            // Update the threshold index if we logged any events
            if (consumedThresholdIndex > -1) {
                // Stores the highest crossed index so those entries are never checked again.
                edit.putInt(indexKey, consumedThresholdIndex).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the start time if none is stored yet.
     */
    public static void recordFirstLaunch(Context context) {
        // getLastShowTime works through getPrefs, so a null context falls back to
        // AdConfig.appContext here.
        long adShowTime = getLastShowTime(context);
        // Writes only when nothing is stored, so the first call fixes the start time for good and
        // later calls change nothing.
        if (adShowTime == 0) {
            if (enabled) {
                // Back-date the start time by one hour
                getPrefs(context).edit().putLong(lastShowTimeKey, System.currentTimeMillis() - ONE_HOUR_MS).apply();
            } else {
                // Without the flag the start is the current time; with it, a 24-hour window
                // measured in trackConfigRevenue closes 23 hours after this call.
                getPrefs(context).edit().putLong(lastShowTimeKey, System.currentTimeMillis()).apply();
            }
        }
    }

    /**
     * Sets the flag that back-dates the start time recorded by {@link #recordFirstLaunch}.
     */
    public static void setEnabled(boolean enable) {
        // Only affects a later recordFirstLaunch that finds no start time stored; an already
        // stored time is never rewritten.
        enabled = enable;
    }

    /**
     * Sets an external analytics listener for custom tracking.
     */
    public static void setAnalyticsListener(EmptyAnalyticsListener listener) {
        // Replaces any earlier listener; passing null stops the listener step in logPaidEvent.
        analyticsListener = listener;
    }

    /**
     * Logs a threshold-based revenue event.
     */
    private static void logThresholdEvent(double amount, String eventName, boolean isSingleEvent, int timeLimit) {
        try {
            // An empty event name is skipped because the name itself becomes the Firebase event
            // name below.
            if (TextUtils.isEmpty(eventName)) {
                return;
            }

            Bundle params = new Bundle();
            // The bundle holds the amount, a fixed string, the single-event flag, a fixed 1.0f and
            // the time limit from the config entry.
            params.putDouble(ObfuscatedStrings.decrypt("", ""), amount);
            params.putString(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            params.putBoolean(ObfuscatedStrings.decrypt("", ""), isSingleEvent);
            params.putFloat(ObfuscatedStrings.decrypt("", ""), 1.0f);
            params.putInt(ObfuscatedStrings.decrypt("", ""), timeLimit);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a cumulative revenue event.
     */
    private static void logRevenueEvent(float amount) {
        try {
            Bundle params = new Bundle();
            // Receives the whole accumulated sum from accumulateRevenue, together with a fixed
            // string parameter.
            params.putDouble(ObfuscatedStrings.decrypt("", ""), amount);
            params.putString(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs a pending revenue event.
     */
    private static void logPendingRevenueEvent(float amount) {
        try {
            Bundle bundle = new Bundle();
            // Same shape as logRevenueEvent but logged under its own event name for the pending
            // accumulator.
            bundle.putDouble(ObfuscatedStrings.decrypt("", ""), amount);
            bundle.putString(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds a long string to the bundle, splitting it if necessary.
     */
    private static void putLongString(Bundle bundle, String key, String value) {
        // Values of 100 characters or fewer, including null, are stored unchanged under the given
        // key.
        if (value == null || value.length() <= 100) {
            bundle.putString(key, value);
        } else {
            // Longer values are split: the first chunk keeps the key and the rest get the key plus
            // the chunk index, e.g. 250 characters under "k" become "k", "k1" and "k2" holding
            // 100, 100 and 50 characters.
            ArrayList<String> splitList = splitIntoChunks(value);
            for (int j = 0; j < splitList.size(); j++) {
                if (j == 0) {
                    bundle.putString(key, splitList.get(j));
                } else {
                    bundle.putString(key + j, splitList.get(j));
                }
            }
        }
    }

    public static long getLastShowTime(Context context) {
        // Returns 0 when recordFirstLaunch has never stored a start time.
        return getPrefs(context).getLong(lastShowTimeKey, 0);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Maps the mediation adapter class name from response info to a short network name.
     */
    public static String getNetworkName(ResponseInfo responseInfo) {
        // The default label is returned for a null ResponseInfo or an empty adapter class name.
        String result = ObfuscatedStrings.decrypt("", "");
        if (responseInfo != null) {
            String mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
            if (!TextUtils.isEmpty(mediationAdapterClassName)) {
                // Substring checks run in order and the first match returns its short label, so an
                // earlier pattern wins when a class name matches several.
                if (mediationAdapterClassName.contains(ObfuscatedStrings.decrypt("", ""))) {
                    return ObfuscatedStrings.decrypt("", "");
                }
                if (mediationAdapterClassName.contains(ObfuscatedStrings.decrypt("", ""))) {
                    return ObfuscatedStrings.decrypt("", "");
                }
                if (mediationAdapterClassName.contains(ObfuscatedStrings.decrypt("", ""))) {
                    return ObfuscatedStrings.decrypt("", "");
                }
                if (mediationAdapterClassName.contains(ObfuscatedStrings.decrypt("", ""))) {
                    return ObfuscatedStrings.decrypt("", "");
                }
                if (mediationAdapterClassName.contains(ObfuscatedStrings.decrypt("", ""))) {
                    return ObfuscatedStrings.decrypt("", "");
                }
                if (mediationAdapterClassName.contains(ObfuscatedStrings.decrypt("", ""))) {
                    return ObfuscatedStrings.decrypt("", "");
                }
                if (mediationAdapterClassName.contains(ObfuscatedStrings.decrypt("", ""))) {
                    return ObfuscatedStrings.decrypt("", "");
                }
                if (mediationAdapterClassName.contains(ObfuscatedStrings.decrypt("", ""))) {
                    return ObfuscatedStrings.decrypt("", "");
                }
                // A class name matching no pattern is reported in full.
                result = mediationAdapterClassName;
            }
        }
        return result;
    }

    /**
     * Splits a long string into chunks of max 100 characters.
     */
    private static ArrayList<String> splitIntoChunks(String input) {
        int j = 0;
        ArrayList<String> arrayList = new ArrayList<>();

        try {
            // Cuts 100-character chunks at most 100 times; e.g. a 10,050-character input gives 100
            // chunks plus a final 50-character chunk, and anything beyond 10,000 characters ends
            // up in one last chunk of any length.
            while (input.length() > 100 && j < 100) {
                arrayList.add(input.substring(0, 100));
                input = input.substring(100);
                j++;
            }
            // An exactly divisible input leaves an empty remainder, which is skipped, so 200
            // characters give exactly two chunks.
            if (!TextUtils.isEmpty(input)) {
                arrayList.add(input);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return arrayList;
    }

    /**
     * Gets SharedPreferences for analytics storage.
     */
    private static SharedPreferences getPrefs(Context context) {
        // A null context falls back to AdConfig.appContext, which must then be set or
        // getSharedPreferences throws.
        if (context == null) {
            context = AdConfig.appContext;
        }
        // The instance is created once; later calls reuse it and ignore the context they pass.
        if (prefs == null) {
            prefs = context.getSharedPreferences(ObfuscatedStrings.decrypt("", ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    /**
     * Checks if the stored start time is within the specified number of hours.
     */
    private boolean isWithinHours(Context context, int hours) {
        long lastShowTime = getLastShowTime(context);
        // The int hours multiplies a long constant, so the product is long; e.g. a start two hours
        // ago with hours 3 gives true, and a missing start (0) always gives false.
        return lastShowTime > 0 && System.currentTimeMillis() - lastShowTime < hours * ONE_HOUR_MS;
    }

    /**
     * Checks if the current date differs from the last recorded date and records it if so.
     */
    private static boolean isNewDay(Context context) {
        // Starts as true, so any exception reports a new day and makes trackStepRevenue reset its
        // daily state.
        boolean dateChanged = true;
        try {
            SharedPreferences prefs = getPrefs(context);
            // The empty default lets the first call ever count as a new day.
            String lastDate = prefs.getString(lastDateKey, "");

            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    ObfuscatedStrings.decrypt("", ""), Locale.getDefault());
            String currentdate = dateFormat.format(new Date());

            // Returns false only when a date is stored and matches today's string ignoring case.
            if (!TextUtils.isEmpty(lastDate) && (lastDate == null || lastDate.equalsIgnoreCase(currentdate))) {
                dateChanged = false;
            }

            if (dateChanged) {
                // Writing today's date here means a second call on the same day returns false, so
                // each update should call this method only once.
                prefs.edit().putString(lastDateKey, currentdate).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateChanged;
    }

    /**
     * Tracks ad revenue for threshold-based event logging.
     *
     * @param adValue Ad value from SDK (may be null)
     * @param value   Revenue value (used if adValue is null)
     */
    public static void trackAdRevenue(AdValue adValue, double value) {
        // Returns when there is no AdValue and the fallback value is zero or negative, so nothing
        // non-positive is stored.
        if (adValue == null && value <= 0) {
            return;
        }
        try {
            if (adValue != null) {
                // An AdValue, when present, replaces the passed value with its micros converted to
                // units.
                value = adValue.getValueMicros() / 1000000.0;
            }
            Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + value
                    + ObfuscatedStrings.decrypt("", "") + (adValue != null));
            // Always uses AdConfig.appContext, so the accumulator is skipped while that field is
            // null.
            accumulateRevenue(AdConfig.appContext, value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an ad-related event to Firebase.
     */
    public static void logEventWithSource(String event, String adSource) {
        try {
            Bundle params = new Bundle();
            // Sets a boolean false parameter that logAdNetworkEvent sets to true; whether both
            // write the same key cannot be read here.
            params.putBoolean(ObfuscatedStrings.decrypt("", ""), false);
            params.putString(ObfuscatedStrings.decrypt("", ""), adSource);
            // A null event becomes an empty string; adSource is stored as given, including null.
            params.putString(ObfuscatedStrings.decrypt("", ""), event == null ? "" : event);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs revenue from an AdValue object.
     */
    public static void logRevenue(AdValue adValue, String adUnitId) {
        if (adValue == null) {
            return;
        }
        try {
            Bundle params = new Bundle();
            // Converted units go to the three trackers below, while the bundle also carries the
            // raw micros as a double.
            double valueMicros = adValue.getValueMicros() / 1000000.0d;
            params.putDouble(ObfuscatedStrings.decrypt("", ""), valueMicros);
            params.putString(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            params.putDouble(ObfuscatedStrings.decrypt("", ""), adValue.getValueMicros());
            params.putString(ObfuscatedStrings.decrypt("", ""), String.valueOf(adValue.getPrecisionType()));
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);

            Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + valueMicros + ObfuscatedStrings.decrypt("", "") + "true");
            // The three trackers run in this order and each catches its own exceptions, so one
            // failing does not stop the others.
            trackStepRevenue(AdConfig.appContext, valueMicros);
            trackPendingRevenue(AdConfig.appContext, valueMicros);
            trackConfigRevenue(AdConfig.appContext, valueMicros);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when an event occurs in the app.
     */
    public static void logSimpleEvent(String event, String adType, String adUnitId) {
        try {
            Bundle params = new Bundle();
            params.putString(ObfuscatedStrings.decrypt("", ""), event);
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks cumulative daily revenue against the step thresholds.
     */
    public static void trackStepRevenue(Context context, double adRevenue) {
        if (context == null) {
            return;
        }
        try {
            // Needs at least five thresholds; index 4 marks the last step checked by the early
            // return below.
            if (thresholds == null || thresholds.length < 5) {
                return;
            }

            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor edit = prefs.edit();
            float currentRevenue = prefs.getFloat(cumulativeRevenueKey, 0.0f);
            // -1 means no step logged yet today.
            int stepIndex = prefs.getInt(stepIndexKey, -1);

            // Reset on new day
            if (isNewDay(context)) {
                edit.putInt(stepIndexKey, -1);
                stepIndex = -1;
                currentRevenue = 0.0f;
            }

            Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", "") + stepIndex + ObfuscatedStrings.decrypt("", "") + adRevenue);
            float accumulatedRevenue = (float) (currentRevenue + adRevenue);
            // The sum is saved even when all steps are already logged, keeping the daily total
            // current.
            edit.putFloat(cumulativeRevenueKey, accumulatedRevenue);
            edit.apply();

            // Check if already logged all steps
            if (stepIndex >= 4) {
                // Once index 4, the fifth step, is logged, no more step events fire until the next
                // day.
                return;
            }

            int consumedStepIndex = -1;
            int j = 0;
            while (j < thresholds.length) {
                // Same crossing rule as processRevenueThresholds; e.g. thresholds 0.1, 0.2, 0.5,
                // 1, 2 with index 0 and sum 0.15 plus 0.4 reaching 0.55 fire steps 1 and 2 and
                // store index 2.
                if(stepIndex<j){
                    double currentThreshold = thresholds[j];
                    if (currentRevenue < currentThreshold && accumulatedRevenue >= currentThreshold) {
                        Bundle params = new Bundle();
                        // Logs the threshold value itself, unlike the config path, which logs the
                        // accumulated sum.
                        params.putDouble(ObfuscatedStrings.decrypt("", ""), thresholds[j]);
                        params.putString(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                        String eventName;
                        // Each step index has its own event name; index 4, and any index beyond
                        // it, uses the default name.
                        switch (j) {
                            case 1:
                                eventName = ObfuscatedStrings.decrypt("", "");
                                break;
                            case 2:
                                eventName = ObfuscatedStrings.decrypt("", "");
                                break;
                            case 3:
                                eventName = ObfuscatedStrings.decrypt("", "");
                                break;
                            case 0:
                                eventName = ObfuscatedStrings.decrypt("", "");
                                break;
                            default:
                                eventName = ObfuscatedStrings.decrypt("", "");
                                break;
                        }

                        Logger2.logVerboseTagged(ObfuscatedStrings.decrypt("", "")
                                ,ObfuscatedStrings.decrypt("", "") + eventName + ObfuscatedStrings.decrypt("", "")
                                        + accumulatedRevenue);

                        FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(eventName, params);
                        consumedStepIndex = j;
                    }
                }
                j++;
            }


            if (consumedStepIndex > -1) {
                // Only written when a step fired, so the stored index stays unchanged on payments
                // that cross nothing.
                edit.putInt(stepIndexKey, consumedStepIndex).apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Tracks revenue against configured event thresholds and time windows.
     */
    private static void trackConfigRevenue(Context context, double adRevenue) {
        if (context == null) {
            return;
        }
        try {
            // The windowed checks use the same SharedPreferences instance, which is fetched inside
            // processRevenueThresholds.
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor edit = prefs.edit();

            // Repeating thresholds: log and reset each time the sum reaches the threshold
            try {
                // This block has its own catch, so a failure here still lets the windowed checks
                // run.
                if (eventConfigs != null && !eventConfigs.isEmpty()) {
                    int j=0;
                    while (j<eventConfigs.size()) {
                        AdrConfigBean adrConfigBean = eventConfigs.get(j);
                        // Each repeating config keeps its own sum under its event name,
                        // independent of the other configs.
                        float currentRevenue = prefs.getFloat(adrConfigBean.getEventName(), 0.0f);
                        float result = (float) (currentRevenue + adRevenue);
                        // Single-event configs are not handled here, so their stored sums are left
                        // untouched.
                        if(!adrConfigBean.isSingleEvent()){
                            // E.g. threshold 0.05 with stored 0.03 plus 0.025 gives 0.055, so
                            // 0.055 is logged and the sum resets to zero; below the threshold the
                            // new sum is stored.
                            if (result >= adrConfigBean.getValueThreshold()) {
                                logThresholdEvent(result, adrConfigBean.getEventName(), adrConfigBean.isSingleEvent(), adrConfigBean.getTimeLimit());
                                Logger2.logVerbose(ObfuscatedStrings.decrypt("", "") + result
                                        + ObfuscatedStrings.decrypt("", "") + adRevenue + ObfuscatedStrings.decrypt("", "") + adrConfigBean.getEventName());
                                edit.putFloat(adrConfigBean.getEventName(), 0.0f);
                            } else {
                                edit.putFloat(adrConfigBean.getEventName(), result);
                            }
                            // Applied inside the loop after each config, so earlier configs are
                            // already saved if a later one throws.
                            edit.apply();
                        }
                        j++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Check windowed thresholds
            long lastShowTime = getLastShowTime(context);
            long currentTime = System.currentTimeMillis();

            if (shortWindowConfigs != null && !shortWindowConfigs.isEmpty()) {
                // The first entry's time limit in hours governs the whole list.
                int timeLimit = shortWindowConfigs.get(0).getTimeLimit();
                long elapsed = currentTime - lastShowTime;
                // elapsed > 0 excludes a start time in the future; e.g. a 24-hour limit with a
                // start five hours ago passes.
                if (elapsed > 0 && elapsed < timeLimit * ONE_HOUR_MS) {
                    Logger2.logVerbose(ObfuscatedStrings.decrypt("", ""));
                    processRevenueThresholds(context, adRevenue, shortWindowConfigs);
                }
            }

            if (longWindowConfigs != null && !longWindowConfigs.isEmpty()) {
                int timeLimit = longWindowConfigs.get(0).getTimeLimit();
                long elapsed = currentTime - lastShowTime;
                if (elapsed > 0 && elapsed < timeLimit * ONE_HOUR_MS) {
                    Logger2.logVerbose(ObfuscatedStrings.decrypt("", ""));
                    // Both lists can receive the same revenue; if their first entries share an
                    // event name they also share one sum and index.
                    processRevenueThresholds(context, adRevenue, longWindowConfigs);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Accumulates revenue under its own key and logs it once the sum reaches 0.01.
     */
    private static void trackPendingRevenue(Context context, double adRevenue) {
        if (context == null) {
            return;
        }
        try {
            SharedPreferences prefs = getPrefs(context);
            SharedPreferences.Editor edit = prefs.edit();
            // Same 0.01 flush rule as accumulateRevenue but under the pending key, e.g. 0.006 plus
            // 0.005 logs 0.011 and resets to zero.
            float result = (float) (prefs.getFloat(pendingRevenueKey, 0.0f) + adRevenue);
            if (result >= 0.01) {
                logPendingRevenueEvent(result);
                edit.putFloat(pendingRevenueKey, 0.0f);
            } else {
                edit.putFloat(pendingRevenueKey, result);
            }
            edit.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs ad network-specific events.
     */
    private static void logAdNetworkEvent(ResponseInfo info, String adType, String placement, String adUnitId, String adEventDetail) {
        try {
            Bundle params = new Bundle();
            // Sets the boolean to true, then adds the same five fields the show event uses.
            params.putBoolean(ObfuscatedStrings.decrypt("", ""), true);
            params.putString(ObfuscatedStrings.decrypt("", ""), getNetworkName(info));
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), placement);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            params.putString(ObfuscatedStrings.decrypt("", ""), adEventDetail == null ? "" : adEventDetail);
            // Reached only from logAdClick, for ad types other than the two excluded there.
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an ad impression event.
     */
    public static void logAdImpressionEvent(ResponseInfo info, String adType, String placement, String adUnitId, String adEventDetail) {
        try {
            // Same five fields as logAdShow but with no AdPreferenceStore gate, so every call
            // logs.
            Bundle params = new Bundle();
            params.putString(ObfuscatedStrings.decrypt("", ""), getNetworkName(info));
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), placement);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            params.putString(ObfuscatedStrings.decrypt("", ""), adEventDetail == null ? "" : adEventDetail);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when a full-screen ad is dismissed.
     */
    public static void logAdDismissed(ResponseInfo info, String adType, String placement, String adUnitId, String adEventDetail) {
        try {
            // Same fields as the impression event, logged under the dismissal event name.
            Bundle params = new Bundle();
            params.putString(ObfuscatedStrings.decrypt("", ""), getNetworkName(info));
            params.putString(ObfuscatedStrings.decrypt("", ""), adType);
            params.putString(ObfuscatedStrings.decrypt("", ""), placement);
            params.putString(ObfuscatedStrings.decrypt("", ""), adUnitId);
            params.putString(ObfuscatedStrings.decrypt("", ""), adEventDetail == null ? "" : adEventDetail);
            FirebaseAnalytics.getInstance(AdConfig.appContext).logEvent(ObfuscatedStrings.decrypt("", ""), params);
            Logger2.logVerboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Simple event logging with just event name.
     */
    public static void logSimpleEventName(String adType) {
        try {
            Bundle params = new Bundle();
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AdConfig.appContext);
            // The parameter named adType is used as the Firebase event name, with an empty bundle.
            firebaseAnalytics.logEvent(adType, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an event with a custom bundle of parameters.
     */
    public static void logEventBundle(String adType, Bundle bundle) {
        // A null bundle is skipped entirely without logging anything.
        if (bundle != null) {
            try {
                FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AdConfig.appContext);
                firebaseAnalytics.logEvent(adType, bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs an event with a single string parameter.
     */
    public static void logEventWithParam(String adType, String paramName, String paramValue) {
        try {
            Bundle params = new Bundle();
            // A null paramName or paramValue is passed to Bundle unchanged.
            params.putString(paramName, paramValue);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AdConfig.appContext);
            firebaseAnalytics.logEvent(adType, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an event with two string parameters.
     */
    public static void logEventWithTwoParams(String adType, String paramName1, String paramValue1, String paramName2, String paramValue2) {
        try {
            Bundle params = new Bundle();
            params.putString(paramName1, paramValue1);
            // If both names are equal, the second value overwrites the first in the bundle.
            params.putString(paramName2, paramValue2);
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AdConfig.appContext);
            firebaseAnalytics.logEvent(adType, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Logs an event with multiple key-value pairs with chunking for long values.
     */
    @SafeVarargs
    public static void logEventWithPairs(String adType, Pair<String, String>... pairs) {
        try {
            Bundle params = new Bundle();
            for (Pair<String, String> pair : pairs) {
                // Each value goes through putLongString, so long values are split into numbered
                // keys.
                putLongString(params, pair.first, pair.second);
            }
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(AdConfig.appContext);
            // A null pairs array or pair throws before this line, and the catch below discards the
            // event without printing a stack trace.
            firebaseAnalytics.logEvent(adType, params);
        } catch (Exception e) {
            // Ignore errors when building pair-based analytics events
        }
    }

    /**
     * Empty implementation of analytics listener.
     */
    public static class EmptyAnalyticsListener implements AnalyticsCallback {
        /**
         * The type stored in analyticsListener; a subclass overriding this method receives the
         * maps that logPaidEvent builds.
         */
        @Override
        public void onAnalyticsEvent(Map<String, Object> map) {
        }
    }

    /**
     * Key constants for ad event parameters.
     */
    public static class AdEventKeys {
        /**
         * Constant values are resolved once when AdEventKeys is first loaded.
         */
        public static final String adParamKey1 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey2 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey3 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey4 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey5 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey6 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey7 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey8 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey9 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey10 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey11 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey12 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey13 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey14 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey15 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey16 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey17 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey18 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey19 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey20 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey21 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey22 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey23 = ObfuscatedStrings.decrypt("", "");
        public static final String adParamKey24 = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Key constants for revenue event parameters.
     */
    public static class RevenueKeys {
        /**
         * Resolved once when RevenueKeys is first loaded, the same way as the other key tables.
         */
        public static final String revenueKey1 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey2 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey3 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey4 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey5 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey6 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey7 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey8 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey9 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey10 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey11 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey12 = ObfuscatedStrings.decrypt("", "");
        public static final String revenueKey13 = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Key constants for threshold event names.
     */
    public static class ThresholdKeys {
        /**
         * Resolved once when ThresholdKeys is first loaded.
         */
        public static final String thresholdKey1 = ObfuscatedStrings.decrypt("", "");
        public static final String thresholdKey2 = ObfuscatedStrings.decrypt("", "");
        public static final String thresholdKey3 = ObfuscatedStrings.decrypt("", "");
        public static final String thresholdKey4 = ObfuscatedStrings.decrypt("", "");
        public static final String thresholdKey5 = ObfuscatedStrings.decrypt("", "");
        public static final String thresholdKey6 = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Key constants for shared preferences.
     */
    public static class PreferenceKeys {
        /**
         * Resolved once when PreferenceKeys is first loaded.
         */
        public static final String prefKey1 = ObfuscatedStrings.decrypt("", "");
        public static final String prefKey2 = ObfuscatedStrings.decrypt("", "");
        public static final String prefKey3 = ObfuscatedStrings.decrypt("", "");
        public static final String prefKey4 = ObfuscatedStrings.decrypt("", "");
        public static final String prefKey5 = ObfuscatedStrings.decrypt("", "");
        public static final String prefKey6 = ObfuscatedStrings.decrypt("", "");
        public static final String prefKey7 = ObfuscatedStrings.decrypt("", "");
    }

    /**
     * Interface for receiving analytics callback events.
     */
    public interface AnalyticsCallback {
        /**
         * logPaidEvent calls this on the listener with its payment map, after the Firebase,
         * AppsFlyerTracker and UserValueTracker steps.
         */
        void onAnalyticsEvent(Map<String, Object> map);
    }
}
