package session;

/**
 * A session store that keeps nothing.
 */
public final class DefaultSessionStore implements SessionStore {
}
