package com.vellaria.ad.manager;

/**
 * A listener that hears only whether the ad loaded or failed to load.
 */
public interface InterstitialAdListener extends AdStateListener {

    void onInterstitialAdFailed();

    @Override
    default void onAdLoadFailed() {
        onInterstitialAdFailed();
    }

    @Override
    default void onAdShown() {
    }

    @Override
    default void onAdDismissed() {
    }

    @Override
    default void onAdFailedToShow() {
    }
}
