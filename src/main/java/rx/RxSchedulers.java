package rx;

import app.util.SchedulerTransformers;
import io.reactivex.ObservableTransformer;

public class RxSchedulers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return SchedulerTransformers.computationToMain();
    }

    public static <T> ObservableTransformer<T, T> ioToMain() {
        return SchedulerTransformers.ioToMain();
    }
}
