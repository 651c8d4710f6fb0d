/*
 * Checks that ToastUtils.showToast, when called from a plain worker thread, returns without
 * waiting on the main thread, and that the toast appears once the main looper runs.
 */
package com.quametix.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastUtilsTest {

    @Test
    public void toastAskedForOnAWorkerThreadShowsOnTheMainThreadAndTheWorkerEnds() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        // Clears the shared static toast so a toast kept from an earlier test does not take part.
        ToastUtils.toast = null;
        Thread worker = new Thread(() -> ToastUtils.showToast(context, "saved"));
        // As a daemon, a worker that never ends cannot keep the test JVM alive.
        worker.setDaemon(true);
        worker.start();
        // Waits at most 5 s; a worker still alive after that means showToast blocked.
        worker.join(5000);

        assertFalse(worker.isAlive());
        // The toast was posted to the main looper, and running its queue shows it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }
}
