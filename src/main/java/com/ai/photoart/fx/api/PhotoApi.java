package com.ai.photoart.fx.api;

import com.ai.photoart.fx.beans.FaceAnalysisResponse;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.quametix.common.http.beans.BaseResponse;

import io.reactivex.b0_2;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.f0_2;

import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;

public interface PhotoApi {

    @Multipart
    @POST("v1/api/common/upload_image")
    b0_2<BaseResponse<UploadImageResponse>> uploadImage(@Part MultipartBody.Part file);

    @Multipart
    @POST("v1/api/common/upload_image")
    b0_2<BaseResponse<UploadImageResponse>> uploadImageWithMask(@Part MultipartBody.Part imgFile,
                                                                @Part MultipartBody.Part maskFile);

    @POST("v1/api/common/face_analysis")
    b0_2<BaseResponse<FaceAnalysisResponse>> faceAnalysis(@Body f0_2 body);

    @Multipart
    @POST("v1/api/extra/colourize")
    b0_2<BaseResponse<PhotoStyleResponse>> colourize(@Part MultipartBody.Part imgFile,
                                                     @HeaderMap Map<String, String> headerMap);

    @Multipart
    @POST("v1/api/extra/remove_objects")
    b0_2<BaseResponse<PhotoStyleResponse>> removeObjects(@Part MultipartBody.Part imgFile,
                                                         @Part MultipartBody.Part maskFile,
                                                         @HeaderMap Map<String, String> headerMap);

    @Multipart
    @POST("v1/api/common/redraw")
    b0_2<BaseResponse<PhotoStyleResponse>> redraw(@Part MultipartBody.Part imgFile,
                                                  @Part MultipartBody.Part maskFile,
                                                  @HeaderMap Map<String, String> headerMap);

    @POST("v1/api/comfy_mix/{business_type}")
    b0_2<BaseResponse<PhotoStyleResponse>> postComfyMix(@Path(value = "business_type",
            encoded = true) String businessType,
                                                        @Body f0_2 body,
                                                        @HeaderMap Map<String, String> headerMap);


    @POST("/v1/api/couple/{business_type}")
    b0_2<BaseResponse<PhotoStyleResponse>> postCoupleBusiness(@Path(value = "business_type",
            encoded = true) String businessType,
                                                              @Body f0_2 body,
                                                              @HeaderMap Map<String, String> headerMap);

    @Multipart
    @POST("v1/api/extra/remove_common_background")
    b0_2<BaseResponse<PhotoStyleResponse>> removeCommonBackground(@Part MultipartBody.Part imgFile,
                                                                  @HeaderMap Map<String, String> headerMap);

    @POST("v1/api/tool/facial_beauty")
    b0_2<BaseResponse<PhotoStyleResponse>> facialBeauty(@Body f0_2 body,
                                                        @HeaderMap Map<String, String> headerMap);

    @POST("v1/api/custom_img/custom_swap")
    b0_2<BaseResponse<PhotoStyleResponse>> customSwap(@Body f0_2 body,
                                                      @HeaderMap Map<String, String> headerMap);

    @POST("v1/api/comfy_mix/baby_prediction")
    b0_2<BaseResponse<PhotoStyleResponse>> postBabyPrediction(@Body f0_2 body,
                                                              @HeaderMap Map<String, String> headerMap);

    @Multipart
    @POST("v1/api/extra/enhance")
    b0_2<BaseResponse<PhotoStyleResponse>> enhance(@Part MultipartBody.Part imgFile,
                                                   @HeaderMap Map<String, String> headerMap);

    @POST("v1/api/extra/convert_compress")
    b0_2<BaseResponse<Object>> convertCompress(@Body f0_2 body,
                                               @HeaderMap Map<String, String> headerMap);


    @POST("{path}")
    b0_2<BaseResponse<PhotoStyleResponse>> postPath(@Path(value = "path",
            encoded = true) String path,
                                                    @Body f0_2 body,
                                                    @HeaderMap Map<String, String> headerMap);

    @Multipart
    @POST("v1/api/extra/upscaler")
    b0_2<BaseResponse<PhotoStyleResponse>> upscaleImage(@Part MultipartBody.Part imgFile,
                                                        @HeaderMap Map<String, String> headerMap);

}
