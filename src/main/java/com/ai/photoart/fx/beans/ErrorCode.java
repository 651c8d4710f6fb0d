/*
 * Maps integer error codes, both HTTP statuses and face-check numbers from 1001 upward, to named
 * constants, with UNKNOWN for any unlisted code.
 */
package com.ai.photoart.fx.beans;

import androidx.annotation.NonNull;

/**
 * 接口错误码，按服务端返回的 HTTP 状态码区分
 */
public enum ErrorCode {

    UNKNOWN(-1),
    INVALID_INPUT(400),
    UNAUTHORIZED(401),
    INSUFFICIENT_CREDIT(402),
    TARGET_NO_FACE(422),
    NO_FACE(1001),
    MANY_FACE(1002),
    CARTOON_FACE(1003),
    UNCLEAR_FACE(1004),
    POOR_RESOLUTION(1005),
    POOR_FILE_SIZE(1006);

    private final int code;

    ErrorCode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * HTTP 状态码对应的错误，其余为 {@link #UNKNOWN}
     */
    @NonNull
    public static ErrorCode http(int httpCode) {
        // Applies no HTTP-specific filtering: http(1001) also returns NO_FACE.
        return wrap(httpCode);
    }

    /**
     * Searches values in order; the codes are distinct, so at most one matches. For example,
     * wrap(402) gives INSUFFICIENT_CREDIT and wrap(500) gives UNKNOWN.
     */
    @NonNull
    public static ErrorCode wrap(int code) {
        for (ErrorCode errorCode : values()) {
            if (errorCode.code == code) {
                return errorCode;
            }
        }
        return UNKNOWN;
    }
}
