/*
 * Singleton that keeps the user's AI tasks in a local table and talks to the task API. Every write
 * method goes through a lazily created DAO over the generate history database and then calls
 * notifyChanged. That lets observeTask and observeTasks re-query the table and emit fresh rows.
 * Status queries load the stored task to get its id, type and URL path, POST them as JSON, and
 * return the poll data, which updateTaskStatus can then write back. deleteRemoteTask only calls
 * the server, and the local row stays until deleteLocalTask.
 */
package com.ai.photoart.fx.repository;

import android.content.ContentValues;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.strings.CommonParams;
import com.ai.photoart.fx.db.AiPhotoTaskDao;
import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.ai.photoart.fx.network.ResponseTransformers;
import com.google.gson.Gson;

import api.DeleteResponse;
import api.PollResponse;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import o.AiPhotoTaskApi;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import task.TaskCallback;

/**
 * The AI tasks the user started: kept in the history database, asked and deleted on the server.
 */
public class AiPhotoTaskRepository {

    private static final String KEY_TASK_ID = "task_id";
    private static final String KEY_TASK_TYPE = "task_type";
    /**
     * JSON content type for the task request bodies; the two keys above name the fields in those
     * bodies.
     */
    private static final String JSON_MEDIA_TYPE = "application/json; charset=utf-8";

    /**
     * Created on the first getInstance call.
     */
    private static AiPhotoTaskRepository instance;

    private final Gson gson = new Gson();

    /** Emits after each change of the task table. */
    private final Subject<Object> changes = PublishSubject.create().toSerialized();

    /**
     * Created on first use by the synchronized getTaskDao, and every method reads it only through
     * that getter.
     */
    private AiPhotoTaskDao taskDao;

    /**
     * Created on first use by the synchronized getApi.
     */
    private AiPhotoTaskApi api;

    private AiPhotoTaskRepository() {
    }

