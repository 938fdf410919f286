package analytics;

import connector.AnalyticsConnection;
import inject.DeferredValue;

/**
 * When the analytics connection becomes available, registers an AnalyticsListener on it whose
 * handlers pass each event to the bridge's delegate.
 */
public final class AnalyticsCallback implements DeferredValue.Handler<AnalyticsConnection> {
    public final AnalyticsBridge bridge;
    public final int mode;

    public AnalyticsCallback(AnalyticsBridge bridge, int mode) {
        this.bridge = bridge;
        this.mode = mode;
    }

    @Override
    public void handle(AnalyticsConnection connection) {
        AnalyticsListener listener = new AnalyticsListener();
        listener.clxHandler = (name, params) -> bridge.delegate.logEvent(name, params);
        listener.defaultHandler = (name, params) -> bridge.delegate.logEvent(name, params);
        connection.registerListener(listener);
    }
}
