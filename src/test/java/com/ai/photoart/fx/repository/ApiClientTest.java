/*
 * Drives ApiClient.retryTransformer with a deferred Observable that counts each subscription and
 * fails with a chosen error. Each test then checks how many attempts were made and what
 * ApiClient.getErrorCode makes of the error that comes out. The 503 and 500 server errors are
 * retried only when autoRetry is set. The 401, 402 and 422 codes come out as mapped error codes
 * after one attempt, and an IOException is passed on after one attempt.
 */
package com.ai.photoart.fx.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import com.ai.photoart.fx.beans.ErrorCode;
import com.ai.photoart.fx.exception.ErrorCodeException;
import com.quametix.common.http.beans.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The retry and error mapping that every API call of the app goes through.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    /**
     * Counts subscriptions to the deferred source; each retry subscribes again, so this equals the
     * number of attempts. failWith resets it.
     */
    private final AtomicInteger calls = new AtomicInteger();

    /**
     * Builds a Retrofit HttpException with the given status and a JSON body of {}.
     */
    private static HttpException http(int code) {
        return new HttpException(Response.error(code, ResponseBody.create(MediaType.parse("application/json"), "{}")));
    }

    /**
     * Runs one always-failing call through the transformer and returns its single error; waiting
     * up to 10 seconds leaves room for any retry delay.
     */
    private Throwable failWith(Throwable error, boolean autoRetry, boolean autoLogin) {
        calls.set(0);
        // defer runs the lambda again on each resubscription, so calls rises by one per attempt.
        TestObserver<BaseResponse<String>> observer = Observable.defer(() -> {
                    calls.incrementAndGet();
                    return Observable.<BaseResponse<String>>error(error);
                })
                .compose(ApiClient.<String>retryTransformer(autoRetry, autoLogin))
                .test();
        observer.awaitTerminalEvent(10, TimeUnit.SECONDS);
        observer.assertNoValues();
        return observer.errors().get(0);
    }

    @Test
    public void serverErrorsAreTriedFourTimesWhenRetryIsAskedThenPassedOn() {
        HttpException busy = http(503);
        // With autoRetry a 503 gets one call plus three retries, and the original exception comes
        // out unchanged.
        assertSame(busy, failWith(busy, true, false));
        assertEquals(4, calls.get());
        // A 503 maps to no known code, so getErrorCode gives UNKNOWN.
        assertEquals(ErrorCode.UNKNOWN, ApiClient.getErrorCode(busy));

        // Without autoRetry the same error is tried only once.
        failWith(http(503), false, false);
        assertEquals(1, calls.get());
    }

    @Test
    public void knownHttpCodesBecomeErrorCodesThatAreNotRetried() {
        Throwable credit = failWith(http(402), true, false);
        assertEquals(ErrorCode.INSUFFICIENT_CREDIT, ApiClient.getErrorCode(credit));
        // The 402 comes back as an ErrorCodeException marked not retryable, which matches the
        // single call counted next.
        assertFalse(((ErrorCodeException) credit).isRetryable());
        assertEquals(1, calls.get());

        assertEquals(ErrorCode.UNAUTHORIZED, ApiClient.getErrorCode(failWith(http(401), true, false)));
        // 422 maps to TARGET_NO_FACE even with autoLogin set.
        assertEquals(ErrorCode.TARGET_NO_FACE, ApiClient.getErrorCode(failWith(http(422), true, true)));

        IOException offline = new IOException("offline");
        // An IOException is passed on as the same object, after one attempt.
        assertSame(offline, failWith(offline, true, true));
        assertEquals(1, calls.get());
    }

    @Test
    public void aServerErrorThatClearsIsAnsweredOnRetry() {
        // The first two attempts fail with 500 and the third answers, so with retry on the
        // subscriber sees one value, no error and 3 calls.
        TestObserver<BaseResponse<String>> observer = Observable.defer(() -> calls.incrementAndGet() < 3
                        ? Observable.<BaseResponse<String>>error(http(500))
                        : Observable.just(new BaseResponse<String>()))
                .compose(ApiClient.<String>retryTransformer(true, false))
                .test();
        observer.awaitTerminalEvent(10, TimeUnit.SECONDS);
        observer.assertValueCount(1).assertNoErrors();
        assertEquals(3, calls.get());
    }
}
