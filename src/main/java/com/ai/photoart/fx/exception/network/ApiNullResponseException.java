/*
 * Adds no behaviour to its parent; the separate type lets handlers single out this case with
 * instanceof or a catch clause.
 */
package com.ai.photoart.fx.exception.network;

import androidx.annotation.NonNull;

import com.quametix.common.http.beans.BaseResponse;

public class ApiNullResponseException extends ApiBaseResponseException {
    public ApiNullResponseException(@NonNull BaseResponse<?> baseResponse) {
        super(baseResponse);
    }
}
