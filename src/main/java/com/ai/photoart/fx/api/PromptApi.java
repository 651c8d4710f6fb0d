/*
 * A Retrofit call that posts a request body to the prompt endpoint and returns the server's
 * PromptListResponse wrapped in BaseResponse.
 */
package com.ai.photoart.fx.api;

import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

import api.PromptListResponse;

public interface PromptApi {

    @POST("v1/api/common/optimize_prompt")
    Observable<BaseResponse<PromptListResponse>> optimizePrompt(@Body RequestBody body);
}
