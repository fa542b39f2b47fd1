/*
 * Delivers posted objects by reflection to the registered subscribers, on the main thread. post
 * adds the object to the calling thread's own queue and drains it. On the main thread each event
 * goes straight to deliver. On any other thread each event is handed to a main-thread Handler, so
 * it arrives later but in posting order. deliver looks through each subscriber's public methods
 * for a matching onEvent handler. One subscriber list is shared by all threads.
 */
package com.zendatra.lsfbbasetemplate.Event;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 事件总线。A posted object goes to every registered subscriber's public one-argument methods
 * whose name starts with onEvent and whose parameter type takes it, always on the main thread.
 */
public class LsfbEvent {

    /**
     * volatile, so the double-checked lock in getInstantiation never hands another thread a partly
     * built instance.
     */
    private static volatile LsfbEvent instantiation;

    /**
     * Copy-on-write: deliver iterates over a snapshot, so a handler that registers or unregisters
     * during delivery does not disturb the loop.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each thread gets its own queue and flags, so the nesting check in post only concerns posts
     * made from the same thread.
     */
    private final ThreadLocal<PostingThread> postingThread = new ThreadLocal<PostingThread>() {
        @Override
        protected PostingThread initialValue() {
            return new PostingThread();
        }
    };

    public static LsfbEvent getInstantiation() {
        if (instantiation == null) {
            synchronized (LsfbEvent.class) {
                if (instantiation == null) {
                    instantiation = new LsfbEvent();
                }
            }
        }
        return instantiation;
    }

    public void register(Object subscriber) {
        // Without this check the subscriber would be listed twice and get each event twice;
        // contains compares with equals.
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    /**
     * Events posted while this thread is already posting are queued and sent in order.
     */
    public void post(Object event) {
        PostingThread thread = postingThread.get();
        thread.mEventQueue.add(event);
        // A handler that posts again returns here; its event waits in the queue, and the outer
        // loop sends it after the current one.
        if (thread.isPosting) {
            return;
        }
        thread.isMainThread = Looper.myLooper() == Looper.getMainLooper();
        thread.isPosting = true;
        try {
            while (!thread.mEventQueue.isEmpty()) {
                final Object next = thread.mEventQueue.remove(0);
                if (thread.isMainThread) {
                    deliver(next);
                } else {
                    // On the non-main path only the hand-off happens here; the Handler runs these
                    // runnables on the main looper in the order they were posted.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            deliver(next);
                        }
                    });
                }
            }
        } finally {
            // Reset even when deliver throws, so a later post is not mistaken for a nested one;
            // the exception still leaves post.
            thread.isPosting = false;
        }
    }

    private void deliver(Object event) {
        for (Object subscriber : subscribers) {
            // getMethods includes inherited public methods; a handler taking Object matches every
            // event, and a null event matches none because isInstance(null) is false.
            for (Method method : subscriber.getClass().getMethods()) {
                Class<?>[] types = method.getParameterTypes();
                // a subscriber unregistered by an earlier handler gets nothing more
                if (method.getName().startsWith("onEvent") && types.length == 1
                        && types[0].isInstance(event) && subscribers.contains(subscriber)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        // Unchecked exceptions come out as they are, anything else is wrapped;
                        // either way, subscribers later in the list miss this event.
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    }
                }
            }
        }
    }
}
