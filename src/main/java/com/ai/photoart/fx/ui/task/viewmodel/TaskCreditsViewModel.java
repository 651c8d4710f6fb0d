/*
 * Works out how many credits a task would cost for a given set of options and publishes the number
 * through getCredits. The public request methods fill in defaults and all lead to
 * requestCreditsFull. That method first checks an in-memory cache keyed by all ten inputs, and
 * otherwise queries CreditsRepository. Positive answers are cached for the life of this ViewModel.
 * Zero or negative answers are published but not cached, so the same inputs are queried again next
 * time. While a query runs the value is -1, and a failed query publishes DEFAULT_CREDIT.
 */
package com.ai.photoart.fx.ui.task.viewmodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.ai.photoart.fx.repository.CreditsRepository;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

import app.util.SchedulerTransformers;

public class TaskCreditsViewModel extends ViewModel {

    public static final String TAG = ObfuscatedStrings.decrypt("", "");

    /**
     * Published in place of a result when the credits query ends in an error.
     */
    public static final int DEFAULT_CREDIT = 1;

    @NonNull
    private final MutableLiveData<Integer> creditsData = new MutableLiveData<>();

    /**
     * Maps buildCacheKey strings to positive credit counts. Only fetchCredits adds entries, and
     * nothing removes them while this ViewModel lives.
     */
    @NonNull
    private final HashMap<String, Integer> creditCache = new HashMap<>();

    @NonNull
    private final CreditsRepository creditsRepository;

    private Disposable creditDisposable;

    public TaskCreditsViewModel() {
        creditsRepository = CreditsRepository.getInstance();
    }

    /**
     * Joins the ten inputs in a fixed order, with a decrypt result placed between neighbours.
     * String concatenation writes a null parameter as the text "null", so passing null for an
     * optional value always maps to the same key. For example, styleId null with duration 5 gives
     * a key holding "null" where the style goes and "5" for the duration.
     */
    private @NonNull String buildCacheKey(@NonNull String businessType, @Nullable String styleId,
                                          @Nullable String resolution, @Nullable Integer duration,
                                          @Nullable String model, int inputImageNum,
                                          int inputVideoNum, int inputAudioNum,
                                          @Nullable Long inputVideoTotalDurationMs,
                                          @Nullable Long inputAudioTotalDurationMs) {
        return businessType
                + ObfuscatedStrings.decrypt("", "")
                + styleId
                + ObfuscatedStrings.decrypt("", "")
                + resolution
                + ObfuscatedStrings.decrypt("", "")
                + duration
                + ObfuscatedStrings.decrypt("", "")
                + model
                + ObfuscatedStrings.decrypt("", "")
                + inputImageNum
                + ObfuscatedStrings.decrypt("", "")
                + inputVideoNum
                + ObfuscatedStrings.decrypt("", "")
                + inputAudioNum
                + ObfuscatedStrings.decrypt("", "")
                + inputVideoTotalDurationMs
                + ObfuscatedStrings.decrypt("", "")
                + inputAudioTotalDurationMs;
    }

    private @Nullable Integer getCachedCredits(@NonNull String businessType,
                                               @Nullable String styleId,
                                               @Nullable String resolution,
                                               @Nullable Integer duration,
                                               @Nullable String model,
                                               int inputImageNum,
                                               int inputVideoNum,
                                               int inputAudioNum,
                                               @Nullable Long inputVideoTotalDurationMs,
                                               @Nullable Long inputAudioTotalDurationMs) {
        return creditCache.get(buildCacheKey(businessType, styleId, resolution, duration, model,
                inputImageNum, inputVideoNum, inputAudioNum, inputVideoTotalDurationMs,
                inputAudioTotalDurationMs));
    }

    /**
     * Runs inside map on the query's response. Only a total above 0 is cached: a total of 3 is
     * stored and published, while 0 is published but left out of the cache, so later requests ask
     * again.
     */
    private @NonNull Integer fetchCredits(@NonNull String businessType,
                                          @Nullable String styleId,
                                          @Nullable String resolution,
                                          @Nullable Integer duration,
                                          @Nullable String model,
                                          int inputImageNum,
                                          int inputVideoNum,
                                          int inputAudioNum,
                                          @Nullable Long inputVideoTotalDurationMs,
                                          @Nullable Long inputAudioTotalDurationMs,
                                          @NonNull TaskCreditsResponse response) throws Exception {
        int credits = response.getTotalCredits();
        if (credits > 0) {
            cacheCredits(businessType, styleId, resolution, duration, model, inputImageNum,
                    inputVideoNum, inputAudioNum, inputVideoTotalDurationMs,
                    inputAudioTotalDurationMs, credits);
        }
        return credits;
    }

