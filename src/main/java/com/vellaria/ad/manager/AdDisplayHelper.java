/*
 * Decides whether an interstitial ad can be shown and shows one, trying three managers in a fixed
 * order: InterstitialAdManager first, then a loaded ad in InterstitialAdManager3, then
 * InterstitialAdManager2 as the spare. All methods are static and share only the singleton
 * managers and the per-activity AdDisplayCounter. A show from either of the first two sources
 * resets the counter. Outside debug mode, an attempt that finds neither of them loaded increments
 * the counter and requests a spare load once isAtLeastThree holds. The spare is shown only when
 * isAtLeastFour holds and InterstitialAdManager2 reports loaded.
 */
package com.vellaria.ad.manager;

import android.app.Activity;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.vellaria.ad.util.AdDisplayCounter;

public final class AdDisplayHelper {

    /**
     * Uses the same priority as isAdAvailable, but first checks InterstitialAdManager3.canShowAd.
     * When that check fails, it resets the InterstitialAdManager3 cap and reports false, so
     * calling this query changes state.
     */
    public static boolean canShowAd(Activity activity) {
        //Check main ad
        if (InterstitialAdManager3.getInstance().canShowAd()) {
            if (InterstitialAdManager.getInstance().isLoaded()) {
                //Can show main interstitial ad
                return true;
            }
            if (InterstitialAdManager3.getInstance().hasLoadedAd()) {
                //Can show main main ad
                return true;
            }

            if (AdDisplayCounter.isAtLeastFour(activity) && InterstitialAdManager2.getInstance().isLoaded()) {
                //Can show spare ad
                return true;
            }

        } else {
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            InterstitialAdManager3.getInstance().resetCap();


        }
        return false;
    }

    /**
     * Reports whether a show would find a ready ad, without side effects. The counter is only read
     * here, never incremented, so the spare counts only after earlier failed show attempts have
     * advanced the counter.
     */
    public static boolean isAdAvailable(Activity activity) {
        if (InterstitialAdManager.getInstance().isLoaded()) {
            //Can show main interstitial ad
            return true;
        }
        if (InterstitialAdManager3.getInstance().hasLoadedAd()) {
            //Can show main main ad
            return true;
        }

        return AdDisplayCounter.isAtLeastFour(activity) && InterstitialAdManager2.getInstance().isLoaded();

    }

    /**
     * Preloads only InterstitialAdManager3; within this class, InterstitialAdManager2 is requested
     * only through the counter path of the show methods.
     */
    public static void loadAd() {
        InterstitialAdManager3.getInstance().loadAd();
    }

    /**
     * @return true if ad showed
     */
    public static boolean showAd(Activity activity, String source) {
        if (InterstitialAdManager.getInstance().isLoaded()) {
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            // The counter is reset before show is called, so it restarts even if the show then
            // returns false.
            AdDisplayCounter.reset(activity);
            return InterstitialAdManager.getInstance().show(activity, source);
        }
        if (InterstitialAdManager3.getInstance().hasLoadedAd()) {
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            AdDisplayCounter.reset(activity);
            return InterstitialAdManager3.getInstance().showAd(activity, source);
        } else {
            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            // With no ready primary ad, a load is requested from InterstitialAdManager3 so a later
            // call can succeed, and then the spare is tried.
            InterstitialAdManager3.getInstance().loadAd();

            boolean shown = false;
            // In debug mode the counter and spare are skipped entirely; the miss is logged and
            // false is returned.
            if (AdConfig.debugMode) {
                AdAnalytics.logEventWithSource(source, ObfuscatedStrings.decrypt("", ""));
            } else {
                // Starting from a reset counter, each miss raises it. Once isAtLeastThree holds,
                // every further miss requests the spare again. The spare is shown only on a miss
                // where isAtLeastFour also holds and it is loaded.
                AdDisplayCounter.increment(activity);
                if (AdDisplayCounter.isAtLeastThree(activity)) {
                    InterstitialAdManager2.getInstance().loadAd();
                }

                if (AdDisplayCounter.isAtLeastFour(activity) && InterstitialAdManager2.getInstance().isLoaded()) {
                    AdDisplayCounter.reset(activity);
                    shown = InterstitialAdManager2.getInstance().showAd(activity, source);
                }

                // Logged both when the counter check fails and when the spare was not loaded or
                // its show returned false.
                if (!shown) {
                    AdAnalytics.logEventWithSource(source, ObfuscatedStrings.decrypt("", ""));
                }
            }
            return shown;
        }
    }

    /**
     * Shows the main ad, falling back to the spare ad when the counter allows it.
     * @return true if ad showed
     */
    public static boolean showAdWithFallback(Activity activity, String source) {
        // Unlike showAd, this branch advances the counter even in debug mode. Each show made while
        // InterstitialAdManager3 reports cap limited first emits an extra analytics event.
        if (InterstitialAdManager3.getInstance().canShowAd()) {
            if (InterstitialAdManager.getInstance().isLoaded()) {
                if (InterstitialAdManager3.getInstance().isCapLimited()) {
                    AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                }
                AdDisplayCounter.reset(activity);

                ObfuscatedStrings.decrypt("", "");
                ObfuscatedStrings.decrypt("", "");

                return InterstitialAdManager.getInstance().show(activity, source);
            }
            if (InterstitialAdManager3.getInstance().hasLoadedAd()) {

                if (InterstitialAdManager3.getInstance().isCapLimited()) {
                    AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                }

                AdDisplayCounter.reset(activity);

                ObfuscatedStrings.decrypt("", "");
                ObfuscatedStrings.decrypt("", "");
                return InterstitialAdManager3.getInstance().showAd(activity, source);
            }

            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");
            InterstitialAdManager3.getInstance().loadAd();

            boolean shown = false;
            AdDisplayCounter.increment(activity);
            if (AdDisplayCounter.isAtLeastThree(activity)) {
                InterstitialAdManager2.getInstance().loadAd();
            }

            if (AdDisplayCounter.isAtLeastFour(activity) && InterstitialAdManager2.getInstance().isLoaded()) {

                if (InterstitialAdManager3.getInstance().isCapLimited()) {
                    AdAnalytics.logEventWithParam(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                }

                AdDisplayCounter.reset(activity);
                shown = InterstitialAdManager2.getInstance().showAd(activity, source);
            }

            if (!shown) {
                AdAnalytics.logEventWithSource(source, ObfuscatedStrings.decrypt("", ""));
            }
            return shown;
        } else {
            // When the check fails, the cap is reset and nothing is shown, so this branch always
            // returns false. Outside debug mode, the counter still advances when no primary ad is
            // loaded, letting the spare become eligible for later calls.
            InterstitialAdManager3.getInstance().resetCap();

            ObfuscatedStrings.decrypt("", "");
            ObfuscatedStrings.decrypt("", "");

            if (AdConfig.debugMode) {
                AdAnalytics.logEventWithSource(source, ObfuscatedStrings.decrypt("", ""));
            } else {
                // A loaded primary ad leaves the counter untouched; only the blocked attempt is
                // logged.
                if (InterstitialAdManager.getInstance().isLoaded() || InterstitialAdManager3.getInstance().hasLoadedAd()) {
                    AdAnalytics.logEventWithSource(source, ObfuscatedStrings.decrypt("", ""));
                } else {
                    AdDisplayCounter.increment(activity);
                    if (AdDisplayCounter.isAtLeastThree(activity)) {
                        InterstitialAdManager2.getInstance().loadAd();
                    }
                    AdAnalytics.logEventWithSource(source, ObfuscatedStrings.decrypt("", ""));
                }
            }
            return false;
        }
    }




}
