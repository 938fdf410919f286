/*
 * Receives analytics connection messages, logs each one at verbose level, and forwards named
 * events with their parameters to one of two receivers, chosen by the event's origin. Messages
 * without a name are dropped, and a missing parameter bundle is replaced by an empty one.
 */
package analytics;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.Nullable;

import connector.AnalyticsConnection;

import java.util.Locale;

import receiver.EventReceiver;

public class AnalyticsListener implements AnalyticsConnection.MessageListener {

    /**
     * Either handler may be null, in which case events routed to it are discarded.
     */
    public EventReceiver clxHandler;
    public EventReceiver defaultHandler;

    public AnalyticsListener() {
    }

    @Override
    public void onMessage(int id, @Nullable Bundle extras) {
        String log = String.format(Locale.US, "Analytics listener received message. ID: %d, Extras: %s", id, extras);
        if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
            Log.v("FirebaseCrashlytics", log, null);
        }

        // Null extras and a missing "name" both end processing here, so no receiver is called.
        String name = extras == null ? null : extras.getString("name");
        if (name == null) {
            return;
        }

        Bundle params = extras.getBundle("params");
        if (params == null) {
            params = new Bundle();
        }

        // Events originating from Crashlytics itself go to a separate handler
        EventReceiver listener;
        if ("clx".equals(params.getString("_o"))) {
            listener = clxHandler;
        } else {
            listener = defaultHandler;
        }

        if (listener != null) {
            listener.onEvent(name, params);
        }
    }
}
