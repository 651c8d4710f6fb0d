/*
 * Wraps an IOException and allows a retry unless the cause is an InterruptedIOException, which
 * includes SocketTimeoutException, so timeouts are not retried.
 */
package com.ai.photoart.fx.exception.network;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.InterruptedIOException;

public class NetworkIOException extends NetworkRequestException {
    public NetworkIOException(@NonNull IOException e) {
        super(e);
    }

    @Override
    public boolean shouldRetry() {
        return !(getCause() instanceof InterruptedIOException);
    }
}
