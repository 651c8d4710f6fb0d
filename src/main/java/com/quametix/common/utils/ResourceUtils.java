package com.quametix.common.utils;

import android.content.ContentResolver;
import android.content.Context;

import androidx.annotation.StringRes;

import appinfo.AppContext;

/**
 * 资源相关帮助类
 */
public class ResourceUtils {

    /**
     * 根据传入的resId获取color
     *
     * @param resId color
     * @return color值
     */
    public static int getColor(int resId) {
        final Context app = AppContext.getContext();
        return app.getResources().getColor(resId);
    }

    /**
     * 根据传入的resId获取字符串
     *
     * @param context Context
     * @param resId   字符串资源id
     * @return 字符串
     */
    public static String getString(Context context, @StringRes int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * 根据传入的resId获取字符串
     *
     * @param context Context
     * @param resId   字符串资源id
     * @param arg     参数
     * @return 字符串
     */
    public static String getFormattedString(Context context, @StringRes int resId, Object arg) {
        return context.getResources().getString(resId, arg);
    }

    public static String getFormattedStrings(Context context, int resId, Object... args) {
        return context.getResources().getString(resId, args);
    }

    /**
     * 根据传入的resId获取资源uri
     *
     * @param resId 资源id
     * @return android.resource 形式的uri
     */
    public static String getResourceUri(int resId) {
        final Context app = AppContext.getContext();
        return ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + app.getPackageName() + "/" + resId;
    }
}
