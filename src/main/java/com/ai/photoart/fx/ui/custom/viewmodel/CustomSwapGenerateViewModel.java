/*
 * Exposes one generation record to the UI: startGenerate starts the shared task poller, then
 * observes the repository's record stream for the given key and pushes each emission into a
 * LiveData on the main thread. A null value stands for a failed stream. At most one stream is held
 * at a time, and it is dropped when the ViewModel is cleared.
 */
package com.ai.photoart.fx.ui.custom.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.repository.GenerateRepository;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.quametix.common.utils.Logger2;

import app.task.GenerateTaskPoller;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class CustomSwapGenerateViewModel extends ViewModel {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    private final MutableLiveData<CustomGenerateRecord> recordLiveData = new MutableLiveData<>();

    private final GenerateRepository repository;
    private Disposable subscription;

    public CustomSwapGenerateViewModel() {
        repository = GenerateRepository.getInstance();
    }

    /**
     * Leaves the field null after every call, so running it twice in a row is harmless, as
     * startGenerate and onCleared can both do.
     */
    private void disposeSubscription() {
        if (subscription != null && !subscription.isDisposed()) {
            subscription.dispose();
        }
        subscription = null;
    }

    public MutableLiveData<CustomGenerateRecord> getRecordLiveData() {
        return recordLiveData;
    }

    public void startGenerate(String primaryKey) {
        GenerateTaskPoller.getInstance().startPolling(null, 1L, 5L, TimeUnit.SECONDS);
        // Drops any stream left from an earlier call, so only the newest key feeds the LiveData.
        disposeSubscription();
        subscription = repository.observeRecord(primaryKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onGenerateSuccess, this::onGenerateError);
    }

    private void onGenerateSuccess(CustomGenerateRecord generateRecord) throws Exception {
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + generateRecord);
        recordLiveData.setValue(generateRecord);
    }

    private void onGenerateError(Throwable throwable) throws Exception {
        Logger2.debugTagged(TAG, ObfuscatedStrings.decrypt("", "") + throwable);
        // Observers must read null as the end of the stream after an error; RxJava sends nothing
        // more on a subscription once onError has run.
        recordLiveData.setValue(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        disposeSubscription();
    }
}
