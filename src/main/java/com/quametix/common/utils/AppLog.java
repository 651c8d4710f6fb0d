package com.quametix.common.utils;

/**
 * 带 tag 的日志输出，转给 Logger2。
 */
public class AppLog {

    public static void d(String tag, String msg) {
        Logger2.debugTagged(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Logger2.debugTagged(tag, msg);
    }

    public static void log(String tag, String msg) {
        Logger2.infoTagged(tag, msg);
    }

    public static void w(String tag, String msg) {
        Logger2.warnTagged(tag, msg);
    }

    public static void e(String tag, String msg) {
        Logger2.errorTagged(tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger2.errorTagged(tag, msg);
    }
}
