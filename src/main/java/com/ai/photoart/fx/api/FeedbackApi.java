/*
 * A Retrofit interface that posts user feedback as a multipart body and returns the wrapped server
 * response as an Observable.
 */
package com.ai.photoart.fx.api;

import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FeedbackApi {

    @POST("v1/api/common/feedback")
    Observable<BaseResponse<Object>> submitFeedback(@Body MultipartBody body);

}
