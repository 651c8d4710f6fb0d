/*
 * Singleton with two lazily created Retrofit APIs. queryCredits packs the business, style, output
 * settings, and the counts and total durations of input media into one JSON object, then posts it
 * with the common headers. optimizePrompt posts only the prompt. Both unwrap the reply through
 * extractData, so a reply without data fails with ApiNullResponseException.
 */
package com.ai.photoart.fx.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.CommonParams;
import com.ai.photoart.fx.api.PromptApi;
import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.ai.photoart.fx.network.ResponseTransformers;
import com.google.gson.Gson;

import api.PromptListResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import o.AiPhotoTaskApi;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Asks the server what a task costs in credits, and for better prompts.
 */
public class CreditsRepository {

    private static final String KEY_BUSINESS_TYPE = "business_type";
    private static final String KEY_STYLE_ID = "style_id";
    private static final String KEY_RESOLUTION = "resolution";
    private static final String KEY_DURATION = "duration";
    private static final String KEY_MODEL = "model";
    private static final String KEY_INPUT_IMAGE_NUM = "input_image_num";
    private static final String KEY_INPUT_VIDEO_NUM = "input_video_num";
    private static final String KEY_INPUT_AUDIO_NUM = "input_audio_num";
    /**
     * Keys for the summed durations of all input videos and audios, in milliseconds.
     */
    private static final String KEY_INPUT_VIDEO_DURATION = "input_video_total_duration_ms";
    private static final String KEY_INPUT_AUDIO_DURATION = "input_audio_total_duration_ms";
    private static final String KEY_PROMPT = "prompt";

    private static CreditsRepository instance;

    private final Gson gson = new Gson();

    /**
     * Created on first use by getTaskApi.
     */
    private AiPhotoTaskApi taskApi;

    /**
     * Created on first use by getPromptApi.
     */
    private PromptApi promptApi;

    private CreditsRepository() {
    }

    public static CreditsRepository getInstance() {
        if (instance == null) {
            synchronized (CreditsRepository.class) {
                if (instance == null) {
                    instance = new CreditsRepository();
                }
            }
        }
        return instance;
    }

    private AiPhotoTaskApi getTaskApi() {
        if (taskApi == null) {
            taskApi = ApiClient.createRetrofit().create(AiPhotoTaskApi.class);
        }
        return taskApi;
    }

    private PromptApi getPromptApi() {
        if (promptApi == null) {
            promptApi = ApiClient.createRetrofit().create(PromptApi.class);
        }
        return promptApi;
    }

    public Observable<TaskCreditsResponse> queryCredits(@NonNull String businessType, @Nullable String styleId,
                                                        @Nullable String resolution, @Nullable Integer duration,
                                                        @Nullable String model, int inputImageNum,
                                                        int inputVideoNum, int inputAudioNum,
                                                        @Nullable Long inputVideoTotalDurationMs,
                                                        @Nullable Long inputAudioTotalDurationMs) {
        // Gson leaves out map entries whose value is null by default. A null styleId, resolution,
        // duration, model or total duration is therefore omitted from the body rather than sent as
        // null. The int counts are always present, so with inputImageNum 2 and styleId null the
        // body has "input_image_num":2 and no "style_id".
        Map<String, Object> json = new HashMap<>();
        json.put(KEY_BUSINESS_TYPE, businessType);
        json.put(KEY_STYLE_ID, styleId);
        json.put(KEY_RESOLUTION, resolution);
        json.put(KEY_DURATION, duration);
        json.put(KEY_MODEL, model);
        json.put(KEY_INPUT_IMAGE_NUM, inputImageNum);
        json.put(KEY_INPUT_VIDEO_NUM, inputVideoNum);
        json.put(KEY_INPUT_AUDIO_NUM, inputAudioNum);
        json.put(KEY_INPUT_VIDEO_DURATION, inputVideoTotalDurationMs);
        json.put(KEY_INPUT_AUDIO_DURATION, inputAudioTotalDurationMs);
        // The media type names no charset, so OkHttp encodes the string as UTF-8 and adds that
        // charset to the content type.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(json));
        return getTaskApi().queryCredits(body, CommonParams.getInstance().getHeaders())
                .compose(ApiClient.retryTransformer(true, false))
                .compose(ResponseTransformers.extractData());
    }

    /**
     * Unlike queryCredits, this call sends no common headers, and it passes (true, true) to the
     * retry transformer.
     */
    public Observable<PromptListResponse> optimizePrompt(@NonNull String prompt) {
        Map<String, String> json = new HashMap<>();
        json.put(KEY_PROMPT, prompt);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(json));
        return getPromptApi().optimizePrompt(body)
                .compose(ApiClient.retryTransformer(true, true))
                .compose(ResponseTransformers.extractData());
    }
}
