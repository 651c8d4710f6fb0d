package com.ai.photoart.fx.common;

/**
 * An error after which the request may be sent again.
 */
public interface Retryable {

    boolean shouldRetry();
}
