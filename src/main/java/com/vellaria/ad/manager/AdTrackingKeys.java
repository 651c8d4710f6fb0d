/*
 * Holds the string keys used for ad tracking, and builds the text parameter strings attached to ad
 * events. Both builders append labelled fields in a fixed order, and each adds a click field only
 * when clickInfo is non-empty.
 */
package com.vellaria.ad.manager;

import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * Every key is a static constant, computed once when the class is first initialized.
 */
public class AdTrackingKeys {
    public final static String KEY_NUM = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_CURRENT_INTER_COUNT = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_RESUME_LOAD_DURATION = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_OPEN_AD_DESC = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_PRESENT_COUNT = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_OPEN_RULE = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_RESULT = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_REWARDED_SHOW_COUNT = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_RATE_SHOWN = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_CLICKED = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_AD_LOAD_INFO = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_PRIVACY_AGREED = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_FIRST_OPEN_PRE_INTER_COUNT = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_FIRST_OPEN_INTERVAL = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_REWARD_UNIT_COUNT = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_AD_TIMES = ObfuscatedStrings.decrypt("", "");
    public final static String KEY_CONFIG_COUNT = ObfuscatedStrings.decrypt("", "");


    /**
     * Appends placement, adInfo and entrance in that order, each after its own label; string
     * concatenation writes a null argument as the text null.
     */
    public static String buildAdParams(
            String adInfo,
            String placement,
            String entrance,
            String clickInfo) {
        StringBuilder builder = new StringBuilder();
        builder.append(ObfuscatedStrings.decrypt("", "") + placement);
        builder.append(ObfuscatedStrings.decrypt("", "") + adInfo);
        builder.append(ObfuscatedStrings.decrypt("", "") + entrance);
        // TextUtils.isEmpty treats null and the empty string alike, so neither adds a click field.
        if (!TextUtils.isEmpty(clickInfo)) {
            builder.append(ObfuscatedStrings.decrypt("", "") + clickInfo);
        }
        return builder.toString();
    }

    /**
     * Has the same layout as buildAdParams, but takes the network name and the ad unit id from the
     * RewardedAd; a null ad writes empty values for those two fields instead of failing.
     */
    public static String buildRewardedParams(
            String adInfo,
            RewardedAd ad,
            String clickInfo) {
        StringBuilder builder = new StringBuilder();
        // String.valueOf turns a null network name into the text null, so the field is never
        // skipped.
        builder.append(ObfuscatedStrings.decrypt("", "") + (ad == null ? "" : String.valueOf(AdAnalytics.getNetworkName(ad.getResponseInfo()))));
        builder.append(ObfuscatedStrings.decrypt("", "") + adInfo);
        builder.append(ObfuscatedStrings.decrypt("", "") + (ad == null ? "" : String.valueOf(ad.getAdUnitId())));
        if (!TextUtils.isEmpty(clickInfo)) {
            builder.append(ObfuscatedStrings.decrypt("", "") + clickInfo);
        }
        return builder.toString();
    }
}
