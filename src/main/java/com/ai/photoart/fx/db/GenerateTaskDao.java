package com.ai.photoart.fx.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.ai.photoart.fx.beans.GenerateTaskRecord;

import java.util.List;

@Dao
public abstract class GenerateTaskDao {

    @Query("SELECT * FROM Tb_Generate_Task_History ORDER BY `timestamp` DESC")
    public abstract List<GenerateTaskRecord> getAll();

    @Query("SELECT * FROM Tb_Generate_Task_History WHERE `id` = (:id)")
    public abstract GenerateTaskRecord getById(long id);

    @Query("SELECT * FROM Tb_Generate_Task_History WHERE `taskId` = (:taskId)")
    public abstract GenerateTaskRecord getByTaskId(String taskId);

    @Query("SELECT * FROM Tb_Generate_Task_History WHERE (`fxAnalyzeId` IS NULL OR `fxAnalyzeId` = (:fxAnalyzeId)) ORDER BY `timestamp` DESC")
    public abstract List<GenerateTaskRecord> getByFxAnalyzeId(String fxAnalyzeId);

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
