/*
 * Declares the deprecated Room access to the generate history table, which GenerateHistoryDb still
 * exposes through legacyGenerateHistoryDao. It reads rows newest first by timestamps and can
 * remove rows by a single timestamp or clear the whole table.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.GenerateHistoryModel;

import io.reactivex.Flowable;

import java.util.List;

@Deprecated
@Dao
public abstract class LegacyGenerateHistoryDao {

    @Query("SELECT * FROM Tb_Generate_History ORDER BY timestamps DESC")
    public abstract Flowable<List<GenerateHistoryModel>> getAllFlowable();

    @Query("SELECT * FROM Tb_Generate_History ORDER BY timestamps DESC")
    public abstract List<GenerateHistoryModel> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<GenerateHistoryModel> models);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(GenerateHistoryModel... models);

    @Delete
    public abstract void delete(List<GenerateHistoryModel> models);

    @Delete
    public abstract void delete(GenerateHistoryModel... models);

    /**
     * Removes any row whose timestamps equals the argument. A value with no match deletes nothing
     * and raises no error.
     */
    @Query("DELETE FROM Tb_Generate_History WHERE timestamps = (:primaryKey)")
    public abstract void deleteByTimestamp(long primaryKey);

    /**
     * Empties the table, after which subscribers to getAllFlowable receive an empty list.
     */
    @Query("DELETE FROM Tb_Generate_History")
    public abstract void deleteAll();

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(List<GenerateHistoryModel> histories);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(GenerateHistoryModel... histories);
}
