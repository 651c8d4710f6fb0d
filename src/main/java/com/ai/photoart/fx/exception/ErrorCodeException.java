/*
 * Checked exception carrying an ErrorCode and a retry flag, with the code as text for its message.
 */
package com.ai.photoart.fx.exception;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.beans.ErrorCode;

public class ErrorCodeException extends BaseAppException {

    @NonNull
    private final ErrorCode errorCode;
    private final boolean retryable;

    public ErrorCodeException(@NonNull ErrorCode errorCode, boolean retryable) {
        // String.valueOf turns the code into the message; a code of 404 gives "404".
        super(String.valueOf(errorCode.getCode()));
        this.errorCode = errorCode;
        this.retryable = retryable;
    }

    @NonNull
    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public boolean isRetryable() {
        return retryable;
    }
}
