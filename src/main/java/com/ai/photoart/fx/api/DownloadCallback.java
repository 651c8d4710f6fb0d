/*
 * Converts the OkHttp outcome of a download started by ImageProcessApi into Rx signals. A 2xx
 * response emits the save path and completes. A network failure or a non-2xx status logs an event
 * and ends the stream with an error.
 */
package com.ai.photoart.fx.api;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.common.utils.EventTracker;
import com.ai.photoart.fx.ObfuscatedStrings;

import io.reactivex.ObservableEmitter;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

class DownloadCallback implements Callback {
    final ImageProcessApi api;
    final ObservableEmitter emitter;
    final String savePath;

    DownloadCallback(final ImageProcessApi api, final ObservableEmitter rxEmitter, final String outPath) {
        this.api = api;
        this.emitter = rxEmitter;
        this.savePath = outPath;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        emitter.onError(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // Only the status code is checked here. The emitted value is the path the caller chose
        // before the download, not anything read from the response.
        if (response.isSuccessful()) {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            emitter.onNext(savePath);
            emitter.onComplete();
        } else {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            emitter.onError(new Error(response.message()));
        }
    }
}
