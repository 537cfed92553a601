/*
 * One publish subject carries every event, and subscribers pick theirs out by type with ofType. A
 * subscriber receives only events posted after it subscribes; nothing is replayed. toSerialized
 * keeps posts made from several threads from being delivered at the same time. A subscription
 * keeps receiving until its Disposable is passed to dispose.
 */
package bus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * The app's one event bus: events posted here reach every subscriber of their type. Delivery is
 * synchronous, on the thread that posts.
 */
public final class EventBus {

    private static final EventBus INSTANCE = new EventBus();

    private final Subject<Object> subject = PublishSubject.create().toSerialized();

    private EventBus() {
    }

    public static EventBus getInstance() {
        return INSTANCE;
    }

    /** A null event is dropped (RxJava carries no nulls). */
    public void post(Object event) {
        if (event != null) {
            subject.onNext(event);
        }
    }

    /** The events of the given type (and its subtypes) posted from now on. */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // ofType matches by instanceof, so subscribing to Object receives every event.
        return subject.ofType(eventType);
    }

    /** Ends a subscription; null or already ended is fine. */
    public static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
