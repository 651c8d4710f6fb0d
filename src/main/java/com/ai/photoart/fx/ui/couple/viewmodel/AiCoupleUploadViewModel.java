/*
 * Starts a couple-style generation from two local photos and reports either a task id or an error
 * code through the base view model. generateCouple resolves both images in parallel and submits
 * the two resulting ids as one dual-image request. It then stores a task record for the accepted
 * task and posts the id with postResult, or posts the mapped error code with postError.
 * startLoading is called before anything is subscribed, and the whole chain is registered with
 * addDisposable.
 */
package com.ai.photoart.fx.ui.couple.viewmodel;

import app.util.SchedulerTransformers;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger2;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.concurrent.TimeUnit;

public class AiCoupleUploadViewModel extends BasePhotoStyleViewModel<String> {

    public void generateCouple(@NonNull PhotoStyle photoStyle, @NonNull String maleImagePath, @NonNull String femaleImagePath) {
        startLoading();

        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("",""));

        // Upload both photos, then request the couple task with the two uploaded paths
        addDisposable(Observable.zip(getRepository().resolveImageId(maleImagePath),
                                getRepository().resolveImageId(femaleImagePath),
                                Pair::new)
                        .flatMap(pathPair -> requestGenerateTask(photoStyle, pathPair))
                        .compose(SchedulerTransformers.computationToMain())
                        .subscribe(
                                taskId -> onGenerateSuccess(photoStyle, taskId),
                                err -> onGenerateError(photoStyle, err)));
    }

    /**
     * Unpacks the zipped pair, with the male image first and the female second, into the request;
     * the raw Pair needs casts back to String.
     */
    private ObservableSource<String> requestGenerateTask(PhotoStyle style, Pair pathPair) throws Exception {
        return getRepository()
                .submitDualImageStyle(style.getBusinessType(),
                        style.getStyleId(),
                        (String) pathPair.first,
                        (String) pathPair.second)
                .map(result ->
                        saveTaskRecord(style, result));
    }

    /**
     * Turns a submit response into a task id. A GenerateTaskRecord is inserted only when the
     * response succeeded and its data holds both a task id and a result path. In every other case
     * this returns null, which RxJava 2's map turns into a NullPointerException, so the flow ends
     * in onGenerateError.
     */
    private static String saveTaskRecord(PhotoStyle style, BaseResponse<PhotoStyleResponse> result) throws Exception {
        if (result != null
                && result.getData() != null
                && result.isSuccess()) {
            String taskId = result.getData().getTaskId();
            String resultPath = result.getData().getUrlPath();
            String resultType = result.getData().getTaskType();
            int waitInterval = result.getData().getWaitInterval();

            if (!TextUtils.isEmpty(taskId)
                    && !TextUtils.isEmpty(resultPath)) {
                GenerateTaskRecord record = new GenerateTaskRecord(taskId,
                        resultPath,
                        resultType,
                        ObfuscatedStrings.decrypt("",""),
                        style.getCategoryId(),
                        style.getBusinessType(),
                        style.getStyleId(),
                        style.getPreviewListPic());

                long curTime = System.currentTimeMillis();

                record.setRequestBodyJson(result.getData().getRequestBodyJson());
                record.setCreateTime(curTime);
                // The estimated finish is the creation time plus the server's wait interval in
                // seconds, e.g. waitInterval 30 gives curTime + 30000 ms.
                record.setEstimatedTime(curTime + TimeUnit.SECONDS.toMillis(waitInterval));
                // Inserting before returning means the record is stored before the UI receives the
                // task id.
                TaskRecordRepository.getInstance().insert(record);
                
                return taskId;
            }
        }
        
        return null;
    }

    private void onGenerateSuccess(PhotoStyle style, String taskId) throws Exception {
        postResult(style, taskId);
    }

    /**
     * Maps the throwable to an API error code for the UI, then logs it.
     */
    private void onGenerateError(PhotoStyle style, Throwable throwable) throws Exception {
        postError(style, ApiClient.getErrorCode(throwable).getCode());

        Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("","") + throwable);
    }
}
