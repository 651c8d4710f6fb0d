/*
 * Maps the reply to a task-status query: the status string, an error message, and the result as
 * either a URL or an image, each null when the reply lacks its key.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 任务查询的返回：状态、失败原因与结果
 */
public class TaskAskResponse {

    @SerializedName("task_status")
    private String taskStatus;

    @SerializedName("error_msg")
    private String errorMsg;

    @SerializedName("url")
    private String url;

    @SerializedName("image")
    private String image;

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }
}
