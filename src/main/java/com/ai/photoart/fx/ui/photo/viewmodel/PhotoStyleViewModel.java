/*
 * Runs three remote image jobs and reports each outcome per style through the inherited postResult
 * and postError. swapFace and generateStyle first resolve image ids through the repository, then
 * submit a task, validate the response and hand its data to handleStyleResponse with a callback
 * that posts the final result. loadStyleParams calls ImageProcessApi directly and posts the
 * returned path itself. Each job calls startLoading and registers its subscription with
 * addDisposable. Gender and skin-tone keys come from facial features stored in AppPreferences
 * under input photo paths.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import app.util.SchedulerTransformers;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.api.ImageProcessApi;
import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoBean;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.ai.photoart.fx.ui.photo.basic.ProcessingBusinessUtils;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger2;

import app.strings.CommonParams;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

public class PhotoStyleViewModel extends BasePhotoStyleViewModel<PhotoStyleParamsResult> {

    /**
     * pair.first is the target picture's image id and pair.second the face image's, in the order
     * they are zipped in swapFace.
     */
    private ObservableSource<BaseResponse<PhotoStyleResponse>> requestFaceSwap(Pair<String, String> pair) throws Exception {

        return getRepository().submitFaceSwap(pair.first, pair.second);
    }

    /**
     * Validates in three steps: a null response or null data posts -1, and an unsuccessful
     * response posts the server code. Only a response carrying data reaches handleStyleResponse,
     * which reports back through CustomStyleCallback.
     */
    private void onFaceSwapResponse(CustomStyle style, String sourceFacePath, BaseResponse<PhotoStyleResponse> baseResponse) throws Exception {

        if (baseResponse == null) {
            postError(style, -1);
            Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", ""));
            return;
        }

        if (!baseResponse.isSuccess()) {
            postError(style, baseResponse.getCode());
            Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + baseResponse.getCode());
            return;
        }

        if (baseResponse.getData() == null) {
            postError(style, -1);
            return;
        }

        // Features are looked up by the face image path; with no stored feature, both lists stay
        // empty when passed to the key helpers.
        ArrayList<String> gender = new ArrayList<>();
        ArrayList<String> skinTone = new ArrayList<>();
        FacialFeature facialFeature = AppPreferences.getInstance().findFacialFeature(sourceFacePath);
        if (facialFeature != null) {
            gender.add(facialFeature.getGender());
            skinTone.add(facialFeature.getSkinTone());
        }

        String genderSimple = ProcessingBusinessUtils.getGenderKey(gender);
        String skinToneSimple = ProcessingBusinessUtils.getSkinToneKey(skinTone);

        handleStyleResponse(baseResponse.getData(), new CustomStyleCallback(this, style, genderSimple, skinToneSimple, baseResponse));
    }

    /**
     * ApiClient.getErrorCode turns the throwable from any step of the chain into the code posted
     * for the style.
     */
    private void onFaceSwapError(CustomStyle style, Throwable throwable) throws Exception {
        postError(style, ApiClient.getErrorCode(throwable).getCode());
        Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + throwable);
    }

    /**
     * Rejects a null style, a style without a target picture or an empty face path with -1 before
     * startLoading; postError then receives the style as given, which may be null.
     */
    public void swapFace(CustomStyle style, String faceImagePath) {
        if (style == null || TextUtils.isEmpty(style.getTargetPic())
            || TextUtils.isEmpty(faceImagePath)) {
            postError(style, -1);
            return;
        }

        // zip emits only once both image ids are resolved; if either source fails, the chain fails
        // and onFaceSwapError runs.
        startLoading();
        // Upload the target picture and the face image, then request the swap with both results
        addDisposable(Observable.zip(
            getRepository().resolveImageId(style.getTargetPic()),
            getRepository().resolveImageId(faceImagePath),
            Pair::new
        )
            .flatMap(this::requestFaceSwap)
            .compose(SchedulerTransformers.computationToMain())
            .subscribe(baseResponse -> {
                onFaceSwapResponse(style, faceImagePath, baseResponse);

            }, throwable -> {
                onFaceSwapError(style, throwable);

            }));

    }

    /**
     * Mutates and returns the same bean, so the beans in the list passed to generateStyle also
     * gain their image ids.
     */
    private static PhotoBean withImageId(PhotoBean photoBean, String onlineImageId) throws Exception {
        photoBean.setImageId(onlineImageId);
        return photoBean;
    }

    /**
     * zip hands results as an Object[] in the order of its source list, so this list lines up
     * one-to-one with photoBeans.
     */
    private static ArrayList<PhotoBean> toPhotoBeanList(Object[] objList) throws Exception {
        ArrayList<PhotoBean> photoBeans = new ArrayList<>();
        for (Object obj : objList) {
            photoBeans.add((PhotoBean) obj);
        }
        return photoBeans;
    }

    private ObservableSource<BaseResponse<PhotoStyleResponse>> requestStyleGeneration(PhotoStyle style, String uniqueId, ArrayList<PhotoBean> photoBeans) throws Exception {

        return getRepository().submitPhotoStyleTask(style.getBusinessType(), uniqueId, photoBeans);
    }

    /**
     * Uses the same three-step validation as onFaceSwapResponse. Photos without stored features
     * are skipped, so the lists can be shorter than photoBeans: three photos with features found
     * for two give two-entry lists.
     */
    private void onStyleResponse(PhotoStyle style, List<PhotoBean> photoBeans,
                                 BaseResponse<PhotoStyleResponse> baseResponse) throws Exception {

        if (baseResponse == null) {
            postError(style, -1);
            Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", ""));
            return;
        }

        if (!baseResponse.isSuccess()) {
            postError(style, baseResponse.getCode());
            Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + baseResponse.getCode());
            return;
        }

        if (baseResponse.getData() == null) {
            postError(style, -1);
            return;
        }

        ArrayList<String> gender = new ArrayList<>();
        ArrayList<String> skinTone = new ArrayList<>();
        if (photoBeans.size() == 1) {
            FacialFeature facialFeature = AppPreferences.getInstance().findFacialFeature(photoBeans.get(0).getPhotoPath());
            if (facialFeature != null) {
                gender.add(facialFeature.getGender());
                skinTone.add(facialFeature.getSkinTone());
            }
        } else {
            for (PhotoBean photoBean: photoBeans) {
                FacialFeature facialFeature = AppPreferences.getInstance().findFacialFeature(photoBean.getPhotoPath());
                if (facialFeature != null) {
                    gender.add(facialFeature.getGender());
                    skinTone.add(facialFeature.getSkinTone());
                }
            }
        }

        String genderSimple = ProcessingBusinessUtils.getGenderKey(gender);
        String skinToneSimple = ProcessingBusinessUtils.getSkinToneKey(skinTone);


        handleStyleResponse(baseResponse.getData(), new PhotoStyleCallback(this, style, genderSimple, skinToneSimple, baseResponse));
    }

    /**
     * ApiClient turns failures from uploads, the task request or response handling into the posted
     * code.
     */
    private void onStyleError(PhotoStyle style, Throwable throwable) throws Exception {
        postError(style, ApiClient.getErrorCode(throwable).getCode());
        Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + throwable);
    }

    /**
     * style must be non-null, since getStyleId runs before any check. A null or empty photo list
     * posts -1.
     */
    public void generateStyle(PhotoStyle style, List<PhotoBean> photoBeans) {

        String uniqueId = style.getStyleId();
        Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + uniqueId);
        if (photoBeans == null || photoBeans.isEmpty()) {
            postError(style, -1);
            return;
        }
        // When the style has no preview picture, the preview video is stored as the preview URL
        // instead.
        if (!TextUtils.isEmpty(style.getPreviewPic())) {
            CommonParams.getInstance().setPreviewUrl(style.getPreviewPic());
        } else {
            CommonParams.getInstance().setPreviewUrl(style.getPreviewVideo());
        }

        // Upload every photo and attach the returned image id to it
        List<Observable<PhotoBean>> observables = new ArrayList<>();
        for (PhotoBean photoBean : photoBeans) {
            observables.add(getRepository().resolveImageId(photoBean.getPhotoPath())
                .map(imageId -> {
                    return withImageId(photoBean, imageId);
                }));
        }
        // Runs only after validation, so rejected input posts its error without startLoading.
        startLoading();
        addDisposable(Observable.zip(observables, PhotoStyleViewModel::toPhotoBeanList)
            .flatMap(photoBeanList -> {

                return requestStyleGeneration(style, uniqueId, photoBeanList);
            })
            .compose(SchedulerTransformers.computationToMain())
            .subscribe(baseResponse -> {
                onStyleResponse(style, photoBeans, baseResponse);
            }, throwable -> {
                onStyleError(style, throwable);
            }));
    }

    /**
     * A null style returns silently without posting an error, unlike the other two entry points.
     * No repository upload happens here; expectOutPath is passed to ImageProcessApi and is also
     * the key for the facial-feature lookup.
     */
    public void loadStyleParams(PhotoStyle style, String expectOutPath) {

        if (style == null) {
            return;
        }

        String comboId = style.getComboId();
        String businessType = style.getBusinessType();
        String uniqueId = style.getStyleId();


        startLoading();
        addDisposable(ImageProcessApi.getInstance()
            .processImage(comboId, expectOutPath, businessType, uniqueId)
            .compose(SchedulerTransformers.computationToMain())
            .subscribe(facialPath -> {
                onStyleParamsResult(style, expectOutPath, facialPath);

            }, throwable -> {
                onStyleParamsError(style, throwable);

            }));

    }

    /**
     * A null or empty path posts -1. Otherwise the result carries facialPath, while features are
     * read for expectOutPath.
     */
    private void onStyleParamsResult(PhotoStyle style, String expectOutPath, String facialPath) throws Exception {
        if (TextUtils.isEmpty(facialPath)) {
            postError(style, -1);
        } else {
            ArrayList<String> gender = new ArrayList<>();
            ArrayList<String> skinTone = new ArrayList<>();
            FacialFeature facialFeature = AppPreferences.getInstance().findFacialFeature(expectOutPath);
            if (facialFeature != null) {
                gender.add(facialFeature.getGender());
                skinTone.add(facialFeature.getSkinTone());
            }

            String genderSimple = ProcessingBusinessUtils.getGenderKey(gender);
            String skinToneSimple = ProcessingBusinessUtils.getSkinToneKey(skinTone);
            postResult(style, new PhotoStyleParamsResult(style, facialPath, genderSimple, skinToneSimple));
        }
    }

    /**
     * ApiClient.getErrorCode turns the throwable into the code posted for the style.
     */
    private void onStyleParamsError(PhotoStyle style, Throwable throwable) throws Exception {
        postError(style, ApiClient.getErrorCode(throwable).getCode());
        Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + throwable);
    }
}
