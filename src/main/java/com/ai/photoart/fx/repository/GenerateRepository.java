/*
 * Singleton over the custom generate DAO of the shared history database. The observe methods
 * convert the DAO's reactive streams into Observables that emit whenever the DAO publishes
 * changes. The other methods are direct DAO calls that run on the calling thread.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.db.CustomGenerateDao;
import com.ai.photoart.fx.db.GenerateHistoryDb;

import io.reactivex.Observable;

import java.util.List;

public class GenerateRepository {

    private static GenerateRepository instance;

    private CustomGenerateDao dao;

    private GenerateRepository() {
    }

    /**
     * Fetched from the shared database on first use, then reused.
     */
    private CustomGenerateDao getDao() {
        if (dao == null) {
            GenerateHistoryDb db = GenerateHistoryRepository.getInstance().getDatabase();
            dao = db.customGenerateDao();
        }
        return dao;
    }

    public static GenerateRepository getInstance() {
        if (instance == null) {
            synchronized (GenerateRepository.class) {
                if (instance == null) {
                    instance = new GenerateRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the same stream as observeAll; both names lead to observeAllRecords.
     */
    public Observable<List<CustomGenerateRecord>> getRecords() {
        return getDao().observeAllRecords().toObservable();
    }

    public Observable<List<CustomGenerateRecord>> observeAll() {
        return getDao().observeAllRecords().toObservable();
    }

    public Observable<CustomGenerateRecord> observeRecord(String primaryKey) {
        return getDao().observeRecordByPrimaryKey(primaryKey).toObservable();
    }

    /**
     * A synchronous read on the calling thread; what a missing key yields is up to the DAO.
     */
    public CustomGenerateRecord getByPrimaryKey(String primaryKey) {
        return getDao().getRecordByPrimaryKey(primaryKey);
    }

    public void update(CustomGenerateRecord... items) {
        getDao().update(items);
    }

    public void delete(CustomGenerateRecord... items) {
        getDao().delete(items);
    }
}
