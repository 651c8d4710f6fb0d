/*
 * Declares Room access to custom template records, keyed by primaryKey and ordered newest first by
 * timestamps. Reads come either as Flowables that emit again on table changes or as blocking
 * calls. Inserts and updates replace a row on a key conflict.
 */
package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.CustomTemplateRecord;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public abstract class CustomTemplateDao {

    @Query("SELECT * FROM Tb_Custom_Template ORDER BY `timestamps` DESC")
    public abstract Flowable<List<CustomTemplateRecord>> getAllFlowable();

    /**
     * Emits nothing until a row with this primaryKey exists, and runs the query again after any
     * change to the table.
     */
    @Query("SELECT * FROM Tb_Custom_Template WHERE `primaryKey` = (:primaryKey)")
    public abstract Flowable<CustomTemplateRecord> getFlowableByPrimaryKey(String primaryKey);

    /**
     * This blocking lookup returns null when the key is absent.
     */
    @Query("SELECT * FROM Tb_Custom_Template WHERE `primaryKey` = (:primaryKey)")
    public abstract CustomTemplateRecord getByPrimaryKey(String primaryKey);

    @Query("SELECT * FROM Tb_Custom_Template WHERE `detectTaskId` = (:detectTaskId)")
    public abstract List<CustomTemplateRecord> getByDetectTaskId(String detectTaskId);

    /**
     * A record with no detectTaskStatus yet counts as processing, alongside records marked
     * 'processing'. Any other status is left out, and results come newest first.
     */
    @Query("SELECT * FROM Tb_Custom_Template WHERE `detectTaskStatus` IS NULL OR `detectTaskStatus` = 'processing' ORDER BY `timestamps` DESC")
    public abstract List<CustomTemplateRecord> getProcessingTasks();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<CustomTemplateRecord> items);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(CustomTemplateRecord... items);

    @Delete
    public abstract void delete(List<CustomTemplateRecord> items);

    @Delete
    public abstract void delete(CustomTemplateRecord... items);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(List<CustomTemplateRecord> items);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void update(CustomTemplateRecord... items);
}
