/*
 * Reads OkHttp bodies as text. A request body is written into an Okio buffer and read back as
 * UTF-8, and a response body's text is parsed by Gson into a BaseResponse typed with Void. Both
 * methods return null for a null body.
 */
package com.ai.photoart.fx.network;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;

import okio.Buffer;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import com.quametix.common.http.beans.BaseResponse;

public final class ResponseParser {

    private static final Gson GSON = new Gson();

    private ResponseParser() {
    }

    @Nullable
    public static String parseString(@Nullable RequestBody body) throws IOException {
        if (body == null) {
            return null;
        }
        // writeTo serializes the body into the in-memory buffer, and readUtf8 then drains it as
        // UTF-8 regardless of the body's declared charset.
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return buffer.readUtf8();
    }

    @Nullable
    public static BaseResponse<Void> parseBaseResponse(@Nullable ResponseBody body) throws IOException {
        if (body == null) {
            return null;
        }
        // body.string() reads the whole response, and an OkHttp response body can be consumed only
        // once. Malformed JSON makes Gson throw, which this method does not catch.
        return GSON.fromJson(body.string(), new TypeToken<BaseResponse<Void>>() {
        }.getType());
    }
}
