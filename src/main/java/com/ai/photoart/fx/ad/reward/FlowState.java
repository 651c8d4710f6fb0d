/*
 * Names the states of a rewarded-ad flow, from IDLE to CLOSED.
 */
package com.ai.photoart.fx.ad.reward;

public enum FlowState {
    IDLE,
    LOADING,
    COUNTDOWN,
    STARTED,
    SHOWN,
    FAILED,
    CLOSED
}
