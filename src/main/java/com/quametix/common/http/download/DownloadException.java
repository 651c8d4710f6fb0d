/*
 * Wraps a download failure with a type tag and a numeric code, and takes its message from the
 * cause.
 */
package com.quametix.common.http.download;

import androidx.annotation.NonNull;

public class DownloadException extends Exception {

    public static final String TYPE_HTTP = "http";
    public static final String TYPE_IO = "io";

    @NonNull
    private final String errorType;
    /**
     * Holds the HTTP status for TYPE_HTTP; DownloadManager passes -1 for TYPE_IO.
     */
    private final int errorCode;

    public DownloadException(@NonNull String errorType, int errorCode, @NonNull Throwable cause) {
        super(cause.getMessage(), cause);
        this.errorType = errorType;
        this.errorCode = errorCode;
    }

    @NonNull
    public String getErrorType() {
        return errorType;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
