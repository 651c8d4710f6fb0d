/*
 * A Gson-bound reply envelope whose code, message and data fields are filled from the JSON keys of
 * the same names.
 */
package com.quametix.common.http.beans;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的统一结构：code 为 0 表示成功，data 为业务数据。
 */
public class BaseResponse<T> {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("data")
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    /**
     * A reply with no code field also counts as success, since the int defaults to 0.
     */
    public boolean isSuccess() {
        return code == 0;
    }
}
