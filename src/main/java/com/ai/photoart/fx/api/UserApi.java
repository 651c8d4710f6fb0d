package com.ai.photoart.fx.api;

import billing.OrderPrice;

import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.LoginResponse;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.users.UserInfo;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.b0_2;

import java.util.List;

import okhttp3.f0_2;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserApi {

    @POST("user/login/")
    b0_2<BaseResponse<LoginResponse>> login();

    @POST("user/userinfo/")
    b0_2<BaseResponse<UserInfo>> getUserInfo();

    @POST("user/refresh_token/")
    b0_2<BaseResponse<LoginResponse>> refreshToken(@Body f0_2 body);

    @POST("payment/products")
    b0_2<BaseResponse<List<OrderPrice>>> getPaymentProducts(@Body f0_2 body);

    @POST("payment/verify")
    b0_2<BaseResponse<VerifyResponse>> verifyPayment(@Body f0_2 body);

    @POST("googlepay/buy")
    b0_2<BaseResponse<BuyResponse>> googlePayBuy(@Body f0_2 body);

}
