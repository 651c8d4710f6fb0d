/*
 * Sends one item through each SchedulerTransformers transformer and checks where the upstream ran
 * and where the item arrived. The item is the name of the thread the callable ran on. The helper
 * then pumps the paused main looper until the subscriber has recorded its own thread, because
 * main-thread delivery waits for that looper to run.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

@RunWith(RobolectricTestRunner.class)
public class SchedulerTransformersTest {

    /** Runs one item through the transformer; returns {upstream thread, downstream thread}. */
    private static String[] threadsOf(ObservableTransformer<String, String> transformer) throws InterruptedException {
        AtomicReference<String> upstream = new AtomicReference<>();
        AtomicReference<String> downstream = new AtomicReference<>();
        Observable.fromCallable(() -> Thread.currentThread().getName())
                .compose(transformer)
                .subscribe(name -> {
                    upstream.set(name);
                    downstream.set(Thread.currentThread().getName());
                });
        // Bounds the wait to five seconds. If nothing arrives, null comes back and the assertions
        // fail instead of the test hanging.
        long deadline = System.currentTimeMillis() + 5000;
        while (downstream.get() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
        return new String[]{upstream.get(), downstream.get()};
    }

    @Test
    public void eachTransformerSubscribesOnItsSchedulerAndDeliversOnMain() throws InterruptedException {
        String main = Looper.getMainLooper().getThread().getName();

        String[] computation = threadsOf(SchedulerTransformers.computationToMain());
        assertTrue(computation[0], computation[0].startsWith("RxCachedThreadScheduler"));
        assertEquals(main, computation[1]);

        String[] io = threadsOf(SchedulerTransformers.ioToMain());
        assertTrue(io[0], io[0].startsWith("RxCachedThreadScheduler"));
        assertEquals(main, io[1]);

        String[] newThread = threadsOf(SchedulerTransformers.newThreadToMain());
        assertTrue(newThread[0], newThread[0].startsWith("RxNewThreadScheduler"));
        assertEquals(main, newThread[1]);

        // Trampoline runs the callable on the subscribing thread, which here is the test thread,
        // the main looper's thread under Robolectric.
        String[] trampoline = threadsOf(SchedulerTransformers.trampolineToMain());
        assertEquals(main, trampoline[0]);
        assertEquals(main, trampoline[1]);

        // For mainOnly, only the delivery thread is asserted, not the upstream thread.
        assertEquals(main, threadsOf(SchedulerTransformers.mainOnly())[1]);
    }
}
