/*
 * Stores AiPhotoTask rows in the history database with plain SQL on its writable
 * SupportSQLiteDatabase. The constructor opens that database and creates the table if needed, so
 * it runs before any other call can. Writes send ContentValues built by toValues. Each read goes
 * through query, which turns every cursor row into a task with fromCursor. The image path map
 * travels as JSON text through RoomTypeConverters in both directions.
 */
package com.ai.photoart.fx.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.ai.photoart.fx.db.entity.AiPhotoTask;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * Reads and writes the {@link AiPhotoTask} table of the history database.
 */
public class AiPhotoTaskDao {

    /**
     * Used by insert, update and delete; the SELECT statements spell the name out themselves.
     */
    private static final String TABLE = "AiPhotoTask";

    /**
     * task_id is the primary key, so at most one row exists per task; numeric columns are NOT NULL
     * with default 0, while text columns may hold NULL.
     */
    private static final String CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `AiPhotoTask` ("
            + "`task_id` TEXT NOT NULL, `task_type` TEXT, `task_url_path` TEXT, "
            + "`task_wait_interval` INTEGER NOT NULL DEFAULT 0, `category_id` INTEGER NOT NULL DEFAULT 0, "
            + "`business_type` TEXT, `style_id` TEXT, `total_credits` REAL NOT NULL DEFAULT 0, "
            + "`created_at` INTEGER NOT NULL DEFAULT 0, `finished_at` INTEGER NOT NULL DEFAULT 0, "
            + "`request_params` TEXT, `task_status` TEXT, `task_error_msg` TEXT, `result_url` TEXT, "
            + "`preview_uri` TEXT, `params_image_path_map` TEXT, `local_created_at` INTEGER NOT NULL DEFAULT 0, "
            + "`local_asked_at` INTEGER NOT NULL DEFAULT 0, `result_path` TEXT, "
            + "`local_downloaded_at` INTEGER NOT NULL DEFAULT 0, `unread_flag` INTEGER NOT NULL DEFAULT 0, "
            + "`paging_flag` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`task_id`))";

    private static final String WHERE_TASK_ID = "`task_id` = ?";

    private final SupportSQLiteDatabase db;

    public AiPhotoTaskDao(@NonNull GenerateHistoryDb database) {
        // getWritableDatabase may create or open the file, so this work happens on the
        // constructing thread.
        db = database.getOpenHelper().getWritableDatabase();
        // IF NOT EXISTS makes this a no-op for an existing table, leaving its rows and columns as
        // they are.
        db.execSQL(CREATE_TABLE);
    }

    public void insert(@NonNull AiPhotoTask task) {
        // CONFLICT_REPLACE makes a task whose task_id is already stored replace the old row as a
        // whole instead of failing.
        db.insert(TABLE, SQLiteDatabase.CONFLICT_REPLACE, toValues(task));
    }

    public void update(@NonNull String taskId, @NonNull ContentValues values) {
        // Only the columns in values change, and no matching row means nothing is written; on a
        // constraint clash the conflicting row is replaced rather than the update aborting.
        db.update(TABLE, SQLiteDatabase.CONFLICT_REPLACE, values, WHERE_TASK_ID, new Object[]{taskId});
    }

    public void delete(@NonNull String taskId) {
        db.delete(TABLE, WHERE_TASK_ID, new Object[]{taskId});
    }

    @NonNull
    public Optional<AiPhotoTask> findById(@NonNull String taskId) {
        List<AiPhotoTask> tasks = query("SELECT * FROM `AiPhotoTask` WHERE `task_id` = ?", taskId);
        // The primary key allows at most one match; an empty list becomes Optional.empty().
        return tasks.isEmpty() ? Optional.empty() : Optional.of(tasks.get(0));
    }

    @NonNull
    public Optional<AiPhotoTask> findByResultPath(@NonNull String resultPath) {
        // result_path is not unique and there is no ORDER BY, so with several matches the task
        // returned is whichever row the query yields first.
        List<AiPhotoTask> tasks = query("SELECT * FROM `AiPhotoTask` WHERE `result_path` = ?", resultPath);
        return tasks.isEmpty() ? Optional.empty() : Optional.of(tasks.get(0));
    }

    @NonNull
    public List<AiPhotoTask> getAll() {
        // Newest first by local time: tasks with local_created_at 300, 100 and 200 come back as
        // 300, 200, 100.
        return query("SELECT * FROM `AiPhotoTask` ORDER BY `local_created_at` DESC");
    }

    @NonNull
    private List<AiPhotoTask> query(@NonNull String sql, Object... args) {
        List<AiPhotoTask> tasks = new ArrayList<>();
        // try-with-resources closes the cursor even when fromCursor throws.
        try (Cursor cursor = db.query(sql, args)) {
            while (cursor.moveToNext()) {
                // Rows are read eagerly, so the list stays valid after the cursor closes; no rows
                // gives an empty list, not null.
                tasks.add(fromCursor(cursor));
            }
        }
        return tasks;
    }

    @NonNull
    private static ContentValues toValues(@NonNull AiPhotoTask task) {
        ContentValues values = new ContentValues();
        values.put("task_id", task.getTaskId());
        values.put("task_type", task.getTaskType());
        values.put("task_url_path", task.getTaskUrlPath());
        values.put("task_wait_interval", task.getTaskWaitInterval());
        values.put("category_id", task.getCategoryId());
        values.put("business_type", task.getBusinessType());
        values.put("style_id", task.getStyleId());
        values.put("total_credits", task.getTotalCredits());
        values.put("created_at", task.getCreatedAt());
        values.put("finished_at", task.getFinishedAt());
        values.put("request_params", task.getRequestParams());
        values.put("task_status", task.getTaskStatus());
        values.put("task_error_msg", task.getTaskErrorMsg());
        values.put("result_url", task.getResultUrl());
        values.put("preview_uri", task.getPreviewUri());
        // A null map is stored as NULL, any other map as its JSON text.
        values.put("params_image_path_map", RoomTypeConverters.fromStringMap(task.getParamsImagePathMap()));
        values.put("local_created_at", task.getLocalCreatedAt());
        values.put("local_asked_at", task.getLocalAskedAt());
        values.put("result_path", task.getResultPath());
        values.put("local_downloaded_at", task.getLocalDownloadedAt());
        values.put("unread_flag", task.getUnreadFlag());
        values.put("paging_flag", task.getPagingFlag());
        return values;
    }

    @NonNull
    private static AiPhotoTask fromCursor(@NonNull Cursor cursor) {
        // Arguments must follow the AiPhotoTask constructor's parameter order;
        // getColumnIndexOrThrow throws IllegalArgumentException for an absent column. unread_flag
        // is read as a long, paging_flag as an int and total_credits as a float.
        return new AiPhotoTask(
                cursor.getString(cursor.getColumnIndexOrThrow("task_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("task_type")),
                cursor.getString(cursor.getColumnIndexOrThrow("task_url_path")),
                cursor.getInt(cursor.getColumnIndexOrThrow("task_wait_interval")),
                cursor.getInt(cursor.getColumnIndexOrThrow("category_id")),
                cursor.getString(cursor.getColumnIndexOrThrow("business_type")),
                cursor.getString(cursor.getColumnIndexOrThrow("style_id")),
                cursor.getFloat(cursor.getColumnIndexOrThrow("total_credits")),
                cursor.getLong(cursor.getColumnIndexOrThrow("created_at")),
                cursor.getLong(cursor.getColumnIndexOrThrow("finished_at")),
                cursor.getString(cursor.getColumnIndexOrThrow("request_params")),
                cursor.getString(cursor.getColumnIndexOrThrow("task_status")),
                cursor.getString(cursor.getColumnIndexOrThrow("task_error_msg")),
                cursor.getString(cursor.getColumnIndexOrThrow("result_url")),
                cursor.getString(cursor.getColumnIndexOrThrow("preview_uri")),
                RoomTypeConverters.toStringMap(cursor.getString(cursor.getColumnIndexOrThrow("params_image_path_map"))),
                cursor.getLong(cursor.getColumnIndexOrThrow("local_created_at")),
                cursor.getLong(cursor.getColumnIndexOrThrow("local_asked_at")),
                cursor.getString(cursor.getColumnIndexOrThrow("result_path")),
                cursor.getLong(cursor.getColumnIndexOrThrow("local_downloaded_at")),
                cursor.getLong(cursor.getColumnIndexOrThrow("unread_flag")),
                cursor.getInt(cursor.getColumnIndexOrThrow("paging_flag")));
    }
}
