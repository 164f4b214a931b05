/*
 * Checks that EventManager.post calls only the @EventTarget methods whose parameter type matches
 * the posted event, in the order the events are posted, and that unregister stops further calls.
 */
package base.event;

import static org.junit.jupiter.api.Assertions.assertEquals;

import base.event.impl.ClientTick;
import base.event.impl.KeyEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class EventManagerTest {

    public static class Listener {
        final List<String> seen = new ArrayList<>();

        @EventTarget
        public void onTick(ClientTick tick) {
            this.seen.add("tick");
        }

        @EventTarget
        public void onKey(KeyEvent key) {
            this.seen.add("key " + key.getKey());
        }

        public void notATarget(ClientTick tick) {
            this.seen.add("unmarked");
        }
    }

    @Test
    void postReachesTargetsOfTheEventsTypeUntilUnregistered() {
        Listener listener = new Listener();
        EventManager.register(listener);
        EventManager.post(new KeyEvent(42));
        EventManager.post(new ClientTick());
        assertEquals(List.of("key 42", "tick"), listener.seen);

        EventManager.unregister(listener);
        EventManager.post(new ClientTick());
        assertEquals(2, listener.seen.size());
    }
}
