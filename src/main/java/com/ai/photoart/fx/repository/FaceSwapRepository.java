/*
 * Posts a task id to the fixed face swap result endpoint. It returns the raw BaseResponse after
 * the retry transformer, without extractData, so callers must check success and data themselves.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.VideoFaceswapResultResponse;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import java.util.Collections;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Asks the AI server for the result of a video face swap task.
 */
public class FaceSwapRepository {

    interface FaceSwapApi {
        @POST("v1/api/custom_img/face_swap_result")
        Observable<BaseResponse<VideoFaceswapResultResponse>> queryFaceSwapResult(@Body RequestBody body);
    }

    private static FaceSwapRepository instance;

    /**
     * Created eagerly when the singleton is built, unlike the lazy getters in the other
     * repositories.
     */
    private final FaceSwapApi api = ApiClient.createRetrofit().create(FaceSwapApi.class);

    /**
     * Synchronized on the class for every call, not only the first one.
     */
    public static synchronized FaceSwapRepository getInstance() {
        if (instance == null) {
            instance = new FaceSwapRepository();
        }
        return instance;
    }

    public Observable<BaseResponse<VideoFaceswapResultResponse>> queryFaceSwapResult(String taskId) {
        // The body is a one-field JSON object holding task_id; a new Gson is built on each call.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                new Gson().toJson(Collections.singletonMap("task_id", taskId)));
        return api.queryFaceSwapResult(body).compose(ApiClient.retryTransformer(true, false));
    }
}
