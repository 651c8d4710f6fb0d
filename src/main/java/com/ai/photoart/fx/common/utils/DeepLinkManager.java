package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ai.photoart.fx.App;
import com.ai.photoart.fx.ObfuscatedStrings;
import com.ai.photoart.fx.beans.PhotoStyleRecommend;
import com.ai.photoart.fx.settings.AppPreferences;
import com.facebook.applinks.AppLinkData;
import com.quametix.common.utils.Logger2;
import appinfo.AppContext;

public class DeepLinkManager {

    private static DeepLinkManager instance;
    private final String logTag = ObfuscatedStrings.decrypt("", "");

    @Nullable
    private String pendingValue = null;
    @Nullable
    private String pendingSource = null;
    @Nullable
    private String pendingType = null;
    @Nullable
    private PhotoStyleRecommend recommend = null;

    private boolean disabled = false;

    public static void handleIntent(Activity activity) {
        Uri deepLinkUri = activity.getIntent().getData();
        if (deepLinkUri != null) {
            DeepLinkManager.getInstance().handleUri(deepLinkUri, false);
        }

        AppLinkData appLinkData = AppLinkData.createFromActivity(activity);
        if (appLinkData != null && appLinkData.getTargetUri() != null) {
            DeepLinkManager.getInstance().handleAppLinkUri(appLinkData.getTargetUri(), false);
        }
    }

    public static DeepLinkManager getInstance() {
        if (instance == null) {
            synchronized (DeepLinkManager.class) {
                if (instance == null) {
                    instance = new DeepLinkManager();
                }
            }
        }
        return instance;
    }

    private void processLink(@Nullable String value, @Nullable String source, @Nullable String type) {
        Logger2.verboseTagged(logTag, ObfuscatedStrings.decrypt("", "") + source +ObfuscatedStrings.decrypt("", "") + type + ObfuscatedStrings.decrypt("", "") + value);
        // parse only when got no recommends
        if (recommend == null) {
            Uri uri = Uri.parse(value == null ? "" : value);

            String refCode = uri.getQueryParameter(ObfuscatedStrings.decrypt("", ""));
            if (!TextUtils.isEmpty(refCode)) {
                EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), refCode),
                        new Pair<>(ObfuscatedStrings.decrypt("", ""), AppContext.getReferralCode()));
                AppPreferences.ReferralCodeStore.setCode(App.context(), refCode);
                AppContext.setReferralCode(refCode);
            }

            String actionType = uri.getQueryParameter(ObfuscatedStrings.decrypt("", ""));
            String businessType = uri.getQueryParameter(ObfuscatedStrings.decrypt("", ""));
            String styleId = uri.getQueryParameter(ObfuscatedStrings.decrypt("", ""));

            if (!TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(businessType)) {
                pendingValue = value;
                pendingSource = source;
                pendingType = type;
                recommend = new PhotoStyleRecommend();
                recommend.setActionType(actionType);
                recommend.setBusinessType(businessType);
                recommend.setStyleId(styleId);
                trackLink(value, source, type, ObfuscatedStrings.decrypt("", ""));
            } else {
                trackLink(value, source, type, ObfuscatedStrings.decrypt("", ""));
            }
        } else {
            trackLink(value, source, type, ObfuscatedStrings.decrypt("", ""));
        }
    }

    private void trackLink(@Nullable String value, @Nullable String source, @Nullable String type, @Nullable String message) {
        Logger2.verboseTagged(ObfuscatedStrings.decrypt("", ""), ObfuscatedStrings.decrypt("", "") + value + ObfuscatedStrings.decrypt("", "") + source + ObfuscatedStrings.decrypt("", "") + type + ObfuscatedStrings.decrypt("", "") + message);
        EventTracker.logEventWithPairs(ObfuscatedStrings.decrypt("", ""), new Pair<>(ObfuscatedStrings.decrypt("", ""), source), new Pair<>(ObfuscatedStrings.decrypt("", ""), value), new Pair<>(ObfuscatedStrings.decrypt("", ""), type), new Pair<>(ObfuscatedStrings.decrypt("", ""), message));
    }

    private void trackEvent(@NonNull String name, @Nullable String message) {
        String value = pendingValue;
        String source = pendingSource;
        String type = pendingType;

        String actionType = null, businessType = null, styleId = null;
        if (recommend != null) {
            actionType = recommend.getActionType();
            businessType = recommend.getBusinessType();
            styleId = recommend.getStyleId();
        }

        Logger2.verboseTagged(name, ObfuscatedStrings.decrypt("", "") + value + ObfuscatedStrings.decrypt("", "") + source + ObfuscatedStrings.decrypt("", "") + type + ObfuscatedStrings.decrypt("", "") + actionType + ObfuscatedStrings.decrypt("", "") + businessType + ObfuscatedStrings.decrypt("", "") + styleId + ObfuscatedStrings.decrypt("", "") + message);

        EventTracker.logEventWithPairs(name, new Pair<>(ObfuscatedStrings.decrypt("", ""), value), new Pair<>(ObfuscatedStrings.decrypt("", ""), source), new Pair<>(ObfuscatedStrings.decrypt("", ""), type), new Pair<>(ObfuscatedStrings.decrypt("", ""), actionType), new Pair<>(ObfuscatedStrings.decrypt("", ""), businessType), new Pair<>(ObfuscatedStrings.decrypt("", ""), styleId), new Pair<>(ObfuscatedStrings.decrypt("", ""), message));
    }

    public void disable() {
        disabled = true;
    }

    @Nullable
    public PhotoStyleRecommend getRecommend() {
        return disabled ? null : recommend;
    }

    public void handleDeeplink(String deepLink, boolean isDeferred) {
        processLink(deepLink, ObfuscatedStrings.decrypt("", ""), isDeferred ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", ""));
    }

    public void handleUri(@NonNull Uri deepLinkUri, boolean isDeferred) {
        processLink(deepLinkUri.toString(), ObfuscatedStrings.decrypt("", ""), isDeferred ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", ""));
    }

    public void handleAppLinkUri(@NonNull Uri appLinkUri, boolean isDeferred) {
        processLink(appLinkUri.toString(), ObfuscatedStrings.decrypt("", ""), isDeferred ? ObfuscatedStrings.decrypt("", "") : ObfuscatedStrings.decrypt("", ""));
    }

    public void reportSuccess(@Nullable String message) {
        trackEvent(ObfuscatedStrings.decrypt("", ""), message);
    }

    public void reportDismissed() {
        trackEvent(ObfuscatedStrings.decrypt("", ""), null);
    }

    public void reportError(@Nullable String message) {
        trackEvent(ObfuscatedStrings.decrypt("", ""), message);
    }

}
