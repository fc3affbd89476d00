// Stand-in for the in-house RxJava 2 event bus (com.zenderex.rxbus.RxBus2).
package com.zenderex.rxbus;

import android.util.Log;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Delivers each posted event to every subscription registered for the event's class, keyed by
 * the class name. Posting may happen on any thread.
 */
public class RxBus2 {

    private static final String TAG = "RxBus2";
    private static final RxBus2 INSTANCE = new RxBus2();
    private static volatile boolean sDebug;

    private final Map<String, List<RxBusSubscription<?>>> subscriptions = new ConcurrentHashMap<>();

    public static RxBus2 get() {
        return INSTANCE;
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public <T> RxBusSubscription<T> register(Class<T> eventClass) {
        RxBusSubscription<T> subscription = new RxBusSubscription<>();
        listFor(eventClass.getName()).add(subscription);
        if (sDebug) {
            Log.d(TAG, "register " + eventClass.getName());
        }
        return subscription;
    }

    @SuppressWarnings("unchecked")
    public void post(Object event) {
        if (event == null) {
            return;
        }
        String key = event.getClass().getName();
        List<RxBusSubscription<?>> list = subscriptions.get(key);
        if (sDebug) {
            Log.d(TAG, "post " + key + " to " + (list == null ? 0 : list.size()) + " subscription(s)");
        }
        if (list == null) {
            return;
        }
        for (RxBusSubscription<?> subscription : list) {
            ((RxBusSubscription<Object>) subscription).deliver(event);
        }
    }

    public void unregister(Class<?> eventClass, RxBusSubscription<?> subscription) {
        if (eventClass != null) {
            unregister(eventClass.getName(), subscription);
        }
    }

    /**
     * Removes the subscription and completes its stream, which ends its subscriber.
     */
    public void unregister(String eventClassName, RxBusSubscription<?> subscription) {
        if (eventClassName == null || subscription == null) {
            return;
        }
        List<RxBusSubscription<?>> list = subscriptions.get(eventClassName);
        if (list != null) {
            list.remove(subscription);
        }
        subscription.complete();
        if (sDebug) {
            Log.d(TAG, "unregister " + eventClassName);
        }
    }

    private List<RxBusSubscription<?>> listFor(String key) {
        List<RxBusSubscription<?>> list = subscriptions.get(key);
        if (list == null) {
            synchronized (subscriptions) {
                list = subscriptions.get(key);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                    subscriptions.put(key, list);
                }
            }
        }
        return list;
    }
}
