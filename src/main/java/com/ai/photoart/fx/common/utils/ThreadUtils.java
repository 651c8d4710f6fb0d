/*
 * Small helpers that post work to threads. Delayed work goes through Handlers, and immediate work
 * goes to the main thread or the shared IO pool through RxJava schedulers. Idle callbacks can be
 * registered on the main looper, and a task can be run with its exceptions caught and printed.
 */
package com.ai.photoart.fx.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class ThreadUtils {
    public static void runDelayed(Runnable r, long delayMillis) {
        try {
            // The no-argument Handler binds to the calling thread's looper. On a thread without
            // one the constructor throws, the error is printed, and the runnable never runs.
            Handler handler = new Handler();
            handler.postDelayed(r, delayMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void addIdleHandler(MessageQueue.IdleHandler idleHandler) {
        // Registers on the calling thread's queue, which is why the public variant first moves to
        // the main thread.
        Looper.myQueue().addIdleHandler(idleHandler);
    }

    public static void runOnMainThread(Runnable runnable) {
        AndroidSchedulers.mainThread().scheduleDirect(runnable);
    }

    public static void runOnIoThread(Runnable runnable) {
        Schedulers.io().scheduleDirect(runnable);
    }

    public static void runOnMainDelayed(Runnable runnable, long delayMillis) {
        // Unlike runDelayed, this always targets the main looper, so it can be called from any
        // thread.
        new Handler(Looper.getMainLooper()).postDelayed(runnable, delayMillis);
    }

    public static void addIdleHandlerOnMainThread(MessageQueue.IdleHandler idleHandler) {
        runOnMainThread(() -> addIdleHandler(idleHandler));
    }

    /**
     * A null runnable is ignored; Exceptions are printed and not rethrown, while Errors still
     * propagate.
     */
    public static void runSafely(Runnable runnable) {
        if (runnable != null) {
            try {
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
