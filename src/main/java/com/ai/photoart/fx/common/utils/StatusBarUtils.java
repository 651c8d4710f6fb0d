/*
 * Static helpers that change the current activity window's status bar, either its icon contrast
 * through system UI flags or its background color. Every method catches exceptions and prints them
 * instead of throwing.
 */
package com.ai.photoart.fx.common.utils;

import android.app.Activity;
import android.view.View;

import androidx.annotation.ColorRes;

public class StatusBarUtils {

    /**
     * 设置状态栏文字颜色是否为深色
     */
    public static void setLightStatusBar(Activity activity, boolean darkStatusBar) {
        try {
            View decorView = activity.getWindow().getDecorView();
            if (darkStatusBar) {
                // ORing in the light flag asks the system for dark status bar icons and text, and
                // it keeps all other visibility bits.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // Masking with the complement clears only the light flag.
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() & (~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR));
            }
        } catch (Exception e) {
            // A null activity reaches this catch as a NullPointerException and is only printed.
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColorRes(Activity activity, @ColorRes int colorRes) {
        if (null == activity) {
            return;
        }
        try {
            // The color resource ID is resolved to a color int before it is applied.
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (null == activity) {
            return;
        }
        try {
            activity.getWindow().setStatusBarColor(color);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
