/*
 * Loads every task record from the repository on an io thread and publishes the list on the main
 * thread through recordsLiveData. Each load disposes the previous subscription first, and
 * onCleared disposes the last one, so at most one query runs per ViewModel.
 */
package com.ai.photoart.fx.ui.gallery.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.repository.TaskRecordRepository;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ArtGalleryViewModel extends ViewModel {

    private static final String defaultText = ObfuscatedStrings.decrypt("", "");

    private final MutableLiveData<List<GenerateTaskRecord>> recordsLiveData = new MutableLiveData<>();

    private final TaskRecordRepository repository;

    private Disposable disposable;

    public ArtGalleryViewModel() {
        repository = TaskRecordRepository.getInstance();
    }

    public void loadRecords() {
        // Disposing first stops an older query from delivering after a newer one.
        cancelLoading();
        disposable = repository.queryAllTasks()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(recordsLiveData::setValue, Throwable::printStackTrace);
    }

    public void cancelLoading() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        disposable = null;
    }

    public MutableLiveData<List<GenerateTaskRecord>> getRecordsLiveData() {
        return recordsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        cancelLoading();
    }
}
