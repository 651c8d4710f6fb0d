/*
 * Retrofit GET requests for the app's global config and for the style list of one business; every
 * argument goes as a query parameter.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.GlobalConfig;
import com.ai.photoart.fx.beans.OriginStyle;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface StyleApi {

    /**
     * Retrofit leaves out any query parameter whose value is null, so a missing country or
     * language is simply not sent.
     */
    @GET("v1/api/config/global_config")
    Observable<BaseResponse<GlobalConfig>> fetchGlobalConfig(@Query("app_id") String appId,
                                                             @Query("app_type") String appType,
                                                             @Query("lang") String lang,
                                                             @Query("country") String country);

    /**
     * businessType takes a business type string. isDiyLab is a String rather than a boolean, so
     * the caller sets its exact text.
     */
    @GET("v1/api/config/styles")
    Observable<BaseResponse<List<OriginStyle>>> fetchStyles(@Query("business_type") String businessType,
                                                            @Query("lang") String lang,
                                                            @Query("country") String country,
                                                            @Query("is_diy_lab") String isDiyLab);
}
