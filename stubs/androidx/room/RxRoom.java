// Stand-in for room-rxjava2's androidx.room.RxRoom (not served at Room 2.4.2's coordinates here): a Flowable that runs
// the query at once and again each time Room's invalidation tracker reports a change to one of the tables.
package androidx.room;

import androidx.annotation.NonNull;

import java.util.Set;
import java.util.concurrent.Callable;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public final class RxRoom {

    private RxRoom() {
    }

    public static <T> Flowable<T> createFlowable(final RoomDatabase database, final boolean inTransaction,
                                                 final String[] tableNames, final Callable<T> callable) {
        return Flowable.<T>create(emitter -> {
            final InvalidationTracker.Observer observer = new InvalidationTracker.Observer(tableNames) {
                @Override
                public void onInvalidated(@NonNull Set<String> tables) {
                    if (!emitter.isCancelled()) {
                        emit(database, inTransaction, callable, emitter);
                    }
                }
            };
            database.getInvalidationTracker().addObserver(observer);
            emitter.setCancellable(() -> database.getInvalidationTracker().removeObserver(observer));
            emit(database, inTransaction, callable, emitter);
        }, BackpressureStrategy.LATEST);
    }

    private static <T> void emit(RoomDatabase database, boolean inTransaction, Callable<T> callable,
                                 io.reactivex.FlowableEmitter<T> emitter) {
        try {
            T value = inTransaction ? database.runInTransaction(callable) : callable.call();
            if (value != null) {
                emitter.onNext(value);
            }
        } catch (Exception e) {
            emitter.tryOnError(e);
        }
    }
}
