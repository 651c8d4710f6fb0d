/*
 * Wraps the credit-history DAO in a lazily created singleton and passes inserts, deletes and
 * queries straight to it. The DAO comes from the database owned by GenerateHistoryRepository, so
 * first use here also creates that repository. The query methods turn the DAO's Flowable streams
 * into Observables for callers.
 */
package com.ai.photoart.fx.repository;

import com.ai.photoart.fx.beans.CreditHistoryModel;
import com.ai.photoart.fx.db.CreditHistoryDao;
import com.ai.photoart.fx.db.GenerateHistoryDb;

import io.reactivex.Observable;

import java.util.List;

public class CreditHistoryRepository {

    private static CreditHistoryRepository instance;

    private CreditHistoryDao dao;

    private CreditHistoryRepository() {
    }

    /**
     * Takes the DAO from the shared database on the first call and reuses it afterwards, so the
     * database is not touched until a method needs it.
     */
    private CreditHistoryDao getDao() {
        if (dao == null) {
            GenerateHistoryDb db = GenerateHistoryRepository.getInstance().getDatabase();
            dao = db.creditHistoryDao();
        }
        return dao;
    }

    public static CreditHistoryRepository getInstance() {
        if (instance == null) {
            synchronized (CreditHistoryRepository.class) {
                if (instance == null) {
                    instance = new CreditHistoryRepository();
                }
            }
        }
        return instance;
    }

    public void insertHistory(List<CreditHistoryModel> historyModels) {
        getDao().insert(historyModels);
    }

    public void insertHistoryItems(CreditHistoryModel... items) {
        getDao().insert(items);
    }


    public Observable<List<CreditHistoryModel>> getAllHistory() {
        return getDao().getAllFlowable().toObservable();
    }

    public Observable<List<CreditHistoryModel>> getHistoryByUid(String uid) {
        return getDao().getByUid(uid).toObservable();
    }

    public void deleteHistory(CreditHistoryModel... items) {
        getDao().delete(items);
    }



}
