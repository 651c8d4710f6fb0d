/*
 * Polls the server for the state of pending AI photo tasks in repeated rounds. startPolling waits
 * the initial delay, then loadTasks picks either the named pending task or, failing that, every
 * pending task. Each task whose wait interval has passed is queried on a three-thread pool; the
 * reply is written to the repository, and a finished task without a local result has its file
 * downloaded. When a round completes or errors, startPolling schedules the next round with the
 * interval as its delay. A round that finds nothing pending calls cancelPolling.
 */
package com.ai.photoart.fx.task;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.repository.AiPhotoTaskRepository;
import com.quametix.common.utils.Logger2;

import app.task.GenerateTaskPoller;

import api.PollResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Asks the server for the state of the running AI tasks, and downloads their results when they are done.
 */
public class TaskManager {

    private static final String TAG = "TaskManager";

    private static TaskManager instance;

    /**
     * Fixed pool on which the due-filter and the per-task polls are subscribed.
     */
    private final Executor executor = Executors.newFixedThreadPool(3);

    private final AiPhotoTaskRepository repository;

    private Disposable disposable;

    private TaskManager() {
        repository = AiPhotoTaskRepository.getInstance();
    }

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    private static boolean isDue(@NonNull AiPhotoTask task) {
        // A task is not asked about before its creation time plus the wait interval the server
        // gave. For example, created at T with 20 s, it is first polled at T+20000 ms.
        return System.currentTimeMillis() >= task.getLocalCreatedAt()
                + TimeUnit.SECONDS.toMillis(task.getTaskWaitInterval());
    }

    private AiPhotoTask handlePollResponse(@NonNull AiPhotoTask task, @NonNull PollResponse response) {
        repository.updateTaskStatus(response);
        // The download happens only for a finished task whose stored result path is empty. If the
        // download returns null, nothing is stored and the task keeps counting as pending, so a
        // later round tries again.
        if (TaskStatus.SERVER_FINISHED.equals(response.getTaskStatus()) && TextUtils.isEmpty(task.getResultPath())) {
            String localFile = GenerateTaskPoller.downloadFile(response.getUrl());
            if (localFile != null) {
                repository.updateTaskResult(task.getTaskId(), localFile, 1);
            }
        }
        return task;
    }

    private AiPhotoTask handlePollError(@NonNull AiPhotoTask task, @NonNull Throwable throwable) {
        // Returning the task instead of rethrowing keeps one failed query from ending the round
        // for the other tasks.
        Logger2.verboseTagged(TAG, task.getTaskId() + " " + throwable);
        return task;
    }

    private ObservableSource<AiPhotoTask> pollTask(@NonNull AiPhotoTask task) {
        return repository.queryTaskStatus(task.getTaskId())
                .map(response -> handlePollResponse(task, response))
                .onErrorReturn(throwable -> handlePollError(task, throwable));
    }

    private ObservableSource<AiPhotoTask> loadTasks(@Nullable String taskId) {
        List<AiPhotoTask> pendingTasks = new ArrayList<>();
        List<AiPhotoTask> otherTasks = new ArrayList<>();
        for (AiPhotoTask task : repository.getAllTasks()) {
            if (!TaskStatus.isPending(task)) {
                continue;
            }
            // A null taskId never matches, so every pending task lands in the other list.
            if (task.getTaskId().equals(taskId)) {
                pendingTasks.add(task);
            } else {
                otherTasks.add(task);
            }
        }

        // The given task first, else all running tasks
        if (pendingTasks.isEmpty()) {
            pendingTasks.addAll(otherTasks);
        }

        // No running task, stop polling
        if (pendingTasks.isEmpty()) {
            cancelPolling();
        }

        // Tasks not yet due are dropped before any network call.
        return Observable.fromIterable(pendingTasks)
                .observeOn(Schedulers.from(executor))
                .filter(TaskManager::isDue)
                .flatMap(this::pollTask);
    }

    private static void logTask(@NonNull AiPhotoTask task) {
        Logger2.verboseTagged(TAG, task.getTaskId() + " " + task.getTaskStatus());
    }

    public synchronized void startPolling(@Nullable String taskId, long initialDelay, long interval, @NonNull TimeUnit timeUnit) {
        // Disposing the previous chain first means at most one polling chain is held in the field
        // at a time.
        cancelPolling();

        disposable = Observable.timer(initialDelay, timeUnit)
                .observeOn(Schedulers.io())
                .flatMap(tick -> loadTasks(taskId))
                .doOnComplete(() -> startPolling(taskId, interval, interval, timeUnit))
                .subscribe(TaskManager::logTask, throwable -> startPolling(taskId, interval, interval, timeUnit));
    }

    public synchronized void cancelPolling() {
        // Safe to call repeatedly; the field keeps the disposed reference.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
