/*
 * Gives singleton access to the custom-template table by forwarding each call to a DAO taken
 * lazily from the database that GenerateHistoryRepository owns. The methods are of two kinds. The
 * Observable ones are converted from the DAO's Flowable streams. The plain ones return or write
 * rows directly and block the calling thread until the DAO returns.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.CustomTemplateRecord;
import com.ai.photoart.fx.db.CustomTemplateDao;
import com.ai.photoart.fx.db.GenerateHistoryDb;

import io.reactivex.Observable;

import java.util.List;

public class CustomTemplateRepository {

    private static CustomTemplateRepository instance;

    private CustomTemplateDao dao;

    private CustomTemplateRepository() {
    }

    /**
     * Resolves the DAO from the shared database once, on first use; later calls return the same
     * instance.
     */
    private CustomTemplateDao getDao() {
        if (dao == null) {
            GenerateHistoryDb db = GenerateHistoryRepository.getInstance().getDatabase();
            dao = db.customTemplateDao();
        }
        return dao;
    }

    public static CustomTemplateRepository getInstance() {
        if (instance == null) {
            synchronized (CustomTemplateRepository.class) {
                if (instance == null) {
                    instance = new CustomTemplateRepository();
                }
            }
        }
        return instance;
    }

    public void insertTemplates(List<CustomTemplateRecord> items) {
        getDao().insert(items);
    }

    public void insertTemplateItems(CustomTemplateRecord... items) {
        getDao().insert(items);
    }

    public Observable<List<CustomTemplateRecord>> getAllTemplates() {
        return getDao().getAllFlowable().toObservable();
    }

    public Observable<CustomTemplateRecord> getTemplateByKeyAsync(String primaryKey) {
        return getDao().getFlowableByPrimaryKey(primaryKey).toObservable();
    }

    /**
     * The result is exactly the rows chosen by the DAO's getProcessingTasks query, read on the
     * calling thread. The database builder does not allow main-thread queries, so Room throws if
     * this or any other synchronous method here runs on the main thread.
     */
    public List<CustomTemplateRecord> listAllTemplates() {
        return getDao().getProcessingTasks();
    }

    public List<CustomTemplateRecord> findByDetectTaskId(String detectTaskId) {
        return getDao().getByDetectTaskId(detectTaskId);
    }

    public CustomTemplateRecord getTemplateByKey(String primaryKey) {
        return getDao().getByPrimaryKey(primaryKey);
    }

    public void deleteTemplates(CustomTemplateRecord... items) {
        getDao().delete(items);
    }

    public void updateTemplates(List<CustomTemplateRecord> items) {
        getDao().update(items);
    }

    public void updateTemplateItems(CustomTemplateRecord... items) {
        getDao().update(items);
    }

}
