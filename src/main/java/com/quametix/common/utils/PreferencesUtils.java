/*
 * Hands out the app's private SharedPreferences file, named after the package, and an Editor on
 * that file. Both methods fall back to AppContext.getContext() when given null, so reads and
 * writes always go to the same file.
 */
package com.quametix.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import appinfo.AppContext;

public class PreferencesUtils {

    /**
     * 获取Editor对象
     *
     * @param context 上下文
     * @return Editor对象
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        Context ctx = context == null ? AppContext.getContext() : context;
        return getPreferences(ctx).edit();
    }

    /**
     * 获取SharedPreferences对象
     *
     * @param context 上下文
     * @return SharedPreferences对象
     */
    public static SharedPreferences getPreferences(Context context) {
        Context ctx = context == null ? AppContext.getContext() : context;
        return ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
    }
}
