/*
 * Provides reusable RxJava transformers that choose where upstream work subscribes and move
 * downstream delivery to the Android main thread. Each public getter returns one shared static
 * instance, which is meant to be used through Observable.compose.
 */
package app.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformers {

    /**
     * The fields are raw-typed, so one stateless instance serves every element type through the
     * generic getters' unchecked conversion.
     */
    private static final ObservableTransformer IO_TO_MAIN = upstream -> applyIoToMain(upstream);

    private static final ObservableTransformer COMPUTATION_TO_MAIN = upstream -> applyComputationToMain(upstream);

    private static final ObservableTransformer NEW_THREAD_TO_MAIN = upstream -> applyNewThreadToMain(upstream);

    private static final ObservableTransformer TRAMPOLINE_TO_MAIN = upstream -> applyTrampolineToMain(upstream);
    
    private static final ObservableTransformer MAIN_ONLY = upstream -> applyMainThread(upstream);

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return IO_TO_MAIN;
    }
    
    public static <T> ObservableTransformer<T, T> computationToMain() {
        return COMPUTATION_TO_MAIN;
    }
    
    public static <T> ObservableTransformer<T, T> newThreadToMain() {
        return NEW_THREAD_TO_MAIN;
    }
    
    public static <T> ObservableTransformer<T, T> trampolineToMain() {
        return TRAMPOLINE_TO_MAIN;
    }

    //////////// private ////////////


    private static ObservableSource applyIoToMain(Observable upstream) {
        // subscribeOn sets the thread that performs the upstream subscription, while observeOn
        // hands each emission to the main thread before downstream operators and observers see it.
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applyComputationToMain(Observable upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applyNewThreadToMain(Observable upstream) {
        return upstream.subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource applyTrampolineToMain(Observable upstream) {
        // The trampoline scheduler queues the subscription on the subscribing thread instead of
        // switching to another thread.
        return upstream.subscribeOn(Schedulers.trampoline())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * With no subscribeOn, upstream work runs on whichever thread subscribes; only delivery moves
     * to the main thread.
     */
    private static ObservableSource applyMainThread(Observable upstream) {
        return upstream.observeOn(AndroidSchedulers.mainThread());
    }
    
    
    public static <T> ObservableTransformer<T, T> mainOnly() {
        return MAIN_ONLY;
    }
}
