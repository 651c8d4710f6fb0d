/*
 * Maps the reply that gives the total credits a task costs; the total is 0 when the key is
 * missing.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 任务所需积分
 */
public class TaskCreditsResponse {

    @SerializedName("total_credits")
    private int totalCredits;

    public int getTotalCredits() {
        return totalCredits;
    }
}