    private void cacheCredits(@NonNull String businessType,
                              @Nullable String styleId,
                              @Nullable String resolution,
                              @Nullable Integer duration,
                              @Nullable String model,
                              int inputImageNum,
                              int inputVideoNum,
                              int inputAudioNum,
                              @Nullable Long inputVideoTotalDurationMs,
                              @Nullable Long inputAudioTotalDurationMs,
                              int credits) {
        creditCache.put(buildCacheKey(businessType, styleId, resolution, duration, model, inputImageNum,
                inputVideoNum, inputAudioNum, inputVideoTotalDurationMs, inputAudioTotalDurationMs),
                credits);
    }

    public void disposeCreditsSubscription() {
        if (null != creditDisposable && !creditDisposable.isDisposed()) {
            creditDisposable.dispose();
        }
        creditDisposable = null;
    }

    /**
     * Returns -1 both before any request and while a query is pending, because requestCreditsFull
     * sets -1 first; from here the two cases cannot be told apart.
     */
    public int getCreditsValue() {
        Integer value = creditsData.getValue();
        return null != value ? value : -1;
    }

    public @NonNull LiveData<Integer> getCredits() {
        return creditsData;
    }

    /**
     * Passes no model, zero input counts and, further down, no durations. These defaults are part
     * of the cache key, so the result matches a requestCreditsFull call with the same explicit
     * values.
     */
    public void requestCredits(@NonNull String businessType,
                               @Nullable String styleId,
                               @Nullable String resolution,
                               @Nullable Integer duration) {
        requestCreditsWithInputs(businessType, styleId, resolution, duration, null, 0, 0, 0);
    }

    /**
     * Same as requestCredits but with a model in the key and the query.
     */
    public void requestCreditsWithModel(@NonNull String businessType,
                                        @Nullable String styleId,
                                        @Nullable String resolution,
                                        @Nullable Integer duration,
                                        @Nullable String model) {
        requestCreditsWithInputs(businessType, styleId, resolution, duration, model, 0, 0, 0);
    }

    /**
     * Input media durations default to null.
     */
    public void requestCreditsWithInputs(@NonNull String businessType,
                                         @Nullable String styleId,
                                         @Nullable String resolution,
                                         @Nullable Integer duration,
                                         @Nullable String model,
                                         int inputImageNum,
                                         int inputVideoNum,
                                         int inputAudioNum) {
        requestCreditsFull(businessType, styleId, resolution, duration, model, inputImageNum,
                inputVideoNum, inputAudioNum, null, null);
    }

    public void requestCreditsFull(@NonNull String businessType,
                                   @Nullable String styleId,
                                   @Nullable String resolution,
                                   @Nullable Integer duration,
                                   @Nullable String model,
                                   int inputImageNum,
                                   int inputVideoNum,
                                   int inputAudioNum,
                                   @Nullable Long inputVideoTotalDurationMs,
                                   @Nullable Long inputAudioTotalDurationMs) {
        // Disposing first ensures that only the latest request writes to creditsData; a slower
        // earlier response can no longer overwrite a newer one.
        disposeCreditsSubscription();

        Integer cache = getCachedCredits(businessType, styleId, resolution, duration, model,
                inputImageNum, inputVideoNum, inputAudioNum, inputVideoTotalDurationMs,
                inputAudioTotalDurationMs);
        // A cached value is published at once and no request is made. The check for a value above
        // 0 matches fetchCredits, which never stores a value that is not positive.
        if (null != cache && cache > 0) {
            creditsData.setValue(cache);
            return;
        }

        // -1 marks the credits as not yet known while the request is running
        creditsData.setValue(-1);
        // Caching happens in map, before the compose step. onErrorReturnItem sits after compose,
        // so an error from the query, the mapping or the scheduling step becomes DEFAULT_CREDIT
        // (1), and the subscriber receives only values.
        creditDisposable = creditsRepository.queryCredits(businessType, styleId, resolution, duration, model,
                        inputImageNum, inputVideoNum, inputAudioNum,
                        inputVideoTotalDurationMs, inputAudioTotalDurationMs)
                .map(response -> fetchCredits(businessType, styleId, resolution, duration, model,
                        inputImageNum, inputVideoNum, inputAudioNum,
                        inputVideoTotalDurationMs, inputAudioTotalDurationMs, response))
                .compose(SchedulerTransformers.computationToMain())
                .onErrorReturnItem(DEFAULT_CREDIT)
                .subscribe(creditsData::setValue);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Disposing drops any pending query, so no result is set after the ViewModel is cleared.
        disposeCreditsSubscription();
    }
}
