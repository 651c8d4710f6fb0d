/*
 * Checks that a reward-ad load answered after the flow was reset leaves the flow IDLE. A slot that
 * is never ready holds on to its load callback. The flow then requests a reward and is reset, and
 * only after that does the held callback report failure.
 */
package com.ai.photoart.fx.ad.reward;

import static org.junit.Assert.assertEquals;

import androidx.annotation.NonNull;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardAdFlowViewModelTest {

    @Test
    public void aLoadAnsweredAfterTheFlowIsResetLeavesItIdle() {
        RewardAdSlot.Callback[] pending = new RewardAdSlot.Callback[1];
        RewardAdSlot slot = new RewardAdSlot("pending", 0) {
            @Override
            public boolean isReady() {
                return false;
            }

            @Override
            public void load(@NonNull Callback callback) {
                // Keeping the callback instead of answering it lets the test answer the load late,
                // after resetFlow has run.
                pending[0] = callback;
            }
        };
        RewardAdFlowViewModel flow = new RewardAdFlowViewModel();
        flow.requestReward(new RewardAdConfig(slot, Collections.emptyList(), Collections.singletonList(slot),
                false, false, 30));

        flow.resetFlow();
        pending[0].onAdFailed();

        // IDLE after the late failure shows that the reset flow ignores answers to a request it
        // has dropped.
        assertEquals(FlowState.IDLE, flow.getUiState().getValue().getState());
    }
}
