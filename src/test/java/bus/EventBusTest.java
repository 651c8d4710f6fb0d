package bus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import events.ActivityEvent;
import events.ConsentEvent;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.TestObserver;

public class EventBusTest {

    @Test
    public void deliversPostedEventsOfTheSubscribedTypeUntilDisposed() {
        List<ConsentEvent> received = new ArrayList<>();
        Disposable subscription = EventBus.getInstance().toObservable(ConsentEvent.class).subscribe(received::add);
        TestObserver<ActivityEvent> otherType = EventBus.getDefault().ofType(ActivityEvent.class).test();

        ConsentEvent event = ConsentEvent.create();
        EventBus.getDefault().post(event);
        assertEquals(1, received.size());
        assertSame(event, received.get(0));
        otherType.assertNoValues();

        subscription.dispose();
        EventBus.getInstance().post(ConsentEvent.create());
        assertEquals(1, received.size());

        EventBus.getInstance().post(ActivityEvent.of("ready"));
        otherType.assertValueCount(1);
        otherType.dispose();
    }
}
