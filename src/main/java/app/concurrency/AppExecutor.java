/*
 * Names a distinct Executor type that adds no methods of its own.
 */
package app.concurrency;

import java.util.concurrent.Executor;

public interface AppExecutor extends Executor {
}
