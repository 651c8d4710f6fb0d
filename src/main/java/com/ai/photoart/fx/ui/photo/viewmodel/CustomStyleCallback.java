/*
 * Bridges a style-loading listener back to PhotoStyleViewModel for a face-swap job on a
 * CustomStyle. A load error posts the originating response's code for the style. A success wraps
 * the cached output path and the precomputed gender and skin-tone keys into a
 * PhotoStyleParamsResult posted for that style. All values are captured at construction and never
 * change.
 */
package com.ai.photoart.fx.ui.photo.viewmodel;

import com.ai.photoart.fx.beans.CustomStyle;
import com.ai.photoart.fx.beans.PhotoStyleParamsResult;
import com.ai.photoart.fx.beans.PhotoStyleResponse;
import com.ai.photoart.fx.ui.photo.basic.BasePhotoViewModel;
import com.quametix.common.http.beans.BaseResponse;

class CustomStyleCallback implements BasePhotoViewModel.LoadErrorListener {
    final PhotoStyleViewModel viewModel;
    final CustomStyle style;
    final String genderSimple;
    final String skinToneSimple;
    /**
     * onError reports this response's code; the throwable it receives is not used.
     */
    final BaseResponse<PhotoStyleResponse> response;

    CustomStyleCallback(PhotoStyleViewModel viewModel, CustomStyle style, String genderSimple,
                        String skinToneSimple,
                        BaseResponse<PhotoStyleResponse> response) {
        this.viewModel = viewModel;
        this.style = style;
        this.genderSimple = genderSimple;
        this.skinToneSimple = skinToneSimple;
        this.response = response;
    }

    @Override
    public void onError(Throwable throwable) {
        // The response reached this callback only after passing the success check, so its code is
        // that successful response's code.
        viewModel.postError(style, response.getCode());
    }

    @Override
    public void onSuccess(String cachePath) {
        viewModel.postResult(style, new PhotoStyleParamsResult(style, cachePath, genderSimple, skinToneSimple));
    }
}
