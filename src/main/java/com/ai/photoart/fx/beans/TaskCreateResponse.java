package com.ai.photoart.fx.beans;

/**
 * 创建任务的返回：任务 id、轮询路径与间隔，另记下提交的请求体
 */
public class TaskCreateResponse extends PhotoStyleResponse {

    private transient String requestBodyJson;

    public String getRequestBodyJson() {
        return requestBodyJson;
    }

    public void setRequestBodyJson(String requestBodyJson) {
        this.requestBodyJson = requestBodyJson;
    }
}
