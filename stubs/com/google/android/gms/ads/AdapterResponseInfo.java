/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served here): only the members the app calls.
 * No ad server is reached: every load fails as it does offline (onAdFailedToLoad with a LoadAdError), no ad is shown. */
package com.google.android.gms.ads;

import android.os.Bundle;

public final class AdapterResponseInfo {
    public String getAdSourceName() {
        return null;
    }

    public Bundle getCredentials() {
        return new Bundle();
    }
}
