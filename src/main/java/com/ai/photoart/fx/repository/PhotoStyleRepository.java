/*
 * Builds and sends the app's photo and video generation requests and returns RxJava observables
 * for callers to subscribe to. Each public method builds either a JSON body from a HashMap
 * serialized by one shared Gson, or OkHttp multipart parts from local files, then calls the
 * Retrofit PhotoApi (or AiPhotoTaskApi, for credits) and wraps the call in
 * ApiClient.retryTransformer. Several methods look up the endpoint path for a business type in
 * StyleConfigCache and return an error observable when that type is unknown. Uploaded image ids
 * are cached per local file path in AppPreferences, so resolveImageId can skip uploading the same
 * file twice. Task-creating calls either copy the sent JSON onto the response data or turn the
 * response into a TaskCallback.
 */
package com.ai.photoart.fx.repository;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.api.PhotoApi;
import com.ai.photoart.fx.beans.FaceAnalysisResponse;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyleBusiness;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.TaskCreateResponse;
import com.ai.photoart.fx.beans.TaskCreditsResponse;
import com.ai.photoart.fx.beans.UploadImageResponse;
import com.ai.photoart.fx.model.OutputConfig;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.photo.basic.StyleConfigCache;
import com.google.gson.Gson;
import com.quametix.common.http.beans.BaseResponse;

import app.strings.CommonParams;

import o.AiPhotoTaskApi;
import task.TaskCallback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Lazily created singleton, so both Retrofit interfaces below are built only once for the whole
 * app.
 */
public class PhotoStyleRepository {
    /**
     * Set once by getInstance and then shared by every caller.
     */
    private static PhotoStyleRepository instance;

    /**
     * Retrofit interface used by every request method except getTaskCredits.
     */
    private final PhotoApi photoApi = ApiClient.createRetrofit().create(PhotoApi.class);

    /**
     * Used only by getTaskCredits.
     */
    private final AiPhotoTaskApi taskApi = ApiClient.createRetrofit().create(AiPhotoTaskApi.class);

    /**
     * One Gson serializes every JSON body; because the bodies come from HashMaps, the key order in
     * the JSON is not fixed.
     */
    private final Gson gson = new Gson();

