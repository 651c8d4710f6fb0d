/*
 * Exposes generated-image history to the UI and keeps it bounded. loadHistory reads all records
 * from the repository on an io thread and sets the list into historyLiveData on the main thread,
 * where observers obtained through getHistoryLiveData receive it. saveHistory and deleteHistory
 * pass single records straight to the repository. loadAndTrimHistory reads the same list but stays
 * on io threads, removing every record past the first 100 together with its image file.
 * Subscriptions from both loads go into one CompositeDisposable that onCleared disposes, so
 * pending results are no longer delivered.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.repository.HistoryRepository;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.vellaria.ad.util.Logger2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * photo history related view model
 */
public class HistoryViewModel extends ViewModel {
    private static final String TAG = ObfuscatedStrings.decrypt("", "");
    /**
     * Holds the most recent full list; loadHistory replaces it wholesale with setValue, which must
     * run on the main thread, hence the observeOn before subscribe.
     */
    private final MutableLiveData<List<GenerateHistoryModel>> historyLiveData = new MutableLiveData<>();
    /**
     * Collects both kinds of load subscription so onCleared can cancel them together; RxJava
     * disposes anything added after that immediately.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final HistoryRepository historyRepository;

    public HistoryViewModel() {
        // Obtained once per view model and reused by the save, load and delete calls.
        historyRepository = HistoryRepository.getInstance();
    }

    /**
     * 插入原始生成记录
     *
     * @param historyModel record model
     */
    public void saveHistory(GenerateHistoryModel historyModel) {
        historyRepository.insert(historyModel);
    }

    /**
     * 加载所有原始生成记录
     */
    public void loadHistory() {
        // Each call adds a new subscription, so repeated calls can deliver several lists, applied
        // in the order their reads finish.
        disposables.add(historyRepository.loadAll()
                                         .subscribeOn(Schedulers.io())
                                         .observeOn(AndroidSchedulers.mainThread())
                                         .subscribe(historyLiveData::setValue));
    }

    /**
     * 加载生成记录并删除多余历史
     */
    public void loadAndTrimHistory() {
        // Subscription and observation both stay on io because the trim step deletes files and
        // removes records, and nothing is posted to LiveData.
        disposables.add(HistoryRepository.getInstance()
                                         .loadAll()
                                         .subscribeOn(Schedulers.io())
                                         .observeOn(Schedulers.io())
                                         .subscribe(HistoryViewModel::trimExcessHistory));
    }

    // Records after the first 100 are removed together with their image files
    private static void trimExcessHistory(List<GenerateHistoryModel> historyModels) throws Exception {
        // With 130 records, indices 100 to 129 (30 records) are processed; with exactly 100
        // nothing happens. Which records survive depends on the order loadAll returns them.
        if (historyModels.size() > 100) {
            List<GenerateHistoryModel> excessModels = new ArrayList<>();
            int length = historyModels.size();
            for (int i = 100; i < length; i++) {
                GenerateHistoryModel model = historyModels.get(i);
                File file = new File(model.getImagePath());
                if (file.exists()) {
                    // A record whose image is missing or fails to delete is still queued, so the
                    // record goes even when its file stays on disk.
                    if (file.delete()) {
                        Logger2.logDebugTagged(TAG, ObfuscatedStrings.decrypt("", "") + file.getAbsolutePath());
                    }
                }
                excessModels.add(model);
            }

            // Removal is one batch after the loop, so it happens only once every excess file has
            // been tried.
            HistoryRepository.getInstance().removeAll(excessModels);
        }
    }

    /**
     * 原始生成记录
     */
    public MutableLiveData<List<GenerateHistoryModel>> getHistoryLiveData() {
        // Returns the mutable instance itself, so callers can both observe it and write to it.
        return historyLiveData;
    }

    /**
     * 删除生成记录
     */
    public void deleteHistory(GenerateHistoryModel historyModel) {
        // No reload is triggered here; historyLiveData changes only when a load delivers.
        historyRepository.remove(historyModel);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Stops delivery of any load still in flight once the owner is gone.
        disposables.dispose();
    }
}
