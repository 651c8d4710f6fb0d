/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members the app calls.
 * No ad server is reached: every load fails as it does offline (onAdFailedToLoad with a LoadAdError), no ad is shown. */
package com.google.android.gms.ads;

public final class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }
}
