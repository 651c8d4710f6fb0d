/*
 * Submits a face-swap job for a custom template and reports the resulting task id. submitFaceSwap
 * resolves the face image path to an image URL through the base repository, then creates a
 * face-swap task on the server with the template's detect task id. saveGenerateTask stores the
 * returned task as a GenerateTaskRecord and bumps the template's use count. The outcome reaches
 * observers through postResult or postError, both of which also mark a business flag in
 * preferences; a success also refreshes user info. Each submission disposes the previous one
 * first, so only the latest request reports back.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import app.util.SchedulerTransformers;

import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.repository.TaskRepository;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger2;

import androidx.annotation.NonNull;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class CustomSwapUploadViewModel extends BasePhotoViewModel<CustomTemplateRecord, String> {

    /**
     * Integer code handed to every GenerateTaskRecord this class builds; its meaning is defined by
     * that record type.
     */
    private static final int unsetCode = -2;
    /**
     * One key serves two roles: the business flag marked after each attempt, and a field of every
     * saved GenerateTaskRecord.
     */
    private static final String settingsKey = ObfuscatedStrings.decrypt("", "");
    private final TaskRepository taskRepository = TaskRepository.getInstance();

    @Override
    protected void postError(CustomTemplateRecord requestData, int code) {
        super.postError(requestData, code);

        // The flag is marked on failure as well as on success, so a failed attempt still counts as
        // seen.
        AppPreferences.BusinessFlags.markBusinessSeen(App.context(), settingsKey);
    }

    @Override
    protected void postResult(CustomTemplateRecord requestData, String data) {
        super.postResult(requestData, data);

        AppPreferences.BusinessFlags.markBusinessSeen(App.context(), settingsKey);
        refreshUserInfo();
    }

    public void submitFaceSwap(@NonNull String faceImagePath,
                               @NonNull CustomTemplateRecord templateRecord) {
        // Cancels any swap still in flight so that a stale result cannot be posted over this one.
        disposeRequests();

        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        // Runs resolve, then task creation on io, then delivers on the main thread, where
        // postResult and postError run.
        replaceRequestDisposable(getRepository()
                .resolveImageId(faceImagePath)
                .observeOn(Schedulers.io())
                .flatMap(imageUrl -> requestBodyTask(templateRecord, imageUrl))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(taskId -> onUploadSuccess(templateRecord, taskId),
                        throwable -> onUploadError(templateRecord, throwable)));
    }

    private void onUploadSuccess(CustomTemplateRecord requestTemplate, String taskId) throws Exception {
        postResult(requestTemplate, taskId);
    }

    private void onUploadError(CustomTemplateRecord requestTemplate, Throwable throwable) throws Exception {
        // The throwable is reduced to a numeric code before it is posted, so observers only get
        // the code while the full throwable goes to the log.
        postError(requestTemplate, ApiClient.getErrorCode(throwable).getCode());
        Logger2.infoTagged(tag,ObfuscatedStrings.decrypt("", "")+throwable);
    }

    /**
     * Builds the task-creation call from the resolved image URL and the template's detect task id,
     * and maps the response to a stored task id.
     */
    private ObservableSource<String> requestBodyTask(CustomTemplateRecord requestTemplate, String magicImgUrl) throws Exception {
        return taskRepository.createFaceSwapTask(magicImgUrl, requestTemplate.getDetectTaskId())
                .map(new Function<BaseResponse<TaskCreateResponse>, String>() {
                    @Override
                    public String apply(BaseResponse<TaskCreateResponse> taskCreateResponseBaseResponse) throws Exception {
                        return saveGenerateTask(requestTemplate, taskCreateResponseBaseResponse);
                    }
                });
    }

    /**
     * Returns the task id only if the response is non-null, successful, has data and a non-empty
     * task id; in every other case nothing is stored and null is returned.
     */
    private static String saveGenerateTask(CustomTemplateRecord templateRecord, BaseResponse<TaskCreateResponse> baseResponse) throws Exception {
        if (null != baseResponse && null != baseResponse.getData() && baseResponse.isSuccess()) {
            String taskId = baseResponse.getData().getTaskId();
            String urlPath = baseResponse.getData().getUrlPath();
            String taskType = baseResponse.getData().getTaskType();
            int waitInterval = baseResponse.getData().getWaitInterval();
            if (!TextUtils.isEmpty(taskId)) {
                GenerateTaskRecord generateTaskRecord = new GenerateTaskRecord(taskId, urlPath, taskType,
                        ObfuscatedStrings.decrypt("", ""), unsetCode, settingsKey, null, templateRecord.getFilePath());

                long currentMillis = System.currentTimeMillis();
                generateTaskRecord.setRequestBodyJson(baseResponse.getData().getRequestBodyJson());
                generateTaskRecord.setCreateTime(currentMillis);
                // The estimated finish is the creation time plus the server's wait interval in
                // seconds; for example, a waitInterval of 30 gives createTime + 30000 ms.
                generateTaskRecord.setEstimatedTime(currentMillis + TimeUnit.SECONDS.toMillis(waitInterval));
                TaskRecordRepository.getInstance().insert(generateTaskRecord);

                // The use count is incremented only after the task record is inserted, and is
                // persisted right away through the repository.
                templateRecord.setUsedCount(templateRecord.getUsedCount() + 1);
                CustomTemplateRepository.getInstance().updateTemplateItems(templateRecord);
                return taskId;
            }
        }
        return null;
    }
}
