/*
 * Passes events app-wide through one serialized PublishSubject. post pushes an event to the
 * current subscribers, and each of toObservable, ofType and observe gives a stream filtered to one
 * class, subclasses included. A subscriber sees only events posted after it subscribes; nothing is
 * replayed.
 */
package bus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 的事件总线：post 发出事件，按类型订阅。
 */
public final class EventBus {

    /**
     * volatile, so that the double-checked lock in getInstance publishes a fully built instance.
     */
    private static volatile EventBus instance;

    /**
     * toSerialized lets post be called from several threads without breaking the Rx rule of one
     * onNext at a time.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    public static EventBus getDefault() {
        return getInstance();
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    public <T> Observable<T> ofType(Class<T> eventType) {
        return toObservable(eventType);
    }

    public <T> Observable<T> observe(Class<T> eventType) {
        return toObservable(eventType);
    }
}
