package com.quametix.common.utils;

/**
 * 带 tag 的日志输出，转给 Logger2。
 */
public class LogUtil {

    public static void debug(String tag, String msg) {
        Logger2.debugTagged(tag, msg);
    }

    public static void info(String tag, String msg) {
        Logger2.infoTagged(tag, msg);
    }
}
