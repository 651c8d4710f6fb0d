/*
 * Retrofit calls that create a generation task, create a face-swap task, and get a signed video
 * URL. The two task calls send a per-request header map along with the body, while getVideoSignUrl
 * sends only a body.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.VideoSignUrlResponse;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

public interface TaskApi {

    /**
     * Both create calls answer with a TaskCreateResponse.
     */
    @POST("v1/api/custom_img/create_task")
    Observable<BaseResponse<TaskCreateResponse>> createTask(@Body RequestBody body,
                                                           @HeaderMap Map<String, String> headerMap);

    @POST("v1/api/custom_img/face_swap_task")
    Observable<BaseResponse<TaskCreateResponse>> createFaceSwapTask(@Body RequestBody body,
                                                                   @HeaderMap Map<String, String> headerMap);

    @POST("v1/api/common/video_sign_url")
    Observable<BaseResponse<VideoSignUrlResponse>> getVideoSignUrl(@Body RequestBody body);
}
