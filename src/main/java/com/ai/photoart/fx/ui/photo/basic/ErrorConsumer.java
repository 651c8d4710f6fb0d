/*
 * Adapts a plain object callback into the photo view model's load-error handling by capturing the
 * request context (timeout, unit, business type, source type, style name and listener) when it is
 * built and passing all of it to BasePhotoViewModel.handleLoadError on each call.
 */
package com.ai.photoart.fx.ui.photo.basic;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public final class ErrorConsumer implements Consumer<Object> {
    public final BasePhotoViewModel viewModel;

    public final long timeout;

    public final TimeUnit timeUnit;

    public final String businessType;

    public final String sourceType;

    public final String styleName;

    public final BasePhotoViewModel.LoadErrorListener callback;

    public ErrorConsumer(BasePhotoViewModel viewModel, long timeout, TimeUnit timeUnit, String businessType, String sourceType, String styleName, BasePhotoViewModel.LoadErrorListener callback) {
        this.viewModel = viewModel;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.businessType = businessType;
        this.sourceType = sourceType;
        this.styleName = styleName;
        this.callback = callback;
    }

    @Override
    public final void accept(Object error) {
        // The cast assumes only Throwables reach this consumer, as in an error callback; any other
        // object makes it throw ClassCastException before the view model is called.
        BasePhotoViewModel.handleLoadError(viewModel, timeout,  timeUnit, businessType, sourceType, styleName, callback, (Throwable) error);
    }
}
