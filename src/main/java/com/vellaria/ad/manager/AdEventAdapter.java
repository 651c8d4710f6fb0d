/*
 * Gives empty bodies for five AdStateListener callbacks, so a subclass overrides only the ad
 * events it needs.
 */
package com.vellaria.ad.manager;

public abstract class AdEventAdapter implements AdStateListener {
    @Override
    public void onAdShown() {
    }

    @Override
    public void onAdDismissed() {
    }

    @Override
    public void onInterstitialAdLoaded() {
    }

    @Override
    public void onAdFailedToShow() {
    }

    @Override
    public void onAdLoadFailed() {
    }
}
