/*
 * Process-wide publish/subscribe channel built on a serialized PublishRelay. Any code may post
 * objects, and subscribers pick the ones of a given class through observeType. A relay has no
 * error or completion signal, and subscribers only see items posted after they subscribe.
 */
package app.event;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;

public class ChannelBus {

    public static volatile ChannelBus instance;

    public final Relay<Object> relay;

    public static class ChannelBusHolder {
        public static final ChannelBus INSTANCE = new ChannelBus();

        public static ChannelBus getInstance() {
            return INSTANCE;
        }
    }

    public ChannelBus() {
        relay =  PublishRelay.create().toSerialized();
    }

    /**
     * The holder creates its instance when its class is first loaded, so the locked double check
     * only stores that same object in the volatile field.
     */
    public static ChannelBus getInstance() {
        if (instance == null) {
            synchronized (ChannelBus.class) {
                if (instance == null) {
                    instance = ChannelBusHolder.getInstance();
                }
            }
        }
        return instance;
    }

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
