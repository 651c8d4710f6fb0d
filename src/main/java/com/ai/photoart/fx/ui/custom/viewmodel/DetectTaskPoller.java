/*
 * Process-wide poller that moves detection tasks for stored custom templates forward. Each round
 * waits a delay and then loads every template. For any template without a detect task, it creates
 * one on the server and saves its id, URL, type and estimated finish time. For each template whose
 * estimated time has passed, it asks the server for the status and writes the outcome back. When a
 * round completes, including one whose error was absorbed by handleError, startPolling is called
 * again with the delay set to the interval. The cycle therefore repeats until the chain is
 * disposed.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.LiveData;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.repository.CustomTemplateRepository;
import com.ai.photoart.fx.repository.TaskAskRepository;
import com.ai.photoart.fx.repository.TaskRepository;
import com.ai.photoart.fx.settings.AppPreferences;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger2;

import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

public class DetectTaskPoller {
    private static final String tag = ObfuscatedStrings.decrypt("", "");

    /**
     * Lazily created single instance, so all callers share one disposable and therefore one
     * polling chain.
     */
    private static DetectTaskPoller Instance;

    /**
     * Disposable for the current round's chain; each startPolling call replaces it.
     */
    private Disposable disposable;
    private final TaskAskRepository askRepository = TaskAskRepository.getInstance();
    private final TaskRepository detectRepository = TaskRepository.getInstance();
    private final CustomTemplateRepository templateRepository = CustomTemplateRepository.getInstance();

    public static DetectTaskPoller getInstance() {
        if (null == Instance) {
            synchronized (DetectTaskPoller.class) {
                if (null == Instance) {
                    Instance = new DetectTaskPoller();
                }
            }
        }
        return Instance;
    }

    /**
     * Synchronized and begins with stopPolling, so a new start always cancels the running chain
     * before building the next one. For example, startPolling(1, 5, SECONDS) runs the first round
     * after 1 s, and each later round starts 5 s after the previous one completes.
     */
    public synchronized void startPolling(long delay, long interval, TimeUnit timeUnit) {
        stopPolling();

        // timer emits a single value and then completes, so each chain covers exactly one round;
        // later rounds come from restartPolling.
        disposable = Observable.timer(delay, timeUnit)
                .observeOn(Schedulers.io())
                .flatMap(new Function<Long, ObservableSource<CustomTemplateRecord>>() {
                    @Override
                    public ObservableSource<CustomTemplateRecord> apply(Long tick) throws Exception {
                        return buildDetectRequests(interval, tick);
                    }
                })
                .filter(new Predicate<CustomTemplateRecord>() {
                    @Override
                    public boolean test(CustomTemplateRecord record) throws Exception {
                        return isDetectDue(record);
                    }
                })
                .flatMap(new Function<CustomTemplateRecord, ObservableSource<CustomTemplateRecord>>() {
                    @Override
                    public ObservableSource<CustomTemplateRecord> apply(CustomTemplateRecord record) throws Exception {
                        return queryTaskStatus(record);
                    }
                })
                .onErrorResumeNext(new Function<Throwable, ObservableSource<CustomTemplateRecord>>() {
                    @Override
                    public ObservableSource<CustomTemplateRecord> apply(Throwable e) throws Exception {
                        return handleError(e);
                    }
                })
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs on completion, including after an error was absorbed, so a failed
                        // round does not stop future rounds.
                        restartPolling(interval, timeUnit);
                    }
                })
                .subscribe(new Consumer<CustomTemplateRecord>() {
                    @Override
                    public void accept(CustomTemplateRecord record) throws Exception {
                        logPolledRecord(record);
                    }
                });
    }

    /**
     * Later rounds use the interval as their initial delay, so the gap is measured from the end of
     * one round to the start of the next.
     */
    private void restartPolling(long interval, TimeUnit timeUnit) throws Exception {
        startPolling(interval, interval, timeUnit);
    }

    /**
     * Logs the error and records a tracking event with the exception's simple class name and
     * message, then returns an empty stream so the round completes normally.
     */
    private static Observable<CustomTemplateRecord> handleError(Throwable e) throws Exception {
        Logger2.verboseTagged(tag,ObfuscatedStrings.decrypt("", "")+e);
        if (null != e) {
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    Pair.create(ObfuscatedStrings.decrypt("", ""), e.getClass().getSimpleName()),
                    Pair.create(ObfuscatedStrings.decrypt("", ""), e.getMessage()));
        }
        return Observable.empty();
    }

    private static void logPolledRecord(CustomTemplateRecord record) throws Exception {
        Logger2.infoTagged(tag,ObfuscatedStrings.decrypt("", "")+record+ObfuscatedStrings.decrypt("", "")+Thread.currentThread().getName());
    }

    /**
     * Builds one source per stored template, in list order. Templates that already have a detect
     * task id pass straight through. The others first create a detect task, keep the response only
     * if hasValidTask accepts it, and save it through saveDetectTask. concatArray subscribes to
     * these sources one after another, so task creations run sequentially.
     */
    private ObservableSource<CustomTemplateRecord> buildDetectRequests(long interval, Long tick) throws Exception {
        List<CustomTemplateRecord> customTemplateRecords = templateRepository.listAllTemplates();
        // With no stored templates, stopPolling disposes the chain this round belongs to.
        if (customTemplateRecords.isEmpty()) {
            stopPolling();
        }
        Observable[] requests = new Observable[customTemplateRecords.size()];
        for (int i = 0; i < customTemplateRecords.size(); i++) {
            CustomTemplateRecord record = customTemplateRecords.get(i);
            if (!TextUtils.isEmpty(record.getDetectTaskId())) {
                requests[i] = Observable.just(record);
            } else {
                requests[i] = detectRepository.createTask(record.getBodyTemplateId())
                        .filter(new Predicate<BaseResponse<TaskCreateResponse>>() {
                            @Override
                            public boolean test(BaseResponse<TaskCreateResponse> response) throws Exception {
                                return hasValidTask(response);
                            }
                        })
                        .flatMapMaybe(new Function<BaseResponse<TaskCreateResponse>, MaybeSource<CustomTemplateRecord>>() {
                            @Override
                            public MaybeSource<CustomTemplateRecord> apply(BaseResponse<TaskCreateResponse> taskCreateResponseBaseResponse) throws Exception {
                                // Maybe.fromCallable completes empty when saveDetectTask returns
                                // null, so a template deleted in the meantime emits nothing.
                                return Maybe.fromCallable(() -> saveDetectTask(record, taskCreateResponseBaseResponse));
                            }
                        });
            }
        }
        Logger2.infoTagged(tag,ObfuscatedStrings.decrypt("", "")+interval+ObfuscatedStrings.decrypt("", "")+customTemplateRecords.size()+ObfuscatedStrings.decrypt("", "")+Thread.currentThread().getName());
        return Observable.concatArray(requests).observeOn(Schedulers.io());
    }

    /**
     * Re-reads the template by primary key so the detect fields are written onto the stored copy
     * rather than the snapshot taken at list time. The estimated time is now plus waitInterval
     * seconds; for example, a value of 20 gives now + 20000 ms. A freshly created task is
     * therefore normally filtered out by isDetectDue in the same round and queried in a later one.
     */
    private CustomTemplateRecord saveDetectTask(CustomTemplateRecord record, BaseResponse<TaskCreateResponse> taskCreateResponseBaseResponse) throws Exception {
        String detectId = taskCreateResponseBaseResponse.getData().getTaskId();
        String detectUrl = taskCreateResponseBaseResponse.getData().getUrlPath();
        String detectRequestId = taskCreateResponseBaseResponse.getData().getTaskType();
        int waitInterval = taskCreateResponseBaseResponse.getData().getWaitInterval();

        CustomTemplateRecord detectRecord = templateRepository.getTemplateByKey(record.getPrimaryKey());
        if (null != detectRecord) {
            detectRecord.setDetectTaskId(detectId);
            detectRecord.setDetectTaskUrl(detectUrl);
            detectRecord.setDetectTaskType(detectRequestId);
            detectRecord.setDetectTaskStatus(ObfuscatedStrings.decrypt("", ""));
            detectRecord.setDetectEstimatedTime(System.currentTimeMillis() + TimeUnit.SECONDS.toMillis(waitInterval));
            templateRepository.updateTemplateItems(detectRecord);
        }
        return detectRecord;
    }

    /**
     * Asks the server for the status of the template's detect task; responses that fail
     * isResponseValid are dropped, and the remaining ones are applied by updateTaskStatus.
     */
    private ObservableSource<CustomTemplateRecord> queryTaskStatus(CustomTemplateRecord detectRecord) throws Exception {
        return askRepository.submitTask(detectRecord.getDetectTaskId(), detectRecord.getDetectTaskUrl(), detectRecord.getDetectTaskType())
                .filter(new Predicate<BaseResponse<TaskAskResponse>>() {
                    @Override
                    public boolean test(BaseResponse<TaskAskResponse> taskAskResponseBaseResponse) throws Exception {
                        return isResponseValid(taskAskResponseBaseResponse);
                    }
                })
                .flatMapMaybe(new Function<BaseResponse<TaskAskResponse>, MaybeSource<CustomTemplateRecord>>() {
                    @Override
                    public MaybeSource<CustomTemplateRecord> apply(BaseResponse<TaskAskResponse> response) throws Exception {
                        // a template deleted meanwhile gives null: nothing is emitted for it
                        return Maybe.fromCallable(() -> updateTaskStatus(detectRecord, response));
                    }
                });
    }

    /**
     * Reloads the template and returns null if it no longer exists. If the reported status equals
     * either of two constant values, the status and error message are saved and refreshConfig is
     * queued. Any other status leaves the record unchanged unless the template's timestamps are
     * more than two days old. In that case a constant status and error are saved; for example, a
     * template stored 49 hours earlier and still pending gets them.
     */
    private CustomTemplateRecord updateTaskStatus(CustomTemplateRecord detectRecord, BaseResponse<TaskAskResponse> response) throws Exception {
        CustomTemplateRecord templateRecord = templateRepository.getTemplateByKey(detectRecord.getPrimaryKey());
        if (null == templateRecord) {
            return null;
        }

        String taskStatus = response.getData().getTaskStatus();
        if (Objects.equals(taskStatus, ObfuscatedStrings.decrypt("", "")) || Objects.equals(taskStatus, ObfuscatedStrings.decrypt("", ""))) {
            templateRecord.setDetectTaskStatus(taskStatus);
            templateRecord.setDetectTaskError(response.getData().getErrorMsg());
            templateRepository.updateTemplateItems(templateRecord);
            // Posted to the main thread instead of running on the io thread that is executing the
            // poll.
            AndroidSchedulers.mainThread().scheduleDirect(() -> refreshConfig());
        } else {
            long timestamps = templateRecord.getTimestamps();
            long currentMillis = System.currentTimeMillis();
            // Templates still pending after two days are given up on
            if (currentMillis - timestamps > TimeUnit.DAYS.toMillis(2)) {
                templateRecord.setDetectTaskStatus(ObfuscatedStrings.decrypt("", ""));
                templateRecord.setDetectTaskError(ObfuscatedStrings.decrypt("", ""));
                templateRepository.updateTemplateItems(templateRecord);
            }
        }
        return templateRecord;
    }

    private static boolean isResponseValid(BaseResponse<TaskAskResponse> taskAskResponseBaseResponse) throws Exception {
        // Requires a non-null, successful response with data, because updateTaskStatus reads
        // getData() without checking it.
        return null != taskAskResponseBaseResponse && taskAskResponseBaseResponse.isSuccess() && taskAskResponseBaseResponse.getData() != null;
    }

    private static void refreshConfig() {
        AppPreferences.getInstance().emitFlagTrue();
    }

    private static boolean isDetectDue(CustomTemplateRecord record) throws Exception {
        // A template is due once the wall clock reaches its stored estimated time; equal times
        // count as due.
        return System.currentTimeMillis() >= record.getDetectEstimatedTime();
    }

    private static boolean hasValidTask(BaseResponse<TaskCreateResponse> response) throws Exception {
        // A new task is accepted only with a non-empty task id and URL path, because both are
        // later passed to submitTask.
        return null != response && response.isSuccess() && null != response.getData() && !TextUtils.isEmpty(response.getData().getTaskId()) && !TextUtils.isEmpty(response.getData().getUrlPath());
    }

    /**
     * Disposes the chain but keeps the reference; calling again is harmless because of the
     * isDisposed check.
     */
    public synchronized void stopPolling() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Exposes the LiveData held by the AppPreferences singleton.
     */
    public LiveData<Boolean> observeEnabled() {
        return AppPreferences.getInstance().liveData.asLiveData();
    }
}
