/*
 * Static helpers for density-based unit conversion, screen size, fixed type names, a package
 * presence check, network state and screen state. System services are looked up by name with
 * decrypted strings. On failure the status checks pick a fixed answer: network reports false,
 * screen reports on.
 */
package com.vellaria.ad.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.util.DisplayMetrics;

import com.ai.photoart.fx.ObfuscatedStrings;

public class DisplayUtils {

    /**
     * 将dip或dp值转换为px值，保证尺寸大小不变
     */
    public static float dpToPx(Resources res, float dip) {
        // The +0.5f is applied but the result is not truncated: 10 dp at density 2.0 returns 20.5,
        // so callers that cast to int round to nearest.
        return dip * res.getDisplayMetrics().density + 0.5f;
    }

    /**
     * 将px值转换为dip或dp值，保证尺寸大小不变
     *
     */
    public static float pxToDp(Resources res, float px) {
        // Same offset here: 41 px at density 2.0 gives 20.5 + 0.5 = 21.0.
        return px / res.getDisplayMetrics().density + 0.5f;
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    public static float spToPx(Resources res, float sp) {
        // Uses scaledDensity, so the user's font scale setting affects the result, unlike dpToPx.
        return sp * res.getDisplayMetrics().scaledDensity;
    }

    public static String getTypeName(int index) {
        String typeName;

        switch (index) {
            case 0:
                typeName = ObfuscatedStrings.decrypt("", "");
                break;
            case 1:
                typeName = ObfuscatedStrings.decrypt("", "");
                break;
            case 2:
                typeName = ObfuscatedStrings.decrypt("", "");
                break;
            case 3:
                typeName = ObfuscatedStrings.decrypt("", "");
                break;
            default:
                // Indexes outside 0..3 return their decimal text, e.g. 7 becomes "7".
                typeName = "" + index;
        }

        return typeName;
    }

    public static float getScreenHeight(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static float getScreenWidth(Context ctx) {
        DisplayMetrics dm = ctx.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static boolean isPackageInstalled(Context context) {
        boolean ret = true;
        try {
            // The package name is decrypted; only NameNotFoundException means absent, and other
            // exceptions propagate.
            context.getPackageManager().getApplicationInfo(ObfuscatedStrings.decrypt("", ""), 8192);
        } catch (PackageManager.NameNotFoundException e) {
            ret = false;
        }
        return ret;
    }

    /**
     * 网络连接状态
     */
    public static boolean isNetworkConnected(Context ctx) {
        boolean ret = true;
        // A null context is treated as connected.
        if (null == ctx) return true;
        try {
            ConnectivityManager connManager = (ConnectivityManager) ctx.getSystemService(ObfuscatedStrings.decrypt("", ""));
            NetworkInfo network = connManager.getActiveNetworkInfo();
            if (network == null || !network.isConnectedOrConnecting()) {
                ret = false;
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
            ret = false;
        }

        return ret;
    }

    /**
     * 屏幕亮屏锁屏状态
     */
    public static boolean isScreenOn(Context context) {
        try {
            PowerManager powerManager = (PowerManager) context.getSystemService(ObfuscatedStrings.decrypt("", ""));
            return powerManager.isInteractive();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the power service cannot be read, the screen is assumed to be on.
        return true;
    }
}
