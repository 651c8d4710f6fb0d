package com.facebook.applinks;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Stand-in for the Facebook SDK's app links module (facebook-applinks is not served by the registry). There is no
 * Facebook server here, so a deferred app link is never found: the handler is told so with null. An app link that
 * opened an activity is read from its intent (the App Links "al_applink_data" bundle and its "target_url").
 */
public class AppLinkData {

    private static final String APPLINK_DATA_KEY = "al_applink_data";
    private static final String TARGET_URL_KEY = "target_url";

    @Nullable
    private final Uri targetUri;

    private AppLinkData(@Nullable Uri targetUri) {
        this.targetUri = targetUri;
    }

    @Nullable
    public Uri getTargetUri() {
        return targetUri;
    }

    @Nullable
    public static AppLinkData createFromActivity(Activity activity) {
        Intent intent = activity.getIntent();
        Bundle applinkData = intent == null ? null : intent.getBundleExtra(APPLINK_DATA_KEY);
        if (applinkData == null) {
            return null;
        }
        String targetUrl = applinkData.getString(TARGET_URL_KEY);
        return new AppLinkData(targetUrl == null ? null : Uri.parse(targetUrl));
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        completionHandler.onDeferredAppLinkDataFetched(null);
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData);
    }
}
