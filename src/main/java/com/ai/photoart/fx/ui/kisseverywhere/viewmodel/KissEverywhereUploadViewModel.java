/*
 * Runs the upload-and-submit flow for a kiss scene built from two photos. It uploads the male and
 * female images together, creates a kiss task from the two returned keys and the optional cloth
 * styles, records the task in the local task repository, and publishes the task result. The chain
 * runs off the main thread and delivers on the main thread. Success goes to postResult and any
 * failure along the chain goes to onTaskFailed. startLoading is called before the chain starts,
 * and the subscription is handed to addDisposable.
 */
package com.ai.photoart.fx.ui.kisseverywhere.viewmodel;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.repository.AiPhotoTaskRepository;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import task.TaskCallback;

import app.util.SchedulerTransformers;

public class KissEverywhereUploadViewModel extends BasePhotoStyleViewModel<String> {

    public void startKissUpload(@NonNull PhotoStyle photoStyle,
                                @NonNull String maleImagePath,
                                @NonNull String femaleImagePath,
                                @Nullable String maleClothStyle,
                                @Nullable String femaleClothStyle,
                                @NonNull OutputConfig outputConfig) {
        startLoading();
        // Logs an analytics event carrying the style's business type and style id before any
        // upload begins.
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), photoStyle.getBusinessType()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), photoStyle.getStyleId()),
                new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")));
        // The order of this list decides which upload result is male and which is female:
        // buildUploadFlow reads index 0 as the male key and index 1 as the female key.
        addDisposable(uploadFiles(Arrays.asList(maleImagePath, femaleImagePath))
                .flatMap(results -> buildUploadFlow(photoStyle, maleClothStyle, femaleClothStyle, outputConfig, maleImagePath, femaleImagePath, results))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(result -> handleSuccess(photoStyle, result),
                        throwable -> handleError(photoStyle, throwable))
        );
    }

    private io.reactivex.ObservableSource<String> buildUploadFlow(PhotoStyle style,
                                            String maleClothPath,
                                            String femaleClothPath,
                                            OutputConfig outputConfig,
                                            String malePath,
                                            String femalePath,
                                            List upload
    ) throws Exception {
        // Assumes the upload results are strings in the same order as the paths; fewer than two
        // entries or a non-string entry throws here, and Rx routes that exception to handleError.
        String maleKey = (String) upload.get(0);
        String femaleKey = (String) upload.get(1);
        return getRepository().createKissTask(
                style.getBusinessType(),
                style.getStyleId(),
                maleKey,
                femaleKey,
                maleClothPath,
                femaleClothPath,
                outputConfig
        ).map(callback -> submitUpload(maleKey, malePath, femaleKey, femalePath, style, callback));
    }

    private static String submitUpload(String maleKey,
                                       String malePath,
                                       String femaleKey,
                                       String femalePath,
                                       PhotoStyle style,
                                       TaskCallback callback) throws Exception {
        // Maps each upload key to its local path in insertion order, male first; if both keys were
        // equal, the female path would replace the male one and leave a single entry.
        final LinkedHashMap<String, String> payload = new LinkedHashMap<>();
        payload.put(maleKey, malePath);
        payload.put(femaleKey, femalePath);
        // Stores the task with the style's category, business type, style id and preview picture,
        // stamped with the current time in milliseconds, before its result is read.
        AiPhotoTaskRepository.getInstance().insertTask(
                style.getCategoryId(),
                style.getBusinessType(),
                style.getStyleId(),
                style.getPreviewListPic(),
                payload,
                System.currentTimeMillis(),
                callback
        );
        // The returned string is the value handed to handleSuccess on the main thread.
        return callback.getResult();
    }

    private void handleSuccess(PhotoStyle photoStyle, String result) throws Exception {
        postResult(photoStyle, result);
    }

    private void handleError(PhotoStyle photoStyle, Throwable throwable) throws Exception {
        onTaskFailed(photoStyle, throwable);
    }
}
