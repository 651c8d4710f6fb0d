/*
 * Supplies an RxJava Scheduler through a single getter.
 */
package app.concurrency;

import io.reactivex.Scheduler;

public interface SchedulerProvider {
    Scheduler getScheduler();
}
