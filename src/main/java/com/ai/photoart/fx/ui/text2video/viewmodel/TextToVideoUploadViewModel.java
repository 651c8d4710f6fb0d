/*
 * Provides the credit cost of a video generation and starts generation tasks. requestCredits
 * cancels any earlier credit request and serves a positive cached cost if one exists. Otherwise it
 * posts -1 and fetches the cost, caches a positive total, and falls back to DEFAULT_CREDITS on a
 * bad response or an error. startVideoGeneration resolves the image, creates a task, and stores a
 * GenerateTaskRecord through TaskRecordRepository. It then reports the task id or an error code
 * through the base class. The credit request uses its own disposable, which is cancelled in
 * onCleared; generation subscriptions go through addDisposable.
 */
package com.ai.photoart.fx.ui.text2video.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.ai.photoart.fx.beans.GenVideoEnums;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.quametix.common.utils.ResourceUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.photo.ai.art.agecam.fx.R;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger2;

import io.reactivex.disposables.Disposable;
import io.reactivex.ObservableSource;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import app.util.SchedulerTransformers;

public class TextToVideoUploadViewModel extends BasePhotoStyleViewModel<String> {

    /**
     * Cost used when the server gives no positive total or the credit request fails.
     */
    public static final int DEFAULT_CREDITS = 10;

    /**
     * Current cost for the chosen options; -1 while a request is in flight.
     */
    @NonNull
    private final MutableLiveData<Integer> creditsLiveData = new MutableLiveData<>();
    /**
     * Keyed by resolution and duration joined with a fixed separator; onCreditsResponse stores
     * only positive totals here.
     */
    @NonNull
    private final HashMap<String, Integer> creditsCache = new HashMap<>();
    
    /**
     * Tracks only the in-flight credit request, so a newer one can replace it.
     */
    private Disposable disposable;

    /**
     * Nulling after disposal lets isDisposed checks and later calls start from a clean state.
     */
    private void cancelRequest() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    /**
     * Returns null when that resolution and duration pair has not been cached yet.
     */
    public Integer getCachedCredits(@GenVideoEnums.Resolution String resolution,
                                    @GenVideoEnums.Duration int duration) {
        return creditsCache.get(resolution + ObfuscatedStrings.decrypt("", "") + duration);
    }

    /**
     * Returns -1 both before any value is posted and while a request is loading.
     */
    public int getCurrentCredits() {
        Integer credits = creditsLiveData.getValue();
        return credits != null ? credits : -1;
    }

    @NonNull
    public LiveData<Integer> getCreditsLiveData() {
        return creditsLiveData;
    }

    public void requestCredits(@GenVideoEnums.Resolution String resolution,
                               @GenVideoEnums.Duration int duration) {
        // Cancelling first stops a slow earlier response from overwriting the cost for the newly
        // chosen options.
        cancelRequest();

        Integer cachedCredits = getCachedCredits(resolution, duration);
        // A cached value of zero or below is ignored and fetched again.
        if (cachedCredits != null && cachedCredits > 0) {
            creditsLiveData.setValue(cachedCredits);
            return;
        }

        // -1 marks the credits as loading
        creditsLiveData.setValue(-1);
        // Network failures become DEFAULT_CREDITS, so the value never stays at -1 after a
        // completed request. For example, a timeout posts 10.
        disposable = getRepository()
                .getTaskCredits(resolution, duration)
                .map(taskCreditsResponse -> onCreditsResponse(resolution, duration, taskCreditsResponse))
                .compose(SchedulerTransformers.computationToMain())
                .onErrorReturnItem(DEFAULT_CREDITS)
                .subscribe(creditsLiveData::setValue);
    }

    /**
     * Yields the server total when the response succeeds and the total is positive, caching it. A
     * failed response or a total of 0 yields DEFAULT_CREDITS without caching.
     */
    private Integer onCreditsResponse(String resolution,
                                      int duration,
                                      BaseResponse<TaskCreditsResponse> response) throws Exception {
        if (response != null && response.getData() != null && response.isSuccess()) {
            int creditsNeeded = response.getData().getTotalCredits();
            if (creditsNeeded > 0) {
                cacheCredits(resolution, duration, creditsNeeded);
                return creditsNeeded;
            }
        }
        return DEFAULT_CREDITS;
    }

