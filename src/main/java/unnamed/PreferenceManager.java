/*
 * Delivers values to subscriber objects by reflection. Objects are kept in a synchronized list.
 * putValue copies that list, scans each object's class chain for methods annotated with the
 * matching tag, checks that the method's single parameter accepts the value, and invokes it.
 */
package unnamed;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An in-app event bus: register(obj) adds an object, putValue(value, tag) calls at once, on the
 * caller's thread, every one-argument method of the registered objects that is annotated
 * {@code @RemindSubscribe(tag = tag)} and whose parameter takes the value. Registering twice
 * keeps one entry.
 */
public class PreferenceManager {

    /**
     * Maps primitive parameter types to their wrappers. Values always arrive boxed, and
     * int.class.isInstance never matches anything.
     */
    private static final Map<Class<?>, Class<?>> BOXES = new HashMap<Class<?>, Class<?>>();

    static {
        BOXES.put(boolean.class, Boolean.class);
        BOXES.put(byte.class, Byte.class);
        BOXES.put(char.class, Character.class);
        BOXES.put(short.class, Short.class);
        BOXES.put(int.class, Integer.class);
        BOXES.put(long.class, Long.class);
        BOXES.put(float.class, Float.class);
        BOXES.put(double.class, Double.class);
    }

    private static PreferenceManager instance;

    private final List<Object> subscribers = new ArrayList<Object>();

    /**
     * Lazy singleton. Synchronization stops two threads from each creating a bus.
     */
    public static synchronized PreferenceManager getInstance() {
        if (instance == null) {
            instance = new PreferenceManager();
        }
        return instance;
    }

    public synchronized void register(Object subscriber) {
        // contains uses equals, so an object equal to one already registered is not added again.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void putValue(Object value, String tag) {
        List<Object> targets;
        synchronized (this) {
            // Delivery runs over a copy taken under the lock. A subscriber may register or
            // unregister during delivery without a ConcurrentModificationException, and the change
            // applies from the next putValue.
            targets = new ArrayList<Object>(subscribers);
        }
        for (Object subscriber : targets) {
            // Methods declared in superclasses are scanned as well, stopping before Object.
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method method : c.getDeclaredMethods()) {
                    RemindSubscribe subscribe = method.getAnnotation(RemindSubscribe.class);
                    if (subscribe != null && subscribe.tag().equals(tag) && method.getParameterTypes().length == 1
                            && takes(method.getParameterTypes()[0], value)) {
                        method.setAccessible(true);
                        try {
                            method.invoke(subscriber, value);
                        } catch (Exception e) {
                            // An exception thrown by a subscriber stops delivery to the rest and
                            // reaches the caller wrapped.
                            throw new RuntimeException(e);
                        }
                    }
                }
            }
        }
    }

    private static boolean takes(Class<?> type, Object value) {
        if (value == null) {
            // null may go to any reference parameter but never to a primitive one.
            return !type.isPrimitive();
        }
        // For example, an Integer value and an int parameter: int maps to Integer, which accepts
        // it. A long parameter maps to Long and would reject that Integer.
        Class<?> boxed = type.isPrimitive() ? BOXES.get(type) : type;
        return boxed.isInstance(value);
    }
}
