/*
 * Runs a baby prediction from two parent photos. It checks the inputs, reports loading, logs an
 * analytics event, uploads both images, requests the prediction with each parent's skin tone,
 * records the task locally and reports its task id as success. The chain runs on the computation
 * scheduler and delivers its result or error on the main thread. The subscription is handed to
 * addDisposable, so the base class can release it. The uploaded paths are matched to the parents
 * by position: mom first, then dad.
 */
package com.ai.photoart.fx.ui.baby.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.repository.AiPhotoTaskRepository;
import com.ai.photoart.fx.settings.AppSettings;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import task.TaskCallback;

import app.util.SchedulerTransformers;

public class BabyPredictionUploadViewModel extends BasePhotoStyleViewModel<String> {
    public void startPrediction(PhotoStyle photoStyle, String momImagePath, String dadImagePath, String babyGender) {
        // Any empty path or gender reports INVALID_INPUT and returns before the loading state, the
        // event or the upload.
        if (TextUtils.isEmpty(momImagePath) || TextUtils.isEmpty(dadImagePath) || TextUtils.isEmpty(babyGender)) {
            notifyError(photoStyle, ErrorCode.INVALID_INPUT);
            return;
        }
        notifyLoading();
        EventTracker.logEventWithPairs(
                ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), photoStyle.getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), photoStyle.getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
                );
        addDisposable(
                uploadFiles(Arrays.asList(momImagePath, dadImagePath))
                        .flatMap(outputPaths -> createPredictionFlow(momImagePath, dadImagePath, photoStyle, babyGender, outputPaths))
                        .compose(SchedulerTransformers.computationToMain())
                        .subscribe(
                                s -> onPredictionSuccess(photoStyle, s),
                                throwable -> onPredictionError(photoStyle, throwable)
                        )
        );
    }

    private io.reactivex.ObservableSource<String> createPredictionFlow(String momImagePath, String dadImagePath, PhotoStyle photoStyle, String babyGender, List<String> outputPaths) throws Exception {
        // If fewer than two paths come back, get throws inside the flatMap, and the stream routes
        // that to onPredictionError.
        String momOutputPath = outputPaths.get(0);
        String dadOutputPath = outputPaths.get(1);

        // 获取面相特征数据
        FacialFeature momFeature = AppSettings.getInstance().findFacialFeature(momImagePath);
        // The feature is looked up by the original local path, not the uploaded one; a missing
        // feature or an empty skin tone falls back to a fixed default string, and the same applies
        // to dad below.
        String momSkinTone = momFeature != null && !TextUtils.isEmpty(momFeature.getSkinTone()) ? momFeature.getSkinTone() : ObfuscatedStrings.decrypt("", "");
        FacialFeature dadFeature = AppSettings.getInstance().findFacialFeature(dadImagePath);
        String dadSkinTone = dadFeature != null && !TextUtils.isEmpty(dadFeature.getSkinTone()) ? dadFeature.getSkinTone() : ObfuscatedStrings.decrypt("", "");
        // submitPrediction runs only after the server answers, so the local task is recorded only
        // for accepted requests.
        return getCreditsRepository().requestBabyPrediction(photoStyle.getBusinessType(), momOutputPath, dadOutputPath, momSkinTone, dadSkinTone, babyGender)
                .map(taskCallback -> submitPrediction(momOutputPath, momImagePath, dadOutputPath, dadImagePath, photoStyle, taskCallback));
    }

    private void onPredictionSuccess(PhotoStyle photoStyle, String taskId) throws Exception {
        notifySuccess(photoStyle, taskId);
    }

    private void onPredictionError(PhotoStyle photoStyle, Throwable throwable) throws Exception {
        notifyFailure(photoStyle, throwable);
    }

    /**
     * Records the task with a map from uploaded path to local path; the LinkedHashMap keeps mom
     * before dad, and if both uploaded paths were equal the dad entry would replace mom's.
     */
    private static String submitPrediction(String momOutputPath, String momImagePath, String dadOutputPath, String dadImagePath, PhotoStyle photoStyle, TaskCallback taskCallback) throws Exception {
        LinkedHashMap<String, String> images = new LinkedHashMap<>();
        images.put(momOutputPath, momImagePath);
        images.put(dadOutputPath, dadImagePath);
        AiPhotoTaskRepository.getInstance().insertTask(
                photoStyle.getCategoryId(),
                photoStyle.getBusinessType(),
                photoStyle.getStyleId(),
                photoStyle.getPreviewListPic(),
                images,
                System.currentTimeMillis(),
                taskCallback
        );
        // This id becomes the success value that onPredictionSuccess passes to notifySuccess.
        return taskCallback.getTaskId();
    }
}
