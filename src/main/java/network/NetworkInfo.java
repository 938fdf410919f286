package network;

import androidx.annotation.Nullable;

/**
 * The kind of network a device is on.
 */
public abstract class NetworkInfo {
    @Nullable
    public abstract NetworkType getNetworkType();

    @Nullable
    public abstract MobileSubtype getMobileSubtype();
}
