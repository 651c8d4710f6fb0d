/*
 * Thin wrapper over GenerateTaskDao for stored generation task records, kept as one lazily created
 * instance. The DAO is taken on first use from the database owned by GenerateHistoryRepository, so
 * that database must be reachable before any call here. The reactive queries turn the DAO's
 * streams into Observables; the Sync queries and all writes run on the calling thread.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.db.GenerateTaskDao;

import io.reactivex.Observable;

import java.util.List;

public class TaskRecordRepository {
    private static TaskRecordRepository instance;
    private GenerateTaskDao taskDao;

    /**
     * A private constructor means instances come only from getInstance.
     */
    private TaskRecordRepository() {
    }

    /**
     * Fetches the DAO on the first call and reuses it on every later call.
     */
    private GenerateTaskDao getTaskDao() {
        if (null == taskDao) {
            taskDao = GenerateHistoryRepository.getInstance().getDatabase().generateTaskDao();
        }
        return taskDao;
    }

    public static TaskRecordRepository getInstance() {
        if (null == instance) {
            synchronized (TaskRecordRepository.class) {
                if (null == instance) {
                    instance = new TaskRecordRepository();
                }
            }
        }
        return instance;
    }

    public void insertAll(List<GenerateTaskRecord> historyList) {
        getTaskDao().insert(historyList);
    }

    public void insert(GenerateTaskRecord... historyList) {
        getTaskDao().insert(historyList);
    }

    public Observable<List<GenerateTaskRecord>> queryAllTasks() {
        return getTaskDao().observeAll().toObservable();
    }

    /**
     * Reactive lookup of one record by its task id; queryTasksByIdSync instead returns every
     * matching record as a list.
     */
    public Observable<GenerateTaskRecord> queryTaskById(String aiTaskId) {
        return getTaskDao().observeByTaskId(aiTaskId).toObservable();
    }

    public Observable<Integer> countTasks() {
        return getTaskDao().observeCount().toObservable();
    }

    public List<GenerateTaskRecord> queryAllTasksSync() {
        return getTaskDao().getAll();
    }

    public List<GenerateTaskRecord> queryTasksByIdSync(String aiTaskId) {
        return getTaskDao().getByTaskId(aiTaskId);
    }

    /**
     * Writes pass the records straight to the DAO; an empty varargs array gives the DAO nothing to
     * write.
     */
    public void deleteTasks(GenerateTaskRecord... historyList) {
        getTaskDao().delete(historyList);
    }

    public void updateAll(List<GenerateTaskRecord> historyList) {
        getTaskDao().update(historyList);
    }

    public void updateTasks(GenerateTaskRecord... historyList) {
        getTaskDao().update(historyList);
    }
}
