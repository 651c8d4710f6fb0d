/*
 * Singleton over the legacy history DAO of the shared generate history database. Inserts and
 * deletes run synchronously on the caller's thread. loadAll turns the DAO's Flowable into an
 * Observable that emits the table contents, and again after changes the DAO reports.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.db.GenerateHistoryDb;
import com.ai.photoart.fx.db.LegacyGenerateHistoryDao;

import io.reactivex.Observable;

import java.util.List;

/**
 * The photo generate history (the legacy history table), for HistoryViewModel.
 */
public class HistoryRepository {

    private static HistoryRepository instance;

    private LegacyGenerateHistoryDao dao;

    private HistoryRepository() {
    }

    /**
     * Fetched from the shared database on first use, then reused.
     */
    private LegacyGenerateHistoryDao getDao() {
        if (dao == null) {
            GenerateHistoryDb db = GenerateHistoryRepository.getInstance().getDatabase();
            dao = db.legacyGenerateHistoryDao();
        }
        return dao;
    }

    public static HistoryRepository getInstance() {
        if (instance == null) {
            synchronized (HistoryRepository.class) {
                if (instance == null) {
                    instance = new HistoryRepository();
                }
            }
        }
        return instance;
    }

    public void insert(GenerateHistoryModel... models) {
        getDao().insert(models);
    }

    public Observable<List<GenerateHistoryModel>> loadAll() {
        return getDao().getAllFlowable().toObservable();
    }

    public void remove(GenerateHistoryModel... models) {
        getDao().delete(models);
    }

    /**
     * Takes a List, where remove takes varargs; both go to the DAO's delete.
     */
    public void removeAll(List<GenerateHistoryModel> models) {
        getDao().delete(models);
    }
}
