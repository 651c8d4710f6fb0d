/*
 * Turns a task's server status string and stored result path into the codes the screens use. The
 * same status drives the derived flags: pending, delayed, slow, badge and refund. Separate helpers
 * read the origin image paths and the prompt from the stored request parameters.
 */
package com.ai.photoart.fx.task;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.db.entity.AiPhotoTask;
import com.ai.photoart.fx.material.model.MaterialCategory;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The state of an {@link AiPhotoTask} as the screens show it: 100 being created, 101 being downloaded,
 * 102 canceled, 103 finished, 200 failed.
 */
public class TaskStatus {

    public static final int PROCESSING = 100;
    public static final int DOWNLOADING = 101;
    public static final int CANCELED = 102;
    public static final int FINISHED = 103;
    public static final int FAILED = 200;

    /** Task states as the server reports them. */
    public static final String SERVER_FINISHED = "finished";
    public static final String SERVER_FAILED = "failed";
    public static final String SERVER_CANCELED = "canceled";

    private static final String KEY_PROMPT = "prompt";

    /** A task that takes longer than this is a slow one. */
    private static final int SLOW_TASK_SECONDS = 15;

    private TaskStatus() {
    }

    /**
     * Failed and canceled are checked first. A finished task becomes DOWNLOADING until a result
     * path is stored. Any other value, including null or an unknown string, counts as PROCESSING.
     */
    public static int getStatus(@NonNull AiPhotoTask task) {
        String status = task.getTaskStatus();
        if (SERVER_FAILED.equals(status)) {
            return FAILED;
        }
        if (SERVER_CANCELED.equals(status)) {
            return CANCELED;
        }
        if (SERVER_FINISHED.equals(status)) {
            return TextUtils.isEmpty(task.getResultPath()) ? DOWNLOADING : FINISHED;
        }
        return PROCESSING;
    }

    public static boolean isPending(@NonNull AiPhotoTask task) {
        int status = getStatus(task);
        // These two states are the ones TaskManager keeps polling.
        return status == PROCESSING || status == DOWNLOADING;
    }

    public static boolean isVideo(@NonNull AiPhotoTask task) {
        return MaterialCategory.fromId(task.getCategoryId()) == MaterialCategory.VIDEO;
    }

    public static boolean isSlowTask(@NonNull AiPhotoTask task) {
        // Strictly greater: a 20-second wait is slow, while exactly 15 is not.
        return task.getTaskWaitInterval() > SLOW_TASK_SECONDS;
    }

    /**
     * @return whether the task is still running after the time the server gave for it
     */
    public static boolean isDelayed(@NonNull AiPhotoTask task) {
        // For example, created at 10000 ms with a 15 s wait gives readyAt 25000; a pending task is
        // delayed from 25001 ms on.
        long readyAt = task.getLocalCreatedAt() + TimeUnit.SECONDS.toMillis(task.getTaskWaitInterval());
        return isPending(task) && System.currentTimeMillis() > readyAt;
    }

    public static boolean shouldShowBadge(@NonNull AiPhotoTask task) {
        // Only the exact value 1 shows the badge.
        return task.getUnreadFlag() == 1;
    }

    public static int getRefundCredits(@NonNull AiPhotoTask task) {
        // Only failed tasks refund, and the full total is cast to int; every other state gives 0.
        return getStatus(task) == FAILED ? (int) task.getTotalCredits() : 0;
    }

    @NonNull
    public static List<String> getOriginPaths(@NonNull AiPhotoTask task) {
        // Always returns a new list, so callers may change it; the order is the order in which the
        // map yields its values.
        if (task.getParamsImagePathMap() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(task.getParamsImagePathMap().values());
    }

    @Nullable
    public static String getPrompt(@NonNull AiPhotoTask task) {
        if (TextUtils.isEmpty(task.getRequestParams())) {
            return null;
        }
        // Gson parse errors are runtime exceptions, so malformed JSON also yields null instead of
        // propagating.
        try {
            JsonElement params = JsonParser.parseString(task.getRequestParams());
            if (!params.isJsonObject()) {
                return null;
            }
            JsonObject object = params.getAsJsonObject();
            JsonElement prompt = object.get(KEY_PROMPT);
            // A JSON null or a nested object under the key gives null; a numeric prompt comes back
            // as its string form.
            return prompt == null || !prompt.isJsonPrimitive() ? null : prompt.getAsString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
