package com.ai.photoart.fx.repository;

import android.text.TextUtils;

import app.strings.CommonParams;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.api.TaskApi;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.VideoSignUrlResponse;
import com.ai.photoart.fx.model.OutputConfig;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import business.BusinessTypes;
import task.TaskCallback;

public class TaskRepository {

    private static TaskRepository instance;

    private final TaskApi api;

    private final Gson gson = new Gson();

    public TaskRepository() {
        api = ApiClient.createRetrofit().create(TaskApi.class);
    }

    public static TaskRepository getInstance() {
        if (instance == null) {
            synchronized (TaskRepository.class) {
                if (instance == null) {
                    instance = new TaskRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Create a task for the given body template.
     *
     * @param bodyTemplateId body template id of the task
     * @return RxJava Observable emitting task create response
     */
    public Observable<BaseResponse<TaskCreateResponse>> createTask(String bodyTemplateId) {
        Map<String, String> json = new HashMap<>();
        json.put(ObfuscatedStrings.decrypt("", ""), bodyTemplateId);
        RequestBody body = RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), gson.toJson(json));
        Map<String, String> headers = CommonParams.getInstance().getHeaders();
        return api.createTask(body, headers).compose(ApiClient.retryTransformer(true, false));
    }

    /**
     * Create a face swap task for the given image and detect task.
     *
     * @param imageId      image id
     * @param detectTaskId detect task id
     * @return RxJava Observable emitting face swap task create response
     */
    public Observable<BaseResponse<TaskCreateResponse>> createFaceSwapTask(String imageId, String detectTaskId) {
        Map<String, String> json = new HashMap<>();
        json.put(ObfuscatedStrings.decrypt("", ""), imageId);
        json.put(ObfuscatedStrings.decrypt("", ""), detectTaskId);
        String requestBodyJson = gson.toJson(json);
        RequestBody body = RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), requestBodyJson);
        Map<String, String> headers = CommonParams.getInstance().getHeaders();
        return api.createFaceSwapTask(body, headers)
                .compose(ApiClient.retryTransformer(true, true))
                .doOnNext(res -> keepRequestBodyJson(requestBodyJson, res));
    }

    private static void keepRequestBodyJson(String requestBodyJson, BaseResponse<TaskCreateResponse> res) throws Exception {
        if (res != null && res.getData() != null && !TextUtils.isEmpty(res.getData().getTaskId())) {
            res.getData().setRequestBodyJson(requestBodyJson);
        }
    }

    /**
     * Get video sign url for the given format.
     *
     * @param format video format
     * @return RxJava Observable emitting video sign url response
     */
    public Observable<BaseResponse<VideoSignUrlResponse>> getVideoSignUrl(String format) {
        Map<String, String> json = new HashMap<>();
        json.put(ObfuscatedStrings.decrypt("", ""), format);
        RequestBody body = RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), gson.toJson(json));
        return api.getVideoSignUrl(body).compose(ApiClient.retryTransformer(false, true));
    }

    /**
     * Create a task that extends the uploaded video.
     *
     * @param videoUrl     uploaded video url
     * @param prompt       prompt of the extension
     * @param outputConfig output settings
     * @return RxJava Observable emitting the created task
     */
    public Observable<TaskCallback> submitVideoExtend(String videoUrl, String prompt, OutputConfig outputConfig) {
        return PhotoStyleRepository.getInstance().generateWithReferences(BusinessTypes.VIDEO_EXTEND.getId(), prompt,
                Collections.emptyList(), Collections.singletonList(videoUrl), Collections.emptyList(), outputConfig);
    }

    /**
     * Create a task that makes a video between the uploaded first and last frames.
     *
     * @param startImageUrl uploaded first frame url
     * @param endImageUrl   uploaded last frame url
     * @param prompt        prompt of the video
     * @param outputConfig  output settings
     * @return RxJava Observable emitting the created task
     */
    public Observable<TaskCallback> submitVideoFrames(String startImageUrl, String endImageUrl, String prompt,
                                                      OutputConfig outputConfig) {
        return PhotoStyleRepository.getInstance().generateWithReferences(BusinessTypes.VIDEO_FRAMES.getId(), prompt,
                Arrays.asList(startImageUrl, endImageUrl), Collections.emptyList(), Collections.emptyList(), outputConfig);
    }

}
