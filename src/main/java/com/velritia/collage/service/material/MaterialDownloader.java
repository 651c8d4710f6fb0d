package com.velritia.collage.service.material;

import android.os.Handler;
import android.os.Looper;

import com.velritia.collage.model.PatternGroupInfo;

/**
 * Fetches a pattern group's files into the device, then hands the group to MaterialManager. The
 * download addresses come from the hidden material config and there is no material server to reach,
 * so every download ends in onDownloadFailed, on the main thread, as offline.
 */
public class MaterialDownloader {
    private static final MaterialDownloader INSTANCE = new MaterialDownloader();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface DownloadCallback {
        void onProgress(float progress);

        void onDownloadSuccess(PatternGroupInfo downloadInfo);

        void onDownloadFailed(PatternGroupInfo downloadInfo);
    }

    public static MaterialDownloader getInstance() {
        return INSTANCE;
    }

    public void download(PatternGroupInfo group, DownloadCallback callback) {
        mainHandler.post(() -> callback.onDownloadFailed(group));
    }
}
