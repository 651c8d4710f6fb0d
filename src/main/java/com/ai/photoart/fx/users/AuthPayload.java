package com.ai.photoart.fx.users;

/**
 * A purchase to report to the server: posted on the event bus by the billing manager, read by the user info loader.
 */
public class AuthPayload {

    public final String orderId;
    public final String purchaseToken;
    public final String productId;

    public AuthPayload() {
        this(null, null, null);
    }

    public AuthPayload(String orderId, String purchaseToken, String productId) {
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.productId = productId;
    }
}
