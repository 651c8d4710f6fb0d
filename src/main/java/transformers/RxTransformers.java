package transformers;

import app.util.SchedulerTransformers;
import io.reactivex.ObservableTransformer;

public class RxTransformers {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return SchedulerTransformers.computationToMain();
    }

    public static <T> ObservableTransformer<T, T> defaultTransformer() {
        return SchedulerTransformers.computationToMain();
    }

    public static <T> ObservableTransformer<T, T> defaults() {
        return SchedulerTransformers.computationToMain();
    }
}
