/*
 * Downloads a URL to a file over OkHttp, either as a blocking call with a whole-call timeout or as
 * an enqueued call with a callback. Both paths share one base client and end in writeBody, which
 * creates missing parent directories and streams the body to disk in 8 KB chunks.
 */
package com.quametix.common.http.download;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class DownloadManager {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private DownloadManager() {
    }

    /**
     * Downloads {@code url} into {@code savePath}, giving up after {@code timeoutSeconds}.
     */
    @WorkerThread
    public static void download(@NonNull String url, @NonNull String savePath, long timeoutSeconds)
            throws DownloadException {
        // newBuilder shares the base client's connection pool and dispatcher and adds a whole-call
        // timeout; a timeout surfaces as an IOException and so becomes TYPE_IO.
        OkHttpClient client = CLIENT.newBuilder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
        Request request = new Request.Builder().url(url).build();
        try (Response response = client.newCall(request).execute()) {
            // A non-2xx status, e.g. 404, becomes TYPE_HTTP with that status; DownloadException is
            // not an IOException, so the catch below lets it pass.
            if (!response.isSuccessful()) {
                throw new DownloadException(DownloadException.TYPE_HTTP, response.code(),
                        new IOException(response.message()));
            }
            writeBody(response.body(), savePath);
        } catch (IOException e) {
            // Network, timeout and file-write failures all become TYPE_IO with code -1.
            throw new DownloadException(DownloadException.TYPE_IO, -1, e);
        }
    }

    /**
     * Downloads {@code url} into {@code savePath} in the background; {@code callback} hears of the response once
     * the file is written, or of the failure.
     */
    public static void download(@NonNull String url, @NonNull String savePath, @NonNull Callback callback) {
        Request request = new Request.Builder().url(url).build();
        // Uses the base client as it is, without the call timeout of the blocking variant.
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
                try {
                    // An unsuccessful status writes nothing but still reaches callback.onResponse,
                    // so the callback must check the status itself.
                    if (response.isSuccessful()) {
                        writeBody(response.body(), savePath);
                    }
                } catch (IOException e) {
                    // A write failure goes to onFailure and skips onResponse, so the callback
                    // hears of only one of the two.
                    callback.onFailure(call, e);
                    return;
                }
                // For a successful status, the body stream has already been read and closed by
                // writeBody, so the callback cannot read the body again.
                callback.onResponse(call, response);
            }
        });
    }

    private static void writeBody(ResponseBody body, String savePath) throws IOException {
        if (body == null) {
            throw new IOException("empty body");
        }
        File file = new File(savePath);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // If the directories cannot be made, opening the output stream below throws
            // FileNotFoundException, which is an IOException.
            parent.mkdirs();
        }
        // Opening the output stream overwrites any existing file at savePath from the start.
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
