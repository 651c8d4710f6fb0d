/*
 * Declares the Room queries and writes for credit history rows; CreditHistoryDaoImpl supplies the
 * method bodies. Reads come back as Flowables that emit again when the table changes, and writes
 * run synchronously on the calling thread.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.CreditHistoryModel;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class CreditHistoryDao {

    /**
     * Lists every row newest first, because it sorts by timestamps in descending order.
     */
    @Query("SELECT * FROM Tb_Credit_History ORDER BY timestamps DESC")
    public abstract Flowable<List<CreditHistoryModel>> getAllFlowable();

    /**
     * Uses the same ordering, limited to rows whose uid equals the argument.
     */
    @Query("SELECT * FROM Tb_Credit_History WHERE uid = (:uid) ORDER BY timestamps DESC")
    public abstract Flowable<List<CreditHistoryModel>> getByUid(String uid);

    /**
     * REPLACE means an incoming row whose key already exists overwrites the stored row instead of
     * raising a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<CreditHistoryModel> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(CreditHistoryModel... items);

    @Delete
    public abstract void delete(List<CreditHistoryModel> items);

    @Delete
    public abstract void delete(CreditHistoryModel... items);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(List<CreditHistoryModel> items);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(CreditHistoryModel... items);
}
