package com.facebook.applinks;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Stand-in for the Facebook SDK's app links module (facebook-applinks is not served by the registry). There is no
 * Facebook server here, so a deferred app link is never found: the handler is told so with null. An app link that
 * opened an activity is read from the intent's app link data.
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

    /** The app link that opened the activity: the target url of the intent's app link data, if it has any. */
    @Nullable
    public static AppLinkData createFromActivity(Activity activity) {
        Bundle appLinkData = activity.getIntent() == null ? null : activity.getIntent().getBundleExtra("al_applink_data");
        if (appLinkData == null) {
            return null;
        }
        String targetUrl = appLinkData.getString("target_url");
        return new AppLinkData(targetUrl == null ? null : Uri.parse(targetUrl));
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData);
    }
}
