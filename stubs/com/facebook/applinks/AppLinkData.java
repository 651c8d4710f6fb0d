package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.Nullable;

/**
 * Stand-in for the Facebook SDK's app links module (facebook-applinks is not served by the registry). There is no
 * Facebook server here, so a deferred app link is never found: the handler is told so with null.
 */
public class AppLinkData {

    @Nullable
    private final Uri targetUri;

    private AppLinkData(@Nullable Uri targetUri) {
        this.targetUri = targetUri;
    }

    @Nullable
    public Uri getTargetUri() {
        return targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData);
    }
}
