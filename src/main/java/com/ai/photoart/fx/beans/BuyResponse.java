package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 购买上报的返回：支付单号、状态与回调 id
 */
public class BuyResponse {

    /**
     * Gson maps each JSON key to the field of the same name; fields stay null or zero when a key
     * is absent.
     */
    @SerializedName("uid")
    private String uid;

    @SerializedName("payment_id")
    private String payment_id;

    @SerializedName("payment_status")
    private int payment_status;

    @SerializedName("callback_id")
    private String callback_id;

    public String getUid() {
        return uid;
    }

    public String getPayment_id() {
        return payment_id;
    }

    public int getPayment_status() {
        return payment_status;
    }

    public String getCallback_id() {
        return callback_id;
    }
}
