/*
 * Keeps process-wide static values that request code reads: the application Context, package id
 * and label, version, channel, country, language, referral code, auth mode and extra headers. init
 * has to run first, because getContext, getAppId and getAppName return null until it does. The
 * single-letter setters and setReferralCode fill the other values one by one, and each of those
 * values stays null until its setter is called.
 */
package appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

import com.quametix.common.http.interceptor.AuthMode;

import java.util.HashMap;
import java.util.Map;

/**
 * 应用与网络请求的公共上下文：Context、应用名、版本、渠道、国家、语言与附加请求头。
 */
public class AppContext {

    private static Context context;
    private static String appId;
    private static String appName;
    private static String appVersion;
    private static String channel;
    private static String countryCode;
    private static String language;
    private static String referralCode;
    /**
     * Starts as DEVICE, and no method of this class changes it.
     */
    private static AuthMode authMode = AuthMode.DEVICE;
    /**
     * getExtraHeaders returns this map itself, so callers add headers to it directly.
     */
    private static final Map<String, String> extraHeaders = new HashMap<>();

    private AppContext() {
    }

    public static void init(Context ctx) {
        // Prefers the application Context so that a passed Activity is not held in a static field.
        // Falls back to ctx when getApplicationContext returns null.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        appId = context.getPackageName();
        ApplicationInfo info = context.getApplicationInfo();
        // When there is no ApplicationInfo, the package name is used as the app name.
        appName = info == null ? appId : String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }

    /** 渠道 */
    public static void o(String value) {
        channel = value;
    }

    /** 国家码 */
    public static void l(String value) {
        countryCode = value;
    }

    /** 语言 */
    public static void n(String value) {
        language = value;
    }

    /** 版本名 */
    public static void k(String value) {
        appVersion = value;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppId() {
        return appId;
    }

    public static String getAppName() {
        return appName;
    }

    public static String getAppVersion() {
        return appVersion;
    }

    public static String getChannel() {
        return channel;
    }

    public static String getCountryCode() {
        return countryCode;
    }

    /**
     * Returns the same value as getCountryCode.
     */
    public static String getCountry() {
        return countryCode;
    }

    /**
     * On Android 14 with language "en" this gives "android;14;en". Before n() is called, the last
     * part is "null".
     */
    public static String getClientInfo() {
        return "android;" + Build.VERSION.RELEASE + ";" + language;
    }

    public static String getReferralCode() {
        return referralCode;
    }

    public static void setReferralCode(String code) {
        referralCode = code;
    }

    public static AuthMode getAuthMode() {
        return authMode;
    }

    public static Map<String, String> getExtraHeaders() {
        return extraHeaders;
    }
}
