/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members the app calls.
 * No ad server is reached: every load fails as it does offline (onAdFailedToLoad with a LoadAdError), no ad is shown. */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
