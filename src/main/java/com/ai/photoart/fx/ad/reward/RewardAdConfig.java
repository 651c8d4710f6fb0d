/*
 * Holds how one reward-ad request runs: the slot tried first, the slots to fall back on, every
 * slot that may serve it, whether a countdown shows, whether failures count, and a timeout in
 * seconds. The fields are final, but the lists are kept as passed.
 */
package com.ai.photoart.fx.ad.reward;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.List;

public final class RewardAdConfig {

    /** Retry from the reward dialog: the rewarded slot first, then whichever other slot is ready. */
    public static final RewardAdConfig RETRY = new RewardAdConfig(
            RewardAdSlot.REWARDED,
            Arrays.asList(RewardAdSlot.REWARDED_HIGH, RewardAdSlot.REWARDED_INTERSTITIAL),
            Arrays.asList(RewardAdSlot.REWARDED, RewardAdSlot.REWARDED_HIGH, RewardAdSlot.REWARDED_INTERSTITIAL),
            true, true, 30);

    public final RewardAdSlot primarySlot;
    public final List<RewardAdSlot> fallbackSlots;
    /**
     * In RETRY this is the primary slot followed by the fallbacks.
     */
    public final List<RewardAdSlot> candidateSlots;
    public final boolean countdownEnabled;
    public final boolean countFailures;
    public final int timeoutSeconds;

    public RewardAdConfig(@NonNull RewardAdSlot primarySlot, @NonNull List<RewardAdSlot> fallbackSlots,
                          @NonNull List<RewardAdSlot> candidateSlots, boolean countdownEnabled,
                          boolean countFailures, int timeoutSeconds) {
        this.primarySlot = primarySlot;
        this.fallbackSlots = fallbackSlots;
        this.candidateSlots = candidateSlots;
        this.countdownEnabled = countdownEnabled;
        this.countFailures = countFailures;
        this.timeoutSeconds = timeoutSeconds;
    }

    @NonNull
    @Override
    public String toString() {
        // RETRY prints "RewardAdConfig{rewarded, timeout=30s}" while its primary slot is neither
        // shown nor failed. Once the slot is marked, the slot's toString adds "(shown)" or
        // "(failed)" to it.
        return "RewardAdConfig{" + primarySlot + ", timeout=" + timeoutSeconds + "s}";
    }
}
