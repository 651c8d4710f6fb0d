/*
 * Runs an image identification request and exposes its outcome and a smoothed progress value as
 * LiveData. identify() cancels any earlier request, encodes the images through ImageRepository and
 * sends the encoded list to BusinessRepository. runProgress drives the progress bar in two phases:
 * 0 to 0.3 while encoding, then from wherever it reached up to 1.0 while the request runs. The
 * reply is turned into an IdentificationRecord, and an analytics event is logged for each outcome.
 * The two Disposable fields let a new call, or clearing the ViewModel, stop the work that is still
 * running.
 */
package com.ai.photoart.fx.ui.lensiq.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.IdentificationRecord;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.model.ImageEncodeConfig;
import com.ai.photoart.fx.repository.BusinessRepository;
import com.ai.photoart.fx.repository.ImageRepository;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import api.IdentifyResponse;

import app.util.SchedulerTransformers;

public class BusinessViewModel extends ViewModel {
    /**
     * Observers get three kinds of value: null when the request failed or the reply lacked a
     * request id or result, an empty IdentificationRecord when the reply carried the matched error
     * object, and a filled record on success.
     */
    private final MutableLiveData<IdentificationRecord> recordData = new MutableLiveData<>();
    private final MutableLiveData<Float> progress = new MutableLiveData<>();
    @NonNull
    private final BusinessRepository repository = BusinessRepository.getInstance();
    @NonNull
    private final ImageRepository dataRepository = ImageRepository.getInstance();
    /**
     * Replaced on every identify() call; cancelIdentify disposes it and sets it back to null.
     */
    private Disposable requestDisposable;
    private Disposable progressDisposable;

    public LiveData<Float> getProgress() {
        return progress;
    }

    /**
     * Stops the progress timer and leaves the last emitted value in place, so the bar does not
     * jump back.
     */
    public void cancelProgress() {
        if (progressDisposable != null) {
            if (!progressDisposable.isDisposed()) {
                progressDisposable.dispose();
            }
            progressDisposable = null;
        }
    }

    /**
     * Emits every 100 ms and moves asymptotically from startProgress towards endProgress without
     * reaching it. For example, with duration 2000 ms, tick 10 (one second) gives fraction 1 -
     * e^-1 ≈ 0.632, so 0 to 0.3 shows about 0.19. The first emission is tick 0, so it shows
     * startProgress.
     */
    public void runProgress(float startProgress, float endProgress, long duration) {
        // Only one timer may write to progress; without this, an old and a new timer would both
        // push values.
        cancelProgress();

        // Eases towards 1 with a time constant of half the duration
        progressDisposable = Observable.interval(100L, TimeUnit.MILLISECONDS)
                .map(tick -> 1.0f - (float) Math.exp(tick * -1L * 100L / (duration / 2.0f)))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(fraction -> progress.setValue(startProgress + (endProgress - startProgress) * fraction));
    }

    /**
     * The success and error handlers both run on the main thread, so setValue is valid there.
     */
    public void identify(String businessId, List<String> imagePaths, String language) {
        // Disposing the earlier chain keeps a late reply from an older call from overwriting the
        // record of this one.
        cancelIdentify();

        requestDisposable = dataRepository.encodeImages(imagePaths, ImageEncodeConfig.DEFAULT)
                .doOnSubscribe(disposable -> onIdentifyStart(imagePaths, disposable))
                .flatMap(imageList -> requestIdentification(imagePaths, businessId, language, imageList))
                .compose(SchedulerTransformers.computationToMain())
                .subscribe(
                        identifyResponse -> onIdentifySuccess(businessId, imagePaths, language, identifyResponse),
                        throwable -> onIdentifyError(businessId, imagePaths, throwable)
                );
    }

    private void onIdentifyStart(List<String> imagePaths, Disposable disposable) throws Exception {
        // The encoding phase scales with the image count. With 2 images the duration is 4000 ms,
        // so about 63% of the way to 0.3 is reached after 2 s.
        runProgress(0.0f, 0.3f, imagePaths.size() * 2000L);
    }

