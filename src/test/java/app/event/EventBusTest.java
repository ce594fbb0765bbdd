/*
 * Checks that EventBus.observeType passes on only posts of the requested class, so the String is
 * dropped. ChannelBus delivers its own post of 7 but none of the EventBus posts.
 */
package app.event;

import static org.junit.Assert.assertTrue;

import io.reactivex.observers.TestObserver;

import org.junit.Test;

public class EventBusTest {

    @Test
    public void eachBusDeliversByTypeToItsOwnObservers() {
        EventBus bus = EventBus.getInstance();
        ChannelBus channel = ChannelBus.getInstance();
        TestObserver<TextHolder> texts = bus.observeType(TextHolder.class).test();
        TestObserver<Object> all = channel.asObservable().test();
        assertTrue(bus.hasObservers() && channel.hasObservers());

        TextHolder text = new TextHolder();
        bus.post(text);
        bus.post("not a holder");
        channel.post(7);
        texts.assertValues(text);
        all.assertValues(7);
    }
}
