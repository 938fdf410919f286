/*
 * Connects a deferred analytics connection to event logging and session storage, and registers a
 * callback with the deferred provider as soon as an instance is built. The public constructor
 * supplies default store and logger implementations.
 */
package analytics;

import androidx.annotation.GuardedBy;

import connector.AnalyticsConnection;
import inject.DeferredValue;

import java.util.ArrayList;
import java.util.List;

import receiver.DefaultEventLogger;
import receiver.EventLogger;
import session.DefaultSessionStore;
import session.PendingListener;
import session.SessionStore;

public class AnalyticsBridge {

  /**
   * Listeners queued here must be read and changed only while holding this object's lock.
   */
  @GuardedBy("this")
  public final List<PendingListener> pendingListeners;
  public final DeferredValue<AnalyticsConnection> provider;

  /**
   * Volatile so that a replacement written from another thread is seen by readers without locking.
   */
  public volatile EventLogger delegate;
  public volatile SessionStore sessionStore;

  public AnalyticsBridge(DeferredValue<AnalyticsConnection> provider) {
    this(provider, new DefaultSessionStore(), new DefaultEventLogger());
  }

  private AnalyticsBridge(
      DeferredValue<AnalyticsConnection> provider, SessionStore sessionStore, EventLogger delegate) {
    this.provider = provider;
    this.sessionStore = sessionStore;
    this.pendingListeners = new ArrayList<>();
    this.delegate = delegate;
    // Runs last so every field is already assigned when the callback receives this object.
    deferredRegister();
  }

  private void deferredRegister() {
    provider.whenAvailable(new AnalyticsCallback(this, 2));
  }
}
