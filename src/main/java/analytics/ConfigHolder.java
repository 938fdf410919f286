/*
 * Accepts a native crash component at construction but stores nothing.
 */
package analytics;

import androidx.annotation.NonNull;

import crash.NativeComponent;

public class ConfigHolder {

    public ConfigHolder(@NonNull NativeComponent crashlyticsNativeComponent) {
    }
}
