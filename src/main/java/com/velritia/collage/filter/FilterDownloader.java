package com.velritia.collage.filter;

import android.os.Handler;
import android.os.Looper;

/**
 * Fetches a filter group's files. The groups' download addresses come from the hidden config and
 * there is no material server to reach, so every download ends in onFailure, on the main thread,
 * as offline; the group then stays as it was.
 */
public class FilterDownloader {
    private static final FilterDownloader INSTANCE = new FilterDownloader();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface Callback {
        void onSuccess(FilterGroupInfo group);

        void onFailure(FilterGroupInfo group);
    }

    public static FilterDownloader getInstance() {
        return INSTANCE;
    }

    public void download(FilterGroupInfo group, Callback callback) {
        mainHandler.post(() -> callback.onFailure(group));
    }
}
