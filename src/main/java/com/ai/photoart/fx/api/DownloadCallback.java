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
    final ImageProcessApi this$0;
    final ObservableEmitter val$emitter;
    final String val$savePath;

    DownloadCallback(final ImageProcessApi this$0, final ObservableEmitter rxEmitter, final String val$outPath) {
        this.this$0 = this$0;
        this.val$emitter = rxEmitter;
        this.val$savePath = val$outPath;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
        val$emitter.onError(e);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.isSuccessful()) {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            val$emitter.onNext(val$savePath);
            val$emitter.onComplete();
        } else {
            EventTracker.logEventSimple(ObfuscatedStrings.decrypt("", ""));
            val$emitter.onError(new Error(response.message()));
        }
    }
}
