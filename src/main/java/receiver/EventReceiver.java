package receiver;

import android.os.Bundle;

/**
 * Receives one analytics event.
 */
public interface EventReceiver {
    void onEvent(String name, Bundle params);
}
