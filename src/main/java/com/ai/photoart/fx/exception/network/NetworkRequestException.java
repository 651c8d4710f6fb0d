/*
 * Base for request failures: it keeps the cause and declines retries unless a subclass overrides
 * shouldRetry.
 */
package com.ai.photoart.fx.exception.network;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.Retryable;
import com.ai.photoart.fx.exception.BaseAppException;

public class NetworkRequestException extends BaseAppException implements Retryable {
    public NetworkRequestException(@NonNull Throwable cause) {
        // String concatenation turns a null cause message into the text null at the end of the
        // message.
        super(cause.getClass().getSimpleName() + ObfuscatedStrings.decrypt("", "") + cause.getMessage(), cause);
    }

    @Override
    public boolean shouldRetry() {
        return false;
    }
}
