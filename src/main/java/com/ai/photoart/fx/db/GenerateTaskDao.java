/*
 * Declares Room access to generate task records, ordered newest first by timestamp, in both
 * blocking and Flowable forms. Inserts and updates replace a row on a key conflict, and deletes
 * match rows by primary key.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.GenerateTaskRecord;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class GenerateTaskDao {

    @Query("SELECT * FROM Tb_Generate_Task_History ORDER BY `timestamp` DESC")
    public abstract List<GenerateTaskRecord> getAll();

    @Query("SELECT * FROM Tb_Generate_Task_History ORDER BY `timestamp` DESC")
    public abstract Flowable<List<GenerateTaskRecord>> observeAll();

    /**
     * Emits nothing while no task has this taskId, then emits the matching record again after each
     * change to the table.
     */
    @Query("SELECT * FROM Tb_Generate_Task_History WHERE `taskId` = (:taskId)")
    public abstract Flowable<GenerateTaskRecord> observeByTaskId(String taskId);

    /**
     * This is the blocking form of the lookup. It yields an empty list rather than null when the
     * taskId is unknown.
     */
    @Query("SELECT * FROM Tb_Generate_Task_History WHERE `taskId` = (:taskId)")
    public abstract List<GenerateTaskRecord> getByTaskId(String taskId);

    /**
     * Counts all tasks and emits again after every write to the table.
     */
    @Query("SELECT COUNT(*) FROM Tb_Generate_Task_History")
    public abstract Flowable<Integer> observeCount();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<GenerateTaskRecord> tasks);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(GenerateTaskRecord... tasks);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(List<GenerateTaskRecord> tasks);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(GenerateTaskRecord... tasks);

    @Delete
    public abstract void delete(List<GenerateTaskRecord> tasks);

    @Delete
    public abstract void delete(GenerateTaskRecord... tasks);
}
