/*
 * Built the same way as ChannelBus but with its own relay, so events posted here reach only
 * EventBus subscribers. observeType filters by class, and late subscribers miss earlier posts.
 */
package app.event;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

public class EventBus {

    public static volatile EventBus instance;

    public final Relay<Object> relay;

    public static class EventBusHolder {
        public static final EventBus INSTANCE = new EventBus();

        public static EventBus getInstance() {
            return INSTANCE;
        }
    }

    public EventBus() {
        // toSerialized lets post be called from several threads at once while subscribers still
        // receive items one at a time.
        relay =  PublishRelay.create().toSerialized();
    }

    public static EventBus getInstance() {
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = EventBusHolder.getInstance();
                }
            }
        }
        return instance;
    }

    /**
     * ofType passes instances of the class and its subclasses, already cast to that type.
     */
    public <T> Observable<T> observeType(Class<T> type) {
        return relay.ofType(type);
    }

    public void post(Object o) {
        relay.accept(o);
    }

    public boolean hasObservers() {
        return relay.hasObservers();
    }

    public Observable<Object> asObservable() {
        return relay;
    }
}