    /**
     * Double-checked creation: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each building an instance.
     */
    public static PhotoStyleRepository getInstance() {
        if (instance == null) {
            synchronized (PhotoStyleRepository.class) {
                if (instance == null) {
                    instance = new PhotoStyleRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Uploads the file at photoPath as a multipart form with a file part and a fixed type field;
     * OkHttp reads the file when the body is written, so a missing file surfaces as an error on
     * subscription rather than here.
     */
    public Observable<BaseResponse<UploadImageResponse>> uploadImage(String photoPath) {
        File file = new File(photoPath);

        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                ObfuscatedStrings.decrypt("", ""),
                file.getName(),
                RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), file)
        );
        MultipartBody.Part typePart = MultipartBody.Part.createFormData(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", ""));

        Observable<BaseResponse<UploadImageResponse>> uploadResObservable = photoApi.uploadImageWithMask(filePart, typePart);
        // doOnNext runs on each response that comes out of the retry transformer and stores its
        // image id under photoPath, which lets resolveImageId reuse it later instead of uploading
        // again.
        return uploadResObservable.compose(ApiClient.retryTransformer(
                false,
                true
        )).doOnNext(response -> cacheUploadedImageId(photoPath, response));
    }

    /**
     * Posts a style task to the path configured for businessType; photoList must hold at least one
     * photo, because the first one supplies the main image id and the path for the facial feature
     * lookup, and an empty list throws at get(0) before any observable is returned.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> submitPhotoStyleTask(
            String businessType,
            String styleId,
            List<PhotoBean> photoList
    ) {
        PhotoStyleBusiness photoStyleBusiness = StyleConfigCache.getInstance().findBusiness(businessType);
        // An unknown business type becomes an error observable rather than a thrown exception, so
        // it reaches the subscriber's onError and no request is sent.
        if (null == photoStyleBusiness) {
            return Observable.error(new Exception(ObfuscatedStrings.decrypt("", "")));
        }

        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), styleId);
        params.put(ObfuscatedStrings.decrypt("", ""), photoList.get(0).getImageId());

        // Facial features saved for the first photo's path are optional; when none are stored, the
        // gender, skin tone and avatar fields are left out of the body.
        FacialFeature facialFeature = AppPreferences.getInstance().findFacialFeature(photoList.get(0).getPhotoPath());
        if (null != facialFeature) {
            params.put(ObfuscatedStrings.decrypt("", ""), facialFeature.getGender());
            params.put(ObfuscatedStrings.decrypt("", ""), facialFeature.getSkinTone());
            params.put(ObfuscatedStrings.decrypt("", ""), facialFeature.isAvatar());
        }

        // Only category 2 sends every photo: for example, three photos give a three-entry list,
        // each entry with that photo's image id and position, in list order; other categories send
        // only the first photo's id.
        if (photoStyleBusiness.getCategoryId() == 2) {
            List<Map<String, Object>> groupPhotoList = new ArrayList<>();
            for (PhotoBean photoBean : photoList) {
                Map<String, Object> groupParam = new HashMap<>();
                groupParam.put(ObfuscatedStrings.decrypt("", ""), photoBean.getImageId());
                groupParam.put(ObfuscatedStrings.decrypt("", ""), photoBean.getPos());
                groupPhotoList.add(groupParam);
            }
            params.put(ObfuscatedStrings.decrypt("", ""), groupPhotoList);
        }

        String tHead = ObfuscatedStrings.decrypt("", "");
        RequestBody body = RequestBody.create(
                MediaType.parse(tHead),
                gson.toJson(params)
        );

        // The endpoint path comes from the business config at run time, so new businesses need
        // only a config entry that points at their path.
        Observable<BaseResponse<PhotoStyleResponse>> photoStyleResObservable =
                photoApi.postPath(photoStyleBusiness.getUrlPath(), body, CommonParams.getInstance().getHeaders());
        return photoStyleResObservable.compose(ApiClient.retryTransformer(
                false,
                true
        ));
    }

    /**
     * Posts one image id with a style id under businessType; the JSON string is kept so it can be
     * attached to the response afterwards.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> submitImageStyle(
            String businessType,
            String styleId,
            String imageId
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), styleId);
        params.put(ObfuscatedStrings.decrypt("", ""), imageId);

        String requestBodyJson = gson.toJson(params);
        String tHead = ObfuscatedStrings.decrypt("", "");
        RequestBody body = RequestBody.create(
                MediaType.parse(tHead),
                requestBodyJson
        );

        Observable<BaseResponse<PhotoStyleResponse>> imageStyleResObservable =
                photoApi.postCoupleBusiness(businessType, body, CommonParams.getInstance().getHeaders());
        // attachTaskRequestBody copies the sent JSON onto the response data, but only when the
        // response carries a task id.
        return imageStyleResObservable.compose(ApiClient.retryTransformer(
                true,
                true
        )).doOnNext(response -> attachTaskRequestBody(requestBodyJson, response));
    }

    /**
     * Same flow as submitImageStyle but with two image ids, sent through postComfyMix and attached
     * with attachStyleRequestBody.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> submitDualImageStyle(
            String businessType,
            String styleId,
            String maleImageId,
            String femaleImageId
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), styleId);
        params.put(ObfuscatedStrings.decrypt("", ""), maleImageId);
        params.put(ObfuscatedStrings.decrypt("", ""), femaleImageId);

        String requestBodyJson = gson.toJson(params);
        String tHead = ObfuscatedStrings.decrypt("", "");
        RequestBody body = RequestBody.create(
                MediaType.parse(tHead),
                requestBodyJson
        );

        Observable<BaseResponse<PhotoStyleResponse>> dualStyleResObservable =
                photoApi.postComfyMix(businessType, body, CommonParams.getInstance().getHeaders());
        return dualStyleResObservable.compose(ApiClient.retryTransformer(
                true,
                true
        )).doOnNext(response -> attachStyleRequestBody(requestBodyJson, response));
    }

    /**
     * Posts a single image id; only one business type is mapped to an endpoint (facialBeauty), and
     * any other type gets an error instead.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> submitSingleImage(
            String businessType,
            String imageId
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), imageId);

        String tHead = ObfuscatedStrings.decrypt("", "");
        RequestBody body = RequestBody.create(
                MediaType.parse(tHead),
                gson.toJson(params)
        );

        Observable<BaseResponse<PhotoStyleResponse>> photoStyleResObservable = null;
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            photoStyleResObservable = photoApi.facialBeauty(body, CommonParams.getInstance().getHeaders());
        } else {
            // delay with delayError set to true holds the error back for 500 ms before emitting
            // it, so callers see a short wait rather than an instant failure.
            photoStyleResObservable = Observable.<BaseResponse<PhotoStyleResponse>>error(
                    new Exception(ObfuscatedStrings.decrypt("", ""))
            ).delay(500, TimeUnit.MILLISECONDS, true);
        }

        return photoStyleResObservable.compose(ApiClient.retryTransformer(
                true,
                true
        ));
    }

    /**
     * Posts the swap and target image ids to customSwap; both ids are needed, and their order in
     * the map has no effect on the JSON.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> submitFaceSwap(
            String targetImageId,
            String swapImageId
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), swapImageId);
        params.put(ObfuscatedStrings.decrypt("", ""), targetImageId);

        String tHead = ObfuscatedStrings.decrypt("", "");
        RequestBody body = RequestBody.create(
                MediaType.parse(tHead),
                gson.toJson(params)
        );

        Observable<BaseResponse<PhotoStyleResponse>> photoStyleResObservable =
                photoApi.customSwap(body, CommonParams.getInstance().getHeaders());
        return photoStyleResObservable.compose(ApiClient.retryTransformer(
                false,
                true
        ));
    }

    /**
     * Posts two photo ids and their skin tones to postBabyPrediction, plus one gender value chosen
     * from two constants.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> submitCouplePhoto(
            String photo1Id,
            String photo2Id,
            String skinTone1,
            String skinTone2,
            String gender
    ) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), photo1Id);
        params.put(ObfuscatedStrings.decrypt("", ""), photo2Id);
        params.put(ObfuscatedStrings.decrypt("", ""), skinTone1);
        params.put(ObfuscatedStrings.decrypt("", ""), skinTone2);
        // Only a gender that equals the first constant selects the first output value; any other
        // input, null included, selects the second, because equals is called on the constant and
        // returns false for null.
        params.put(
                ObfuscatedStrings.decrypt("", ""),
                ObfuscatedStrings.decrypt("", "").equals(gender) ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")
        );

        String tHead = ObfuscatedStrings.decrypt("", "");
        RequestBody body = RequestBody.create(
                MediaType.parse(tHead),
                gson.toJson(params)
        );

        Observable<BaseResponse<PhotoStyleResponse>> coupleObservable =
                photoApi.postBabyPrediction(body, CommonParams.getInstance().getHeaders());
        return coupleObservable.compose(ApiClient.retryTransformer(
                true,
                true
        ));
    }

    /**
     * Sends the image file and the gender as two multipart fields to redraw.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> uploadGenderImage(
            File file,
            String gender
    ) {
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData(
                ObfuscatedStrings.decrypt("", ""),
                file.getName(),
                RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), file)
        );
        MultipartBody.Part genderPart = MultipartBody.Part.createFormData(ObfuscatedStrings.decrypt("", ""), gender);

        Observable<BaseResponse<PhotoStyleResponse>> photoStyleResObservable =
                photoApi.redraw(imagePart, genderPart, CommonParams.getInstance().getHeaders());
        return photoStyleResObservable.compose(ApiClient.retryTransformer(
                false,
                true
        ));
    }

    /**
     * Picks one of four multipart endpoints by businessType; the types are compared in order and
     * the first match wins, so each type maps to exactly one call.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> submitImageByBusiness(
            String businessType,
            File file
    ) {
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                ObfuscatedStrings.decrypt("", ""),
                file.getName(),
                RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), file)
        );
        Observable<BaseResponse<PhotoStyleResponse>> styleResObservable = null;
        if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            styleResObservable = photoApi.enhance(filePart, CommonParams.getInstance().getHeaders());
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            styleResObservable = photoApi.upscaleImage(filePart, CommonParams.getInstance().getHeaders());
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            styleResObservable = photoApi.removeCommonBackground(filePart, CommonParams.getInstance().getHeaders());
        } else if (ObfuscatedStrings.decrypt("", "").equals(businessType)) {
            styleResObservable = photoApi.colourize(filePart, CommonParams.getInstance().getHeaders());
        } else {
            // An unmatched type gets the same 500 ms delayed error as in submitSingleImage, and it
            // still passes through the retry transformer.
            styleResObservable = Observable.<BaseResponse<PhotoStyleResponse>>error(
                    new Exception(ObfuscatedStrings.decrypt("", ""))
            ).delay(500, TimeUnit.MILLISECONDS, true);
        }
        return styleResObservable.compose(ApiClient.retryTransformer(
                false,
                true
        ));
    }

    /**
     * Posts an image id to faceAnalysis; unlike the other JSON calls here, it sends no common
     * headers.
     */
    public Observable<BaseResponse<FaceAnalysisResponse>> analyzeFace(String imageId) {
        Map<String, Object> params = new HashMap<>();
        params.put(ObfuscatedStrings.decrypt("", ""), imageId);

        String tHead = ObfuscatedStrings.decrypt("", "");
        RequestBody body = RequestBody.create(
                MediaType.parse(tHead),
                gson.toJson(params)
        );
        Observable<BaseResponse<FaceAnalysisResponse>> faceAnalysisResObservable =
                photoApi.faceAnalysis(body);

        return faceAnalysisResObservable.compose(ApiClient.retryTransformer(
                false,
                true
        ));
    }

    /**
     * Sends the image and the mask as two multipart parts to removeObjects; the header map is
     * fetched once and passed along.
     */
    public Observable<BaseResponse<PhotoStyleResponse>> submitMaskedImage(
            File imageFile,
            File maskFile
    ) {
        Map<String, String> headers = CommonParams.getInstance().getHeaders();
        MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                ObfuscatedStrings.decrypt("", ""),
                imageFile.getName(),
                RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), imageFile));
        MultipartBody.Part maskPart = MultipartBody.Part.createFormData(
                ObfuscatedStrings.decrypt("", ""),
                imageFile.getName(),
                RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), maskFile));

        Observable<BaseResponse<PhotoStyleResponse>> styleResponseObservable =
                photoApi.removeObjects(filePart, maskPart, headers);
        return styleResponseObservable.compose(ApiClient.retryTransformer(
                false,
                true
        ));
    }

    /**
     * Stores the image id only when the response succeeded and carries a non-empty id; on any
     * other response, the cached entry for the path is left as it was.
     */
    private static void cacheUploadedImageId(
            String photoPath,
            BaseResponse<UploadImageResponse> response
    ) throws Exception {
        if (response != null && response.isSuccess() && response.getData() != null
                && !TextUtils.isEmpty(response.getData().getImage_id())) {
            AppPreferences.cacheImageId(
                    App.context(),
                    photoPath,
                    response.getData().getImage_id()
            );
        }
    }

    /**
     * Attaches the request JSON whenever a task id is present; the response's success flag is not
     * checked here.
     */
    private static void attachStyleRequestBody(
            String requestBodyJson,
            BaseResponse<PhotoStyleResponse> response
    ) throws Exception {
        if (response != null && response.getData() != null
                && !TextUtils.isEmpty(response.getData().getTaskId())) {
            response.getData().setRequestBodyJson(requestBodyJson);
        }
    }

    /**
     * Fire-and-forget report: this method subscribes itself and drops the Disposable (hence the
     * CheckResult suppression), so the call can't be cancelled, its result is ignored, and errors
     * are only printed.
     */
    @SuppressLint("CheckResult")
    public void reportResult(boolean isResultSuc, boolean isAdjustFormat) {
        // Each of the two flags is turned into one of two fixed string values under its own key.
        Map<String, String> quality = new HashMap<>();
        quality.put(
                ObfuscatedStrings.decrypt("", ""),
                isResultSuc ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")
        );
        quality.put(
                ObfuscatedStrings.decrypt("", ""),
                isAdjustFormat ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", "")
        );
        RequestBody body = RequestBody.create(
                MediaType.parse(ObfuscatedStrings.decrypt("", "")),
                gson.toJson(quality)
        );
        Map<String, String> headers = CommonParams.getInstance().getHeaders();

        Observable<BaseResponse<Object>> responseObservable =
                photoApi.convertCompress(body, headers);
        responseObservable.compose(ApiClient.retryTransformer(
                false,
                true
        )).subscribe(PhotoStyleRepository::ignoreResponse, Throwable::printStackTrace);
    }

    /**
     * No-op onNext handler, so reportResult needs only its error handler to do any work.
     */
    private static void ignoreResponse(BaseResponse<Object> response) throws Exception {
    }

    /**
     * Same check and copy as attachStyleRequestBody; submitImageStyle uses this one.
     */
    private static void attachTaskRequestBody(
            String requestBodyJson,
            BaseResponse<PhotoStyleResponse> response
    ) throws Exception {
        if (response != null && response.getData() != null
                && !TextUtils.isEmpty(response.getData().getTaskId())) {
            response.getData().setRequestBodyJson(requestBodyJson);
        }
    }

    /**
     * Asks the task API how many credits a resolution and duration would cost; the body is plain
     * JSON with those two fields.
     */
    public Observable<BaseResponse<TaskCreditsResponse>> getTaskCredits(String resolution, int duration) {
        Map<String, Object> params = new HashMap<>();
        params.put("resolution", resolution);
        params.put("duration", duration);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        return taskApi.queryCredits(body, CommonParams.getInstance().getHeaders())
                .compose(ApiClient.retryTransformer(true, false));
    }

    // Creates a video task at the business's own path; the request body is kept on the response for the task record.
    public Observable<BaseResponse<TaskCreateResponse>> createVideoTask(String businessType, String styleId,
                                                                        String imageId, String prompt,
                                                                        String aspectRatio, String resolution,
                                                                        int duration) {
        PhotoStyleBusiness photoStyleBusiness = StyleConfigCache.getInstance().findBusiness(businessType);
        if (null == photoStyleBusiness) {
            // The error message names the unknown business type, so the failure can be traced in
            // logs.
            return Observable.error(new Exception("unknown business " + businessType));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("style_id", styleId);
        params.put("image_id", imageId);
        params.put("prompt", prompt);
        params.put("aspect_ratio", aspectRatio);
        params.put("resolution", resolution);
        params.put("duration", duration);

        String requestBodyJson = gson.toJson(params);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestBodyJson);
        return photoApi.postTaskPath(photoStyleBusiness.getUrlPath(), body, CommonParams.getInstance().getHeaders())
                .compose(ApiClient.retryTransformer(true, true))
                .doOnNext(response -> {
                    if (response.getData() != null) {
                        response.getData().setRequestBodyJson(requestBodyJson);
                    }
                });
    }

    /**
     * generateImage and generateVideo are identical: both pass empty video and audio lists, so the
     * server receives empty arrays instead of missing fields.
     */
    public Observable<TaskCallback> generateImage(String businessType, String prompt,
                                                  List<String> imageUrls, OutputConfig outputConfig) {
        return generateWithReferences(businessType, prompt, imageUrls, new ArrayList<>(), new ArrayList<>(), outputConfig);
    }

    public Observable<TaskCallback> generateVideo(String businessType, String prompt,
                                                  List<String> imageUrls, OutputConfig outputConfig) {
        return generateWithReferences(businessType, prompt, imageUrls, new ArrayList<>(), new ArrayList<>(), outputConfig);
    }

    // Creates a task at the business's own path with the prompt, the uploaded references and the output settings.
    public Observable<TaskCallback> generateWithReferences(String businessType, String prompt,
                                                           List<String> imageUrls, List<String> videoUrls,
                                                           List<String> audioUrls, OutputConfig outputConfig) {
        PhotoStyleBusiness photoStyleBusiness = StyleConfigCache.getInstance().findBusiness(businessType);
        if (null == photoStyleBusiness) {
            // outputConfig is dereferenced below, so it must not be null once the business type is
            // found.
            return Observable.error(new Exception("unknown business " + businessType));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("prompt", prompt);
        params.put("image_urls", imageUrls);
        params.put("video_urls", videoUrls);
        params.put("audio_urls", audioUrls);
        params.put("aspect_ratio", outputConfig.getAspectRatio());
        params.put("resolution", outputConfig.getResolution());
        params.put("duration", outputConfig.getDuration());
        params.put("model", outputConfig.getModel());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        return photoApi.postPath(photoStyleBusiness.getUrlPath(), body, CommonParams.getInstance().getHeaders())
                .compose(ApiClient.retryTransformer(false, true))
                .map(PhotoStyleRepository::toTaskCallback);
    }

    // Creates a magic fill task at the business's own path: the style, the uploaded image and mask, the mask's description.
    public Observable<TaskCallback> createMagicFillTask(String businessType, String styleId, String imageUrl,
                                                        String maskImageUrl, String maskDescription) {
        PhotoStyleBusiness photoStyleBusiness = StyleConfigCache.getInstance().findBusiness(businessType);
        if (null == photoStyleBusiness) {
            return Observable.error(new Exception("unknown business " + businessType));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("style_id", styleId);
        params.put("image_url", imageUrl);
        params.put("mask_image_url", maskImageUrl);
        params.put("prompt", maskDescription);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        return photoApi.postPath(photoStyleBusiness.getUrlPath(), body, CommonParams.getInstance().getHeaders())
                .compose(ApiClient.retryTransformer(false, true))
                .map(PhotoStyleRepository::toTaskCallback);
    }

    // Creates a kiss task at the business's own path: the scene style, the two uploaded faces, their clothes and the output.
    public Observable<TaskCallback> createKissTask(String businessType, String styleId, String maleImageUrl,
                                                   String femaleImageUrl, String maleCloth, String femaleCloth,
                                                   OutputConfig outputConfig) {
        PhotoStyleBusiness photoStyleBusiness = StyleConfigCache.getInstance().findBusiness(businessType);
        if (null == photoStyleBusiness) {
            return Observable.error(new Exception("unknown business " + businessType));
        }

        Map<String, Object> params = new HashMap<>();
        params.put("style_id", styleId);
        // The faces are sent as a two-item list, male first and female second, so the server can
        // tell them apart by position.
        params.put("image_urls", Arrays.asList(maleImageUrl, femaleImageUrl));
        params.put("male_cloth", maleCloth);
        params.put("female_cloth", femaleCloth);
        params.put("aspect_ratio", outputConfig.getAspectRatio());
        params.put("resolution", outputConfig.getResolution());
        params.put("duration", outputConfig.getDuration());
        params.put("model", outputConfig.getModel());

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), gson.toJson(params));
        return photoApi.postPath(photoStyleBusiness.getUrlPath(), body, CommonParams.getInstance().getHeaders())
                .compose(ApiClient.retryTransformer(false, true))
                .map(PhotoStyleRepository::toTaskCallback);
    }

    /**
     * Throws when the response failed, has no data, or has an empty task id, and puts the response
     * code in the message; otherwise it copies the task id, URL path, task type and wait interval
     * into a new TaskCallback.
     */
    private static TaskCallback toTaskCallback(BaseResponse<PhotoStyleResponse> response) throws Exception {
        PhotoStyleResponse data = response.getData();
        if (!response.isSuccess() || data == null || TextUtils.isEmpty(data.getTaskId())) {
            throw new Exception("no task created, code " + response.getCode());
        }
        return new TaskCallback(data.getTaskId(), data.getUrlPath(), data.getTaskType(), data.getWaitInterval());
    }

    // Uses the image id cached for this path; uploads the file only when none is cached.
    public Observable<String> resolveImageId(String photoPath) {
        // The cache read runs on the io scheduler; if it fails, or findImageId returns null (which
        // fromCallable reports as an error), the result becomes an empty id, and the next step
        // then uploads the file instead of failing.
        return Observable.fromCallable(() -> loadCachedImageId(photoPath))
                .subscribeOn(Schedulers.io())
                .onErrorReturnItem("")
                .flatMap(imageId -> uploadImageIfNotCached(photoPath, imageId));
    }

    private static String loadCachedImageId(String photoPath) throws Exception {
        return AppPreferences.findImageId(
                App.context(),
                photoPath
        );
    }

    /**
     * A non-empty cached id is emitted as is with no network call; otherwise the file is uploaded
     * through uploadImage and the new id is cached for next time.
     */
    private ObservableSource<String> uploadImageIfNotCached(String photoPath, String imageId) throws Exception {
        if (!TextUtils.isEmpty(imageId)) {
            return Observable.just(imageId);
        } else {
            File file = new File(photoPath);

            MultipartBody.Part filePart = MultipartBody.Part.createFormData(
                    ObfuscatedStrings.decrypt("", ""),
                    file.getName(),
                    RequestBody.create(MediaType.parse(ObfuscatedStrings.decrypt("", "")), file)
            );

            Observable<BaseResponse<UploadImageResponse>> uploadObservable = photoApi.uploadImage(filePart);
            return uploadObservable.compose(ApiClient.retryTransformer(
                    false,
                    true
            )).map(PhotoStyleRepository::extractImageId).doOnNext(imageIdAgain ->
                    cacheImageId(photoPath, imageIdAgain));
        }
    }

    /**
     * Takes the uploaded image id from the response data.
     */
    private static String extractImageId(BaseResponse<UploadImageResponse> response) throws Exception {
        return response.getData().getImage_id();
    }

    /**
     * Skips empty ids, so an upload that returned no id leaves no cache entry behind.
     */
    private static void cacheImageId(String photoPath, String imageId) throws Exception {
        if (!TextUtils.isEmpty(imageId)) {
            AppPreferences.cacheImageId(
                    App.context(),
                    photoPath,
                    imageId
            );
        }
    }
}
