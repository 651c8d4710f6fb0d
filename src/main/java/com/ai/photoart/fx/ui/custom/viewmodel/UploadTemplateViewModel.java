/*
 * Uploads a video as a custom template and reports the stored record. startUpload first requests a
 * signed upload URL for the format. On an io thread it then PUTs the file to that URL with OkHttp
 * and saves a CustomTemplateRecord, reusing an existing template's key and path if one was given.
 * It then starts DetectTaskPoller, loads the record back by key, and posts it to templateLiveData
 * on the main thread. Any failure posts null instead. Only the latest upload is kept: it is
 * disposed when a new one starts and when the view model is cleared.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import android.util.Pair;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.VideoSignUrlResponse;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.repository.TaskRepository;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UploadTemplateViewModel extends ViewModel {

    private static final String tag = ObfuscatedStrings.decrypt("", "");

    private Disposable disposable;
    /**
     * Holds the last upload's stored record, or null when that upload failed.
     */
    private final MutableLiveData<CustomTemplateRecord> templateLiveData = new MutableLiveData<>();
    private final TaskRepository videoRepository = TaskRepository.getInstance();
    private final CustomTemplateRepository templateRepository = CustomTemplateRepository.getInstance();

    public MutableLiveData<CustomTemplateRecord> getTemplateLiveData() {
        return templateLiveData;
    }

    /**
     * existTemplate, when non-null, makes this a re-upload: its key and file path are kept, so the
     * stored record is overwritten rather than added alongside.
     */
    public void startUpload(String originFormat, String filePath, @Nullable CustomTemplateRecord existTemplate) {
        disposeRequest();

        disposable = videoRepository.getVideoSignUrl(originFormat)
                .subscribeOn(Schedulers.io())
                .map(new Function<BaseResponse<VideoSignUrlResponse>, String>() {
                    @Override
                    public String apply(BaseResponse<VideoSignUrlResponse> response) throws Exception {
                        return uploadFile(filePath, existTemplate, originFormat, response);
                    }
                })
                .flatMap(templateRepository::getTemplateByKeyAsync)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(record -> {
                    onUploadSucceeded(record);
                }, throwable -> {
                    onUploadFailed(throwable);
                });
    }

    /**
     * Returns the template's primary key after a successful PUT and save. It returns null, and
     * logs a failure event, when the sign response is unusable, the PUT gets a non-2xx status, or
     * any exception is caught. A null from RxJava's map becomes an error, which reaches
     * onUploadFailed.
     */
    private String uploadFile(String filePath,
                    CustomTemplateRecord existTemplate, String format,
                    BaseResponse<VideoSignUrlResponse> response) throws Exception {
        if (null != response && response.isSuccess() && null != response.getData()) {
            String bodyTemplateId = response.getData().getBody_template_id();
            String signUrl = response.getData().getSign_url();
            Logger2.verboseTagged(tag,ObfuscatedStrings.decrypt("", "")+bodyTemplateId+ObfuscatedStrings.decrypt("", "")+signUrl);

            OkHttpClient client = new OkHttpClient.Builder().build();

            RequestBody body = RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), new File(filePath));
            Request request = new Request.Builder().put(body).url(signUrl).build();
            // try-with-resources closes the HTTP response whether or not the upload succeeded.
            try (Response awsResponse = client.newCall(request).execute()) {
                if (awsResponse.isSuccessful()) {
                    long timestamps = System.currentTimeMillis();
                    String key;
                    String path;
                    if (null != existTemplate) {
                        key = existTemplate.getPrimaryKey();
                        path = existTemplate.getFilePath();
                    } else {
                        // A new template's key is the current time in milliseconds as text, and
                        // the same value is stored as its timestamps.
                        key = String.valueOf(timestamps);
                        // The file is copied into the cache for new templates only; re-uploads
                        // keep the path the existing template already stores.
                        path = MediaStorageUtils.copyToCache(filePath);
                    }

                    CustomTemplateRecord customTemplateRecord = new CustomTemplateRecord();
                    customTemplateRecord.setPrimaryKey(key);
                    customTemplateRecord.setTimestamps(timestamps);
                    customTemplateRecord.setFormat(format);
                    customTemplateRecord.setFilePath(path);
                    // The duration is read from the stored path, which for a new template is the
                    // cached copy rather than the source file.
                    customTemplateRecord.setDuration(MediaUtils.getVideoDuration(path));
                    customTemplateRecord.setBodyTemplateId(bodyTemplateId);

                    templateRepository.insertTemplateItems(customTemplateRecord);
                    // Polling starts only after the record is inserted, so the first round already
                    // sees the new template and can create its detect task.
                    DetectTaskPoller.getInstance().startPolling(1, 5, TimeUnit.SECONDS);

                    EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                            Pair.create(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")),
                            Pair.create(ObfuscatedStrings.decrypt("", ""), String.valueOf(MediaUtils.getVideoDuration(filePath)/1000)));

                    return key;
                }
            } catch (Exception e) {
                // Exceptions are only printed; control then falls through to the failure event and
                // the null return below.
                e.printStackTrace();
            }
        }
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                Pair.create(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")),
                Pair.create(ObfuscatedStrings.decrypt("", ""), String.valueOf(MediaUtils.getVideoDuration(filePath)/1000)));
        return null;
    }

    private void onUploadSucceeded(CustomTemplateRecord record) throws Exception {
        Logger2.verboseTagged(tag,ObfuscatedStrings.decrypt("", "")+record);
        templateLiveData.setValue(record);
    }

    private void onUploadFailed(Throwable throwable) throws Exception {
        Logger2.verboseTagged(tag,ObfuscatedStrings.decrypt("", "")+throwable);
        // Null signals failure to observers of templateLiveData.
        templateLiveData.setValue(null);
    }

    private void disposeRequest() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // The field is cleared so a finished or cancelled request is not kept after disposal.
        disposable = null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        disposeRequest();
    }
}
