/*
 * Holds a RewardAdSlot.Listener that it receives through create; release drops the reference, so
 * the controller no longer keeps the listener or what it captures.
 */
package com.ai.photoart.fx.ad.reward;

import androidx.annotation.NonNull;

public final class RewardAdController {
    private RewardAdSlot.Listener listener;

    private RewardAdController(RewardAdSlot.Listener listener) {
        this.listener = listener;
    }

    @NonNull
    public static RewardAdController create(@NonNull RewardAdSlot.Listener listener) {
        return new RewardAdController(listener);
    }

    public void release() {
        listener = null;
    }
}
