// Stand-in for AndroidEventBus (not served here): delivers a posted event to the @Subscriber methods whose tag and parameter type match.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EventBus {
    public static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    /** The last sticky event per tag and class; given to each later subscriber that matches. */
    private final List<Object[]> stickyEvents = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void register(Object subscriber) {
        List<Method> methods = new ArrayList<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.isAnnotationPresent(Subscriber.class) && m.getParameterTypes().length == 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        List<Object[]> sticky;
        synchronized (this) {
            if (subscribers.containsKey(subscriber)) {
                return;
            }
            subscribers.put(subscriber, methods);
            sticky = new ArrayList<>(stickyEvents);
        }
        // Every registration in this stub receives the stored sticky events. In AndroidEventBus
        // only registerSticky replays them, and a plain register does not.
        for (Object[] e : sticky) {
            deliver(subscriber, methods, e[0], (String) e[1]);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event, String tag) {
        Map<Object, List<Method>> snapshot;
        synchronized (this) {
            snapshot = new LinkedHashMap<>(subscribers);
        }
        for (Map.Entry<Object, List<Method>> s : snapshot.entrySet()) {
            deliver(s.getKey(), s.getValue(), event, tag);
        }
    }

    public void postSticky(Object event, String tag) {
        synchronized (this) {
            for (int i = stickyEvents.size() - 1; i >= 0; i--) {
                Object[] e = stickyEvents.get(i);
                if (e[1].equals(tag) && e[0].getClass() == event.getClass()) {
                    stickyEvents.remove(i);
                }
            }
            stickyEvents.add(new Object[]{event, tag});
        }
        post(event, tag);
    }

    private void deliver(Object subscriber, List<Method> methods, Object event, String tag) {
        for (Method m : methods) {
            Subscriber s = m.getAnnotation(Subscriber.class);
            if (!s.tag().equals(tag) || !boxed(m.getParameterTypes()[0]).isInstance(event)) {
                continue;
            }
            Runnable call = () -> invoke(subscriber, m, event);
            if (s.mode() == ThreadMode.POST || Looper.myLooper() == Looper.getMainLooper()) {
                call.run();
            } else {
                new Handler(Looper.getMainLooper()).post(call);
            }
        }
    }

    private void invoke(Object subscriber, Method m, Object event) {
        synchronized (this) {
            if (!subscribers.containsKey(subscriber)) {
                return;
            }
        }
        try {
            m.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }

    private static Class<?> boxed(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
