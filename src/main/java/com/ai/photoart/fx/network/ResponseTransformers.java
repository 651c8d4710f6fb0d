/*
 * RxJava transformers for API responses. handleResponse first maps upstream transport errors
 * through mapError, then checks each BaseResponse for success and data as the flags ask.
 * extractData unwraps the data payload and fails with ApiNullResponseException when it is absent.
 * mapError wraps Retrofit HttpException and IOException in the app's network exceptions and passes
 * anything else through unchanged.
 */
package com.ai.photoart.fx.network;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.exception.network.ApiBaseResponseException;
import com.ai.photoart.fx.exception.network.ApiNullResponseException;
import com.ai.photoart.fx.exception.network.NetworkHttpException;
import com.ai.photoart.fx.exception.network.NetworkIOException;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import com.quametix.common.http.beans.BaseResponse;
import retrofit2.HttpException;

public final class ResponseTransformers {

    private ResponseTransformers() {
    }

    /**
     * Turns transport errors into the app's network exceptions; with {@code requireSuccess} a failed response
     * becomes an {@link ApiBaseResponseException}, with {@code requireData} a response without data an
     * {@link ApiNullResponseException}.
     */
    @NonNull
    public static <R extends BaseResponse<?>> ObservableTransformer<R, R> handleResponse(boolean requireSuccess,
                                                                                          boolean requireData) {
        // The error mapping sits before flatMap, so the API exceptions raised inside flatMap reach
        // subscribers as they are, without going through mapError.
        return upstream -> upstream
                .onErrorResumeNext((Throwable e) -> Observable.<R>error(mapError(e)))
                .flatMap(response -> {
                    // The success check runs first. A failed response that also lacks data, with
                    // both flags true, therefore ends in ApiBaseResponseException, not
                    // ApiNullResponseException.
                    if (requireSuccess && !response.isSuccess()) {
                        return Observable.<R>error(new ApiBaseResponseException(response));
                    }
                    if (requireData && response.getData() == null) {
                        return Observable.<R>error(new ApiNullResponseException(response));
                    }
                    return Observable.just(response);
                });
    }

    @NonNull
    public static <T> ObservableTransformer<BaseResponse<T>, T> extractData() {
        // Only data is checked, not isSuccess. A failed response that still carries data emits
        // that data, and a null payload ends the stream with an error.
        return upstream -> upstream.flatMap(response -> response.getData() == null
                ? Observable.<T>error(new ApiNullResponseException(response))
                : Observable.just(response.getData()));
    }

    @NonNull
    static Throwable mapError(@NonNull Throwable e) {
        if (e instanceof HttpException) {
            return new NetworkHttpException((HttpException) e);
        }
        if (e instanceof IOException) {
            return new NetworkIOException((IOException) e);
        }
        return e;
    }
}
