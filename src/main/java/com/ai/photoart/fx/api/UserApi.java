/*
 * Retrofit service for account and billing calls: each method POSTs to a path relative to the base
 * URL and returns an Observable that emits the BaseResponse-wrapped result on subscription.
 */
package com.ai.photoart.fx.api;

import billing.OrderPrice;

import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.LoginResponse;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.users.UserInfo;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {

    /**
     * Sends a POST with no body or parameters; getUserInfo below does the same.
     */
    @POST("user/login/")
    Observable<BaseResponse<LoginResponse>> login();

    @POST("user/userinfo/")
    Observable<BaseResponse<UserInfo>> getUserInfo();

    @POST("user/refresh_token/")
    Observable<BaseResponse<LoginResponse>> refreshToken(@Body RequestBody body);

    /**
     * The payload is a list of OrderPrice entries rather than a single object.
     */
    @POST("payment/products")
    Observable<BaseResponse<List<OrderPrice>>> getPaymentProducts(@Body RequestBody body);

    @POST("payment/verify")
    Observable<BaseResponse<VerifyResponse>> verifyPayment(@Body RequestBody body);

    @POST("googlepay/buy")
    Observable<BaseResponse<BuyResponse>> googlePayBuy(@Body RequestBody body);

}
