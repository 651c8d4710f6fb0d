/*
 * Turns one photo, or a pair of photos, into a server-side generate task. Both entry points run
 * the same chain: upload the image to get an id, then submit that id with the style's business
 * type and style id. The chain then stores a GenerateTaskRecord and posts the task id, or an error
 * code, through the base class's postResult and postError. generateVideoCouple first stitches the
 * two photos side by side into one JPEG, so the server receives a single image.
 */
package com.ai.photoart.fx.ui.photo2video.viewmodel;

import app.util.SchedulerTransformers;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextUtils;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.common.utils.BitmapUtils;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger2;

import androidx.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

public class VideoCoupleUploadViewModel extends BasePhotoStyleViewModel<String> {

    /**
     * Maps the concatenated left and right paths to the saved composite file, so the same pair
     * within this ViewModel's life skips redrawing and re-saving.
     */
    @NonNull
    private final HashMap<String, String> cachedImages = new HashMap<>();

    private String composeImagePair(String leftPath, String rightPath) throws Exception {
        String key = leftPath + rightPath;
        String composedImagePath = cachedImages.get(key);
        if (!TextUtils.isEmpty(composedImagePath)) {
            return composedImagePath;
        }

        // The canvas is 1080 by 864, and each photo is scaled into one 540 by 864 half. A null
        // source rect stretches the whole bitmap without keeping its aspect ratio. For example, a
        // 1080 by 1920 photo is scaled by 0.5 across and by 0.45 down.
        Bitmap composedBitmap = Bitmap.createBitmap(1080, 864, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(composedBitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        Bitmap leftBitmap = BitmapUtils.decodeBitmap(leftPath);
        // A photo that fails to decode leaves its half undrawn instead of ending the chain.
        if (leftBitmap != null) {
            RectF leftRectF = new RectF(0, 0, 540, 864);
            canvas.drawBitmap(leftBitmap, null, leftRectF, paint);
        }

        Bitmap rightBitmap = BitmapUtils.decodeBitmap(rightPath);
        if (rightBitmap != null) {
            RectF rightRectF = new RectF(540, 0, 1080, 864);
            canvas.drawBitmap(rightBitmap, null, rightRectF, paint);
        }

        // The composite is written as a JPEG and only then cached, so a save that throws goes to
        // onGenerateError and caches nothing.
        composedImagePath = MediaStorageUtils.saveBitmapToAppDir(composedBitmap, ImageMimeType.JPEG).getAbsolutePath();
        cachedImages.put(key, composedImagePath);
        return composedImagePath;
    }

    private ObservableSource<String> requestUpload(String imagePath) throws Exception {
        return getRepository().resolveImageId(imagePath);
    }

    /**
     * Returns the task id only when the response succeeded and carries both a task id and a URL
     * path. Otherwise it returns null, which RxJava 2's map turns into a NullPointerException, so
     * the chain ends in onGenerateError.
     */
    private static String parseGenerateResponse(PhotoStyle photoStyle, BaseResponse<PhotoStyleResponse> response) throws Exception {
        if (response != null && response.getData() != null && response.isSuccess()) {
            String taskId = response.getData().getTaskId();
            String urlPath = response.getData().getUrlPath();
            String taskType = response.getData().getTaskType();
            int waitInterval = response.getData().getWaitInterval();
            if (!TextUtils.isEmpty(taskId)
                    && !TextUtils.isEmpty(urlPath)) {
                // taskId 与 URL 同时 非空 才为有效数据
                GenerateTaskRecord record = new GenerateTaskRecord(
                        taskId,
                        urlPath,
                        taskType,
                        ObfuscatedStrings.decrypt("", ""),
                        photoStyle.getCategoryId(),
                        photoStyle.getBusinessType(),
                        photoStyle.getStyleId(),
                        photoStyle.getPreviewListPic()
                );
                long now = System.currentTimeMillis();
                record.setRequestBodyJson(response.getData().getRequestBodyJson());
                record.setCreateTime(now);
                // Example: a waitInterval of 30 gives an estimated finish 30000 ms after the
                // creation time.
                record.setEstimatedTime(now + TimeUnit.SECONDS.toMillis(waitInterval));
                // The record is stored before the id is returned, so a later queryTaskById on that
                // id can find it.
                TaskRecordRepository.getInstance().insert(record);
                return taskId;
            }
        }
        return null;
    }

    private ObservableSource<String> requestGenerate(PhotoStyle photoStyle, String uploadedPath) throws Exception {
        return getRepository()
                .submitImageStyle(photoStyle.getBusinessType(), photoStyle.getStyleId(), uploadedPath)
                .map(response -> parseGenerateResponse(photoStyle, response));
    }

    private void onGenerateSuccess(PhotoStyle photoStyle, String taskId) throws Exception {
        postResult(photoStyle, taskId);
    }

    private void onGenerateError(PhotoStyle photoStyle, Throwable throwable) throws Exception {
        // The throwable is reduced to the error code that ApiClient maps it to before posting.
        postError(photoStyle, ApiClient.getErrorCode(throwable).getCode());
        Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + throwable);
    }

    /**
     * The same upload-and-generate chain for a single image that is already prepared, with no
     * composing step.
     */
    public void upload(@NonNull PhotoStyle photoStyle, @NonNull String imagePath) {
        replaceRequestDisposable(Observable.just(imagePath)
                .observeOn(Schedulers.io())
                .flatMap(this::requestUpload)
                .flatMap(uploadedPath -> requestGenerate(photoStyle, uploadedPath))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(taskId -> onGenerateSuccess(photoStyle, taskId), throwable -> onGenerateError(photoStyle, throwable)));
    }

    public void generateVideoCouple(@NonNull PhotoStyle photoStyle, @NonNull String leftImagePath, @NonNull String rightImagePath) {
        // Clears earlier requests first, then logs the event and starts the new chain.
        disposeRequests();
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        replaceRequestDisposable(Observable.fromCallable(() -> composeImagePair(leftImagePath, rightImagePath))
                .observeOn(Schedulers.io())
                .flatMap(this::requestUpload)
                .flatMap(uploadedPath -> requestGenerate(photoStyle, uploadedPath))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(taskId -> onGenerateSuccess(photoStyle, taskId), throwable -> onGenerateError(photoStyle, throwable)));
    }

}
