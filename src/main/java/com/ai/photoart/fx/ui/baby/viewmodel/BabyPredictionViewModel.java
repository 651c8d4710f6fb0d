/*
 * A ViewModel that submits two parent photos and a gender for a baby prediction and reports the
 * outcome. startPrediction rejects empty input and starts loading. It then resolves both image
 * paths through the repository at once, and Observable.zip pairs the results in mother-then-father
 * order. flatMap turns that pair into a submitCouplePhoto request that also carries each parent's
 * stored skin tone. A valid response goes to the base class through handleStyleResponse. A null
 * response, an unsuccessful response, a response without data or a stream error each become a
 * postError call for the same photo style.
 */
package com.ai.photoart.fx.ui.baby.viewmodel;

import app.util.SchedulerTransformers;

import android.text.TextUtils;
import android.util.Pair;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.FacialFeature;
import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.repository.ApiClient;
import com.ai.photoart.fx.settings.AppPreferences;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoStyleViewModel;
import com.quametix.common.http.beans.BaseResponse;
import com.quametix.common.utils.Logger2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class BabyPredictionViewModel extends BasePhotoStyleViewModel<String> {

    /**
     * mother and father are the local paths, used here only as lookup keys for stored facial
     * features; imageUrls holds the resolved values in the order the zip built them.
     */
    private ObservableSource<BaseResponse<PhotoStyleResponse>> buildPredictionRequest(String mother, String father,
                                            String gender, Pair<String, String> imageUrls) throws Exception {
        String motherImage = imageUrls.first;
        String fatherImage = imageUrls.second;

        FacialFeature motherFacialFeature = AppPreferences.getInstance().findFacialFeature(mother);
        // A fixed fallback is used when no feature is stored for the path or its skin tone is
        // empty; the father's value is found the same way.
        String motherSkinTone = null != motherFacialFeature
                && !TextUtils.isEmpty(motherFacialFeature.getSkinTone()) ? motherFacialFeature.getSkinTone()
                : ObfuscatedStrings.decrypt("", "");
        FacialFeature fatherFacialFeature = AppPreferences.getInstance().findFacialFeature(father);
        String fatherSkinTone = null != fatherFacialFeature
                && !TextUtils.isEmpty(fatherFacialFeature.getSkinTone()) ? fatherFacialFeature.getSkinTone()
                : ObfuscatedStrings.decrypt("", "");
        // This observable becomes the inner source of the flatMap in startPrediction, so its
        // single response is what handleResponse receives.
        return getRepository().submitCouplePhoto(motherImage, fatherImage, motherSkinTone, fatherSkinTone, gender);
    }

    private void handleResponse(PhotoStyle photoStyle, BaseResponse<PhotoStyleResponse> response) throws Exception {
        // A null response is reported with code -1, the same code used for missing data and
        // invalid input.
        if (null == response) {
            postError(photoStyle, -1);
            Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", ""));
            return;
        }

        // Unlike the other failure branches, this passes the server's own code to postError.
        if (!response.isSuccess()) {
            postError(photoStyle, response.getCode());
            Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + response.getCode());
            return;
        }

        if (null == response.getData()) {
            postError(photoStyle, -1);
            return;
        }

        // The data is handed to the base class with a PredictionResultCallback that carries this
        // model, the style and the whole response.
        this.handleStyleResponse(response.getData(), new PredictionResultCallback(this, photoStyle, response));
    }

    private void handleError(PhotoStyle photoStyle, Throwable throwable) throws Exception {
        // The throwable is turned into an error code by ApiClient.getErrorCode before it is
        // posted.
        postError(photoStyle, ApiClient.getErrorCode(throwable).getCode());
        Logger2.infoTagged(tag, ObfuscatedStrings.decrypt("", "") + throwable);
    }

    public void startPrediction(PhotoStyle photoStyle,
                                 String motherImagePath, String fatherImagePath, String gender) {
        // Any empty argument fails at once with -1; startLoading is not called and no event is
        // logged on this path.
        if (TextUtils.isEmpty(motherImagePath) || TextUtils.isEmpty(fatherImagePath) || TextUtils.isEmpty(gender)) {
            postError(photoStyle, -1);
            return;
        }

        startLoading();

        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));

        // zip waits for both resolves; if either one errors, the whole chain errors and goes to
        // handleError instead of the response path.
        Observable<BaseResponse<PhotoStyleResponse>> observable = Observable.zip(
                getRepository().resolveImageId(motherImagePath),
                getRepository().resolveImageId(fatherImagePath),
                Pair::new)
                .flatMap(imageUrls -> buildPredictionRequest(motherImagePath, fatherImagePath, gender, imageUrls))
                .compose(SchedulerTransformers.computationToMain());

        // The subscription is registered through addDisposable, and both handlers receive the same
        // photoStyle captured here.
        addDisposable(observable.subscribe(response -> handleResponse(photoStyle, response),
                throwable -> handleError(photoStyle, throwable)));
    }
}
