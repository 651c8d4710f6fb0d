/*
 * An immutable snapshot of a reward-ad flow for the UI: its state, its countdown value, and the
 * failures so far against a maximum. Only state and countdown have getters.
 */
package com.ai.photoart.fx.ad.reward;

import androidx.annotation.NonNull;

public final class FlowUiState {
    private final FlowState state;
    private final int countdown;
    private final int failureCount;
    private final int maxFailures;

    public FlowUiState(@NonNull FlowState state, int countdown, int failureCount, int maxFailures) {
        this.state = state;
        this.countdown = countdown;
        this.failureCount = failureCount;
        this.maxFailures = maxFailures;
    }

    @NonNull
    public FlowState getState() {
        return state;
    }

    public int getCountdown() {
        return countdown;
    }
}
