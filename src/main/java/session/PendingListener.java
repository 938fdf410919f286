package session;

/**
 * A listener waiting for the analytics connection.
 */
public interface PendingListener {
}
