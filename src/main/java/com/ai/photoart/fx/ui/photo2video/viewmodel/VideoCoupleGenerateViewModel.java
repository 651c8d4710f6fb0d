/*
 * Follows one generate task for a screen. startPolling gives the shared GenerateTaskPoller the
 * task id with 5 and 5 second timing, then subscribes to the repository's record for that id and
 * publishes each result to a LiveData on the main thread. A failed query publishes null, so
 * observers must treat null as failure. onCleared drops the subscription and hands the poller a
 * null id with 1 and 10 second timing.
 */
package com.ai.photoart.fx.ui.photo2video.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.task.GenerateTaskPoller;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.repository.TaskRecordRepository;
import com.quametix.common.utils.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class VideoCoupleGenerateViewModel extends ViewModel {

    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private final MutableLiveData<GenerateTaskRecord> resultLiveData = new MutableLiveData<>();
    private final TaskRecordRepository repository = TaskRecordRepository.getInstance();
    private Disposable disposable;

    /**
     * Runs before each new subscription and on clear, so at most one query feeds resultLiveData.
     */
    private void disposeTask() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    private void onTaskSuccess(GenerateTaskRecord record) throws Exception {
        Logger2.verboseTagged(TAG, ObfuscatedStrings.decrypt("", "") + record);
        resultLiveData.setValue(record);
    }

    private void onTaskError(Throwable throwable) throws Exception {
        Logger2.verboseTagged(TAG, ObfuscatedStrings.decrypt("", "") + throwable);
        resultLiveData.setValue(null);
    }

    public MutableLiveData<GenerateTaskRecord> getResult() {
        return resultLiveData;
    }

    public void startPolling(String taskId) {
        GenerateTaskPoller.getInstance().startPolling(taskId, 5L, 5L, TimeUnit.SECONDS);
        disposeTask();
        // The observeOn to the main thread is needed because MutableLiveData.setValue must be
        // called on the main thread.
        disposable = repository.queryTaskById(taskId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onTaskSuccess, this::onTaskError);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposeTask();
        GenerateTaskPoller.getInstance().startPolling(null, 1L, 10L, TimeUnit.SECONDS);
    }
}
