// Stand-in for the mod loader (Forge), written from the mod's callers.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.GenericEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private static final String GUARD = "invokeGuarded";

    private final List<Listener> listeners = new ArrayList<>();

    private static final class Listener {
        final EventPriority priority;
        final boolean receiveCanceled;
        final Class<?> eventType;
        final Type genericFilter;
        final Consumer<Event> consumer;
        final Map<Class<?>, Boolean> accepts;

        Listener(EventPriority priority, boolean receiveCanceled, Class<?> eventType, Type genericFilter, Consumer<Event> consumer) {
            this.priority = priority;
            this.receiveCanceled = receiveCanceled;
            this.eventType = eventType;
            this.genericFilter = genericFilter;
            this.consumer = consumer;
            this.accepts = eventType == null ? new ConcurrentHashMap<>() : null;
        }
    }

    @Override
    public void register(Object target) {
        boolean isClass = target instanceof Class<?>;
        Class<?> cls = isClass ? (Class<?>) target : target.getClass();
        Set<String> seen = new HashSet<>();
        for (Class<?> c = cls; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
                if (sub == null || Modifier.isStatic(m.getModifiers()) != isClass || !seen.add(m.getName() + Arrays.toString(m.getParameterTypes()))) {
                    continue;
                }
                Class<?>[] params = m.getParameterTypes();
                if (params.length != 1 || !Event.class.isAssignableFrom(params[0])) {
                    throw new IllegalArgumentException("Method " + m + " has @SubscribeEvent annotation, but requires " + params.length
                            + " arguments. Event handler methods must require a single argument of an Event subtype.");
                }
                m.setAccessible(true);
                Object instance = isClass ? null : target;
                Type generic = null;
                if (GenericEvent.class.isAssignableFrom(params[0]) && m.getGenericParameterTypes()[0] instanceof ParameterizedType pt) {
                    Type arg = pt.getActualTypeArguments()[0];
                    if (arg instanceof Class<?> || arg instanceof ParameterizedType) {
                        generic = arg instanceof ParameterizedType p ? p.getRawType() : arg;
                    }
                }
                addListener(new Listener(sub.priority(), sub.receiveCanceled(), params[0], generic, e -> invoke(m, instance, e)));
            }
            if (isClass) {
                break;
            }
        }
    }

    private static void invoke(Method m, Object instance, Event event) {
        try {
            m.invoke(instance, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException re) {
                throw re;
            }
            if (cause instanceof Error err) {
                throw err;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(Consumer<T> consumer) {
        // Forge reads the lambda's parameter type when the listener is added. Here no event type
        // is stored, so post finds out by trial whether the listener accepts each event class.
        addListener(new Listener(EventPriority.NORMAL, false, null, null, (Consumer<Event>) consumer));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends Event> void addListener(EventPriority priority, boolean receiveCancelled, Class<T> eventType, Consumer<T> consumer) {
        addListener(new Listener(priority, receiveCancelled, eventType, null, (Consumer<Event>) consumer));
    }

    private synchronized void addListener(Listener listener) {
        listeners.add(listener);
        listeners.sort(Comparator.comparing(l -> l.priority));
    }

    @Override
    public boolean post(Event event) {
        List<Listener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(listeners);
        }
        for (Listener l : snapshot) {
            if (l.eventType != null && !l.eventType.isInstance(event)) {
                continue;
            }
            if (l.genericFilter != null && !(event instanceof GenericEvent<?> g && l.genericFilter.equals(g.getGenericType()))) {
                continue;
            }
            if (event.isCanceled() && !l.receiveCanceled) {
                continue;
            }
            if (l.eventType != null) {
                l.consumer.accept(event);
                continue;
            }
            // A mismatch is cached per event class, so a listener is tried and rejected at most
            // once for that class. After a successful call, any later ClassCastException is
            // rethrown.
            Boolean known = l.accepts.get(event.getClass());
            if (known == Boolean.FALSE) {
                continue;
            }
            try {
                invokeGuarded(l.consumer, event);
                l.accepts.put(event.getClass(), Boolean.TRUE);
            } catch (ClassCastException e) {
                // A lambda listener whose parameter type does not fit fails at its first cast, before its body runs.
                StackTraceElement[] trace = e.getStackTrace();
                if (known == null && trace.length > 0 && trace[0].getClassName().equals(EventBus.class.getName())
                        && trace[0].getMethodName().equals(GUARD)) {
                    l.accepts.put(event.getClass(), Boolean.FALSE);
                } else {
                    throw e;
                }
            }
        }
        return event.isCancelable() && event.isCanceled();
    }

    private static void invokeGuarded(Consumer<Event> consumer, Event event) {
        consumer.accept(event);
    }
}
