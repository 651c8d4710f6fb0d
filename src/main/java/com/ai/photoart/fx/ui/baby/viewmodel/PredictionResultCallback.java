/*
 * Routes the outcome of one photo style load to the baby prediction view model. Success posts the
 * style with the local file path. Failure posts the style with the code of the server response
 * captured at construction, so the throwable itself is not forwarded.
 */
package com.ai.photoart.fx.ui.baby.viewmodel;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.quametix.common.http.beans.BaseResponse;

class PredictionResultCallback implements BasePhotoViewModel.LoadErrorListener {
    final BabyPredictionViewModel viewModel;
    final PhotoStyle photoStyle;
    final BaseResponse<PhotoStyleResponse> response;

    PredictionResultCallback(BabyPredictionViewModel viewModel, PhotoStyle photoStyle,
                             BaseResponse<PhotoStyleResponse> response) {
        this.viewModel = viewModel;
        this.photoStyle = photoStyle;
        this.response = response;
    }

    @Override
    public void onError(Throwable throwable) {
        // The code comes from the earlier server response, not from the load failure being
        // reported.
        viewModel.postError(photoStyle, response.getCode());
    }

    @Override
    public void onSuccess(String localPath) {
        viewModel.postResult(photoStyle, localPath);
    }
}
