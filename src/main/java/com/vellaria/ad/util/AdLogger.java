package com.vellaria.ad.util;

/**
 * 广告日志输出，转给 Logger2。
 */
public class AdLogger {

    public static void log(String msg) {
        Logger2.logDebug(msg);
    }
}
