/*
 * Defines three rewarded-ad sources as static anonymous subclasses. Each one delegates isReady and
 * load to its own ad manager and translates that manager's load callbacks into the shared
 * Callback. A slot carries a name, a countdown shown before it, and shown and failed marks that
 * toString reports. Listener is the set of events a flow receives as an ad starts, shows, fails or
 * closes.
 */
package com.ai.photoart.fx.ad.reward;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.vellaria.ad.manager.AdEventAdapter;
import com.vellaria.ad.manager.RewardedAdManager;
import com.vellaria.ad.manager.RewardedAdManager2;
import com.vellaria.ad.manager.RewardedInterstitialManager2;

public abstract class RewardAdSlot {

    /**
     * A countdown of 0 means the ad shows without a skip countdown.
     */
    public static final RewardAdSlot REWARDED = new RewardAdSlot("rewarded", 0) {
        @Override
        public boolean isReady() {
            return RewardedAdManager.getInstance().isAdAvailable();
        }

        @Override
        public void load(@NonNull Callback callback) {
            // The LoadAdError is dropped, so callers learn only that loading failed and not why.
            RewardedAdManager.getInstance().loadAd(new RewardedAdManager.LoadCallback() {
                @Override
                public void onAdLoadFailed(LoadAdError loadAdError) {
                    callback.onAdFailed();
                }

                @Override
                public void onRewardedAdLoaded() {
                    callback.onAdLoaded();
                }
            });
        }
    };

    public static final RewardAdSlot REWARDED_HIGH = new RewardAdSlot("rewarded_high", 0) {
        @Override
        public boolean isReady() {
            return RewardedAdManager2.getInstance().isAdReady();
        }

        @Override
        public void load(@NonNull Callback callback) {
            RewardedAdManager2.getInstance().load(new RewardedAdManager2.RewardLoadListener() {
                @Override
                public void onRewardedAdLoaded() {
                    callback.onAdLoaded();
                }

                @Override
                public void onRewardLoadFailed(LoadAdError loadAdError) {
                    callback.onAdFailed();
                }
            });
        }
    };

    /** A rewarded interstitial opens without a tap, so the user gets a countdown to skip it first. */
    public static final RewardAdSlot REWARDED_INTERSTITIAL = new RewardAdSlot("rewarded_interstitial", 5) {
        @Override
        public boolean isReady() {
            return RewardedInterstitialManager2.getInstance().isReady();
        }

        @Override
        public void load(@NonNull Callback callback) {
            RewardedInterstitialManager2.getInstance().loadAd(new AdEventAdapter() {
                @Override
                public void onInterstitialAdLoaded() {
                    callback.onAdLoaded();
                }

                @Override
                public void onAdLoadFailed() {
                    callback.onAdFailed();
                }
            });
        }
    };

    private final String name;
    private final int countdownSeconds;
    /**
     * These flags live on shared static instances, so a mark stays across flows until a method
     * changes it.
     */
    private boolean shown;
    private boolean failed;

    /**
     * Package-private, so only this package can add slots.
     */
    RewardAdSlot(@NonNull String name, int countdownSeconds) {
        this.name = name;
        this.countdownSeconds = countdownSeconds;
    }

    public abstract boolean isReady();

    public abstract void load(@NonNull Callback callback);

    public int getCountdownSeconds() {
        return countdownSeconds;
    }

    /**
     * Showing clears an earlier failure; no method here resets the shown mark.
     */
    public void markShown() {
        shown = true;
        failed = false;
    }

    public void markFailed() {
        failed = true;
    }

    @NonNull
    @Override
    public String toString() {
        // A slot marked failed and not yet shown prints "rewarded(failed)"; after markShown it
        // prints "rewarded(shown)".
        return name + (shown ? "(shown)" : "") + (failed ? "(failed)" : "");
    }

    public interface Callback {
        void onAdLoaded();

        void onAdFailed();
    }

    public interface Listener {
        void onAdStarted();

        void onAdShown();

        void onAdFailed();

        void onAdClosed();
    }
}
