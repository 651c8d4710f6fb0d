package com.quametix.common.utils;

/**
 * 带 tag 的日志输出，转给 Logger2。
 */
public class LogUtils {

    public static void d(String tag, String msg) {
        Logger2.debugTagged(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger2.debugTagged(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger2.infoTagged(tag, msg);
    }

    public static void infoTagged(String tag, String msg) {
        Logger2.infoTagged(tag, msg);
    }
}
