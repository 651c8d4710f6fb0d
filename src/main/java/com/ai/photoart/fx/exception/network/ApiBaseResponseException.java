/*
 * Wraps a server BaseResponse that is treated as a failure. The whole response stays available,
 * and the exception message is built from the response's code and message.
 */
package com.ai.photoart.fx.exception.network;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.exception.BaseAppException;

import com.quametix.common.http.beans.BaseResponse;

public class ApiBaseResponseException extends BaseAppException {
    @NonNull
    private final BaseResponse<?> baseResponse;

    public ApiBaseResponseException(@NonNull BaseResponse<?> baseResponse) {
        super(baseResponse.getCode() + ObfuscatedStrings.decrypt("", "") + baseResponse.getMessage());
        this.baseResponse = baseResponse;
    }

    public @NonNull BaseResponse<?> getBaseResponse() {
        return baseResponse;
    }

    /**
     * True when the server flagged success but sent no data payload.
     */
    public boolean isEmptySuccess() {
        return baseResponse.isSuccess() && baseResponse.getData() == null;
    }
}
