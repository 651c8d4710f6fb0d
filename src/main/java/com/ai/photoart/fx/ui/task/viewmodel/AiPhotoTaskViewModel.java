/*
 * Drives a task screen with three separate Rx pipelines. loadTask streams one stored task into
 * getTask. retryTask asks the server for a task's status, writes it locally, restarts polling and
 * reports through getPollResult. deleteTask removes the task remotely and then locally, and
 * reports through getDeleteResult. Each pipeline keeps its own Disposable: starting one again
 * disposes the earlier run of that kind, and onCleared disposes all three. The work runs on the io
 * scheduler, and results are set on LiveData on the main thread, where setValue must be called.
 */
package com.ai.photoart.fx.ui.task.viewmodel;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.repository.AiPhotoTaskRepository;
import com.ai.photoart.fx.task.TaskManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Optional;
import java.util.concurrent.TimeUnit;

import api.DeleteResponse;
import api.PollResponse;

import task.TaskCallback;

public class AiPhotoTaskViewModel extends ViewModel {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    @NonNull
    private final MutableLiveData<AiPhotoTask> taskData = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<Boolean> pollResultData = new MutableLiveData<>();

    @NonNull
    private final MutableLiveData<Boolean> deleteResultData = new MutableLiveData<>();

    @NonNull
    private final AiPhotoTaskRepository repository;

    private Disposable taskDisposable;

    private Disposable statusDisposable;

    private Disposable deleteDisposable;

    public AiPhotoTaskViewModel() {
        repository = AiPhotoTaskRepository.getInstance();
    }

    /**
     * Runs on the io thread inside map. Local cleanup happens only when the server reports
     * success; after a failed remote delete the row and the result file stay in place. The
     * response is still passed on, so onDeleteSuccess can report false.
     */
    private DeleteResponse deleteTaskFiles(AiPhotoTask task,
                                           DeleteResponse response) throws Exception {
        if (response.getSuccess()) {
            repository.deleteLocalTask(task);
            if (!TextUtils.isEmpty(task.getResultPath())) {
                new File(task.getResultPath()).delete();
            }
        }

        return response;
    }

    private void onDeleteSuccess(DeleteResponse response) throws Exception {
        deleteResultData.setValue(response.getSuccess());
    }

    /**
     * Any error, from the remote call or from the local cleanup, is reported as a failed delete.
     */
    private void onDeleteError(Throwable err) throws Exception {
        deleteResultData.setValue(Boolean.FALSE);
    }

    /**
     * An empty Optional, meaning no stored task has this id, is published as null.
     */
    private void onTaskLoaded(Optional<AiPhotoTask> task) throws Exception {
        taskData.setValue(task.orElse(null));
    }

    private void onTaskLoadError(Throwable err) throws Exception {
        taskData.setValue(null);
    }

    /**
     * Runs on the io thread. When the local creation time is 0 the task is inserted first, using
     * the server's creation time converted from seconds to milliseconds; for example 90 becomes
     * 90000. A null or empty url path or type is stored as an empty string. The status is written
     * before polling starts. Any exception thrown here fails the whole chain into onPollError.
     */
    private PollResponse updateTaskAndPoll(AiPhotoTask task, PollResponse response) throws Exception {
        if (task.getLocalCreatedAt() == 0) {
            long createdAt = TimeUnit.SECONDS.toMillis(response.getCreatedAt());
            TaskCallback callback =
                    new TaskCallback(task.getTaskId(),
                            TextUtils.isEmpty(task.getTaskUrlPath()) ? "" : task.getTaskUrlPath(),
                            TextUtils.isEmpty(task.getTaskType()) ? "" : task.getTaskType(),
                            task.getTaskWaitInterval());
            repository.insertTask(MaterialCategory.fromId(task.getCategoryId()),
                    task.getBusinessType(), task.getStyleId(),
                    task.getPreviewUri(), task.getParamsImagePathMap(),
                    createdAt, callback);
        }

        repository.updateTaskResult(task.getTaskId(),
                task.getResultPath(),
                0);

        repository.updateTaskStatus(response);

        TaskManager.getInstance().startPolling(task.getTaskId(), 1, 30, TimeUnit.SECONDS);

        return response;
    }

    private void onPollSuccess(PollResponse response) throws Exception {
        pollResultData.setValue(Boolean.TRUE);
    }

    private void onPollError(Throwable err) throws Exception {
        pollResultData.setValue(Boolean.FALSE);
    }

    public void deleteTask(@NonNull AiPhotoTask task) {
        // Disposing first cancels a delete that is still running, so only the latest request
        // reports a result.
        disposeDeleteSubscription();

        deleteDisposable = repository.deleteRemoteTask(task.getTaskId())
                .map(response -> deleteTaskFiles(task, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDeleteSuccess, this::onDeleteError);
    }

    public void loadTask(@NonNull String taskId) {
        disposeTaskSubscription();

        // distinctUntilChanged drops any emission equal to the previous one, so observers are not
        // notified again when the stored row is rewritten unchanged. An error publishes null and
        // ends this stream.
        taskDisposable = repository.observeTask(taskId)
                .distinctUntilChanged()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTaskLoaded, this::onTaskLoadError);
    }

    public void retryTask(@NonNull AiPhotoTask task) {
        // A second retry cancels the first one's pending status query.
        disposePollSubscription();
        statusDisposable = repository.queryTaskStatus(task.getTaskId())
                .map(response -> updateTaskAndPoll(task, response))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPollSuccess, this::onPollError);
    }

    public void disposeDeleteSubscription() {
        if (null != deleteDisposable && !deleteDisposable.isDisposed()) {
            deleteDisposable.dispose();
        }
        deleteDisposable = null;
    }

    public void disposeTaskSubscription() {
        if (null != taskDisposable && !taskDisposable.isDisposed()) {
            taskDisposable.dispose();
        }
        taskDisposable = null;
    }

    public void disposePollSubscription() {
        if (null != statusDisposable && !statusDisposable.isDisposed()) {
            statusDisposable.dispose();
        }
        statusDisposable = null;
    }

    public @NonNull LiveData<Boolean> getDeleteResult() {
        return deleteResultData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();

        disposeTaskSubscription();
        disposePollSubscription();
        disposeDeleteSubscription();
    }

    public @NonNull LiveData<AiPhotoTask> getTask() {
        return taskData;
    }

    public @NonNull LiveData<Boolean> getPollResult() {
        return pollResultData;
    }

    public @NonNull AiPhotoTaskRepository getRepository() {
        return repository;
    }
}
