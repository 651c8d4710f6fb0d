package com.vellaria.ad.util;

/**
 * 广告日志输出，转给 Logger2。
 */
public class AdLogUtils {

    public static void log(String tag, String msg) {
        Logger2.logDebugTagged(tag, msg);
    }
}
