/*
 * Runs two kinds of photo tool work for a screen. The first is local compression or format
 * conversion of an image picked by URI; the second is server-side tool tasks chosen by business
 * type. Outcomes are reported through postResult and postError, which this class overrides so each
 * one also marks the business type as seen in preferences, and each result also updates usage
 * counts or refreshes the user. A server task that returns data is finished by
 * handleStyleResponse, which reports back through a ResultCallback holding this view model. Each
 * compress or submit calls disposeRequests before registering its own subscription with
 * replaceRequestDisposable.
 */
package com.ai.photoart.fx.ui.tools.viewmodel;

import app.util.SchedulerTransformers;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.AiRepairConfig;
import com.ai.photoart.fx.beans.ConvertCompressConfig;
import com.ai.photoart.fx.beans.HdUpscaleConfig;
import com.ai.photoart.fx.beans.ImageMimeType;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.beans.RemoveObjectConfig;
import com.ai.photoart.fx.beans.ToolConfig;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.ai.photoart.fx.utils.FileUtils;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

public class PhotoToolViewModel extends BasePhotoViewModel<String, PhotoToolParamsResult> {

    /**
     * The config must be a ConvertCompressConfig with both a source URI and a target type;
     * otherwise error code -1 is posted before any work is scheduled.
     */
    public void compressImage(ToolConfig toolConfig) {
        String logPrefix = ObfuscatedStrings.decrypt("", "");
        long requestStartTime = System.currentTimeMillis();

        if (!(toolConfig instanceof ConvertCompressConfig)) {
            postError(ObfuscatedStrings.decrypt("", ""), -1);
            return;
        }

        ConvertCompressConfig config = (ConvertCompressConfig) toolConfig;
        Uri originPhotoUri = config.getOriginPhotoUri();
        ImageMimeType targetMimeType = config.getTargetMimeType();
        int compressQuality = config.getCompressQuality();

        if (originPhotoUri == null || targetMimeType == null) {
            postError(ObfuscatedStrings.decrypt("", ""), -1);
            return;
        }

        Logger2.warnTagged(tag, ObfuscatedStrings.decrypt("", ""));
        disposeRequests();
        // The timer emits 0 after 1000 ms, and only then is the image decoded and saved, off the
        // main thread. The file or error is observed on the main thread, where the handlers post
        // to the UI.
        replaceRequestDisposable(Observable.timer(1000L, TimeUnit.MILLISECONDS)
                .map(timeValue -> compressToFile(originPhotoUri, targetMimeType, compressQuality, timeValue))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        file -> onCompressFinished(config, targetMimeType, file),
                        error -> onCompressError(config, targetMimeType, error)
                ));
    }

    /**
     * Decodes the whole source image into one Bitmap through the app ContentResolver and rewrites
     * it in the target format at the given quality. timeValue is the timer tick and is not read. A
     * URI that cannot be opened throws, and the error reaches onCompressError.
     */
    private static File compressToFile(Uri sourceUri, ImageMimeType targetMimeType,
                                       int compressQuality, Long timeValue) throws Exception {
        ContentResolver resolver = App.context().getContentResolver();
        InputStream inputStream = resolver.openInputStream(sourceUri);
        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
        return MediaStorageUtils.saveBitmapToAppDirWithQuality(bitmap, targetMimeType, compressQuality);
    }

    /**
     * A returned file counts as success only if it exists on disk; otherwise the same -1 error is
     * posted as for a thrown failure. The second reportResult flag is true when the output type
     * differs from the origin type, so a PNG saved as JPEG reports true and a JPEG saved as JPEG
     * reports false.
     */
    private void onCompressFinished(ConvertCompressConfig config, ImageMimeType targetMimeType, File file) throws Exception {
        if (FileUtils.isFileExists(file)) {
            String filePath = file.getAbsolutePath();
            Logger2.warnTagged(tag, ObfuscatedStrings.decrypt("", "") + filePath);
            PhotoToolParamsResult result = new PhotoToolParamsResult(
                    ObfuscatedStrings.decrypt("", ""),
                    filePath
            );
            postResult(ObfuscatedStrings.decrypt("", ""), result);
            getRepository().reportResult(true, config.getOriginMimeType() != targetMimeType);
        } else {
            postError(ObfuscatedStrings.decrypt("", ""), -1);
            Logger2.warnTagged(tag, ObfuscatedStrings.decrypt("", ""));
            getRepository().reportResult(false, config.getOriginMimeType() != targetMimeType);
        }
    }

    /**
     * Any exception from opening, decoding or saving ends here and is reported like a missing
     * output file.
     */
    private void onCompressError(ConvertCompressConfig config, ImageMimeType targetMimeType, Throwable error) throws Exception {
        postError(ObfuscatedStrings.decrypt("", ""), -1);
        Logger2.warnTagged(tag, ObfuscatedStrings.decrypt("", "") + error);
        getRepository().reportResult(false, config.getOriginMimeType() != targetMimeType);
    }

    /**
     * Builds one request per business type and subscribes to it, so every branch converges on
     * onTaskResponse or onTaskError.
     */
    public void submitTask(String businessType, String imagePath, ToolConfig toolConfig) {
        Logger2.warnTagged(tag, ObfuscatedStrings.decrypt("", ""));

        // Starts as a failing Observable, so a call that matches no branch still ends in
        // onTaskError instead of doing nothing. This includes a listed type whose ToolConfig is
        // not the subclass its branch tests for.
        Observable<BaseResponse<PhotoStyleResponse>> requestObservable = Observable.error(new Exception(ObfuscatedStrings.decrypt("", "")));

        if (ObfuscatedStrings.decrypt("", "").equals(businessType)
                || ObfuscatedStrings.decrypt("", "").equals(businessType)
                || ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            requestObservable = getRepository().submitImageByBusiness(businessType, new File(imagePath));
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType) && toolConfig instanceof HdUpscaleConfig) {
            requestObservable = Observable.fromCallable(() -> prepareUpscaleFile(toolConfig))
                    .subscribeOn(Schedulers.io())
                    .flatMap(preparedFile -> submitFileTask(businessType, preparedFile));
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            requestObservable = getRepository().resolveImageId(imagePath)
                    .flatMap(renderKey -> submitTextTask(businessType, renderKey));
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)
                && toolConfig instanceof RemoveObjectConfig) {
            requestObservable = getRepository().submitMaskedImage(new File(imagePath), new File(((RemoveObjectConfig) toolConfig).getMaskPath()));
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)
                && toolConfig instanceof AiRepairConfig) {
            requestObservable = getRepository().uploadGenderImage(new File(imagePath), ((AiRepairConfig) toolConfig).getGender());
        }

        disposeRequests();
        EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""), businessType);
        replaceRequestDisposable(requestObservable.compose(SchedulerTransformers.computationToMain())
                .subscribe(
                        response -> onTaskResponse(businessType, response),
                        error -> onTaskError(businessType, error))
        );
    }

    private static File prepareUpscaleFile(ToolConfig toolParams) throws Exception {
        Uri originPhotoUri = ((HdUpscaleConfig) toolParams).getOriginPhotoUri();
        return MediaStorageUtils.copyMediaToAppDir(App.context(), originPhotoUri);
    }

    private ObservableSource<BaseResponse<PhotoStyleResponse>> submitFileTask(String businessType, File preparedFile) throws Exception {
        return getRepository().submitImageByBusiness(businessType, preparedFile);
    }

    private ObservableSource<BaseResponse<PhotoStyleResponse>> submitTextTask(String businessType, String renderKey) throws Exception {
        return getRepository().submitSingleImage(businessType, renderKey);
    }

    /**
     * The checks run in order. A null response, or a success with no data, posts -1. A failed
     * response posts its own code, so a failure with code 1003 becomes postError(businessType,
     * 1003). Only a successful response with data goes on to handleStyleResponse.
     */
    private void onTaskResponse(String businessType, BaseResponse<PhotoStyleResponse> response) throws Exception {
        if (response == null) {
            postError(businessType, -1);
            Logger2.warnTagged(tag, ObfuscatedStrings.decrypt("", ""));
            return;
        }
        if (!response.isSuccess()) {
            postError(businessType, response.getCode());
            Logger2.warnTagged(tag, ObfuscatedStrings.decrypt("", "") + response.getCode());
            return;
        }
        if (response.getData() == null) {
            postError(businessType, -1);
            return;
        }

        handleStyleResponse(response.getData(), new ResultCallback(this, businessType, response));
    }

    /**
     * Transport failures are turned into an error code by ApiClient.getErrorCode, under the same
     * business type as server errors.
     */
    private void onTaskError(String businessType, Throwable error) throws Exception {
        postError(businessType, ApiClient.getErrorCode(error).getCode());
        Logger2.warnTagged(tag, ObfuscatedStrings.decrypt("", "") + error);
    }

    /**
     * Every error, from validation, compression or tasks, marks the business type as seen; one
     * particular type also marks a second fixed type.
     */
    @Override
    protected void postError(String businessType, int errorCode) {
        super.postError(businessType, errorCode);
        AppPreferences.BusinessFlags.markBusinessSeen(App.context(), businessType);
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            AppPreferences.BusinessFlags.markBusinessSeen(App.context(), ObfuscatedStrings.decrypt("", ""));
        }
    }

    /**
     * Besides posting and marking as seen, each result updates usage. The daily count grows when
     * getVipType returns 0; otherwise the generate time is recorded when getLimitCondition gives
     * the business a credit number of 0; in all other cases refreshUserInfo is called.
     */
    @Override
    protected void postResult(String businessType, PhotoToolParamsResult result) {
        super.postResult(businessType, result);
        AppPreferences.BusinessFlags.markBusinessSeen(App.context(), businessType);
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            AppPreferences.BusinessFlags.markBusinessSeen(App.context(), ObfuscatedStrings.decrypt("", ""));
        }
        if (AppPreferences.getVipType(App.context()) == 0) {
            AppPreferences.incrementDailyCount(App.context());
        } else if (ProcessingBusinessUtils.getLimitCondition(businessType).getCreditNum() == 0) {
            AppPreferences.recordGenerateTime(App.context());
        } else {
            refreshUserInfo();
        }
    }
}
