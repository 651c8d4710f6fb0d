package com.ai.photoart.fx.common.utils;

public class TaskRunner {

    public static void execute(Runnable runnable) {
        ThreadUtils.runOnIoThread(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.runOnMainDelayed(runnable, delayMillis);
    }

    public static void runDelayed(Runnable runnable, long delayMillis) {
        ThreadUtils.runOnMainDelayed(runnable, delayMillis);
    }
}
