/*
 * Uploads a source image and its mask, creates a magic fill task from the two returned URLs,
 * records that task locally and then reports its id. submit starts loading, logs an event and
 * uploads the image path and then the mask path. The list of upload results is flat-mapped into
 * uploadImages, which depends on that order: index 0 is read as the image URL and index 1 as the
 * mask URL. Work runs on the computation scheduler and finishes on the main thread, where the task
 * id goes to postResult or the error goes to onTaskFailed; the subscription is registered with
 * addDisposable.
 */
package com.ai.photoart.fx.ui.magicfill.viewmodel;

import android.util.Pair;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.repository.AiPhotoTaskRepository;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import androidx.annotation.NonNull;

import app.util.SchedulerTransformers;

public class MagicFillUploadViewModel extends BasePhotoStyleViewModel<String> {

    /**
     * Expects uploadResults to hold at least two URLs in upload order; with fewer, get throws
     * inside flatMap and the stream ends in onUploadError.
     */
    private io.reactivex.ObservableSource<String> uploadImages(PhotoStyle style, String maskDescription, String imagePath, String maskImagePath, List<String> uploadResults) throws Exception {
        String imageUrl = uploadResults.get(0);
        String maskImageUrl = uploadResults.get(1);

        String businessType = style.getBusinessType();
        String styleId = style.getStyleId();
        return getRepository().createMagicFillTask(businessType,
                styleId,
                imageUrl,
                maskImageUrl,
                maskDescription)
                .map(aiPhotoTask -> {
                    // save to local
                    LinkedHashMap<String,String> mapUri=new LinkedHashMap<>();
                    // Keys are the remote URLs and values the local paths; the LinkedHashMap keeps
                    // image before mask, and if both URLs were equal the mask path would replace
                    // the image path.
                    mapUri.put(imageUrl,imagePath);
                    mapUri.put(maskImageUrl,maskImagePath);
                    // The local record is written inside map, before the id is emitted, so a
                    // success callback means the insert has already run; an exception here fails
                    // the stream instead.
                    AiPhotoTaskRepository.getInstance()
                            .insertTask(style.getCategoryId(),
                                    style.getBusinessType(),
                                    style.getStyleId(),
                                    style.getPreviewListPic(),
                                    mapUri,
                                    System.currentTimeMillis(),
                                    aiPhotoTask);
                    return aiPhotoTask.getTaskId();
                });
    }

    /**
     * Adapts the error consumer's signature to the base class failure handler for this style.
     */
    private void onUploadError(PhotoStyle style, Throwable throwable) throws Exception {
        onTaskFailed(style, throwable);
    }

    /**
     * Adapts the success consumer's signature to postResult, reporting the new task id for this
     * style.
     */
    private void onUploadSuccess(PhotoStyle style, String taskId) throws Exception {
        postResult(style, taskId);
    }

    public void submit(@NonNull PhotoStyle photoStyle, @NonNull String imagePath, @NonNull String maskImagePath, @NonNull String maskDescription) {
        startLoading();
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), photoStyle.getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), photoStyle.getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        // The list order fixes which result URL is the image and which is the mask in
        // uploadImages.
        addDisposable(uploadFiles(Arrays.asList(imagePath, maskImagePath))
                .flatMap(strings -> uploadImages(photoStyle, maskDescription, imagePath, maskImagePath, strings))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(taskId -> onUploadSuccess(photoStyle, taskId),
                        throwable -> onUploadError(photoStyle, throwable)));
    }
}
