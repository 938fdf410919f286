package receiver;

import android.os.Bundle;
import android.util.Log;

/**
 * Writes each event to the Android log.
 */
public final class DefaultEventLogger implements EventLogger {
    @Override
    public void logEvent(String name, Bundle params) {
        Log.d("AnalyticsBridge", "Event " + name + ": " + params);
    }
}
