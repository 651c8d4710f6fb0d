/*
 * Sends identify requests for a business defined in the cached style config. requestIdentify looks
 * the business up by id and builds a JSON body of the image strings and the language. It posts
 * that body to the business's own URL path with the common headers and unwraps the response data.
 * The Retrofit API is created lazily on the singleton.
 */
package com.ai.photoart.fx.repository;

import androidx.annotation.NonNull;

import app.strings.CommonParams;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.network.ResponseTransformers;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import api.IdentifyResponse;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * The LensIQ identify requests: the encoded photos and the answer's language go to the business's own path.
 */
public class BusinessRepository {

    private static final String JSON_MEDIA_TYPE = "application/json; charset=utf-8";

    private static BusinessRepository instance;

    private final Gson gson = new Gson();

    private BusinessApi api;

    interface BusinessApi {
        @POST
        Observable<BaseResponse<IdentifyResponse>> identify(@Url String urlPath, @Body RequestBody body,
                                                            @HeaderMap Map<String, String> headerMap);
    }

    private BusinessRepository() {
    }

    /**
     * Double-checked locking, as in the other repositories.
     */
    public static BusinessRepository getInstance() {
        if (null == instance) {
            synchronized (BusinessRepository.class) {
                if (null == instance) {
                    instance = new BusinessRepository();
                }
            }
        }
        return instance;
    }

    private synchronized BusinessApi getApi() {
        if (null == api) {
            api = ApiClient.createRetrofit().create(BusinessApi.class);
        }
        return api;
    }

    @NonNull
    public Observable<IdentifyResponse> requestIdentify(String businessId, List<String> images, String language) {
        PhotoStyleBusiness business = StyleConfigCache.getInstance().findBusiness(businessId);
        // An unknown id returns a stream that fails on subscription instead of throwing here, and
        // no request is made.
        if (null == business) {
            return Observable.error(new Exception("unknown business " + businessId));
        }
        Map<String, Object> json = new HashMap<>();
        // Gson writes images as a JSON array of strings next to the language string.
        json.put("images", images);
        json.put("language", language);
        RequestBody body = RequestBody.create(MediaType.parse(JSON_MEDIA_TYPE), gson.toJson(json));
        // extractData unwraps IdentifyResponse; a reply with null data ends in
        // ApiNullResponseException.
        return getApi().identify(business.getUrlPath(), body, CommonParams.getInstance().getHeaders())
                .compose(ApiClient.retryTransformer(false, true))
                .compose(ResponseTransformers.extractData());
    }
}
