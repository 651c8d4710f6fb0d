/*
 * Carries one task's business type and server response from handleStyleResponse back to
 * PhotoToolViewModel, so either outcome reaches its overridden postResult or postError.
 */
package com.ai.photoart.fx.ui.tools.viewmodel;

import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.beans.PhotoToolParamsResult;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.quametix.common.http.beans.BaseResponse;

class ResultCallback implements BasePhotoViewModel.LoadErrorListener {

    final String businessType;
    final BaseResponse<PhotoStyleResponse> response;
    final PhotoToolViewModel viewModel;

    ResultCallback(PhotoToolViewModel viewModel,
                   String businessType,
                   BaseResponse<PhotoStyleResponse> response) {
        this.viewModel = viewModel;
        this.businessType = businessType;
        this.response = response;
    }

    /**
     * The error code comes from the stored server response; the throwable itself is not read.
     */
    @Override
    public void onError(Throwable throwable) {
        viewModel.postError(this.businessType, response.getCode());
    }

    /**
     * The saved photo URL becomes the result value, tagged with the same business type it is
     * posted under.
     */
    @Override
    public void onSuccess(String savedPhotoUrl) {
        PhotoToolParamsResult result = new PhotoToolParamsResult(businessType, savedPhotoUrl);
        viewModel.postResult(this.businessType, result);
    }
}
