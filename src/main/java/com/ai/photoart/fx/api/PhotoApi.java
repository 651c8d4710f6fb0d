/*
 * Retrofit service for the image endpoints: each call returns an RxJava Observable that sends the
 * POST when subscribed and emits the body parsed into a BaseResponse. Upload-style calls send
 * image and mask files as multipart parts, the rest send a prebuilt RequestBody, and most take a
 * header map added to that one request. Paths without a leading slash resolve against the client's
 * base URL.
 */
package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.FaceAnalysisResponse;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface PhotoApi {

    /**
     * The image goes as a single multipart part whose name and media type the caller builds.
     */
    @Multipart
    @POST("v1/api/common/upload_image")
    Observable<BaseResponse<UploadImageResponse>> uploadImage(@Part MultipartBody.Part file);

    /**
     * Same endpoint as uploadImage with a second part for the mask, so both files travel in one
     * multipart request.
     */
    @Multipart
    @POST("v1/api/common/upload_image")
    Observable<BaseResponse<UploadImageResponse>> uploadImageWithMask(@Part MultipartBody.Part imgFile,
                                                                @Part MultipartBody.Part maskFile);

    /**
     * Unlike most calls here, it takes no per-call header map.
     */
    @POST("v1/api/common/face_analysis")
    Observable<BaseResponse<FaceAnalysisResponse>> faceAnalysis(@Body RequestBody body);

    @Multipart
    @POST("v1/api/extra/colourize")
    Observable<BaseResponse<PhotoStyleResponse>> colourize(@Part MultipartBody.Part imgFile,
                                                     @HeaderMap Map<String, String> headerMap);

    @Multipart
    @POST("v1/api/extra/remove_objects")
    Observable<BaseResponse<PhotoStyleResponse>> removeObjects(@Part MultipartBody.Part imgFile,
                                                         @Part MultipartBody.Part maskFile,
                                                         @HeaderMap Map<String, String> headerMap);

    @Multipart
    @POST("v1/api/common/redraw")
    Observable<BaseResponse<PhotoStyleResponse>> redraw(@Part MultipartBody.Part imgFile,
                                                  @Part MultipartBody.Part maskFile,
                                                  @HeaderMap Map<String, String> headerMap);

    /**
     * businessType fills the last path segment without URL-encoding, so a value containing a slash
     * adds further segments.
     */
    @POST("v1/api/comfy_mix/{business_type}")
    Observable<BaseResponse<PhotoStyleResponse>> postComfyMix(@Path(value = "business_type",
            encoded = true) String businessType,
                                                        @Body RequestBody body,
                                                        @HeaderMap Map<String, String> headerMap);


    /**
     * The leading slash makes this path resolve from the host root, dropping any path in the base
     * URL, unlike its neighbours.
     */
    @POST("/v1/api/couple/{business_type}")
    Observable<BaseResponse<PhotoStyleResponse>> postCoupleBusiness(@Path(value = "business_type",
            encoded = true) String businessType,
                                                              @Body RequestBody body,
                                                              @HeaderMap Map<String, String> headerMap);

    @Multipart
    @POST("v1/api/extra/remove_common_background")
    Observable<BaseResponse<PhotoStyleResponse>> removeCommonBackground(@Part MultipartBody.Part imgFile,
                                                                  @HeaderMap Map<String, String> headerMap);

    @POST("v1/api/tool/facial_beauty")
    Observable<BaseResponse<PhotoStyleResponse>> facialBeauty(@Body RequestBody body,
                                                        @HeaderMap Map<String, String> headerMap);

    @POST("v1/api/custom_img/custom_swap")
    Observable<BaseResponse<PhotoStyleResponse>> customSwap(@Body RequestBody body,
                                                      @HeaderMap Map<String, String> headerMap);

    /**
     * A fixed form of the comfy_mix path that postComfyMix takes as a parameter.
     */
    @POST("v1/api/comfy_mix/baby_prediction")
    Observable<BaseResponse<PhotoStyleResponse>> postBabyPrediction(@Body RequestBody body,
                                                              @HeaderMap Map<String, String> headerMap);

    @Multipart
    @POST("v1/api/extra/enhance")
    Observable<BaseResponse<PhotoStyleResponse>> enhance(@Part MultipartBody.Part imgFile,
                                                   @HeaderMap Map<String, String> headerMap);

    /**
     * Declares the payload as Object, leaving its shape to the caller.
     */
    @POST("v1/api/extra/convert_compress")
    Observable<BaseResponse<Object>> convertCompress(@Body RequestBody body,
                                               @HeaderMap Map<String, String> headerMap);


    /**
     * The whole relative path is supplied at runtime, and encoded = true keeps its slashes, e.g.
     * "v1/api/extra/enhance" stays three segments.
     */
    @POST("{path}")
    Observable<BaseResponse<PhotoStyleResponse>> postPath(@Path(value = "path",
            encoded = true) String path,
                                                    @Body RequestBody body,
                                                    @HeaderMap Map<String, String> headerMap);

    /**
     * Same runtime path as postPath but parses the payload as a TaskCreateResponse instead of a
     * PhotoStyleResponse.
     */
    @POST("{path}")
    Observable<BaseResponse<TaskCreateResponse>> postTaskPath(@Path(value = "path",
            encoded = true) String path,
                                                          @Body RequestBody body,
                                                          @HeaderMap Map<String, String> headerMap);

    /**
     * Single-image multipart upload like enhance, on the upscaler endpoint.
     */
    @Multipart
    @POST("v1/api/extra/upscaler")
    Observable<BaseResponse<PhotoStyleResponse>> upscaleImage(@Part MultipartBody.Part imgFile,
                                                        @HeaderMap Map<String, String> headerMap);

}
