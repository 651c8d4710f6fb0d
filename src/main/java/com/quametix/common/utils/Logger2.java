/*
 * Logging entry points whose bodies are all empty, so every call produces no output. d forwards to
 * debugTagged, and TAG is not read by any method here.
 */
package com.quametix.common.utils;

import com.ai.photoart.fx.ObfuscatedStrings;

/**
 * 日志输出 Logger2
 *
 */

public class Logger2 {

    private Logger2() {
        throw new UnsupportedOperationException(ObfuscatedStrings.decrypt("", ""));
    }
    private static final String TAG = ObfuscatedStrings.decrypt("", "");

    public static void verbose(String msg) {
    }

    public static void verboseTagged(String tag, String msg) {
    }

    public static void debug(String msg) {
    }

    public static void debugTagged(String tag, String msg) {
    }

    public static void d(String tag, String msg) {
        // Delegates to debugTagged, so any output added there also reaches callers of d.
        debugTagged(tag, msg);
    }

    public static void info(String msg) {
    }

    public static void infoTagged(String tag, String msg) {
    }

    public static void warn(String msg) {
    }

    public static void warnTagged(String tag, String msg) {
    }

    public static void error(String msg) {
    }

    public static void errorTagged(String tag, String msg) {
    }
}
