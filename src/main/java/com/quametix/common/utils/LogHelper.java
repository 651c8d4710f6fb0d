package com.quametix.common.utils;

/**
 * 带 tag 的日志输出，转给 Logger2。
 */
public class LogHelper {

    public static void verboseTagged(String tag, String msg) {
        Logger2.verboseTagged(tag, msg);
    }
}
