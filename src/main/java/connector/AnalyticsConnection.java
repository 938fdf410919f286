package connector;

import android.os.Bundle;

/**
 * A connection to an analytics source, which hands its messages to the registered listener.
 */
public interface AnalyticsConnection {

    interface MessageListener {
        void onMessage(int id, Bundle extras);
    }

    void registerListener(MessageListener listener);
}
