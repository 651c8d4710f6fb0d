/*
 * Wraps the UserApi endpoints for login, products, purchase submission, payment verification,
 * ordering and user info behind a lazily created shared instance. Each method serialises a map to
 * a JSON request body with Gson, calls UserApi, and composes ApiClient's retry policy. Methods
 * that return a data type unwrap the BaseResponse, substituting an empty object or list when the
 * data is null. The Retrofit, and so the base URL, is fixed when the shared instance is first
 * created.
 */
package com.ai.photoart.fx.repository;

import android.text.TextUtils;

import billing.OrderPrice;
import billing.ProductTypeDef;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.api.UserApi;
import com.ai.photoart.fx.beans.BuyResponse;
import com.ai.photoart.fx.beans.LoginResponse;
import com.ai.photoart.fx.beans.VerifyResponse;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.users.UserInfo;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Retrofit;

public class PurchaseRepository {

    private static PurchaseRepository instance;

    private final UserApi api;
    private final Gson gson;

    public PurchaseRepository() {
        Retrofit retrofit = ApiClient.createRetrofit();
        api = retrofit.create(UserApi.class);

        gson = new Gson();
    }

    /**
     * The outer check avoids locking once the instance exists. The inner check stops two threads
     * that both saw null from building two repositories.
     */
    public static PurchaseRepository getInstance() {
        if (instance == null) {
            synchronized (PurchaseRepository.class) {
                if (instance == null) {
                    instance = new PurchaseRepository();
                }
            }
        }
        return instance;
    }

    public Observable<BaseResponse<LoginResponse>> fetchLogin() {
        // Login, submitPurchase and getUserInfo pass autoLogin false, so UNAUTHORIZED maps
        // straight to an ErrorCodeException without fetching user info.
        return api.login()
                .compose(ApiClient.retryTransformer(true, false));
    }

    public Observable<List<OrderPrice>> getProducts(@ProductTypeDef String productType) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), productType);
        // The body is the JSON of a one-entry map keyed by the product type. Null data yields an
        // empty list, so callers never receive null.
        RequestBody body = RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), gson.toJson(params));
        return api.getPaymentProducts(body)
                .compose(ApiClient.retryTransformer(true, true))
                .map(PurchaseRepository::extractProductList);
    }

    public Observable<BaseResponse<LoginResponse>> submitPurchase(String agreementId, String purchaseToken, String productId) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), agreementId);
        params.put(ObfuscatedStrings.decrypt("", ""), purchaseToken);
        params.put(ObfuscatedStrings.decrypt("", ""), productId);
        RequestBody body = RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), gson.toJson(params));
        // The purchase is sent to refreshToken and a LoginResponse is returned. This method does
        // not store any token from the response.
        return api.refreshToken(body)
                .compose(ApiClient.retryTransformer(true, false));
    }

    public Observable<VerifyResponse> queryPaymentResult(String paymentId, String productType) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), paymentId);
        params.put(ObfuscatedStrings.decrypt("", ""), productType);
        RequestBody body = RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), gson.toJson(params));
        return api.verifyPayment(body)
                .compose(ApiClient.retryTransformer(true, true))
                .map(PurchaseRepository::extractVerifyResponse);
    }

    public Observable<BuyResponse> createOrder(String productId, float usdAmount) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), productId);
        // usdAmount is a float, so Gson writes it as a JSON number at float precision.
        params.put(ObfuscatedStrings.decrypt("", ""), usdAmount);
        RequestBody body = RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), gson.toJson(params));
        return api.googlePayBuy(body)
                .compose(ApiClient.retryTransformer(true, true))
                .map(PurchaseRepository::extractBuyResponse);
    }

    public Observable<UserInfo> getUserInfo() {
        // With no stored token, the server is not called and a blank UserInfo is emitted.
        if (TextUtils.isEmpty(AppPreferences.getToken(App.context()))) {
            return Observable.just(new UserInfo());
        }
        return api.getUserInfo()
                .compose(ApiClient.retryTransformer(true, false))
                .onErrorReturnItem(new BaseResponse<>())
                .map(PurchaseRepository::extractUserInfo);
    }

    /**
     * The four extractors share one rule: return the data when present, otherwise a freshly
     * constructed default, so the mapped stream never emits null.
     */
    private static UserInfo extractUserInfo(BaseResponse<UserInfo> response) throws Exception {
        if (response.getData() != null) {
            return response.getData();
        }
        return new UserInfo();
    }

    private static List<OrderPrice> extractProductList(BaseResponse<List<OrderPrice>> response) throws Exception {
        if (response.getData() != null) {
            return response.getData();
        }
        return new ArrayList<>();
    }

    private static VerifyResponse extractVerifyResponse(BaseResponse<VerifyResponse> response) throws Exception {
        if (response.getData() != null) {
            return response.getData();
        }
        return new VerifyResponse();
    }

    private static BuyResponse extractBuyResponse(BaseResponse<BuyResponse> response) throws Exception {
        if (response.getData() != null) {
            return response.getData();
        }
        return new BuyResponse();
    }
}
