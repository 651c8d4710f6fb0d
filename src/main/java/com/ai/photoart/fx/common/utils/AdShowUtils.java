/*
 * Decides whether to show an interstitial ad for a placement and passes the actual display to
 * AdDisplayHelper, returning its result. Both methods return false without showing anything when
 * AppPreferences reports that the free trial can be used. Otherwise they first force a load on
 * InterstitialAdManager when it has nothing loaded but InterstitialAdManager3 already holds an ad.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.settings.AppPreferences;
import com.vellaria.ad.manager.AdDisplayHelper;
import com.vellaria.ad.manager.InterstitialAdManager;
import com.vellaria.ad.manager.InterstitialAdManager3;

public final class AdShowUtils {

    public static boolean showInterstitial(Activity activity, String placement) {
        if (AppPreferences.canUseFreeTrial(activity)) {
            return false;
        } else {
            if (!InterstitialAdManager.getInstance().isLoaded()
                    && InterstitialAdManager3.getInstance().hasLoadedAd()) {
                // The log message is built but never written out
                ObfuscatedStrings.decrypt("", "");
                new StringBuilder().append(placement).append(ObfuscatedStrings.decrypt("", ""));
                InterstitialAdManager.getInstance().loadAdForced();
            }

            return AdDisplayHelper.showAd(activity, placement);
        }
    }

    public static boolean showAdWithFallback(Activity activity, String placement) {
        if (AppPreferences.canUseFreeTrial(activity)) {
            return false;
        } else {
            // The forced load happens only when InterstitialAdManager3 can show an ad. When it
            // cannot, and neither manager has an ad loaded, a plain load on InterstitialAdManager3
            // is started instead.
            if (InterstitialAdManager3.getInstance().canShowAd()) {
                if (!InterstitialAdManager.getInstance().isLoaded()
                        && InterstitialAdManager3.getInstance().hasLoadedAd()) {
                    ObfuscatedStrings.decrypt("", "");
                    new StringBuilder().append(placement).append(ObfuscatedStrings.decrypt("", ""));
                    InterstitialAdManager.getInstance().loadAdForced();
                }
            } else if (!InterstitialAdManager.getInstance().isLoaded()
                    && !InterstitialAdManager3.getInstance().hasLoadedAd()) {
                InterstitialAdManager3.getInstance().loadAd();
            }
            // This path uses AdDisplayHelper.showAdWithFallback, while showInterstitial uses
            // AdDisplayHelper.showAd.
            return AdDisplayHelper.showAdWithFallback(activity, placement);
        }
    }
}
