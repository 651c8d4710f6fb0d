/*
 * An event pairing a ready RewardAdSlot with the entrance name of the flow that wants it; both
 * fields are public and final.
 */
package com.ai.photoart.fx.ad.reward;

import androidx.annotation.NonNull;

public final class SlotReadyEvent {
    public final RewardAdSlot slot;
    public final String entrance;

    public SlotReadyEvent(@NonNull RewardAdSlot slot, @NonNull String entrance) {
        this.slot = slot;
        this.entrance = entrance;
    }

    @NonNull
    @Override
    public String toString() {
        return "SlotReadyEvent{" + slot + ", " + entrance + "}";
    }
}
