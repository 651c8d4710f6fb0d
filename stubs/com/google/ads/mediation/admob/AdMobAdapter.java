/* Stand-in for the AdMob mediation adapter of the Google Mobile Ads SDK (play-services-ads, not served here):
 * the app only names its class, as the key of a network extras bundle. */
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