    /**
     * Double-checked locking: the lock is taken only while no instance exists yet.
     */
    public static AiPhotoTaskRepository getInstance() {
        if (null == instance) {
            synchronized (AiPhotoTaskRepository.class) {
                if (null == instance) {
                    instance = new AiPhotoTaskRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized, so concurrent first calls share one DAO.
     */
    private synchronized AiPhotoTaskDao getTaskDao() {
        if (null == taskDao) {
            taskDao = new AiPhotoTaskDao(GenerateHistoryRepository.getInstance().getDatabase());
        }
        return taskDao;
    }

    private synchronized AiPhotoTaskApi getApi() {
        if (null == api) {
            api = ApiClient.createRetrofit().create(AiPhotoTaskApi.class);
        }
        return api;
    }

    /**
     * The value is only a signal; subscribers ignore it and re-query. The subject is serialized,
     * so writes may call this from any thread.
     */
    private void notifyChanged() {
        changes.onNext(Boolean.TRUE);
    }

    /**
     * Keeps a task the server has just created.
     */
    public void insertTask(int categoryId, @Nullable String businessType, @Nullable String styleId,
                           @Nullable String previewUri, @Nullable LinkedHashMap<String, String> paramsImagePathMap,
                           long createdAt, @NonNull TaskCallback callback) {
        // The callback supplies the server's task id, type, URL path and wait interval. The
        // remaining positional fields start as zeros and nulls, to be filled by later updates.
        AiPhotoTask task = new AiPhotoTask(callback.getTaskId(), callback.getTaskType(), callback.getTaskUrlPath(),
                callback.getTaskWaitInterval(), categoryId, businessType, styleId, 0f, 0L, 0L, null, null, null,
                null, previewUri, paramsImagePathMap, createdAt, 0L, null, 0L, 0L, 0);
        getTaskDao().insert(task);
        notifyChanged();
    }

    /**
     * Stores the category's numeric id; VIDEO, for example, is stored as 2.
     */
    public void insertTask(@NonNull MaterialCategory category, @Nullable String businessType, @Nullable String styleId,
                           @Nullable String previewUri, @Nullable LinkedHashMap<String, String> paramsImagePathMap,
                           long createdAt, @NonNull TaskCallback callback) {
        insertTask(category.getId(), businessType, styleId, previewUri, paramsImagePathMap, createdAt, callback);
    }

    public void updateTaskResult(@NonNull String taskId, @Nullable String resultPath, int unreadFlag) {
        ContentValues values = new ContentValues();
        values.put("result_path", resultPath);
        values.put("unread_flag", unreadFlag);
        getTaskDao().update(taskId, values);
        notifyChanged();
    }

    public void updateTaskStatus(@NonNull PollResponse response) {
        ContentValues values = new ContentValues();
        values.put("task_status", response.getTaskStatus());
        values.put("task_error_msg", response.getErrorMsg());
        values.put("result_url", response.getUrl());
        values.put("request_params", response.getRequestParams());
        values.put("total_credits", response.getTotalCredits());
        values.put("created_at", response.getCreatedAt());
        values.put("finished_at", response.getFinishedAt());
        // local_asked_at is the device clock at the moment of this write, kept apart from the
        // server's created_at and finished_at.
        values.put("local_asked_at", System.currentTimeMillis());
        getTaskDao().update(response.getTaskId(), values);
        notifyChanged();
    }

    /**
     * Runs one update per id with the same values but sends one notification after the loop, so
     * observers re-query once however many ids there are. An empty list still notifies.
     */
    public void markTasksRead(@NonNull List<String> taskIds) {
        ContentValues values = new ContentValues();
        values.put("unread_flag", 0);
        for (String taskId : taskIds) {
            getTaskDao().update(taskId, values);
        }
        notifyChanged();
    }

    public void deleteLocalTask(@NonNull AiPhotoTask task) {
        getTaskDao().delete(task.getTaskId());
        notifyChanged();
    }

    @NonNull
    public Optional<AiPhotoTask> findByResultPath(@NonNull String resultPath) {
        return getTaskDao().findByResultPath(resultPath);
    }

    @NonNull
    public List<AiPhotoTask> getAllTasks() {
        return getTaskDao().getAll();
    }

    /**
     * @return the task now and after each change of the task table
     */
    @NonNull
    public Observable<Optional<AiPhotoTask>> observeTask(@NonNull String taskId) {
        // startWith gives a new subscriber the current row at once. Each later change re-runs
        // findById on the thread that called notifyChanged. A deleted task yields an empty
        // Optional rather than ending the stream.
        return changes.startWith(Boolean.TRUE).map(change -> getTaskDao().findById(taskId));
    }

    /**
     * @return all tasks now and after each change of the task table
     */
    @NonNull
    public Observable<List<AiPhotoTask>> observeTasks() {
        // Same pattern as observeTask, but each emission reads the whole table.
        return changes.startWith(Boolean.TRUE).map(change -> getTaskDao().getAll());
    }

    @NonNull
    public Observable<PollResponse> queryTaskStatus(@NonNull String taskId) {
        // fromCallable defers the lookup until subscription. Optional.get throws
        // NoSuchElementException when no row has this id, and that reaches the subscriber as
        // onError.
        return Observable.fromCallable(() -> getTaskDao().findById(taskId).get())
                .flatMap(this::queryTaskStatus);
    }

    @NonNull
    private Observable<PollResponse> queryTaskStatus(@NonNull AiPhotoTask task) {
        // The body carries task_id and task_type, while the URL path stored with the task chooses
        // the endpoint.
        Map<String, String> json = new HashMap<>();
        json.put(KEY_TASK_ID, task.getTaskId());
        json.put(KEY_TASK_TYPE, task.getTaskType());
        RequestBody body = RequestBody.create(MediaType.parse(JSON_MEDIA_TYPE), gson.toJson(json));
        // extractData turns the BaseResponse into its poll data, or into ApiNullResponseException
        // when data is missing.
        return getApi().queryTask(task.getTaskUrlPath(), body)
                .compose(ApiClient.retryTransformer(true, false))
                .compose(ResponseTransformers.extractData());
    }

    @NonNull
    public Observable<DeleteResponse> deleteRemoteTask(@NonNull String taskId) {
        // Sends only task_id with the common headers. It neither touches the local table nor calls
        // notifyChanged.
        Map<String, String> json = new HashMap<>();
        json.put(KEY_TASK_ID, taskId);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_MEDIA_TYPE), gson.toJson(json));
        return getApi().deleteTask(body, CommonParams.getInstance().getHeaders())
                .compose(ApiClient.retryTransformer(true, false))
                .compose(ResponseTransformers.extractData());
    }
}
