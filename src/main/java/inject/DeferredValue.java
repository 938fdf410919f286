package inject;

/**
 * A value that may arrive later; the handler runs once it is there.
 */
public interface DeferredValue<T> {

    interface Handler<T> {
        void handle(T value);
    }

    void whenAvailable(Handler<T> handler);
}
