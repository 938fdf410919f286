package component;

import java.util.ArrayList;
import java.util.List;

import inject.DeferredValue;

/**
 * A deferred value: whenAvailable runs its handler at once when the value is there, else when it
 * is set.
 */
public final class DeferredProvider<T> implements DeferredValue<T> {
    private T value;
    private final List<Handler<T>> waiting = new ArrayList<>();

    @Override
    public void whenAvailable(Handler<T> handler) {
        T current;
        synchronized (this) {
            current = value;
            if (current == null) {
                waiting.add(handler);
                return;
            }
        }
        handler.handle(current);
    }

    public void set(T newValue) {
        List<Handler<T>> handlers;
        synchronized (this) {
            value = newValue;
            handlers = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Handler<T> handler : handlers) {
            handler.handle(newValue);
        }
    }
}