    private ObservableSource<IdentifyResponse> requestIdentification(List<String> imagePaths, String businessId, String language, List<String> imageList) throws Exception {
        // Continues from the value the encoding phase reached, so the bar never moves backwards. A
        // null value (no emission yet) starts from 0.
        Float currentProgress = progress.getValue();
        // With 2 images the request phase lasts 2*5000 + 10000 = 20000 ms, which gives a 10 s time
        // constant towards 1.0.
        runProgress(currentProgress == null ? 0.0f : currentProgress, 1.0f, imagePaths.size() * 5000L + 10000L);
        return repository.requestIdentify(businessId, imageList, language);
    }

    private void onIdentifySuccess(String businessId, List<String> imagePaths, String language, IdentifyResponse identifyResponse) throws Exception {
        // A reply without a request id or a result counts as a failure, the same as a network
        // error.
        if (identifyResponse == null || TextUtils.isEmpty(identifyResponse.getRequestId()) || TextUtils.isEmpty(identifyResponse.getResult())) {
            recordData.setValue(null);
            cancelProgress();

            // Logs the failure with the business id and the number of images.
            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""), businessId,
                    ObfuscatedStrings.decrypt("", ""), String.valueOf(imagePaths.size()),
                    ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
            return;
        }

        String resultJson = identifyResponse.getResult();
        JSONObject responseJson;
        // The result is normally a JSON object. If it is an array, only its first element is used.
        // If the array parse also fails, or the array is empty, the JSONException leaves this
        // consumer and RxJava passes it to onIdentifyError.
        try {
            responseJson = new JSONObject(resultJson);
        } catch (JSONException e) {
            JSONArray resultArray = new JSONArray(resultJson);
            responseJson = resultArray.getJSONObject(0);
        }

        JSONObject errorJson = responseJson.optJSONObject(ObfuscatedStrings.decrypt("", ""));
        // A matching error code gives an empty record rather than null, so observers can tell this
        // reply apart from a failed request.
        if (errorJson != null
                && ObfuscatedStrings.decrypt("", "").equals(errorJson.optString(ObfuscatedStrings.decrypt("", "")))) {
            recordData.setValue(new IdentificationRecord());
            cancelProgress();

            EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                    ObfuscatedStrings.decrypt("", ""), businessId,
                    ObfuscatedStrings.decrypt("", ""), String.valueOf(imagePaths.size()));
            return;
        }

        JSONObject resultJsonObj = responseJson.optJSONObject(ObfuscatedStrings.decrypt("", ""));
        String summary = null;
        ArrayList<String> steps = null;
        if (resultJsonObj != null) {
            // optString returns an empty string when the key is absent. summary stays null only
            // when the whole result object is missing, and steps stays null when the array is
            // absent.
            summary = resultJsonObj.optString(ObfuscatedStrings.decrypt("", ""));
            JSONArray stepArray = resultJsonObj.optJSONArray(ObfuscatedStrings.decrypt("", ""));
            if (stepArray != null) {
                steps = new ArrayList<>();
                for (int i = 0; i < stepArray.length(); i++) {
                    steps.add(stepArray.optString(i));
                }
            }
        }

        long timeMillis = System.currentTimeMillis();
        // The current time is used both as the record's id string and as its timestamp. The stored
        // JSON is the re-serialized object, which in the array case is only the first element.
        IdentificationRecord identificationRecord = new IdentificationRecord(String.valueOf(timeMillis), language,
                identifyResponse.getRequestId(), summary,
                steps, responseJson.toString(), imagePaths, timeMillis);
        recordData.setValue(identificationRecord);
        // Progress stops only after the record is published, so the bar stays up until observers
        // have the result.
        cancelProgress();

        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""), businessId,
                ObfuscatedStrings.decrypt("", ""), String.valueOf(imagePaths.size()));
    }

    private void onIdentifyError(String businessId, List<String> imagePaths, Throwable throwable) throws Exception {
        // Encoding errors, network errors and parse errors all end here as a null record.
        recordData.setValue(null);
        cancelProgress();

        EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", ""), businessId,
                ObfuscatedStrings.decrypt("", ""), String.valueOf(imagePaths.size()),
                ObfuscatedStrings.decrypt("", ""), throwable.getMessage());
    }

    public void cancelIdentify() {
        if (requestDisposable != null) {
            if (!requestDisposable.isDisposed()) {
                requestDisposable.dispose();
            }
            requestDisposable = null;
        }
    }

    public LiveData<IdentificationRecord> getRecord() {
        return recordData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        // Both chains hold lambdas that reference this ViewModel, so they are disposed once it is
        // no longer used.
        cancelIdentify();
        cancelProgress();
    }
}
