/*
 * Loads generation records for the UI, one load at a time. loadRecords first cancels any earlier
 * subscription through cancelLoading, then reads records from the repository on an io thread and
 * sets them into recordsLiveData on the main thread; errors are only printed. The single
 * disposable field is the state shared by loadRecords, cancelLoading and onCleared, and it is
 * reset to null after every cancel.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.repository.GenerateRepository;
import com.ai.photoart.fx.ObfuscatedStrings;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * record related view model
 */
public class RecordViewModel extends ViewModel {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    private final MutableLiveData<List<CustomGenerateRecord>> recordsLiveData = new MutableLiveData<>();
    private final GenerateRepository recordRepository;

    /**
     * Tracks only the latest load; null before any load starts and after cancelLoading.
     */
    private Disposable disposable;

    public RecordViewModel() {
        recordRepository = GenerateRepository.getInstance();
    }

    /**
     * Calling it with no load, or with one already finished, only clears the field.
     */
    public void cancelLoading() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        disposable = null;
    }

    /**
     * load basic generation records
     */
    public void loadRecords() {
        // Cancelling first means rapid repeated calls deliver only the newest result, never an
        // older read that finishes later.
        cancelLoading();

        disposable = recordRepository.getRecords()
                                     .subscribeOn(Schedulers.io())
                                     .observeOn(AndroidSchedulers.mainThread())
                                     .subscribe(recordsLiveData::setValue, Throwable::printStackTrace);
    }

    /**
     * 原始生成记录
     */
    public MutableLiveData<List<CustomGenerateRecord>> getRecordsLiveData() {
        return recordsLiveData;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Ends a pending load so no value is set after the view model is cleared.
        cancelLoading();
    }
}
