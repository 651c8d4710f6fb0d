/*
 * Holds one task's state as Gson fills it from a poll answer. Each field maps to a snake_case JSON
 * key through @SerializedName and has only a getter, so an instance is read-only once parsed. A
 * key missing from the JSON leaves a String field null and a numeric field at zero.
 */
package api;

import com.google.gson.annotations.SerializedName;

/**
 * The state of a task as the server answers a poll: its status, error, result and times (seconds).
 */
public class PollResponse {

    @SerializedName("task_id")
    private String taskId;

    @SerializedName("task_status")
    private String taskStatus;

    @SerializedName("error_msg")
    private String errorMsg;

    @SerializedName("url")
    private String url;

    @SerializedName("request_params")
    private String requestParams;

    /**
     * A float, so the credits charged for a task can be fractional.
     */
    @SerializedName("total_credits")
    private float totalCredits;

    @SerializedName("created_at")
    private long createdAt;

    @SerializedName("finished_at")
    private long finishedAt;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getRequestParams() {
        return requestParams;
    }

    public float getTotalCredits() {
        return totalCredits;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getFinishedAt() {
        return finishedAt;
    }
}
