package session;

/**
 * Where the analytics bridge keeps its session state.
 */
public interface SessionStore {
}
