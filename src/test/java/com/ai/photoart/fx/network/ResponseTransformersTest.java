package com.ai.photoart.fx.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ai.photoart.fx.exception.network.ApiBaseResponseException;
import com.ai.photoart.fx.exception.network.ApiNullResponseException;
import com.ai.photoart.fx.exception.network.NetworkHttpException;
import com.ai.photoart.fx.exception.network.NetworkIOException;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quametix.common.http.beans.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InterruptedIOException;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

@RunWith(RobolectricTestRunner.class)
public class ResponseTransformersTest {

    private static BaseResponse<String> response(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {
        }.getType());
    }

    @Test
    public void responsesAreCheckedForSuccessAndData() {
        Observable.just(response("{\"code\":0,\"data\":\"page\"}"))
                .compose(ResponseTransformers.handleResponse(true, true))
                .compose(ResponseTransformers.extractData())
                .test().assertValue("page");

        ApiBaseResponseException failed = (ApiBaseResponseException) Observable
                .just(response("{\"code\":7,\"message\":\"busy\"}"))
                .compose(ResponseTransformers.handleResponse(true, true))
                .test().errors().get(0);
        assertEquals(7, failed.getBaseResponse().getCode());
        assertFalse(failed.isEmptySuccess());

        ApiBaseResponseException empty = (ApiBaseResponseException) Observable
                .just(response("{\"code\":0}"))
                .compose(ResponseTransformers.handleResponse(true, true))
                .test().errors().get(0);
        assertTrue(empty instanceof ApiNullResponseException);
        assertTrue(empty.isEmptySuccess());

        Observable.just(response("{\"code\":7}"))
                .compose(ResponseTransformers.handleResponse(false, false))
                .test().assertValueCount(1).assertNoErrors();
    }

    @Test
    public void transportErrorsBecomeNetworkExceptionsThatSayWhetherToRetry() {
        ResponseBody errorBody = ResponseBody.create(MediaType.parse("application/json"),
                "{\"code\":401,\"message\":\"expired\"}");
        NetworkHttpException http = (NetworkHttpException) Observable
                .<BaseResponse<String>>error(new HttpException(Response.error(503, errorBody)))
                .compose(ResponseTransformers.handleResponse(true, true))
                .test().errors().get(0);
        assertEquals(503, http.getHttpCode());
        assertEquals(401, http.getBaseResponse().getCode());
        assertTrue(http.shouldRetry());
        assertFalse(new NetworkHttpException(new HttpException(Response.error(404, errorBody))).shouldRetry());

        NetworkIOException io = (NetworkIOException) Observable
                .<BaseResponse<String>>error(new IOException("reset"))
                .compose(ResponseTransformers.handleResponse(true, true))
                .test().errors().get(0);
        assertTrue(io.shouldRetry());
        assertFalse(new NetworkIOException(new InterruptedIOException("timeout")).shouldRetry());
    }
}
