/*
 * Starts a video-extend job. The local video is uploaded, and the returned remote address is sent
 * to the task API with the prompt and output settings. The submitted job is then stored as a task,
 * and its result string is posted for the business type. Each call disposes earlier requests
 * before subscribing the new chain, and failures are posted as numeric error codes.
 */
package com.ai.photoart.fx.ui.tools.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.repository.AiPhotoTaskRepository;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;

import java.util.LinkedHashMap;

import business.BusinessType;
import task.TaskCallback;

import app.util.SchedulerTransformers;

public class VideoExtendViewModel extends BasePhotoViewModel<BusinessType, String> {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Stores the submitted job through the task repository with the business category and key, the
     * current time, and a one-entry map from the uploaded address to the local path. It then
     * returns the callback's result. Because it runs inside map, an exception thrown here reaches
     * onExtendError.
     */
    private static String uploadExtendParams(String originVideoUrl, String videoPath, BusinessType businessType, TaskCallback callback) throws Exception {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put(originVideoUrl, videoPath);

        MaterialCategory businessTag = businessType.getCategory();
        AiPhotoTaskRepository.getInstance().insertTask(businessTag, businessType.getKey(), null, null, params, System.currentTimeMillis(), callback);

        return callback.getResult();
    }

    private io.reactivex.ObservableSource<String> createExtendTask(String prompt, OutputConfig outputConfig, String videoPath, BusinessType businessType, String originVideoUrl) throws Exception {
        return getTaskApi().submitVideoExtend(originVideoUrl, prompt, outputConfig)
                .map(callback -> uploadExtendParams(originVideoUrl, videoPath, businessType, callback));
    }

    private void onExtendSuccess(BusinessType businessType, String resultTag) throws Exception {
        postResult(businessType, resultTag);
    }

    /**
     * ApiClient turns the throwable into a code before posting, so observers receive a number
     * rather than the exception.
     */
    private void onExtendError(BusinessType businessType, Throwable t) throws Exception {
        postError(businessType, ApiClient.getErrorCode(t).getCode());
    }

    public void extendVideo(@NonNull BusinessType business,
                            @NonNull String videoPath,
                            @NonNull String prompt,
                            @NonNull OutputConfig outputConfig) {

        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), business.getKey()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), TAG));

        // Earlier requests are disposed before the new chain is stored.
        disposeRequests();

        // The upload must finish first, because its address is the input of the submit call inside
        // flatMap.
        replaceRequestDisposable(uploadFile(videoPath)
                .flatMap(originVideoUrl -> createExtendTask(prompt, outputConfig, videoPath, business, originVideoUrl))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(
                        resultTag -> onExtendSuccess(business, resultTag),
                        t -> onExtendError(business, t)
                ));
    }
}
