/*
 * Callbacks a caller receives as a full-screen ad loads, shows and closes.
 */
package com.vellaria.ad.manager;

public interface AdStateListener {
    void onInterstitialAdLoaded();

    void onAdLoadFailed();

    void onAdShown();

    void onAdDismissed();

    void onAdFailedToShow();
}
