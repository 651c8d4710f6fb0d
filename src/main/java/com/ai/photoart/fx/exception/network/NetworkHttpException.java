/*
 * Turns a Retrofit HttpException into an app exception that reads the status code, message,
 * request URL, request body and parsed error body once, at construction. Reading is best effort,
 * so the nullable getters return null for whatever could not be read. shouldRetry looks only at
 * the status code.
 */
package com.ai.photoart.fx.exception.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.network.ResponseParser;

import okhttp3.Request;

import com.quametix.common.http.beans.BaseResponse;

import retrofit2.HttpException;
import retrofit2.Response;

public class NetworkHttpException extends NetworkRequestException {
    @NonNull
    private final ErrorInfo errorInfo;

    public NetworkHttpException(@NonNull HttpException e) {
        super(e);
        errorInfo = parseErrorInfo(e);
    }

    /**
     * Any failure while reading, such as a null response or an unparsable body, is swallowed.
     * Fields read before it keep their values and the rest stay null. The code and message come
     * from the HttpException itself, so they are always set.
     */
    private static @NonNull ErrorInfo parseErrorInfo(@NonNull HttpException e) {
        final Response<?> response = e.response();
        okhttp3.Response raw = null;
        String requestUrl = null;
        String requestBody = null;
        BaseResponse<Void> baseResponse = null;
        try {
            raw = response.raw();

            final Request request = raw.request();
            requestUrl = request.url().toString();
            requestBody = ResponseParser.parseString(request.body());
            baseResponse = ResponseParser.parseBaseResponse(response.errorBody());

        } catch (Exception ignored) {
        } finally {
            // The raw response is closed whether or not parsing succeeded. A failure while closing
            // is also ignored, so the constructor does not throw from here.
            try {
                if (raw != null) {
                    raw.close();
                }
            } catch (Exception ignored) {
            }
        }

        return new ErrorInfo(e.code(), e.message(), requestUrl, requestBody, baseResponse);
    }

    @Override
    public boolean shouldRetry() {
        // Only 502, 503 and 504 are retryable; for example, a 500 or a 404 returns false.
        switch (getHttpCode()) {
            case 502:
            case 503:
            case 504:
                return true;
            default:
                return false;
        }
    }

    public @Nullable BaseResponse<Void> getBaseResponse() {
        return errorInfo.baseResponse;
    }

    public int getHttpCode() {
        return errorInfo.httpCode;
    }

    public @Nullable String getHttpMessage() {
        return errorInfo.httpMessage;
    }

    public @Nullable String getRequestBody() {
        return errorInfo.requestBody;
    }

    public @Nullable String getRequestUrl() {
        return errorInfo.requestUrl;
    }

    private static class ErrorInfo {
        private final int httpCode;
        private final @Nullable String httpMessage;
        private final @Nullable String requestUrl;
        private final @Nullable String requestBody;
        private final @Nullable BaseResponse<Void> baseResponse;

        public ErrorInfo(int httpCode, @Nullable String httpMessage, @Nullable String requestUrl, @Nullable String requestBody, @Nullable BaseResponse<Void> baseResponse) {
            this.httpCode = httpCode;
            this.httpMessage = httpMessage;
            this.requestUrl = requestUrl;
            this.requestBody = requestBody;
            this.baseResponse = baseResponse;
        }
    }
}
