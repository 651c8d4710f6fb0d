package com.ai.photoart.fx.common.utils;

public class ThreadHelper {

    public static void runInBackground(Runnable runnable) {
        ThreadUtils.runOnIoThread(runnable);
    }
}