    public void startVideoGeneration(@NonNull PhotoStyle photoStyle,
                                     @Nullable String imagePath,
                                     @Nullable String prompt,
                                     @GenVideoEnums.AspectRatio String aspectRatio,
                                     @GenVideoEnums.Resolution String resolution,
                                     @GenVideoEnums.Duration int duration) {
        // The base class is put into its loading state before any work starts.
        startLoading();

        // Records an analytics event with the style's business type and style id.
        EventTracker.logEventWithPairs(
                ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), photoStyle.getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), photoStyle.getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""))
        );

        // The image path is resolved first, and its result is passed as imageUrl into task
        // creation.
        addDisposable(
                getRepository().resolveImageId(imagePath)
                        .flatMap(imageUrl -> requestGenerateTask(
                                photoStyle, prompt, aspectRatio, resolution, duration, imageUrl))
                        .compose(SchedulerTransformers.computationToMain())
                        .subscribe(
                                taskId -> onTaskCreated(photoStyle, taskId),
                                throwable -> onGenerateError(photoStyle, throwable)
                        )
        );
    }

    /**
     * Maps the create response to a task id through createTaskRecord, which also persists the task
     * record.
     */
    private ObservableSource<String> requestGenerateTask(PhotoStyle photoStyle,
                                             String prompt,
                                             @GenVideoEnums.AspectRatio String aspectRatio,
                                             @GenVideoEnums.Resolution String resolution,
                                             @GenVideoEnums.Duration int duration,
                                             String imageUrl) throws Exception {
        return getRepository()
                .createVideoTask(
                        photoStyle.getBusinessType(),
                        photoStyle.getStyleId(),
                        imageUrl,
                        prompt,
                        aspectRatio,
                        resolution,
                        duration
                )
                .map(videoGenerateResponse -> createTaskRecord(photoStyle, videoGenerateResponse));
    }

    /**
     * Returns null when the response failed or lacks a task id or check URL. A null from an RxJava
     * 2 map makes the stream signal an error, which reaches onGenerateError.
     */
    private static String createTaskRecord(PhotoStyle photoStyle,
                                           BaseResponse<TaskCreateResponse> response) throws Exception {
        if (response == null || response.getData() == null || !response.isSuccess()) {
            return null;
        }

        String taskId = response.getData().getTaskId();
        String checkUrl = response.getData().getUrlPath();
        String taskType = response.getData().getTaskType();
        int waitInterval = response.getData().getWaitInterval();
        if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(checkUrl)) {
            return null;
        }

        // The record's thumbnail is the style's preview picture when the style has an id,
        // otherwise a bundled blur drawable.
        GenerateTaskRecord record = new GenerateTaskRecord(taskId, checkUrl, taskType, ObfuscatedStrings.decrypt("", ""),
                photoStyle.getCategoryId(), photoStyle.getBusinessType(), photoStyle.getStyleId(),
                !TextUtils.isEmpty(photoStyle.getStyleId()) ? photoStyle.getPreviewListPic() :
                        ResourceUtils.getResourceUri(R.drawable.img_blur_genvideo));
        long currentTime = System.currentTimeMillis();
        record.setRequestBodyJson(response.getData().getRequestBodyJson());
        record.setCreateTime(currentTime);
        // Estimated finish is creation time plus waitInterval seconds, for example waitInterval 30
        // adds 30000 ms.
        record.setEstimatedTime(currentTime + TimeUnit.SECONDS.toMillis(waitInterval));
        // The record is stored before the task id is emitted, so it exists by the time the result
        // is posted.
        TaskRecordRepository.getInstance().insert(record);
        return taskId;
    }

    private void onTaskCreated(PhotoStyle photoStyle, String taskId) throws Exception {
        postResult(photoStyle, taskId);
    }

    private void onGenerateError(PhotoStyle photoStyle, Throwable throwable) throws Exception {
        // Maps the throwable to an API error code through ApiClient before posting the error, then
        // logs it.
        postError(photoStyle, ApiClient.getErrorCode(throwable).getCode());
        Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + throwable);
        throwable.printStackTrace();
    }

    /**
     * Overwrites any earlier value for the same resolution and duration key.
     */
    public void cacheCredits(@GenVideoEnums.Resolution String resolution,
                             @GenVideoEnums.Duration int duration,
                             int credits) {
        creditsCache.put(resolution + ObfuscatedStrings.decrypt("", "") + duration, credits);
    }

    /**
     * Also cancels the credit request so it cannot post after the view model is cleared.
     */
    @Override
    protected void onCleared() {
        super.onCleared();
        cancelRequest();
    }
}
