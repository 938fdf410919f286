package receiver;

import android.os.Bundle;

/**
 * Records analytics events.
 */
public interface EventLogger {
    void logEvent(String name, Bundle params);
}
