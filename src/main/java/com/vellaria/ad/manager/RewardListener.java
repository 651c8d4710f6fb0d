/*
 * A one-method callback interface for a reward being earned.
 */
package com.vellaria.ad.manager;

public interface RewardListener {
    void onRewardEarned();
}
