/*
 * Owns the Room database that the credit-history and custom-template repositories also use, and
 * moves old history rows into the task table. Building the database schedules a conversion on an
 * IO thread. Each legacy history row and each custom generate row becomes a task record. The new
 * tasks are inserted and both old tables are cleared in one transaction. Callers reach the
 * database through getDatabase, which builds it again if the field is null.
 */
package com.ai.photoart.fx.repository;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;
import androidx.room.Room;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.CustomGenerateRecord;
import com.ai.photoart.fx.beans.GenerateHistoryModel;
import com.ai.photoart.fx.beans.GenerateTaskRecord;
import com.ai.photoart.fx.common.utils.MediaUtils;
import com.ai.photoart.fx.common.utils.ThreadUtils;
import com.ai.photoart.fx.db.GenerateHistoryDb;

import java.util.ArrayList;
import java.util.List;

public class GenerateHistoryRepository {

    private static GenerateHistoryRepository instance;

    private GenerateHistoryDb database;

    private GenerateHistoryRepository() {
        initDatabase();
    }

    public static GenerateHistoryRepository getInstance() {
        if (instance == null) {
            synchronized (GenerateHistoryRepository.class) {
                if (instance == null) {
                    instance = new GenerateHistoryRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Room applies the registered migrations when upgrading from a version they cover; otherwise
     * the destructive fallback drops and recreates the tables. The conversion is posted to the IO
     * thread, so the constructor returns before any old rows are read. The conversion runs each
     * time this method runs, and after a successful pass the old tables are empty, so later passes
     * add nothing.
     */
    private void initDatabase() {
        database = Room.databaseBuilder(App.context(), GenerateHistoryDb.class, ObfuscatedStrings.decrypt("", ""))
                .fallbackToDestructiveMigration()
                .addMigrations(GenerateHistoryDb.migration1To2)
                .addMigrations(GenerateHistoryDb.migration2To3)
                .addMigrations(GenerateHistoryDb.migration3To4)
                .build();
        ThreadUtils.runOnIoThread(this::migrateRecords);
    }

    private void migrateRecords() {
        convertRecordsToTasks(database);
    }

    /**
     * Inserting first and deleting afterwards, inside the caller's transaction, means a failed
     * insert rolls back and the old rows stay in place for the next attempt.
     */
    private static void saveConvertedTasks(GenerateHistoryDb database, ArrayList<GenerateTaskRecord> tasks) {
        database.generateTaskDao().insert(tasks);
        database.legacyGenerateHistoryDao().deleteAll();
        database.customGenerateDao().deleteAll();
    }

    @WorkerThread
    private void convertRecordsToTasks(@NonNull GenerateHistoryDb database) {
        ArrayList<GenerateTaskRecord> tasks = new ArrayList<>();
        // convert legacy generate history records to task records
        List<GenerateHistoryModel> legacyRecords = database.legacyGenerateHistoryDao().getAll();
        for (GenerateHistoryModel t : legacyRecords) {
            // task type code derived from the business type
            int taskType;
            // Exact matches are tested before prefix matches, and the first match wins. A type
            // that equals one string and also starts with a later prefix therefore gets the
            // earlier code.
            String businessType = t.getBusinessType();
            if (businessType == null) {
                taskType = 1;
            } else if (businessType.equals(ObfuscatedStrings.decrypt("", ""))) {
                taskType = -1;
            } else if (businessType.equals(ObfuscatedStrings.decrypt("", ""))) {
                taskType = 7;
            } else if (businessType.equals(ObfuscatedStrings.decrypt("", "")) ||
                    businessType.equals(ObfuscatedStrings.decrypt("", ""))) {
                taskType = 6;
            } else if (businessType.startsWith(ObfuscatedStrings.decrypt("", ""))) {
                taskType = 2;
            } else if (businessType.startsWith(ObfuscatedStrings.decrypt("", ""))){
                taskType = 5;
            } else if (businessType.startsWith(ObfuscatedStrings.decrypt("", ""))) {
                taskType = 10;
            } else if (businessType.startsWith(ObfuscatedStrings.decrypt("", ""))) {
                taskType = 14;
            } else {
                taskType = 1;
                // results whose aspect ratio is not 0.8 get task type 10
                String resultFile = t.getImagePath();
                float scale = MediaUtils.getImageAspectRatio(resultFile);
                // A ratio within 0.01 of 0.8 keeps code 1. For example, 0.805 differs by 0.005 and
                // keeps it, while 1.0 differs by 0.2 and becomes 10. Because the test is written
                // as a negation, NaN also becomes 10, since every comparison with NaN is false.
                if (!(Math.abs(scale - 0.8f) < 0.01f)) {
                    taskType = 10;
                }
            }
            // The task id is a fixed prefix followed by the record's timestamp, so two legacy rows
            // with the same timestamp produce the same id.
            GenerateTaskRecord task = new GenerateTaskRecord(ObfuscatedStrings.decrypt("", "") + t.getTimestamps(),
                    null, null, ObfuscatedStrings.decrypt("", ""), taskType,
                    businessType, t.getStyleId(), null);
            task.setCreateTime(t.getTimestamps());
            task.setResultPath(t.getImagePath());
            tasks.add(task);
        }

        // convert custom generate records to task records
        List<CustomGenerateRecord> customRecords = database.customGenerateDao().getAllRecords();
        for (CustomGenerateRecord t : customRecords) {
            GenerateTaskRecord task;
            // A row without a face swap task id gets a timestamp-based id, like the legacy rows. A
            // row with one keeps that id and its stored status. Both kinds get type -2.
            if (t.getFaceSwapTaskId() == null) {
                // record without a face swap task id
                task = new GenerateTaskRecord(ObfuscatedStrings.decrypt("", "") + t.getTimestamps(),
                        ObfuscatedStrings.decrypt("", ""),
                        null, ObfuscatedStrings.decrypt("", ""), -2,
                        ObfuscatedStrings.decrypt("", ""), null, t.getTemplateFilePath());
            } else {
                task = new GenerateTaskRecord(t.getFaceSwapTaskId(),
                        ObfuscatedStrings.decrypt("", ""), null,
                        t.getFaceSwapTaskStatus(), -2,
                        ObfuscatedStrings.decrypt("", ""), null, t.getTemplateFilePath());
            }

            task.setCreateTime(t.getTimestamps());
            task.setResultPath(t.getResultFilePath());
            tasks.add(task);
        }

        // Each source row adds exactly one task, so an empty list means both old tables were
        // already empty and no transaction is needed.
        if (!tasks.isEmpty()) {
            database.runInTransaction(() -> saveConvertedTasks(database, tasks));
        }
    }

    public GenerateHistoryDb getDatabase() {
        if (database == null) {
            initDatabase();
        }
        return database;
    }

}
