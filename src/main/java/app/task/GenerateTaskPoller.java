/*
 * Polls a remote service for the status of generation tasks kept in a local repository and stores
 * finished results. startPolling arms a one-shot timer; when it fires, loadTasks reads the stored
 * records and drops those not yet due, and queryTaskStatus sends each remaining one to the remote
 * repository. handleQueryResponse turns each reply into a status, error or downloaded result path
 * and writes the record back locally. When a pass completes or fails, scheduleNextPoll arms the
 * timer again, so each pass is timed from the end of the one before it. Downloaded results reach
 * saveRecord on the main thread, which skips categories flagged in categoryEnabled.
 */
package app.task;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.lifecycle.LiveData;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.beans.TaskAskResponse;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.common.utils.MediaStorageUtils;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.repository.TaskAskRepository;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.ai.photoart.fx.settings.AppPreferences;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.http.download.DownloadException;
import com.quametix.common.http.download.DownloadManager;
import com.quametix.common.utils.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class GenerateTaskPoller {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private static GenerateTaskPoller instance;

    /**
     * Two days, 172,800,000 ms, counted from a record's create time; older tasks take the timeout
     * branches.
     */
    private static final long TIMEOUT_MILLIS = TimeUnit.DAYS.toMillis(2);

    /**
     * Blocks the calling thread and returns the local path, or null when the URL or its path is
     * empty or all four attempts fail.
     */
    @Nullable
    @WorkerThread
    public static String downloadFile(@Nullable String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        Uri uri = Uri.parse(url);
        String urlPath = uri.getPath();
        if (TextUtils.isEmpty(urlPath)) {
            return null;
        }
        // Keeps the text after the last match of the decrypted separator; with no match
        // lastIndexOf gives -1, so the +1 keeps the whole path.
        String fileName =
                urlPath.substring(urlPath.lastIndexOf(ObfuscatedStrings.decrypt("", "")) + 1);
        // The current time in milliseconds separates downloads of the same file name; every
        // attempt below reuses this one path.
        String localPath =
                MediaStorageUtils.getCacheDirPath() + File.separator + System.currentTimeMillis() + ObfuscatedStrings.decrypt("", "")
                        + fileName;
        for (int i = 0; i < 4; i++) {
            long startTime = System.currentTimeMillis();
            try {
                // The third argument is 180 (3*60); a successful attempt returns at once, skipping
                // any remaining tries.
                DownloadManager.download(url, localPath, 3*60L);
                return localPath;
            } catch (DownloadException e) {
                long endTime = System.currentTimeMillis();
                // Whole seconds, truncated: an attempt failing after 2,750 ms logs 2.
                long duration = (endTime - startTime) / 1000;
                // Only DownloadException is caught and logged, with attempt index 0 to 3; any
                // other exception leaves the method and ends the retries.
                EventTracker.logEventWithKeyValues(ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""), String.valueOf(i),
                        ObfuscatedStrings.decrypt("", ""), e.getErrorType(),
                        ObfuscatedStrings.decrypt("", ""), e.getCause().getClass().getSimpleName(),
                        ObfuscatedStrings.decrypt("", ""), e.getCause().getMessage(),
                        ObfuscatedStrings.decrypt("", ""), fileName,
                        ObfuscatedStrings.decrypt("", ""), String.valueOf(e.getErrorCode()),
                        ObfuscatedStrings.decrypt("", ""), url,
                        ObfuscatedStrings.decrypt("", ""), String.valueOf(duration));
            }
        }
        return null;
    }
    
    /**
     * The null check is repeated inside the class lock so that two threads racing here create only
     * one instance.
     */
    public static GenerateTaskPoller getInstance() {
        if (instance == null) {
            synchronized (GenerateTaskPoller.class) {
                if (instance == null) {
                    instance = new GenerateTaskPoller();
                }
            }
        }
        return instance;
    }

    private Disposable disposable;

    /**
     * loadTasks hands task records to these three threads for the due check and the start of each
     * status query.
     */
    private final Executor executor = Executors.newFixedThreadPool(3);

    /**
     * Only TRUE stops saveRecord from storing, so a missing id and FALSE behave alike.
     */
    private final HashMap<Integer, Boolean> categoryEnabled = new HashMap<>();
    
    private final AppPreferences taskStore;
    private final TaskAskRepository remoteRepository;
    private final TaskRecordRepository localRepository;

    public GenerateTaskPoller() {
        taskStore = AppPreferences.getInstance();
        remoteRepository = TaskAskRepository.getInstance();
        localRepository = TaskRecordRepository.getInstance();
    }

    /**
     * An estimated time equal to now already counts as due.
     */
    private static boolean isDue(GenerateTaskRecord task) throws Exception {
        return System.currentTimeMillis() >= task.getEstimatedTime();
    }
    
    private void onResultReady(GenerateTaskRecord result) {
        saveRecord(result);
    }

    /**
     * ret is the same object as record, so the caller's record is updated in place, persisted and
     * returned for logging.
     */
    private GenerateTaskRecord handleQueryResponse(
            GenerateTaskRecord record, BaseResponse baseResponse) throws Exception {
        GenerateTaskRecord ret = record;

        // A failed or empty reply changes only the update time, leaving the status for the next
        // pass to query again.
        if (baseResponse == null
                || baseResponse.getData() == null
                || !baseResponse.isSuccess()) {
            // 接口返回失败，等调度器下一次再调用
            ret.setUpdateTime(System.currentTimeMillis());
            localRepository.updateTasks(ret);
            return ret;
        }
        TaskAskResponse response = (TaskAskResponse) baseResponse.getData();
        
        String taskStatus = response.getTaskStatus();
        
        // For the first status value the record's age decides the branch: created 47 hours ago it
        // stays under TIMEOUT_MILLIS; at 49 hours an event is logged and an error is set.
        if (ObfuscatedStrings.decrypt("", "").equals(taskStatus)) {
            if (System.currentTimeMillis() - record.getCreateTime() < TIMEOUT_MILLIS) {
                ret.setTaskStatus(ObfuscatedStrings.decrypt("", ""));
            } else {
                // 任务超时处理
                // 打点上报
                EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                        ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                // 更新任务状态
                ret.setTaskStatus(ObfuscatedStrings.decrypt("", ""));
                ret.setResultError(ObfuscatedStrings.decrypt("", ""));
            }
        } else if (ObfuscatedStrings.decrypt("", "").equals(taskStatus)) {
            // The result file is downloaded synchronously on this thread, up to four attempts,
            // before the record is updated.
            String localFile = downloadFile(response.getUrl());
            
            if (localFile != null) {
                // 更新结果状态，在主线程里回调
                ret.setTaskStatus(ObfuscatedStrings.decrypt("", ""));
                // onResultReady later receives this same object on the main thread; the stamping
                // and persisting below still apply to it.
                ret.setResultPath(localFile);

                // 结果保存后
                AndroidSchedulers.mainThread().scheduleDirect(
                        () -> onResultReady(ret)
                );
            } else {
                // A failed download inside the two-day window sets a status and an error; past it,
                // the timeout event is logged instead.
                if (System.currentTimeMillis() - record.getCreateTime() < TIMEOUT_MILLIS) {
                    ret.setTaskStatus(ObfuscatedStrings.decrypt("", ""));
                    ret.setResultError(ObfuscatedStrings.decrypt("", ""));
                } else {
                    // 任务超时处理
                    // 打点上报
                    EventTracker.logEventWithValue(ObfuscatedStrings.decrypt("", ""),
                            ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));
                    // 更新任务状态
                    ret.setTaskStatus(ObfuscatedStrings.decrypt("", ""));
                    ret.setResultError(ObfuscatedStrings.decrypt("", ""));
                }
            }
        } else {
            // Any other status copies the server's error message onto the record.
            String error = response.getErrorMsg();
            ret.setTaskStatus(ObfuscatedStrings.decrypt("", ""));
            ret.setResultError(error);
        }
        
        ret.setUpdateTime(System.currentTimeMillis());
        localRepository.updateTasks(ret);
        
        return ret;
    }
    
    /**
     * Returning the record instead of rethrowing lets a failed request end just this task's query,
     * not the stream for the whole pass.
     */
    private GenerateTaskRecord handleQueryError(GenerateTaskRecord record, Throwable t) throws Exception {
        // 请求失败，等调度器下一次再调用
        record.setUpdateTime(System.currentTimeMillis());
        localRepository.updateTasks(record);
        return record;
    }
    
    private ObservableSource<GenerateTaskRecord> queryTaskStatus(GenerateTaskRecord record) throws Exception {
        return remoteRepository.submitTask(
                        record.getTaskId(), record.getTaskUrl(), record.getTaskType())
                .map(response -> handleQueryResponse(record, response))
                .onErrorReturn(t -> handleQueryError(record, t));
    }
    
    /**
     * Looks up the records for taskId first and falls back to every record from queryAllTasksSync
     * when taskId is null or matches nothing.
     */
    private ObservableSource<GenerateTaskRecord> loadTasks(String taskId, Long currentTime) throws Exception {
        List<GenerateTaskRecord> pendingTasks = new ArrayList<>();
        
        // Query by task id
        if (taskId != null) {
            pendingTasks.addAll(localRepository.queryTasksByIdSync(taskId));
        }
        
        // Query for all pending tasks
        if (pendingTasks.isEmpty()) {
            pendingTasks.addAll(localRepository.queryAllTasksSync());
        }

        // No pending task, stop running.
        if (pendingTasks.isEmpty()) {
            // With no records at all, the current polling subscription is disposed.
            cancelPolling();
        }
        
        // Records not yet due are dropped for this pass and checked again on the next.
        return Observable.fromIterable(pendingTasks)
                .observeOn(Schedulers.from(executor))
                .filter(GenerateTaskPoller::isDue)
                .flatMap(this::queryTaskStatus);
    }
    
    /**
     * The interval becomes the initial delay, and the same taskId is carried into the next pass.
     */
    private void scheduleNextPoll(String taskId, long interval, TimeUnit timeUnit) throws Exception {
        startPolling(taskId, interval, interval, timeUnit);
    }
    
    private static void logTask(GenerateTaskRecord task) throws Exception {
        Logger2.verboseTagged(TAG,
                ObfuscatedStrings.decrypt("", "") + task.getTaskId() + ObfuscatedStrings.decrypt("", "") + task.getTaskStatus());
    }


    /**
     * Example: a result in a category flagged TRUE is skipped; one in a category never flagged is
     * added to taskStore.
     */
    private void saveRecord(GenerateTaskRecord taskRecord) {
        // Records of categories flagged TRUE are not stored by the poller
        if (!Objects.equals(categoryEnabled.get(taskRecord.getCategoryId()), Boolean.TRUE)) {
            taskStore.addTaskRecord(taskRecord);
        }
    }

    /**
     * Each call replaces any running cycle: startPolling(id, 0, 5, SECONDS) checks at once, then
     * starts each later pass 5 seconds after the previous one finishes.
     */
    public synchronized void startPolling(@Nullable String taskId, long initialDelay, long interval, TimeUnit timeUnit) {
        cancelPolling();

        disposable = Observable.timer(initialDelay, timeUnit)
                .observeOn(Schedulers.io())
                // Load pending tasks
                .flatMap(tick -> loadTasks(taskId, tick))
                // Schedule next poll
                .doOnComplete(() -> scheduleNextPoll(taskId, interval, timeUnit))
                // Log status; a failed poll schedules the next one too
                .subscribe(GenerateTaskPoller::logTask, t -> scheduleNextPoll(taskId, interval, timeUnit));
    }

    public synchronized void cancelPolling() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    public LiveData<ArrayList<GenerateTaskRecord>> getTaskRecords() {
        return taskStore.recordCache.getTaskRecords();
    }

    /**
     * Flags each category TRUE so later results in it are not saved, then removes the records
     * taskStore already holds for those categories.
     */
    public void activateCategories(List<Integer> categoryIds) {
        enableCategories(categoryIds);
        taskStore.removeTasksByCategory(categoryIds);
    }

    //
    // Category settings
    //

    public void enableCategory(int categoryId) {
        categoryEnabled.put(categoryId, true);
    }

    public void enableCategories(List<Integer> categoryIds) {
        for (int categoryId : categoryIds) {
            enableCategory(categoryId);
        }
    }

    /**
     * saveRecord treats FALSE like a missing entry, so results in this category are stored again.
     */
    public void disableCategory(int categoryId) {
        categoryEnabled.put(categoryId, false);
    }

    public void disableCategories(List<Integer> categoryIds) {
        for (int categoryId : categoryIds) {
            disableCategory(categoryId);
        }
    }
}
