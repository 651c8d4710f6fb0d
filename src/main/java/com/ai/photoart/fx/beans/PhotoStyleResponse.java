/*
 * Maps the generation endpoint's JSON reply through the SerializedName keys: either a task to poll
 * (id, type, path and wait interval) or a result given back at once as an image or a URL. All
 * fields are read-only except the request body.
 */
package com.ai.photoart.fx.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 生成接口的返回：任务 id、轮询路径与间隔，或直接返回的结果图
 */
public class PhotoStyleResponse {

    @SerializedName("task_id")
    private String taskId;

    @SerializedName("task_type")
    private String taskType;

    @SerializedName("url_path")
    private String urlPath;

    /**
     * Stays 0 when the reply has no such key.
     */
    @SerializedName("wait_interval")
    private int waitInterval;

    @SerializedName("image")
    private String image;

    @SerializedName("url")
    private String url;

    /**
     * Being transient, Gson skips this field in both directions; it holds only what a caller
     * stores through the setter.
     */
    private transient String requestBodyJson;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getUrlPath() {
        return urlPath;
    }

    public int getWaitInterval() {
        return waitInterval;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }

    public String getRequestBodyJson() {
        return requestBodyJson;
    }

    public void setRequestBodyJson(String requestBodyJson) {
        this.requestBodyJson = requestBodyJson;
    }
}
