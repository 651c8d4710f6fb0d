/*
 * Sends a task query made of a request id and a business type to a URL the caller gives, through
 * TaskApi2, and returns the reply as an observable. One lazily created instance holds the Gson and
 * the Retrofit interface.
 */
package com.ai.photoart.fx.repository;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.api.TaskApi2;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class TaskAskRepository {
    private static TaskAskRepository instance;

    private final Gson gson = new Gson();

    private final TaskApi2 taskApi = ApiClient.createRetrofit().create(TaskApi2.class);

    /**
     * Double-checked creation under the class lock, so concurrent first calls share one instance.
     */
    public static TaskAskRepository getInstance() {
        if (null == instance) {
            synchronized (TaskAskRepository.class) {
                if (null == instance) {
                    instance = new TaskAskRepository();
                }
            }
        }
        return instance;
    }

    /**
     * archiveUrl is passed to askTask as the request's target, not put in the body; the JSON body
     * holds only the request id and the business type.
     */
    public Observable<BaseResponse<TaskAskResponse>> submitTask(
            @NonNull String requestId,
            @NonNull String archiveUrl,
            @NonNull String businessType) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), requestId);
        params.put(ObfuscatedStrings.decrypt("", ""), businessType);

        String t = ObfuscatedStrings.decrypt("", "");
        RequestBody requestBody = RequestBody.create(MediaType.parse(t), gson.toJson(params));
        return taskApi.askTask(archiveUrl, requestBody).compose(ApiClient.retryTransformer(
                true,
                false
        ));
    }

}
