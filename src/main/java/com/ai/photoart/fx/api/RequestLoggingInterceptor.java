/*
 * Passes each request on with a rebuilt copy of its unchanged URL. If that or the downstream call
 * throws, it records a tracked event with an endpoint label and the exception's class name and
 * message, then rethrows the same exception so callers still see the failure.
 */
package com.ai.photoart.fx.api;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.common.utils.EventTracker;

import java.io.IOException;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class RequestLoggingInterceptor implements Interceptor {
    @Override
    @NonNull
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url;
        try {
            Request.Builder builder = request.newBuilder();
            HttpUrl httpUrl = request.url()
                    .newBuilder()
                    .build();
            builder.url(httpUrl);
            return chain.proceed(builder.build());
        } catch (Exception exception) {
            try {
                // The label is the second path segment with a fixed substring removed; a URL with
                // fewer than two segments falls back to the whole encoded path.
                List<String> sections = request.url()
                        .pathSegments();
                url = sections.get(1).replace(ObfuscatedStrings.decrypt("", ""), "");
            } catch (Exception e1) {
                url = request.url().encodedPath();
            }
            EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), url),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "")),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), exception.getClass().getSimpleName()),
                    new Pair<>(ObfuscatedStrings.decrypt("", ""), exception.getMessage()));
            throw exception;
        }
    }
}
