/*
 * Holds one value; getData returns whatever the constructor received, including null.
 */
package com.ai.photoart.fx.model;

/**
 * 一次提交的结果；失败时 data 为 null
 */
public class TaskResult<T> {

    private final T data;

    public TaskResult(T data) {
        this.data = data;
    }

    public T getData() {
        return data;
    }
}
