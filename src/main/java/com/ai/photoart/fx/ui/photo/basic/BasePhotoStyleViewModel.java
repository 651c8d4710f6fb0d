package com.ai.photoart.fx.ui.photo.basic;

import com.ai.photoart.fx.beans.PhotoStyle;
import com.ai.photoart.fx.repository.ApiClient;

import io.reactivex.disposables.Disposable;

/**
 * A photo view model whose requests are made for a style: results and errors are paired with the style.
 */
public abstract class BasePhotoStyleViewModel<O> extends BasePhotoViewModel<PhotoStyle, O> {

    protected BasePhotoStyleViewModel() {
    }

    protected void startLoading() {
        disposeRequests();
    }

    // The request for the style failed: the error code of the failure.
    protected void onTaskFailed(PhotoStyle style, Throwable throwable) {
        postError(style, ApiClient.getErrorCode(throwable).getCode());
    }

    protected void addDisposable(Disposable disposable) {
        replaceRequestDisposable(disposable);
    }

    @Override
    public void postError(PhotoStyle style, int errorCode) {
        super.postError(style, errorCode);
    }

    @Override
    public void postResult(PhotoStyle style, O result) {
        super.postResult(style, result);
    }
}
