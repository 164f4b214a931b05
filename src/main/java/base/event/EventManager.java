/*
 * Dispatches events to annotated methods by reflection. register files each @EventTarget method
 * with one Event parameter under that parameter's type, post invokes the methods filed under the
 * event's exact runtime class, and unregister drops an object's methods. The registry is static
 * and shared by all callers. Its lists are copy-on-write, so a listener may register or unregister
 * during a post without disturbing that post's iteration.
 */
package base.event;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventManager {

    private static final Map<Class<? extends Event>, List<Listener>> REGISTRY = new ConcurrentHashMap<>();

    private static final class Listener {
        final Object source;
        final Method method;

        Listener(Object source, Method method) {
            this.source = source;
            this.method = method;
        }
    }

    /** Registers each @EventTarget method of the object by the type of its one event parameter. */
    public static void register(Object source) {
        // getMethods returns public methods only, inherited ones included, so a non-public
        // @EventTarget method is never registered.
        for (Method method : source.getClass().getMethods()) {
            Class<?>[] parameters = method.getParameterTypes();
            if (method.isAnnotationPresent(EventTarget.class) && parameters.length == 1
                    && Event.class.isAssignableFrom(parameters[0])) {
                REGISTRY.computeIfAbsent(parameters[0].asSubclass(Event.class), type -> new CopyOnWriteArrayList<>())
                        .add(new Listener(source, method));
            }
        }
    }

    public static void unregister(Object source) {
        for (List<Listener> listeners : REGISTRY.values()) {
            // Removal is by identity, so another object equal to source keeps its listeners;
            // emptied lists stay in the map.
            listeners.removeIf(listener -> listener.source == source);
        }
    }

    public static void post(Event event) {
        // The lookup uses the exact class, so a listener taking Event does not receive a
        // ClientTick.
        List<Listener> listeners = REGISTRY.get(event.getClass());
        if (listeners == null) {
            return;
        }
        for (Listener listener : listeners) {
            try {
                listener.method.invoke(listener.source, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                // A listener's runtime exception propagates unchanged and stops the remaining
                // listeners; a checked cause is wrapped in IllegalStateException.
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new IllegalStateException(cause);
            }
        }
    }
}
