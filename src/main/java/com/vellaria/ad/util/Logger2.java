/*
 * Logging entry points whose bodies are empty, so every call, including d forwarding to
 * logDebugTagged, produces no output.
 */
package com.vellaria.ad.util;

import com.ai.photoart.fx.ObfuscatedStrings;

/**
 * 日志输出
 */
public class Logger2 {

	private static final String TAG = ObfuscatedStrings.decrypt("", "");


	public static void logVerbose(String msg) {

	}

	public static void logVerboseTagged(String tag, String msg) {

	}


	public static void logDebug(String msg) {

	}

	public static void logDebugTagged(String tag, String msg) {

	}


	public static void d(String tag, String msg) {
		logDebugTagged(tag, msg);
	}

	public static void logWarning(String msg) {
	}

	public static void logWarningTagged(String tag, String msg) {
	}


}
