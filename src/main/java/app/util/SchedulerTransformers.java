package app.util;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.b0_2;
import io.reactivex.g0_2;
import io.reactivex.h0_2;
import io.reactivex.schedulers.Schedulers;

public class SchedulerTransformers {

    private static final h0_2 IO_TO_MAIN = upstream -> applyIoToMain(upstream);

    private static final h0_2 COMPUTATION_TO_MAIN = upstream -> applyComputationToMain(upstream);

    private static final h0_2 NEW_THREAD_TO_MAIN = upstream -> applyNewThreadToMain(upstream);

    private static final h0_2 TRAMPOLINE_TO_MAIN = upstream -> applyTrampolineToMain(upstream);
    
    private static final h0_2 MAIN_ONLY = upstream -> applyMainThread(upstream);

    public static <T> h0_2<T, T> ioToMain() {
        return IO_TO_MAIN;
    }
    
    public static <T> h0_2<T, T> computationToMain() {
        return COMPUTATION_TO_MAIN;
    }
    
    public static <T> h0_2<T, T> newThreadToMain() {
        return NEW_THREAD_TO_MAIN;
    }
    
    public static <T> h0_2<T, T> trampolineToMain() {
        return TRAMPOLINE_TO_MAIN;
    }

    //////////// private ////////////


    private static g0_2 applyIoToMain(b0_2 upstream) {
        return upstream.subscribeOn(Schedulers.a())
                .observeOn(AndroidSchedulers.b());
    }

    private static g0_2 applyComputationToMain(b0_2 upstream) {
        return upstream.subscribeOn(Schedulers.d())
                .observeOn(AndroidSchedulers.b());
    }

    private static g0_2 applyNewThreadToMain(b0_2 upstream) {
        return upstream.subscribeOn(Schedulers.e())
                .observeOn(AndroidSchedulers.b());
    }

    private static g0_2 applyTrampolineToMain(b0_2 upstream) {
        return upstream.subscribeOn(Schedulers.i())
                .observeOn(AndroidSchedulers.b());
    }

    private static g0_2 applyMainThread(b0_2 upstream) {
        return upstream.observeOn(AndroidSchedulers.b());
    }
    
    
    public static <T> h0_2<T, T> mainOnly() {
        return MAIN_ONLY;
    }
}
