/*
 * Declares Room access to the custom generate records table. It offers Flowable reads that run
 * again whenever the table changes, blocking list and single-row reads, and inserts and updates
 * that replace on conflict. Deletes work either row by row or on the whole table, and Room
 * generates the implementation.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.CustomGenerateRecord;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class CustomGenerateDao {

    @Query("SELECT * FROM Tb_Custom_Generate ORDER BY `timestamps` DESC")
    public abstract Flowable<List<CustomGenerateRecord>> observeAllRecords();

    /**
     * Emits nothing while no row has this primaryKey, and runs the query again on any change to
     * the table.
     */
    @Query("SELECT * FROM Tb_Custom_Generate WHERE `primaryKey` = (:primaryKey)")
    public abstract Flowable<CustomGenerateRecord> observeRecordByPrimaryKey(String primaryKey);

    /**
     * Emits the current row count, then a fresh count after each write to the table.
     */
    @Query("SELECT COUNT(*) FROM Tb_Custom_Generate")
    public abstract Flowable<Integer> observeRecordCount();

    /**
     * getAllRecords, loadAllRecords and fetchAllRecords run the same query and return the same
     * rows, blocking the calling thread.
     */
    @Query("SELECT * FROM Tb_Custom_Generate ORDER BY `timestamps` DESC")
    public abstract List<CustomGenerateRecord> getAllRecords();

    @Query("SELECT * FROM Tb_Custom_Generate ORDER BY `timestamps` DESC")
    public abstract List<CustomGenerateRecord> loadAllRecords();

    @Query("SELECT * FROM Tb_Custom_Generate ORDER BY `timestamps` DESC")
    public abstract List<CustomGenerateRecord> fetchAllRecords();

    /**
     * Returns an empty list, not null, when no record has this faceSwapTaskId.
     */
    @Query("SELECT * FROM Tb_Custom_Generate WHERE `faceSwapTaskId` = (:faceSwapTaskId)")
    public abstract List<CustomGenerateRecord> getRecordsByFaceSwapTaskId(String faceSwapTaskId);

    /**
     * Returns null when no row has this primaryKey.
     */
    @Query("SELECT * FROM Tb_Custom_Generate WHERE `primaryKey` = (:primaryKey)")
    public abstract CustomGenerateRecord getRecordByPrimaryKey(String primaryKey);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<CustomGenerateRecord> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(CustomGenerateRecord... items);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(List<CustomGenerateRecord> items);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(CustomGenerateRecord... items);

    @Delete
    public abstract void delete(List<CustomGenerateRecord> items);

    @Delete
    public abstract void delete(CustomGenerateRecord... items);

    /**
     * Removes every row in one statement with no WHERE clause. The list observers then receive an
     * empty list, and the count observer receives 0.
     */
    @Query("DELETE FROM Tb_Custom_Generate")
    public abstract void deleteAll();
}
